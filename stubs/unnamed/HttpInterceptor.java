package unnamed;

import java.io.IOException;

/** Stands in for OkHttp's Interceptor: sees each request and the response it gets. */
public interface HttpInterceptor {
    HttpResponse intercept(InterceptorChain chain) throws IOException;

    /** Stands in for OkHttp's Interceptor.Chain: the request and the rest of the chain. */
    interface InterceptorChain {
        HttpRequest request();

        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
