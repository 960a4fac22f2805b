package unnamed;

import android.content.Context;

import com.androidnetworking.error.ANError;

/** Stands in for the adjoe SDK listener of a bundle download: unpacks the bundle once it is saved. */
public class BundleDownloadTask implements RequestCallback {
    public final AdjoeApiClient client;
    public final Context context;
    public final String checksum;
    public final int version;

    public BundleDownloadTask(AdjoeApiClient client, Context context, String checksum, int version) {
        this.client = client;
        this.context = context;
        this.checksum = checksum;
        this.version = version;
    }

    @Override
    public void onSuccess() {
        try {
            client.unpackBundle(context, checksum, version);
        } catch (AdjoeApiException ignored) {
        }
    }

    @Override
    public void onError(ANError error) {
    }
}
