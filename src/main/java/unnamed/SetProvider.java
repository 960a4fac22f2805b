/*
 * Supplier that passes its fixed set to ModuleFactory.provideSet on every get() call, caching
 * nothing itself.
 */
package unnamed;

import java.util.Set;

public final class SetProvider implements Supplier {

    public final Set values;

    public SetProvider(Set values) {
        this.values = values;
    }

    public static Supplier create(Set set) {
        return new SetProvider(set);
    }

    @Override
    public Object get() {
        return ModuleFactory.provideSet(this.values);
    }
}
