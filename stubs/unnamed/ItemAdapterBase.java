// Stands in for the library's adapter base: a list over an ItemSource whose items are made once by createItem.
package unnamed;

import java.util.AbstractList;

public abstract class ItemAdapterBase extends AbstractList<Object> {
    private final ItemSource itemSource;
    private Object[] created;

    /** created holds items already made, or is null to start with none. */
    public ItemAdapterBase(ItemSource itemSource, Object[] created) {
        this.itemSource = itemSource;
        this.created = created;
    }

    public abstract Object createItem(int position);

    @Override
    public Object get(int position) {
        if (created == null || created.length < size()) {
            created = created == null ? new Object[size()] : java.util.Arrays.copyOf(created, size());
        }
        if (created[position] == null) {
            created[position] = createItem(position);
        }
        return created[position];
    }

    @Override
    public int size() {
        return itemSource.getCount();
    }
}
