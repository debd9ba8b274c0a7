package cm.lib.core.in;

/**
 * The outcome of one request: success for an HTTP 2xx answer, the body, or the error text.
 */
public class HttpResponse {
    private final boolean success;
    private final byte[] content;
    private final String exception;

    public HttpResponse(boolean success, byte[] content, String exception) {
        this.success = success;
        this.content = content;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public byte[] getContent() {
        return content;
    }

    public String getException() {
        return exception;
    }
}
