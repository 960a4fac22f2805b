// Stands in for the generated lite message Header, whose fields are not in the tree.
package unnamed;

public final class Header extends OpaqueLiteMessage<Header, Header.Builder> implements MessageLiteOrBuilder {
    private static final Header DEFAULT_INSTANCE = new Header();

    static {
        registerDefaultInstance(Header.class, DEFAULT_INSTANCE);
    }

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Header newInstance() {
        return new Header();
    }

    @Override
    protected Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Header, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
