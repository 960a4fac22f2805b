/*
 * Creates one ItemHolder per requested position, each tied to the same ItemSource that is also
 * handed to the base class.
 */
package unnamed;

public final class ItemAdapter extends ItemAdapterBase {

    public final ItemSource source;

    public ItemAdapter(ItemSource source) {
        super(source, null);
        this.source = source;
    }

    @Override
    public final Object createItem(int position) {
        return new ItemHolder(this.source, position);
    }
}
