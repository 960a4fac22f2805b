// Stands in for the generated lite message BatchEvent, whose fields are not in the tree.
package unnamed;

public final class BatchEvent extends OpaqueLiteMessage<BatchEvent, BatchEvent.Builder> implements MessageLiteOrBuilder {
    private static final BatchEvent DEFAULT_INSTANCE = new BatchEvent();

    static {
        registerDefaultInstance(BatchEvent.class, DEFAULT_INSTANCE);
    }

    public static BatchEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected BatchEvent newInstance() {
        return new BatchEvent();
    }

    @Override
    protected Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BatchEvent, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
