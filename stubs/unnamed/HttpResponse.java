package unnamed;

/** Stands in for OkHttp's Response: status, headers, body and the request that got it. */
public final class HttpResponse {
    public final HttpRequest request;
    public final int code;
    public final String message;
    public final Headers headers;
    public final ResponseBody body;

    private HttpResponse(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public int getCode() {
        return code;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public ResponseBody body() {
        return body;
    }

    public ResponseBody getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** A response is complete when the server answered the request with a 2xx status. */
    public boolean isComplete() {
        return isSuccessful();
    }

    /** Redirects are followed inside one connection here, so there is no earlier response. */
    public HttpResponse priorResponse() {
        return null;
    }

    /** Nothing is cached, so no response comes from a cache. */
    public HttpResponse cacheResponse() {
        return null;
    }

    public Builder newBuilder() {
        return new Builder().request(request).code(code).message(message).headers(headers).body(body);
    }

    public static final class Builder {
        HttpRequest request;
        int code;
        String message;
        Headers headers = new Headers.HeadersBuilder().build();
        ResponseBody body;

        public Builder request(HttpRequest request) {
            this.request = request;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder headers(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public HttpResponse build() {
            return new HttpResponse(this);
        }
    }
}
