package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up string resources by name.
 */
public class ResourceNameResolver {
    public final Resources resources;
    public final String packageName;

    /**
     * Creates a new ResourceNameResolver for the specified context.
     */
    public ResourceNameResolver(Context context) {
        Preconditions2.checkNotNull(context);
        this.resources = context.getResources();
        // The package is taken from a known resource id, so lookups search the package that owns
        // that string.
        this.packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Returns the string resource with the specified name, or null if there is none.
     */
    public String getStringByName(String resourceName) {
        int id = resources.getIdentifier(resourceName, "string", packageName);
        // getIdentifier returns 0 when no string resource has this name.
        if (id == 0) {
            return null;
        }
        return resources.getString(id);
    }
}
