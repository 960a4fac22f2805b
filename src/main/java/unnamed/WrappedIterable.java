package unnamed;

import java.util.Iterator;

/**
 * Entry set view of a BackingMap; each iteration creates a new BackingMapIterator over the source
 * map. The marker constructor ignores its marker and calls the one-argument constructor.
 */
public final class WrappedIterable extends MapEntrySet {
    public final BackingMap source;

    public WrappedIterable(BackingMap source) {
        super(source, null);
        this.source = source;
    }

    public WrappedIterable(BackingMap source, ConstructorMarker marker) {
        this(source);
    }

    @Override
    public final Iterator iterator() {
        return new BackingMapIterator(source, null);
    }
}
