/*
 * Runs HTTP calls for AdRequest objects over a shared static HttpClient. Each execute method
 * builds an HttpRequest from the request's URL, headers and tag, stores the call on the request
 * and runs it synchronously. It then reports the elapsed time and byte counts through
 * ResponseHelper.postProgress. executeMethod covers the standard methods, executeUpload wraps the
 * body to report upload progress, and executeRequest wraps the response body to report download
 * progress and saves it to a file. A request's own client is rebuilt to share the static client's
 * connection pool, and every IOException is rethrown as ANError.
 */
package unnamed;

import android.net.TrafficStats;

import com.androidnetworking.error.ANError;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A class which handles all network requests of the app.
 */
public final class Networking {
    /**
     * Fallback User-Agent that applyHeaders uses when a request has none; while it is null, no
     * header is added from here.
     */
    public static String userAgent = null;

    /**
     * Set when the class loads through getClient, which sees client still null at that point and
     * so builds the default 60-second client; setClient can replace it later.
     */
    public static HttpClient client = getClient();

    /**
     * Execute the method set in the request.
     *
     * @param request the request to execute
     * @return the response of the request
     * @throws ANError if error occurs
     */
    public static HttpResponse executeMethod(final AdRequest request) throws ANError {
        try {
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();

            builder.url(request.getUrl());

            // Headers go on the builder before the method is chosen; applyHeaders explains the
            // User-Agent precedence.
            applyHeaders(builder, request);

            RequestBody body = null;

            // Method codes map as 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH and 6 OPTIONS.
            // Only codes 1, 2, 3 and 5 take the request body, which later supplies the sent size
            // for progress. Any other code sets no method on the builder.
            switch (request.getMethod()) {
                case 6:
                    builder.method("OPTIONS", null);
                    break;
                case 0:
                    builder.get();
                    break;
                case 4:
                    builder.head();
                    break;
                case 1:
                    body = request.getBody();
                    builder.post(body);
                    break;
                case 2:
                    body = request.getBody();
                    builder.put(body);
                    break;
                case 3:
                    body = request.getBody();
                    builder.delete(body);
                    break;
                case 5:
                    body = request.getBody();
                    builder.patch(body);
                    break;
            }

            if (request.getTag() != null) {
                builder.tag(request.getTag());
            }

            HttpRequest httpRequest = builder.build();

            // A request-specific client is copied with the shared connection pool, so connections
            // are pooled together with the shared client; otherwise the shared client makes the
            // call directly.
            if (request.getHttpClient() != null) {
                request.setCall(request.getHttpClient().newBuilder().connectionPool(client.getConnectionPool())
                        .build().newCall(httpRequest));
            } else {
                request.setCall(client.newCall(httpRequest));
            }

            // Wall-clock time and the device-wide received-byte counter are sampled just around
            // the synchronous execute call.
            long startTime = System.currentTimeMillis();
            long startBytes = TrafficStats.getTotalRxBytes();

            HttpResponse response = request.getCall().execute();

            long timeTaken = System.currentTimeMillis() - startTime;

            // With no prior response, the byte count is recorded with ConnectionTracker and
            // progress is posted with the flag false. For example, a start count of 1000 and an
            // end count of 5096 give 4096 bytes; if either reading is TrafficStats.UNSUPPORTED,
            // the response body's content length is used instead.
            if (response.priorResponse() == null) {
                long endBytes = TrafficStats.getTotalRxBytes();

                // If result is -1 then it means the device does not support TrafficStats. For
                // this case, we use the content-length instead of TrafficStats.
                long receivedBytes =
                        (startBytes != TrafficStats.UNSUPPORTED && endBytes != TrafficStats.UNSUPPORTED) ?
                                (endBytes - startBytes) : response.body().contentLength();

                ConnectionTracker.getInstance().recordTransfer(receivedBytes, timeTaken);

                // The sent size is the body's length, or -1 when there is no body or it has zero
                // length, so a GET or an empty POST reports -1.
                ResponseHelper.postProgress(request.getProgressListener(), timeTaken,
                        body != null && body.contentLength() != 0 ? body.contentLength() : -1,
                        response.body().contentLength(), false);

            } else {
                // Only runs when a listener exists. A prior response with no cache response
                // reports zero sizes. One with a cache response reports the request body size and
                // 0 received. Both pass true as the last flag, and no transfer is recorded in this
                // branch.
                if (request.getProgressListener() != null) {
                    if (response.cacheResponse() == null) {
                        ResponseHelper.postProgress(request.getProgressListener(), timeTaken, 0, 0, true);
                    } else {
                        ResponseHelper.postProgress(request.getProgressListener(), timeTaken,
                                body != null && body.contentLength() != 0 ? body.contentLength() : -1,
                                0, true);
                    }
                }
            }

            return response;


        } catch (final IOException e) {
            // An IOException from sizing a body or executing the call reaches callers as an
            // ANError wrapping it.
            throw new ANError(e);
        }
    }

