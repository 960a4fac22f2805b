/*
 * Holds IdentityKeys weakly, so entries vanish once unreferenced elsewhere; disposeAll clears each
 * remaining key, then empties the set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DisposableRegistry {
    public final Set<IdentityKeys<?>> disposables = Collections.newSetFromMap(new WeakHashMap<IdentityKeys<?>, Boolean>());

    public final void disposeAll() {
        for (IdentityKeys<?> key : disposables) {
            key.clear();
        }
        disposables.clear();
    }
}
