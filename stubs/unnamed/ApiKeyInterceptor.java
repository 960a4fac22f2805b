package unnamed;

/** Stands in for the adjoe protection interceptor that puts the configured API key on each request. */
public class ApiKeyInterceptor {
    public final String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Adds X-API-KEY where the request has none. */
    public HttpInterceptor create() {
        return chain -> {
            HttpRequest request = chain.request();
            if (apiKey != null && !apiKey.isEmpty() && request.headers.get("X-API-KEY") == null) {
                request = request.newBuilder().header("X-API-KEY", apiKey).build();
            }
            return chain.proceed(request);
        };
    }
}
