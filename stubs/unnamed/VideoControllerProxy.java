package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IVideoController proxy: each call goes over the binder with
 * the stub's code and reads the reply the stub writes.
 */
public final class VideoControllerProxy extends BaseProxy implements VideoController {
    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    private Parcel call(int code) throws RemoteException {
        return transact(code, obtainParcel());
    }

    private boolean callBoolean(int code) throws RemoteException {
        Parcel reply = call(code);
        boolean value = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return value;
    }

    private float callFloat(int code) throws RemoteException {
        Parcel reply = call(code);
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }

    @Override
    public void play() throws RemoteException {
        call(1).recycle();
    }

    @Override
    public void pause() throws RemoteException {
        call(2).recycle();
    }

    @Override
    public void setMuted(boolean muted) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeBoolean(parcel, muted);
        transact(3, parcel).recycle();
    }

    @Override
    public boolean isMuted() throws RemoteException {
        return callBoolean(4);
    }

    @Override
    public int getPlaybackState() throws RemoteException {
        Parcel reply = call(5);
        int state = reply.readInt();
        reply.recycle();
        return state;
    }

    @Override
    public float getCurrentTime() throws RemoteException {
        return callFloat(6);
    }

    @Override
    public float getDuration() throws RemoteException {
        return callFloat(7);
    }

    @Override
    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, callbacks);
        transact(8, parcel).recycle();
    }

    @Override
    public float getAspectRatio() throws RemoteException {
        return callFloat(9);
    }

    @Override
    public boolean isCustomControlsEnabled() throws RemoteException {
        return callBoolean(10);
    }

    @Override
    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() throws RemoteException {
        Parcel reply = call(11);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        return local instanceof VideoLifecycleCallbacks ? (VideoLifecycleCallbacks) local : new VideoLifecycleCallbacksProxy(binder);
    }

    @Override
    public boolean isClickToExpand() throws RemoteException {
        return callBoolean(12);
    }
}
