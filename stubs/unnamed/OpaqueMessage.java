// Stands in for the base of the generated nano messages that are not in the tree (HeaderProto, EntryProto, ...): every field it reads is kept as unknown and written back.
package unnamed;

import java.io.IOException;

public abstract class OpaqueMessage<M extends OpaqueMessage<M>> extends ExtendableMessage<M> {

    protected OpaqueMessage() {
        cachedSize = -1;
    }

    @Override
    public LiteMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !storeUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
