// Stands in for the generated nano message EntryProto, whose fields are not in the tree: it keeps what it reads and writes it back.
package unnamed;

public final class EntryProto extends OpaqueMessage<EntryProto> {
    private static final EntryProto[] EMPTY = new EntryProto[0];

    public static EntryProto[] emptyArray() {
        return EMPTY;
    }
}
