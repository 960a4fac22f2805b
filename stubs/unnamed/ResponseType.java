package unnamed;

/** Stands in for Fast Android Networking's ResponseType: how a response body is handed back. */
public enum ResponseType {
    STRING,
    OK_HTTP_RESPONSE
}
