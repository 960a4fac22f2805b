package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for a dagger module and the static provide methods dagger generates for it: each
 * hands back the value it provides and refuses null, as a non-nullable provides method does.
 */
public class ModuleFactory {
    public static Object provide(ModuleFactory module, DependencyFactory<?> component) {
        return NullChecks.checkNotNull(module.provide(component),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /** A multibound set, handed out as an unmodifiable copy. */
    public static Object provideSet(Set<?> values) {
        return Collections.unmodifiableSet(new HashSet<>(NullChecks.checkNotNull(values,
                "Cannot return null from a non-@Nullable @Provides method")));
    }

    /** The module's own provides method: the component it is given. */
    public Object provide(DependencyFactory<?> component) {
        return component;
    }
}
