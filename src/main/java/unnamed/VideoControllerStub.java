/*
 * Receiving side of a Binder interface for video control. dispatchTransaction turns incoming
 * transaction codes 1 to 12 into calls on the abstract VideoController methods that subclasses
 * implement, reading arguments from the incoming parcel and writing results to the reply. The
 * constructor registers the interface descriptor with BinderBase, and asInterface maps a binder
 * back to a VideoController for callers.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends BinderBase implements VideoController {
  @Override
  public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException
  {
    boolean chk = false;
    // Every handled case writes the no-exception header before any result. The calling proxy must
    // read values in the same order and with the same types, for example a boolean for code 4 and
    // a float for codes 6, 7 and 9.
    switch (code) {
      case 1: {
        play();
        reply.writeNoException();
        return true;
      }
      case 2: {
        pause();
        reply.writeNoException();
        return true;
      }
      case 3: {
        chk = ParcelUtil.readBoolean(parcel);
        setMuted(chk);
        reply.writeNoException();
        return true;
      }
      case 4: {
        chk = isMuted();
        reply.writeNoException();
        ParcelUtil.writeBoolean(reply, chk);
        return true;
      }
      case 5: {
        int playbackState = getPlaybackState();
        reply.writeNoException();
        reply.writeInt(playbackState);
        return true;
      }
      case 6: {
        float currentTime = getCurrentTime();
        reply.writeNoException();
        reply.writeFloat(currentTime);
        return true;
      }
      case 7: {
        float duration = getDuration();
        reply.writeNoException();
        reply.writeFloat(duration);
        return true;
      }
      case 8: {
        VideoLifecycleCallbacks videoLifecycleCallbacks;
        // A null binder passes null to setLifecycleCallbacks. A binder from this process is used
        // directly; any other binder is wrapped in VideoLifecycleCallbacksProxy.
        IBinder iBinder = parcel.readStrongBinder();
        if (iBinder == null) {
          videoLifecycleCallbacks = null;
        } else {
          IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
          videoLifecycleCallbacks = (queryLocalInterface instanceof VideoLifecycleCallbacks) ? (VideoLifecycleCallbacks) queryLocalInterface : new VideoLifecycleCallbacksProxy(iBinder);
        }
        setLifecycleCallbacks(videoLifecycleCallbacks);
        reply.writeNoException();
        return true;
      }
      case 9: {
        float aspectRatio = getAspectRatio();
        reply.writeNoException();
        reply.writeFloat(aspectRatio);
        return true;
      }
      case 10: {
        chk = isCustomControlsEnabled();
        reply.writeNoException();
        ParcelUtil.writeBoolean(reply, chk);
        return true;
      }
      case 11: {
        VideoLifecycleCallbacks callback = getVideoLifecycleCallbacks();
        reply.writeNoException();
        ParcelUtil.writeStrongInterface(reply, callback);
        return true;
      }
      case 12: {
        chk = isClickToExpand();
        reply.writeNoException();
        ParcelUtil.writeBoolean(reply, chk);
        return true;
      }
    }
    // Codes outside 1 to 12 return false, reporting the transaction as not handled here.
    return false;
  }

  public VideoControllerStub() {
    super("com.google.android.gms.ads.internal.client.IVideoController");
  }

  /**
   * Cast an IBinder object into an com.google.android.gms.ads.internal.client.IVideoController
   * interface, generating a proxy if needed.
   */
  public static VideoController asInterface(IBinder binder) {
    // A null binder gives null; a binder from this process yields its own object, so no parcels
    // are exchanged.
    if (binder == null) {
      return null;
    }
    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
    if (iface instanceof VideoController) {
      return (VideoController)iface;
    }
    return new VideoControllerProxy(binder);
  }
}
