package cm.lib.core.in;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer on the main thread: after the delay its block runs, then again at each interval until
 * stop() is called.
 */
public class CMTimer implements ICMObj {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(long delay, long interval, Runnable block) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                block.run();
                if (tick == this) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
