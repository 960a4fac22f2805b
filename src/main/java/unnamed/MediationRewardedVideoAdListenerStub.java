/*
 * Receiving side of a Binder interface for rewarded-video mediation listener events. Incoming
 * transactions are decoded by their code and forwarded to the abstract callback methods that
 * subclasses implement. asInterface gives callers either the in-process implementation or a proxy
 * over a remote binder. The same descriptor string is passed to the base constructor and used for
 * the local lookup in asInterface.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaig;

public abstract class MediationRewardedVideoAdListenerStub extends BinderBase implements MediationRewardedVideoAdListener {
    public MediationRewardedVideoAdListenerStub() {
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    /**
     * Returns null for a null binder. If the binder's local interface is already a
     * MediationRewardedVideoAdListener, that object is returned directly. Otherwise the binder is
     * wrapped in a new MediationRewardedVideoAdListenerProxy.
     */
    public static MediationRewardedVideoAdListener asInterface(IBinder iBinder) {
        IInterface queryLocalInterface;
        if (iBinder == null) {
            queryLocalInterface = null;
        } else {
            queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
            if (queryLocalInterface instanceof MediationRewardedVideoAdListener) {
                return (MediationRewardedVideoAdListener) queryLocalInterface;
            }
            queryLocalInterface = new MediationRewardedVideoAdListenerProxy(iBinder);
        }
        return (MediationRewardedVideoAdListener) queryLocalInterface;
    }

    @Override
    public final boolean dispatchTransaction(int switchKeyId, Parcel switchKeyParcel, Parcel switchKeyReply, int switchKeyFlag) throws RemoteException {
        switch (switchKeyId) {
            case 1:
                onAdLoaded(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 2:
                onAdFailedToLoad(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()), switchKeyParcel.readInt());
                break;
            case 3:
                onAdOpened(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 4:
                onVideoStarted(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 5:
                onAdClosed(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 6:
                onAdLeftApplication(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 7:
                onRewarded(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()), ParcelUtil.readParcelable(switchKeyParcel, zzaig.CREATOR));
                break;
            case 8:
                onAdImpression(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 9:
                onAdFailedToShow(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()), switchKeyParcel.readInt());
                break;
            case 10:
                onAdShown(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 11:
                onAdClicked(BinderProxy.Stub.asInterface(switchKeyParcel.readStrongBinder()));
                break;
            case 12:
                onAdMetadataChanged(ParcelUtil.readParcelable(switchKeyParcel, Bundle.CREATOR));
                break;

            // Unknown codes return false and leave the reply parcel untouched.
            default:
                return false;
        }
        // Reached only after a handled code returns normally; it marks the reply as exception-free
        // before reporting the transaction as handled.
        switchKeyReply.writeNoException();
        return true;
    }
}
