/*
 * Protocol-buffer-lite message with a single repeated Item field, backed by a ProtobufList that
 * starts as the shared empty list. The static block registers the default instance, and
 * dynamicMethod supplies new instances, builders, message info, the default instance and a lazily
 * created parser according to a code mapped through EnumSwitchMap2.switchMap. Builder edits its
 * wrapped instance through addItems.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends GeneratedMessageLite<ItemListMessage, ItemListMessage.Builder> implements MessageLiteOrBuilder {
    public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    public static volatile MessageParser<ItemListMessage> PARSER;
    public ProtobufList<Item> items = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public final void addItems(Item item) {
        // Calling getClass throws on a null item before the list is touched.
        item.getClass();
        // The shared empty list cannot be changed, so the first add replaces it with a mutable
        // copy.
        if (!this.items.isModifiable()) {
            this.items = GeneratedMessageLite.mutableCopy(this.items);
        }
        this.items.add(item);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Item getItem(int i) {
        return this.items.get(i);
    }

    public final List<Item> getItemsList() {
        return this.items;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The code is shifted by one and mapped through switchMap; an unmapped result throws
        // UnsupportedOperationException.
        switch (EnumSwitchMap2.switchMap[i - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new Builder(null);
            case 3: {
                Object[] objArr = {"", Item.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // The volatile field is read first and checked again under the class lock, so a
                // single parser is created and stored.
                MessageParser<ItemListMessage> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ItemListMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6:
                // Returns the byte 1 for this case; case 7 returns null.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemListMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ItemListMessage.getDefaultInstance());
        }

        public final Item getItem(int i) {
            return ((ItemListMessage) this.instance).getItem(i);
        }

        public final Builder addItems(Item.Builder builder) {
            // Once the builder has produced a message, copyOnWrite runs before the next change and
            // the flag is cleared.
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            ((ItemListMessage) this.instance).addItems((Item) ((GeneratedMessageLite) builder.build()));
            return this;
        }

        /**
         * Ignores its argument; dynamicMethod calls it with null.
         */
        public Builder(EnumSwitchMap2 switchMap) {
            this();
        }
    }
}
