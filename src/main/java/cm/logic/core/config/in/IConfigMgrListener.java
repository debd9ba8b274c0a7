package cm.logic.core.config.in;

/**
 * Told on the main thread when an async config load or request ends.
 */
public interface IConfigMgrListener {
    void onLoadConfigAsyncComplete(boolean success);

    void onRequestConfigAsyncComplete(boolean success);
}
