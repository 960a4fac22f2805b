package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IVideoController AIDL interface.
 */
public interface VideoController extends IInterface {
    void play() throws RemoteException;

    void pause() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    boolean isMuted() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    float getCurrentTime() throws RemoteException;

    float getDuration() throws RemoteException;

    void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) throws RemoteException;

    float getAspectRatio() throws RemoteException;

    boolean isCustomControlsEnabled() throws RemoteException;

    VideoLifecycleCallbacks getVideoLifecycleCallbacks() throws RemoteException;

    boolean isClickToExpand() throws RemoteException;
}
