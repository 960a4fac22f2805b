package unnamed;

/** Stands in for the adjoe SDK exception of a failed backend call, with its HTTP status. */
public class AdjoeApiException extends RuntimeException {
    public final int statusCode;

    public AdjoeApiException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public AdjoeApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public AdjoeApiException(int statusCode, Throwable cause) {
        super(cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getHttpCode() {
        return statusCode;
    }
}