    /**
     * Executes an upload request.
     *
     * @param request the ad request
     * @return response the http response
     * @throws ANError the exception
     */
    public static HttpResponse executeUpload(final AdRequest request) throws ANError {
        try {
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();

            builder.url(request.getUrl());

            applyHeaders(builder, request);

            // The length is read from the unwrapped upload body, so totalBytes is the size later
            // given to progress reports.
            RequestBody uploadRequestBody = request.getUploadBody();
            long totalBytes = uploadRequestBody.contentLength();

            // Uploads are always sent as POST, and the ProgressRequestBody wrapper lets the upload
            // listener follow bytes as they are written.
            builder.post(new ProgressRequestBody(uploadRequestBody, request
                    .getUploadProgressListener()));

            if (request.getTag() != null) {
                builder.tag(request.getTag());
            }

            HttpRequest httpRequest = builder.build();

            if (request.getHttpClient() != null) {
                request.setCall(request.getHttpClient().newBuilder().connectionPool(client.getConnectionPool())
                        .build().newCall(httpRequest));
            } else {
                request.setCall(client.newCall(httpRequest));
            }

            // Unlike executeMethod, this path takes no TrafficStats samples and records nothing
            // with ConnectionTracker.
            long startTime = System.currentTimeMillis();

            HttpResponse response = request.getCall().execute();

            long timeTaken = System.currentTimeMillis() - startTime;

            // All progress posting is skipped without a listener. In the cached branch, a
            // totalBytes of 0 is reported as -1.
            if (request.getProgressListener() != null) {
                if (response.priorResponse() == null) {
                    ResponseHelper.postProgress(request.getProgressListener(), timeTaken,
                            totalBytes, response.body().contentLength(), false);
                } else {
                    if (response.cacheResponse() == null) {
                        ResponseHelper.postProgress(request.getProgressListener(), timeTaken, 0, 0, true);
                    } else {
                        ResponseHelper.postProgress(request.getProgressListener(), timeTaken,
                                (totalBytes == 0 ? -1 : totalBytes), 0,
                                true);
                    }
                }
            }

            return response;

        } catch (IOException e) {
            throw new ANError(e);
        }
    }

