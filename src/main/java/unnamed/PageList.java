/*
 * Lite protobuf message holding a revision number, several flags, an optional header, a title and
 * a repeated list of Page messages. The generic runtime drives it through dynamicMethod, which
 * uses EnumSwitchMap2 to choose between creating an instance or builder, returning the
 * message-info schema or default instance, and returning a shared, lazily built parser. Presence
 * of optional fields is tracked in bitField0. The Builder edits its wrapped instance through the
 * static apply helpers, copying the instance first if it has already been built.
 */
package unnamed;

import java.util.List;

public final class PageList extends GeneratedMessageLite<PageList, PageList.Builder> implements MessageLiteOrBuilder {
    public static volatile Parser<PageList> PARSER;
    public static final PageList DEFAULT_INSTANCE = new PageList();
    // Each bit marks an optional field as present.
    public int bitField0;
    /**
     * getRevision returns this field, and hasRevision checks bit 1 of bitField0.
     */
    public int index;
    public boolean flag;
    /**
     * This may be null, in which case getHeader substitutes Header's default instance. hasHeader
     * reads bit 8 rather than this reference.
     */
    public Header header;
    public boolean locked;
    public boolean visible;
    public boolean archived;
    public String title_ = "";
    public ProtobufList<Page> pages = GeneratedMessageLite.emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(PageList.class, DEFAULT_INSTANCE);
    }

    public static PageList.Builder newBuilder() {
        return (PageList.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PageList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setTitle(String value) {
        // getClass() throws NullPointerException on a null title before any state changes.
        value.getClass();
        // Bit 2 records that the title was set, even when it is set to an empty string.
        this.bitField0 |= 2;
        this.title_ = value;
    }

    public final Page getPage(int index) {
        return this.pages.get(index);
    }

    public final int getRevision() {
        return this.index;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final List<Page> getPages() {
        return this.pages;
    }

    public final int getPagesCount() {
        return this.pages.size();
    }

    public final boolean hasHeader() {
        return (this.bitField0 & 8) != 0;
    }

    public final Header getHeader() {
        Header header = this.header;
        return header == null ? Header.getDefaultInstance() : header;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Reports the presence bit 64, not a stored boolean field.
     */
    public final boolean isEnabled() {
        return (this.bitField0 & 64) != 0;
    }

    public final boolean isArchived() {
        return this.archived;
    }

    public final boolean hasRevision() {
        return (this.bitField0 & 1) != 0;
    }

    public final void setPage(int index, Page value) {
        // Null pages are rejected before the list is copied or written.
        value.getClass();
        ProtobufList<Page> pages = this.pages;
        // Shared or immutable lists are copied before the first write.
        if (!pages.isModifiable()) {
            this.pages = GeneratedMessageLite.mutableCopy(pages);
        }
        // set replaces an existing element and does not append.
        this.pages.set(index, value);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method is a MethodToInvoke code, which EnumSwitchMap2 maps to case 1 to 7. An unmapped
        // code lands on default.
        switch (EnumSwitchMap2.switchMap[method - 1]) {
            case 1:
                return new PageList();
            case 2:
                return new PageList.Builder(null);
            case 3:
                {
                    // Page.class tells the runtime the element type of a repeated message field.
                    Object[] objects = {"", "", "", "", Page.class, "", "", "", "", ""};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "",
                            objects);
                }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                {
                    // Double-checked locking: the volatile PARSER is read once without a lock and
                    // again under the class lock, so at most one parser is created and published.
                    Parser<PageList> parser = PageList.PARSER;
                    if (parser == null) {
                        synchronized (PageList.class) {
                            parser = PageList.PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PageList.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                // The memoized initialization state is always reported as 1, meaning initialized.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Static entry points through which the Builder mutates the instance it wraps.
     */
    public static void applyTitle(PageList pageList, String value) {
        pageList.setTitle(value);
    }

    public static void applyPage(PageList pageList, int index, Page value) {
        pageList.setPage(index, value);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PageList, PageList.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PageList.getDefaultInstance());
        }

        public final PageList.Builder setTitle(String title) {
            // Once build() has shared the instance, it is copied before editing, so the built
            // message stays unchanged.
            if (this.isBuilt) {
                copyOnWriteInternal();
                this.isBuilt = false;
            }
            PageList.applyTitle((PageList) this.instance, title);
            return this;
        }

        public final int getPagesCount() {
            return ((PageList) this.instance).getPagesCount();
        }

        public final String getTitle() {
            return ((PageList) this.instance).getTitle();
        }

        /**
         * The EnumSwitchMap2 argument is ignored; dynamicMethod calls this constructor with null.
         */
        public Builder(EnumSwitchMap2 switchMap) {
            this();
        }

        public final Page getPage(int i) {
            return ((PageList) this.instance).getPage(i);
        }

        public final PageList.Builder setPage(int i, Page value) {
            if (this.isBuilt) {
                copyOnWriteInternal();
                this.isBuilt = false;
            }
            PageList.applyPage((PageList) this.instance, i, value);
            return this;
        }
    }
}
