// Stands in for the generated nano message ItemMessage, whose fields are not in the tree: it keeps what it reads and writes it back.
package unnamed;

public final class ItemMessage extends OpaqueMessage<ItemMessage> {
    private static final ItemMessage[] EMPTY = new ItemMessage[0];

    public static ItemMessage[] emptyArray() {
        return EMPTY;
    }
}
