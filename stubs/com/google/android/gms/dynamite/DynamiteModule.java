package com.google.android.gms.dynamite;

import android.content.Context;

/**
 * Stands in for Play services DynamiteModule: a module's version bundled in the app (its
 * ModuleDescriptor) and the one Play services offers (none on this host: 0).
 */
public final class DynamiteModule {

    public static int getLocalVersion(Context context, String moduleId) {
        try {
            Class<?> descriptor = Class.forName("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor",
                    false, context.getClassLoader());
            return descriptor.getField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int getRemoteVersion(Context context, String moduleId) {
        return 0;
    }
}