    /**
     * Executes request and saves the response body to the request's file.
     *
     * @param request the ad request
     * @return response the http response
     * @throws ANError the exception
     */
    public static HttpResponse executeRequest(final AdRequest request) throws ANError {
        try {
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();

            builder.url(request.getUrl());

            applyHeaders(builder, request);

            // Downloads always use GET.
            builder.get();

            if (request.getTag() != null) {
                builder.tag(request.getTag());
            }

            HttpRequest httpRequest = builder.build();

            // Both branches add an interceptor that replaces the response body with a
            // ProgressResponseBody, so download progress is reported while the body is read. Only
            // the per-request branch sets the shared connection pool explicitly; the other branch
            // is derived from the shared client itself.
            if (request.getHttpClient() != null) {
                request.setCall(request.getHttpClient().newBuilder().addInterceptor(
                        new HttpInterceptor() {
                            @Override
                            public HttpResponse intercept(InterceptorChain chain) throws IOException {
                                HttpResponse response = chain.proceed(chain.request());
                                HttpResponse.Builder builder = response.newBuilder();
                                builder.body(new ProgressResponseBody(response.body(), request
                                        .getDownloadProgressListener()));
                                return builder.build();
                            }
                        }).connectionPool(client.getConnectionPool()).build()
                        .newCall(httpRequest));
            } else {
                request.setCall(client.newBuilder().addInterceptor(new HttpInterceptor() {
                    @Override
                    public HttpResponse intercept(InterceptorChain chain) throws IOException {
                        HttpResponse response = chain.proceed(chain.request());
                        HttpResponse.Builder builder = response.newBuilder();
                        builder.body(new ProgressResponseBody(response.body(), request
                                .getDownloadProgressListener()));
                        return builder.build();
                    }
                }).build().newCall(httpRequest));
            }

            long startTime = System.currentTimeMillis();
            long startBytes = TrafficStats.getTotalRxBytes();

            HttpResponse response = request.getCall().execute();

            // The body is saved to dirPath/fileName before the clock is read again, so timeTaken
            // includes the file write.
            ResponseHelper.downloadToFile(response, request.getDirPath(),
                    request.getFileName());

            long timeTaken = System.currentTimeMillis() - startTime;

            if (response.priorResponse() == null) {
                long endBytes = TrafficStats.getTotalRxBytes();

                // If result is -1 then it means the device does not support TrafficStats. For
                // this case, we use the content-length instead of TrafficStats.
                long receivedBytes =
                        (startBytes != TrafficStats.UNSUPPORTED && endBytes != TrafficStats.UNSUPPORTED) ?
                                (endBytes - startBytes) : response.body().contentLength();

                ConnectionTracker.getInstance().recordTransfer(receivedBytes, timeTaken);

                // The sent size is always -1 for downloads, since the request carries no body.
                ResponseHelper.postProgress(request.getProgressListener(), timeTaken, -1,
                        response.body().contentLength(), false);
            } else {
                if (request.getProgressListener() != null) {
                    ResponseHelper.postProgress(request.getProgressListener(), timeTaken, -1, 0, true);
                }
            }

            return response;


        } catch (IOException e) {
            // On failure, any file already at dirPath/fileName is deleted. Errors from that
            // cleanup are only printed, so the original IOException is still the one rethrown as
            // ANError.
            try {
                File dir = new File(request.getDirPath() + File.separator + request.getFileName());
                if (dir.exists()) {
                    dir.delete();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            throw new ANError(e);
        }
    }

    /**
     * Returns the shared client if one is set; otherwise it returns a freshly built default client
     * without storing it.
     */
    public static HttpClient getClient() {
        if (client == null) {
            return createDefaultClient();
        }
        return client;
    }

    /**
     * The request's own User-Agent takes priority; otherwise the static userAgent is copied onto
     * the request and set as the header. When custom headers are applied, User-Agent is set again
     * unless those headers name it themselves. For example, a request with User-Agent X and
     * headers holding only Accept ends with User-Agent X.
     */
    public static void applyHeaders(HttpRequest.RequestBuilder builder, AdRequest request) {
        if (request.getUserAgent() != null) {
            builder.header("User-Agent", request.getUserAgent());
        } else if (userAgent != null) {
            request.setUserAgent(userAgent);
            builder.header("User-Agent", userAgent);
        }
        Headers headers = request.getHeaders();
        if (headers != null) {
            builder.headers(headers);
            if (request.getUserAgent() != null && !headers.names().contains("User-Agent")) {
                builder.header("User-Agent", request.getUserAgent());
            }
        }
    }

    /**
     * Create http client without any user specified configuration.
     *
     * @return default http client
     */
    public static HttpClient createDefaultClient() {
        // The default client uses 60-second read, write and connect timeouts.
        return new HttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Sets the client used for requests.
     *
     * @param client the client to use
     */
    public static void setClient(HttpClient client) {
        // Only calls built after this point use the new client; the three execute methods read the
        // field each time they build a call.
        Networking.client = client;
    }

}
