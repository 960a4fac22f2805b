package unnamed;

/** Stands in for OkHttp's Request: URL, method, headers, body and tag. */
public final class HttpRequest {
    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Object tag;

    private HttpRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.body = builder.body;
        this.tag = builder.tag;
    }

    public HttpUrl getUrl() {
        return url;
    }

    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder().url(url).method(method, body).headers(headers);
        builder.tag = tag;
        return builder;
    }

    public static final class RequestBuilder {
        HttpUrl url;
        String method = "GET";
        Headers.HeadersBuilder headers = new Headers.HeadersBuilder();
        RequestBody body;
        Object tag;

        public RequestBuilder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public RequestBuilder url(String url) {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            return url(parsed);
        }

        public RequestBuilder header(String name, String value) {
            headers.set(name, value);
            return this;
        }

        /** Replaces all headers. */
        public RequestBuilder headers(Headers headers) {
            this.headers = headers.newBuilder();
            return this;
        }

        public RequestBuilder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public RequestBuilder get() {
            return method("GET", null);
        }

        public RequestBuilder head() {
            return method("HEAD", null);
        }

        public RequestBuilder post(RequestBody body) {
            return method("POST", body);
        }

        public RequestBuilder put(RequestBody body) {
            return method("PUT", body);
        }

        public RequestBuilder delete(RequestBody body) {
            return method("DELETE", body);
        }

        public RequestBuilder patch(RequestBody body) {
            return method("PATCH", body);
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public HttpRequest build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }
    }
}
