package unnamed;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzaej;

/**
 * Stands in for the Google Mobile Ads IAdResponseListener stub: the service's answer (an error
 * code) goes to the task as an ad response.
 */
public final class ServiceCallback extends Binder {
    public final AdRequestClientTask task;

    public ServiceCallback(AdRequestClientTask task) {
        this.task = task;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        task.onAdResponse(new zzaej(data.readInt()));
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
