/*
 * A protobuf-lite message with two repeated fields, lists of AccountSettings and PageList, plus a
 * revision and two flags. Writes go through setItem or setDetail, which copy an unmodifiable list
 * before replacing one element. ItemListBuilder forwards reads to the message and writes to the
 * static setItemOn and setDetailOn helpers. dynamicMethod hands the protobuf runtime new
 * instances, builders, the parser and the default instance that the static block registers.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage2 extends GeneratedMessageLite<ItemListMessage2, ItemListMessage2.ItemListBuilder> implements MessageLiteOrBuilder {
    /**
     * Created once by dynamicMethod case 5 and reused after that; volatile so a read outside the
     * lock sees a fully set reference.
     */
    public static volatile Parser<ItemListMessage2> parser;
    public static final ItemListMessage2 defaultInstance;
    public int bitField;
    /**
     * Both lists begin as emptyProtobufList(); the setters swap in a mutable copy before the first
     * write whenever the list reports itself unmodifiable.
     */
    public ProtobufList<AccountSettings> items = emptyProtobufList();
    public ProtobufList<PageList> details = emptyProtobufList();
    public int revision;
    public boolean enabled;
    public boolean active;
    
    public ItemListMessage2() {
        
    }

     /**
      * Builder that starts from the default instance; reads and counts go to this.b cast to
      * ItemListMessage2, and each setter returns this for chaining.
      */
     public static final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemListMessage2, ItemListMessage2.ItemListBuilder> implements MessageLiteOrBuilder {
        public ItemListBuilder() {
            super(ItemListMessage2.getDefaultInstance());
        }
        
        public final AccountSettings getItem(final int n) {
            return ((ItemListMessage2) this.b).getItem(n);
        }
        
        /**
         * Stores accountSettingsBuilder.w(), cast to AccountSettings, at index n through
         * setItemOn; n must name an existing element because the list's set replaces rather than
         * appends.
         */
        public final ItemListMessage2.ItemListBuilder setItem(final int n, final AccountSettings.Builder accountSettingsBuilder) {
            // Copy the already built message before changing it
            if (this.c) {
                this.e();
                this.c = false;
            }
            ItemListMessage2.setItemOn((ItemListMessage2) this.b, n, (AccountSettings) accountSettingsBuilder.w());
            return this;
        }
        
        public final PageList getDetail(final int n) {
            return ((ItemListMessage2) this.b).getDetail(n);
        }
        
        public final ItemListMessage2.ItemListBuilder setDetail(final int n, final PageList.Builder builder) {
            if (this.c) {
                this.e();
                this.c = false;
            }
            ItemListMessage2.setDetailOn((ItemListMessage2) this.b, n, (PageList) builder.w());
            return this;
        }
        
        public final int getDetailCount() {
            return ((ItemListMessage2) this.b).getDetailCount();
        }
        
        public final int getItemCount() {
            return ((ItemListMessage2) this.b).getItemCount();
        }
    }
    
    public static ItemListMessage2 getDefaultInstance() {
        return ItemListMessage2.defaultInstance;
    }
    
    public final AccountSettings getItem(final int n) {
        return this.items.get(n);
    }
    
    public final PageList getDetail(final int n) {
        return this.details.get(n);
    }
    
    public final int getDetailCount() {
        return this.details.size();
    }
    
    public final int getItemCount() {
        return this.items.size();
    }

    public final int getRevision() {
        return this.revision;
    }

    /**
     * Returns the field itself, so a list obtained before a setItem call may be the old
     * unmodifiable one that setItem has since replaced.
     */
    public final List<AccountSettings> getItemList() {
        return this.items;
    }

    public final List<PageList> getDetailList() {
        return this.details;
    }

    /**
     * getClass() throws NullPointerException for a null obj before anything changes. Example: with
     * two items, setItem(1, x) replaces the second one, while setItem(2, x) throws
     * IndexOutOfBoundsException after any copy has been made.
     */
    public final void setItem(final int n, final AccountSettings obj) {
        obj.getClass();
        final ProtobufList<AccountSettings> list = this.items;
        if (!list.isModifiable()) {
            this.items = GeneratedMessageLite.mutableCopy(list);
        }
        this.items.set(n, obj);
    }

    
    public final void setDetail(final int n, final PageList obj) {
        obj.getClass();
        final ProtobufList<PageList> list = this.details;
        if (!list.isModifiable()) {
            this.details = GeneratedMessageLite.mutableCopy(list);
        }
        this.details.set(n, obj);
    }
    
    public static void setItemOn(final ItemListMessage2 itemListMessage2, final int n, final AccountSettings accountSettings) {
        itemListMessage2.setItem(n, accountSettings);
    }

    
    public static void setDetailOn(final ItemListMessage2 itemListMessage2, final int n, final PageList list) {
        itemListMessage2.setDetail(n, list);
    }

    public final boolean hasRevision() {
        return (this.bitField & 0x1) != 0x0;
    }

    /**
     * After the mapping, case 1 returns a new message, 2 a new builder, 3 the message info built
     * from the default instance, 4 the default instance, 5 the shared parser, 6 the byte 1 and 7
     * null; any other case throws UnsupportedOperationException. A methodToInvoke of 0 or below
     * indexes before the array and throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Object dynamicMethod(final int methodToInvoke, final Object argument, final Object o) {
        // The method id is mapped to its case number first
        switch (EnumSwitchMap2.switchMap[methodToInvoke - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                Parser<ItemListMessage2> parser;
                // Double-checked locking: the first read skips the lock once the parser exists,
                // and the second read inside the lock stops two racing threads from each creating
                // one.
                if ((parser = ItemListMessage2.parser) == null) {
                    synchronized (ItemListMessage2.class) {
                        parser = ItemListMessage2.parser;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ItemListMessage2>(ItemListMessage2.defaultInstance);
                            ItemListMessage2.parser = parser;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return ItemListMessage2.defaultInstance;
            }
            case 3: {
                return GeneratedMessageLite.newMessageInfo(ItemListMessage2.defaultInstance, "", new Object[] { "", "", "", AccountSettings.class, "", PageList.class, "", "" });
            }
            case 2: {
                return new ItemListBuilder();
            }
            case 1: {
                return new ItemListMessage2();
            }
        }
    }
    
    static {
        // Assigned before registration; it also backs getDefaultInstance, the builder constructor
        // and the parser.
        defaultInstance = new ItemListMessage2();
        GeneratedMessageLite.registerDefaultInstance(ItemListMessage2.class, ItemListMessage2.defaultInstance);
    }
}
