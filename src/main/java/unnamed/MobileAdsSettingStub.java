/*
 * Maps IMobileAdsSettingManager binder transactions onto the abstract settings methods. Codes 1 to
 * 6 are setters or actions that reply with only the no-exception marker. Codes 7 and 8 write that
 * marker, then the app volume or the muted flag. Unknown codes return false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class MobileAdsSettingStub extends BinderBase implements MobileAdsSettingManager {
    public MobileAdsSettingStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                initialize();
                break;
            case 2:
                setAppVolume(data.readFloat());
                break;
            case 3:
                setAppIdentifier(data.readString());
                break;
            case 4:
                // Booleans go through ParcelUtil in both directions, the same helper code 8 uses
                // for its reply.
                setAppMuted(ParcelUtil.readBoolean(data));
                break;
            case 5:
                // Code 5 reads the binder before the string, while code 6 reads the string first.
                // A sender must match each order, or the parcel is read out of step.
                attachWrapper(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readString());
                break;
            case 6:
                registerWrapper(data.readString(), ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 7:
                float f = getAppVolume();
                reply.writeNoException();
                reply.writeFloat(f);
                return true;
            case 8:
                boolean muted = isAppMuted();
                reply.writeNoException();
                ParcelUtil.writeBoolean(reply, muted);
                return true;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
