package unnamed;

import com.google.android.gms.internal.ads.zzae;

/**
 * Stands in for the ads-shaded Volley ResponseDelivery: hands a request's response or error back.
 */
public interface ResponseDispatcher {
    void postResponse(NetRequest<?> request, NetResponse<?> response);

    void postResponse(NetRequest<?> request, NetResponse<?> response, Runnable runnable);

    void postError(NetRequest<?> request, zzae error);
}
