/*
 * Runs an AdRequest synchronously over the network and turns the outcome into an AdResponse,
 * choosing one of three execution paths by request type. Each path turns a null response into a
 * connection error and an HTTP status of 400 or above into a server error that still carries the
 * response. Thrown exceptions become connection errors carried in an ANError. The GET and upload
 * paths parse successful bodies with the request's own parser and always hand the response to
 * ResponseCloser afterwards; the other path returns the fixed value "success" with the raw
 * response attached.
 */
package unnamed;

import com.androidnetworking.error.ANError;

public final class ResponseParser {
    public static <T> AdResponse<T> parseResponse(AdRequest request) {
        // Request type 0 uses executeMethod, 1 uses executeRequest and 2 uses executeUpload. Any other
        // value returns an error response without a network call.
        switch (request.getRequestType()) {
            case 0:
                return parseGet(request);
            case 1:
                return parseSync(request);
            case 2:
                return parseOther(request);
            default:
                return new AdResponse(new ANError());
        }
    }

    /**
     * Any status below 400 counts as success here, e.g. 204 or 302. The body is not parsed, and
     * the result value is the string "success".
     */
    public static <T> AdResponse<T> parseSync(AdRequest request) {
        try {
            HttpResponse executeRequest = Networking.executeRequest(request);
            if (executeRequest == null) {
                ANError aNError = new ANError();
                ResponseHelper.applyConnectionError(aNError);
                return new AdResponse(aNError);
            }
            if (executeRequest.getCode() >= 400) {
                ANError aNError2 = new ANError(executeRequest);
                ResponseHelper.applyServerError(aNError2, request, executeRequest.getCode());
                AdResponse<T> adResponse = new AdResponse(aNError2);
                adResponse.setResponse(executeRequest);
                return adResponse;
            }
            AdResponse adResponse2 = new AdResponse<>("success");
            adResponse2.setResponse(executeRequest);
            return adResponse2;
        } catch (ANError e) {
            ANError aNError3 = new ANError(e);
            ResponseHelper.applyConnectionError(aNError3);
            return new AdResponse<>(aNError3);
        } catch (Exception e2) {
            ANError aNError3 = new ANError(e2);
            ResponseHelper.applyConnectionError(aNError3);
            return new AdResponse<>(aNError3);
        }
    }

    public static <T> AdResponse<T> parseGet(AdRequest request) {
        // Starts as null so the finally block can reference it even when executeMethod throws
        // before assigning.
        HttpResponse executeMethod = null;
        AdResponse adResponse;
        try {
            executeMethod = Networking.executeMethod(request);
            if (executeMethod == null) {
                ANError aNError = new ANError();
                ResponseHelper.applyConnectionError(aNError);
                return new AdResponse<>(aNError);
            }
            // A request that wants the raw OkHttp response gets it before the status check, so
            // even a 500 comes back as a success response holding it.
            if (request.getResponseType() == ResponseType.OK_HTTP_RESPONSE) {
                AdResponse okResponse = new AdResponse<>(executeMethod);
                okResponse.setResponse(executeMethod);
                return okResponse;
            }
            // A status of 400 or above becomes a server error, e.g. 404, while 399 still goes to
            // the request's parser.
            if (executeMethod.getCode() >= 400) {
                ANError aNError2 = new ANError(executeMethod);
                ResponseHelper.applyServerError(aNError2, request, executeMethod.getCode());
                AdResponse<T> adResponse2 = new AdResponse<>(aNError2);
                adResponse2.setResponse(executeMethod);
                return adResponse2;
            }
            // The request's own parser builds the value, which is returned only after the finally
            // block has run.
            adResponse = request.parseResponse(executeMethod);
            adResponse.setResponse(executeMethod);
        } catch (ANError e) {
            ANError aNError3 = new ANError(e);
            ResponseHelper.applyConnectionError(aNError3);
            return new AdResponse<>(aNError3);
        } catch (Exception e2) {
            ANError aNError4 = new ANError(e2);
            ResponseHelper.applyConnectionError(aNError4);
            return new AdResponse<>(aNError4);
        } finally {
            // Runs on every exit, including the early returns above, with executeMethod possibly
            // still null.
            ResponseCloser.close(executeMethod, request);
        }
        return adResponse;
    }

    public static <T> AdResponse<T> parseOther(AdRequest request) {
        HttpResponse executeUpload = null;
        AdResponse adResponse;
        try {
            executeUpload = Networking.executeUpload(request);
            if (executeUpload == null) {
                ANError aNError = new ANError();
                ResponseHelper.applyConnectionError(aNError);
                return new AdResponse<>(aNError);
            }
            // As in parseGet, a raw OkHttp response request skips both the status check and
            // parsing.
            if (request.getResponseType() == ResponseType.OK_HTTP_RESPONSE) {
                AdResponse okResponse = new AdResponse<>(executeUpload);
                okResponse.setResponse(executeUpload);
                return okResponse;
            }
            if (executeUpload.getCode() >= 400) {
                ANError aNError2 = new ANError(executeUpload);
                ResponseHelper.applyServerError(aNError2, request, executeUpload.getCode());
                AdResponse<T> adResponse2 = new AdResponse<>(aNError2);
                adResponse2.setResponse(executeUpload);
                return adResponse2;
            }
            adResponse = request.parseResponse(executeUpload);
            adResponse.setResponse(executeUpload);
        } catch (ANError e) {
            ResponseHelper.applyConnectionError(e);
            return new AdResponse<>(e);
        } catch (Exception e2) {
            ANError aNError3 = new ANError(e2);
            ResponseHelper.applyConnectionError(aNError3);
            return new AdResponse<>(aNError3);
        } finally {
            ResponseCloser.close(executeUpload, request);
        }
        return adResponse;
    }
}
