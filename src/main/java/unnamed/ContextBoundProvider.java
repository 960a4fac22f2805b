/*
 * Supplier that defers AnalyticsOptions.provide until get() is called, keeping the module and
 * Context so every call passes the same pair.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Supplier {

    public final AnalyticsOptions module;
    public final Context context;

    public ContextBoundProvider(AnalyticsOptions module, Context context) {
        this.module = module;
        this.context = context;
    }

    public static Supplier create(AnalyticsOptions module, Context context) {
        return new ContextBoundProvider(module, context);
    }

    @Override
    public Object get() {
        // Nothing is cached; each call delegates again.
        return AnalyticsOptions.provide(this.module, this.context);
    }
}
