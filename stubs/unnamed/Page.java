// Stands in for the generated lite message Page, whose fields are not in the tree.
package unnamed;

public final class Page extends OpaqueLiteMessage<Page, Page.Builder> implements MessageLiteOrBuilder {
    private static final Page DEFAULT_INSTANCE = new Page();

    static {
        registerDefaultInstance(Page.class, DEFAULT_INSTANCE);
    }

    public static Page getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Page newInstance() {
        return new Page();
    }

    @Override
    protected Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Page, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
