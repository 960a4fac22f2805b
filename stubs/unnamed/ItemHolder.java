// Stands in for the library's holder of one item position of an ItemSource.
package unnamed;

public class ItemHolder {
    public final ItemSource source;
    public final int position;

    public ItemHolder(ItemSource source, int position) {
        this.source = source;
        this.position = position;
    }
}
