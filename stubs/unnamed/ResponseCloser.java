package unnamed;

/** Stands in for Fast Android Networking's SourceCloseUtil: closes a body nobody reads any more. */
public final class ResponseCloser {
    public static void close(HttpResponse response, AdRequest request) {
        // A raw response is handed to the caller, who reads and closes it.
        if (request.getResponseType() != ResponseType.OK_HTTP_RESPONSE && response != null
                && response.getBody() != null) {
            response.getBody().close();
        }
    }
}
