/*
 * Receives IAdLoader binder calls and turns each transaction code into a call on the abstract
 * AdLoader methods a subclass supplies. Codes 1 to 5 are handled; any other code returns false and
 * leaves the reply untouched.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzjj;

public abstract class AdLoaderStub extends BinderBase implements AdLoader {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes 1 and 5 only take input and fall through to the shared no-exception reply below.
        // Codes 2 to 4 write the no-exception marker before their value, so the caller reads that
        // header first.
        switch (transactionCode) {
            case 1:
                loadAd((zzjj) ParcelUtil.readParcelable(in, zzjj.CREATOR));
                break;
            case 2:
                String adapterClassName = getMediationAdapterClassName();
                out.writeNoException();
                out.writeString(adapterClassName);
                return true;
            case 3:
                boolean isLoading = isLoading();
                out.writeNoException();
                ParcelUtil.writeBoolean(out, isLoading);
                return true;
            case 4:
                String str = getAdapterName();
                out.writeNoException();
                out.writeString(str);
                return true;
            case 5:
                // The request parcelable is read before the int, so the sender must write them in
                // that order.
                loadAds((zzjj) ParcelUtil.readParcelable(in, zzjj.CREATOR), in.readInt());
                break;
            default:
                return false;
        }
        out.writeNoException();
        return true;
    }
}
