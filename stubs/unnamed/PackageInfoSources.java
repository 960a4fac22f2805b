package unnamed;

import android.content.Context;

/**
 * Stands in for the Play services Wrappers: the package lookups for a context's application.
 */
public final class PackageInfoSources {

    public static PackageInfoSource forContext(Context context) {
        Context app = context.getApplicationContext();
        return new PackageInfoSource(app != null ? app : context);
    }
}
