package com.androidnetworking.error;

import unnamed.HttpResponse;

import java.io.IOException;

/**
 * Stands in for Fast Android Networking's ANError: a failed request with its HTTP code, error
 * body and detail ("connectionError", "responseFromServerError", "parseError").
 */
public class ANError extends Exception {
    public int errorCode;
    public String errorBody;
    public String errorDetail;
    public HttpResponse response;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }

    public ANError(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    /** Keeps the server's response and reads its body as the error body. */
    public ANError(HttpResponse response) {
        this.response = response;
        this.errorCode = response.getCode();
        if (response.getBody() != null) {
            try {
                this.errorBody = response.getBody().string();
            } catch (IOException ignored) {
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
