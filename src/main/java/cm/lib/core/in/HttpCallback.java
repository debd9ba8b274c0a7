package cm.lib.core.in;

import java.util.Map;

/**
 * Receives the result of HttpClient.requestAsync on the main thread.
 */
public interface HttpCallback {
    void onRequestComplete(String url, Map<String, String> headers, Object obj, HttpResponse response);
}
