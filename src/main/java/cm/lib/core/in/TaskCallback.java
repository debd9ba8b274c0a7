package cm.lib.core.in;

import android.os.Message;

/**
 * Work for TaskRunner: onRun on a worker thread, then onComplete on the main thread.
 */
public interface TaskCallback {
    void onRun();

    default void onComplete() {
    }

    default void onMessage(Message message) {
    }
}
