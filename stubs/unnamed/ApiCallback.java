package unnamed;

/** Stands in for the AdscendMedia SDK REST callback: a status code and a result or message. */
public interface ApiCallback {
    void onSuccess(int code, Object result);

    void onFailure(int code, Object message);
}
