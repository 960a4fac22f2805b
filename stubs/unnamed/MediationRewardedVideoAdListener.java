package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaig;

/**
 * Stands in for the Google Mobile Ads IMediationRewardedVideoAdListener AIDL interface; each
 * event names the adapter (wrapped) it comes from.
 */
public interface MediationRewardedVideoAdListener extends IInterface {
    void onAdLoaded(BinderProxy adapter) throws RemoteException;

    void onAdFailedToLoad(BinderProxy adapter, int errorCode) throws RemoteException;

    void onAdOpened(BinderProxy adapter) throws RemoteException;

    void onVideoStarted(BinderProxy adapter) throws RemoteException;

    void onAdClosed(BinderProxy adapter) throws RemoteException;

    void onAdLeftApplication(BinderProxy adapter) throws RemoteException;

    void onRewarded(BinderProxy adapter, zzaig reward) throws RemoteException;

    void onAdImpression(BinderProxy adapter) throws RemoteException;

    void onAdFailedToShow(BinderProxy adapter, int errorCode) throws RemoteException;

    void onAdShown(BinderProxy adapter) throws RemoteException;

    void onAdClicked(BinderProxy adapter) throws RemoteException;

    void onAdMetadataChanged(Bundle metadata) throws RemoteException;
}
