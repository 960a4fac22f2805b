/*
 * List contract that adds snapshots, raw element access, ByteString appends and untyped reads.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
    TypedList snapshot();
    
    List<?> getUnderlyingElements();
    
    void addEntry(final ByteString p0);
    
    Object getItem(final int p0);
}
