/*
 * Binder proxy for the measurement string-provider interface, naming its descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class StringProviderProxy extends BaseProxy implements StringProvider {

  public StringProviderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
  }

}
