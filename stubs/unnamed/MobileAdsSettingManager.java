package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IMobileAdsSettingManager AIDL interface.
 */
public interface MobileAdsSettingManager extends IInterface {
    void initialize() throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;

    void setAppIdentifier(String appId) throws RemoteException;

    void setAppMuted(boolean muted) throws RemoteException;

    void attachWrapper(BinderProxy context, String adUnitId) throws RemoteException;

    void registerWrapper(String adUnitId, BinderProxy runnable) throws RemoteException;

    float getAppVolume() throws RemoteException;

    boolean isAppMuted() throws RemoteException;
}
