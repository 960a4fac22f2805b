package unnamed;

import com.androidnetworking.error.ANError;

/** Stands in for Fast Android Networking's ANResponse: a result or an error, with the raw response. */
public class AdResponse<T> {
    public final T result;
    public final ANError error;
    public HttpResponse response;

    public AdResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public AdResponse(ANError error) {
        this.result = null;
        this.error = error;
    }

    public static <T> AdResponse<T> success(T result) {
        return new AdResponse<>(result);
    }

    public static <T> AdResponse<T> error(ANError error) {
        return new AdResponse<>(error);
    }

    public T getResult() {
        return result;
    }

    public ANError getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public HttpResponse getResponse() {
        return response;
    }

    /** The HTTP status of the raw response, 0 when there was none. */
    public int getCode() {
        return response != null ? response.getCode() : 0;
    }
}
