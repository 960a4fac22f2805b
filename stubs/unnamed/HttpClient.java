package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for OkHttp's OkHttpClient: runs a request through the interceptors and then over
 * HttpURLConnection.
 */
public class HttpClient {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    public final int writeTimeoutMs;
    public final List<HttpInterceptor> interceptors;
    public final ConnectionPool connectionPool;

    public HttpClient() {
        this(new HttpClientBuilder());
    }

    HttpClient(HttpClientBuilder builder) {
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.readTimeoutMs = builder.readTimeoutMs;
        this.writeTimeoutMs = builder.writeTimeoutMs;
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.connectionPool = builder.connectionPool;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public HttpClientBuilder newBuilder() {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeoutMs = connectTimeoutMs;
        builder.readTimeoutMs = readTimeoutMs;
        builder.writeTimeoutMs = writeTimeoutMs;
        builder.interceptors.addAll(interceptors);
        builder.connectionPool = connectionPool;
        return builder;
    }

    public Call newCall(HttpRequest request) {
        return new Call(this, request);
    }

    /** HttpURLConnection keeps its own keep-alive pool; this marks which clients share one. */
    public static final class ConnectionPool {
    }

    /** Stands in for OkHttp's Callback of an enqueued call. */
    public interface Callback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, HttpResponse response) throws IOException;
    }

    /** Stands in for OkHttp's Call: one request, run now or on a background thread. */
    public static final class Call {
        public final HttpClient client;
        public final HttpRequest request;

        Call(HttpClient client, HttpRequest request) {
            this.client = client;
            this.request = request;
        }

        public HttpResponse execute() throws IOException {
            return proceed(0, request);
        }

        public void enqueue(final Callback callback) {
            new Thread(() -> {
                HttpResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(this, e);
                    return;
                }
                try {
                    callback.onResponse(this, response);
                } catch (IOException e) {
                    callback.onFailure(this, e);
                }
            }).start();
        }

        HttpResponse proceed(final int index, final HttpRequest current) throws IOException {
            if (index < client.interceptors.size()) {
                return client.interceptors.get(index).intercept(new HttpInterceptor.InterceptorChain() {
                    @Override
                    public HttpRequest request() {
                        return current;
                    }

                    @Override
                    public HttpResponse proceed(HttpRequest request) throws IOException {
                        return Call.this.proceed(index + 1, request);
                    }
                });
            }
            return send(current);
        }

        HttpResponse send(HttpRequest request) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) request.url.url.openConnection();
            connection.setConnectTimeout(client.connectTimeoutMs);
            connection.setReadTimeout(client.readTimeoutMs);
            connection.setRequestMethod(request.method);
            for (String[] pair : request.headers.pairs) {
                connection.addRequestProperty(pair[0], pair[1]);
            }
            if (request.body != null) {
                if (request.body.contentType() != null) {
                    connection.setRequestProperty("Content-Type", request.body.contentType().toString());
                }
                connection.setDoOutput(true);
                BufferedSink sink = HttpSource.buffer(HttpSource.sink(connection.getOutputStream()));
                request.body.writeTo(sink);
                sink.close();
            }
            int code = connection.getResponseCode();
            Headers.HeadersBuilder headers = new Headers.HeadersBuilder();
            for (int i = 0; connection.getHeaderFieldKey(i) != null || i == 0; i++) {
                if (connection.getHeaderFieldKey(i) != null) {
                    headers.add(connection.getHeaderFieldKey(i), connection.getHeaderField(i));
                }
            }
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                stream = new java.io.ByteArrayInputStream(new byte[0]);
            }
            String type = connection.getContentType();
            ResponseBody body = new ResponseBody(type == null ? null : MediaType.parse(type),
                    connection.getContentLengthLong(), stream);
            return new HttpResponse.Builder().request(request).code(code)
                    .message(connection.getResponseMessage()).headers(headers.build()).body(body).build();
        }
    }

    public static class HttpClientBuilder {
        int connectTimeoutMs = 10000;
        int readTimeoutMs = 10000;
        int writeTimeoutMs = 10000;
        final List<HttpInterceptor> interceptors = new ArrayList<>();
        ConnectionPool connectionPool = new ConnectionPool();

        public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public HttpClientBuilder setConnectTimeout(long timeout, TimeUnit unit) {
            return connectTimeout(timeout, unit);
        }

        public HttpClientBuilder setReadTimeout(long timeout, TimeUnit unit) {
            return readTimeout(timeout, unit);
        }

        public HttpClientBuilder setWriteTimeout(long timeout, TimeUnit unit) {
            return writeTimeout(timeout, unit);
        }

        public HttpClientBuilder addInterceptor(HttpInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public HttpClientBuilder connectionPool(ConnectionPool pool) {
            connectionPool = pool;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
