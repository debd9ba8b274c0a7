package cm.lib.core.in;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task's onRun on a worker thread, then its onComplete on the main thread.
 */
public class TaskRunner implements ICMObj {

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void execute(TaskCallback callback) {
        executor.execute(() -> {
            try {
                callback.onRun();
            } finally {
                mainHandler.post(callback::onComplete);
            }
        });
    }
}
