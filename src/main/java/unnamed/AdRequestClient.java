/*
 * Binds to a remote ad request service through the RemoteServiceClient base class. It supplies the
 * start action and interface descriptor that the base class needs, and turns the binder it
 * receives into a typed AdRequestService; getService returns the connected interface cast to that
 * type.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

@KeepAnnotation
public final class AdRequestClient extends RemoteServiceClient {

  public AdRequestClient(Context context, Looper looper,
      RemoteServiceClient.ConnectionCallbacks connectionCallbacks,
      RemoteServiceClient.ConnectionFailedListener connectionFailureListener) {
    // Passes the application context when one exists and otherwise the context given; the other
    // arguments go to the base class unchanged.
    super(context.getApplicationContext() != null ? context.getApplicationContext() : context,
        looper, 8, connectionCallbacks, connectionFailureListener, null);
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.ads.service.START";
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.ads.internal.request.IAdRequestService";
  }

  public final AdRequestService getService() throws DeadObjectException {
    return (AdRequestService) super.getConnectedService();
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    // A binder that lives in the same process returns its local interface, which is used directly;
    // any other binder is wrapped in AdRequestServiceProxy.
    IInterface queryLocalInterface = iBinder
        .queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
    if (queryLocalInterface instanceof AdRequestService) {
      return (AdRequestService) queryLocalInterface;
    }
    return new AdRequestServiceProxy(iBinder);
  }
}
