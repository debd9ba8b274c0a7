/*
 * Sends one HTTP request per call on HttpURLConnection and turns the outcome into an HttpResponse.
 * request does the blocking work; requestAsync runs it on a cached thread pool and posts the
 * result to a main-thread handler, so callbacks may touch the UI. encodeForm builds the POST body
 * and readAll drains whichever answer stream was chosen.
 */
package cm.lib.core.in;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP on HttpURLConnection: a POST of the form-encoded params when there are any, else a GET.
 */
public class HttpClient implements ICMObj {

    /**
     * Used as both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Blocks until the answer is read; never throws, a failure is told by the response.
     */
    public HttpResponse request(String url, Map<String, String> headers, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Any non-null map, even an empty one, makes the request a POST, and an empty map
            // sends an empty body; null leaves the default GET.
            if (params != null) {
                byte[] form = encodeForm(params);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type given there.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form);
                }
            }
            int code = connection.getResponseCode();
            // Example: 204 counts as success; 304 or 404 does not, reads the error stream instead,
            // and yields error text such as HTTP 404.
            boolean success = code >= 200 && code < 300;
            InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can return null when there is no body, which leaves content null.
            byte[] body = in == null ? null : readAll(in);
            return new HttpResponse(success, body, success ? null : "HTTP " + code);
        } catch (Exception e) {
            // Timeouts, bad URLs and I/O errors all end here as a failed response carrying the
            // exception's text.
            return new HttpResponse(false, null, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs request on a worker thread and hands its response to the callback on the main thread.
     */
    public void requestAsync(String url, Map<String, String> params, Map<String, String> headers, Object obj,
                             HttpCallback callback) {
        // The arguments come in a different order here: params before headers, the reverse of
        // request.
        executor.execute(() -> {
            HttpResponse response = request(url, headers, params);
            mainHandler.post(() -> callback.onRequestComplete(url, headers, obj, response));
        });
    }

    private static byte[] encodeForm(Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Each key and value is URL-encoded, so {"q":"a b"} becomes q=a+b, and a null value is
            // sent as the text null.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks until -1; try-with-resources closes the stream even when a read
            // fails.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
