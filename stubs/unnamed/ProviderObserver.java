package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Stands in for the phenotype content observer: a change of the provider's rows drops the map's
 * cached values.
 */
public final class ProviderObserver extends ContentObserver {
    public final ProviderMap map;

    public ProviderObserver(ProviderMap map, Handler handler) {
        super(handler);
        this.map = map;
    }

    @Override
    public void onChange(boolean selfChange) {
        map.invalidate();
    }
}
