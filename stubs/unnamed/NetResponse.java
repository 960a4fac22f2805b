package unnamed;

import com.google.android.gms.internal.ads.zzae;

/**
 * Stands in for the ads-shaded Volley Response: a result or an error.
 */
public final class NetResponse<T> {
    public final T result;
    public final zzae error;

    public NetResponse(T result, zzae error) {
        this.result = result;
        this.error = error;
    }

    public static <T> NetResponse<T> success(T result) {
        return new NetResponse<>(result, null);
    }

    public static <T> NetResponse<T> error(zzae error) {
        return new NetResponse<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
