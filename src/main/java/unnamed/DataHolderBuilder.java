/*
 * DataHolder.Builder subclass forwarding the column names, with null for both remaining
 * parameters.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.Builder {

    public DataHolderBuilder(String[] strings, String string) {
        super(strings, null, null);
    }

}
