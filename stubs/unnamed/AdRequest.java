package unnamed;

import android.net.Uri;

import com.androidnetworking.error.ANError;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Stands in for Fast Android Networking's ANRequest: one request (simple string request or file
 * download), run at once or queued on the network pool.
 */
public class AdRequest {
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static final AtomicInteger SEQUENCE = new AtomicInteger();

    public final String url;
    public final int method;
    public final int requestType;
    public final Map<String, String> headers;
    public final Map<String, String> queryParams;
    public final RequestBody body;
    public final String dirPath;
    public final String fileName;
    public final TaskPriority priority = TaskPriority.MEDIUM;
    public int sequence;
    public Object tag;
    public String userAgent;
    public HttpClient httpClient;
    public HttpClient.Call call;
    public ANError error;
    public ResponseListener2 responseListener;
    public RequestCallback downloadListener;

    AdRequest(Builder<?> builder, int method, int requestType, RequestBody body, String dirPath, String fileName) {
        this.url = builder.url;
        this.method = method;
        this.requestType = requestType;
        this.headers = builder.headers;
        this.queryParams = builder.queryParams;
        this.body = body;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getUrl() {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    public int getMethod() {
        return method;
    }

    public int getRequestType() {
        return requestType;
    }

    public RequestBody getBody() {
        return body;
    }

    public RequestBody getUploadBody() {
        return body;
    }

    public Headers getHeaders() {
        return headers.isEmpty() ? null : Headers.of(headers);
    }

    public Object getTag() {
        return tag;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void setCall(HttpClient.Call call) {
        this.call = call;
    }

    public HttpClient.Call getCall() {
        return call;
    }

    public ProgressListener getProgressListener() {
        return null;
    }

    public ProgressRequestCallback getUploadProgressListener() {
        return null;
    }

    public ProgressRequestCallback getDownloadProgressListener() {
        return null;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public ResponseType getResponseType() {
        return ResponseType.STRING;
    }

    /** Keeps the server error the request ended with. */
    public void notifyError(ANError error) {
        this.error = error;
    }

    /** Reads the body of a successful response as text. */
    public AdResponse<String> parseResponse(HttpResponse response) {
        try {
            return AdResponse.success(response.getBody().string());
        } catch (IOException e) {
            return AdResponse.error(ResponseHelper.applyParseError(new ANError(e)));
        }
    }

    public AdResponse executeSync() {
        return ResponseParser.parseResponse(this);
    }

    public AdResponse execute() {
        return ResponseParser.parseResponse(this);
    }

    public void start(ResponseListener2 listener) {
        this.responseListener = listener;
        enqueue();
    }

    public void start(RequestCallback listener) {
        this.downloadListener = listener;
        enqueue();
    }

    void enqueue() {
        sequence = SEQUENCE.incrementAndGet();
        AppExecutors.getInstance().networkIO().network().submit(new Task(this));
    }

    /** Hands the outcome to the listener on the main thread. */
    void deliver(final AdResponse response) {
        AppExecutors.getInstance().networkIO().mainThread().execute(() -> {
            if (responseListener != null) {
                if (response.isSuccess()) {
                    responseListener.onResponse(response.getResponse(), (String) response.getResult());
                } else {
                    responseListener.onError(response.getError());
                }
            } else if (downloadListener != null) {
                if (response.isSuccess()) {
                    downloadListener.onSuccess();
                } else {
                    downloadListener.onError(response.getError());
                }
            }
        });
    }

    public abstract static class Builder<B extends Builder<B>> {
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> queryParams = new LinkedHashMap<>();

        Builder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public B setHeaders(Map<String, String> headers) {
            this.headers.clear();
            return addHeaders(headers);
        }

        @SuppressWarnings("unchecked")
        public B addHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return (B) this;
        }

        public abstract AdRequest build();
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        public GetRequestBuilder setQueryParams(Map<String, String> params) {
            if (params != null) {
                queryParams.putAll(params);
            }
            return this;
        }

        @Override
        public AdRequest build() {
            return new AdRequest(this, 0, TYPE_SIMPLE, null, null, null);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        String json;

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder setJsonBody(JSONObject body) {
            json = body.toString();
            return this;
        }

        @Override
        public AdRequest build() {
            return new AdRequest(this, 1, TYPE_SIMPLE, RequestBody.create(JSON, json == null ? "" : json), null, null);
        }
    }

    public static class BundleDownloadBuilder extends Builder<BundleDownloadBuilder> {
        final String dirPath;
        final String fileName;
        boolean overwrite;

        public BundleDownloadBuilder(String url, String dirPath, String fileName) {
            super(url);
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** An earlier download of the same file is removed before this one starts. */
        public BundleDownloadBuilder setOverwrite() {
            overwrite = true;
            return this;
        }

        /** Asks every cache on the way for a fresh copy. */
        public BundleDownloadBuilder setSkipCache() {
            headers.put("Cache-Control", "no-cache");
            return this;
        }

        @Override
        public AdRequest build() {
            if (overwrite) {
                new File(dirPath, fileName).delete();
            }
            return new AdRequest(this, 0, TYPE_DOWNLOAD, null, dirPath, fileName);
        }
    }
}
