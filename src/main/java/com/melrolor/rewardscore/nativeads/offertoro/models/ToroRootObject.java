package com.melrolor.rewardscore.nativeads.offertoro.models;

public class ToroRootObject {
    public ToroResponse response;

    public String error;

    public Query query;

    public String getError() {
        return error;
    }

    public Query getQuery() {
        return query;
    }

    public ToroResponse getResponse() {
        return response;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setResponse(ToroResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // query may be null too. response and error may be null and then print as "null".
        return "ToroRootObject [response = " + response + ", error = " + error + ", query = " + query + "]";
    }
}
