package unnamed;

import com.google.android.gms.internal.ads.zzaej;

/**
 * Stands in for the Google Mobile Ads ad-response listener.
 */
public interface AdRequestListener {
    void onAdResponse(zzaej response);
}
