// Stands in for the generated lite message BatchRecord, whose fields are not in the tree.
package unnamed;

public final class BatchRecord extends OpaqueLiteMessage<BatchRecord, BatchRecord.Builder> implements MessageLiteOrBuilder {
    private static final BatchRecord DEFAULT_INSTANCE = new BatchRecord();

    static {
        registerDefaultInstance(BatchRecord.class, DEFAULT_INSTANCE);
    }

    public static BatchRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected BatchRecord newInstance() {
        return new BatchRecord();
    }

    @Override
    protected Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BatchRecord, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
