package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaig;

/**
 * Stands in for the Google Mobile Ads IMediationRewardedVideoAdListener proxy: each event is a
 * call over the binder with the stub's code, the adapter first.
 */
public final class MediationRewardedVideoAdListenerProxy extends BaseProxy implements MediationRewardedVideoAdListener {
    public MediationRewardedVideoAdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    private Parcel withAdapter(BinderProxy adapter) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, adapter);
        return parcel;
    }

    private void call(int code, Parcel parcel) throws RemoteException {
        transact(code, parcel).recycle();
    }

    @Override
    public void onAdLoaded(BinderProxy adapter) throws RemoteException {
        call(1, withAdapter(adapter));
    }

    @Override
    public void onAdFailedToLoad(BinderProxy adapter, int errorCode) throws RemoteException {
        Parcel parcel = withAdapter(adapter);
        parcel.writeInt(errorCode);
        call(2, parcel);
    }

    @Override
    public void onAdOpened(BinderProxy adapter) throws RemoteException {
        call(3, withAdapter(adapter));
    }

    @Override
    public void onVideoStarted(BinderProxy adapter) throws RemoteException {
        call(4, withAdapter(adapter));
    }

    @Override
    public void onAdClosed(BinderProxy adapter) throws RemoteException {
        call(5, withAdapter(adapter));
    }

    @Override
    public void onAdLeftApplication(BinderProxy adapter) throws RemoteException {
        call(6, withAdapter(adapter));
    }

    @Override
    public void onRewarded(BinderProxy adapter, zzaig reward) throws RemoteException {
        Parcel parcel = withAdapter(adapter);
        ParcelUtil.writeParcelable(parcel, reward);
        call(7, parcel);
    }

    @Override
    public void onAdImpression(BinderProxy adapter) throws RemoteException {
        call(8, withAdapter(adapter));
    }

    @Override
    public void onAdFailedToShow(BinderProxy adapter, int errorCode) throws RemoteException {
        Parcel parcel = withAdapter(adapter);
        parcel.writeInt(errorCode);
        call(9, parcel);
    }

    @Override
    public void onAdShown(BinderProxy adapter) throws RemoteException {
        call(10, withAdapter(adapter));
    }

    @Override
    public void onAdClicked(BinderProxy adapter) throws RemoteException {
        call(11, withAdapter(adapter));
    }

    @Override
    public void onAdMetadataChanged(Bundle metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, metadata);
        call(12, parcel);
    }
}
