// Stands in for the generated lite message BatchDetail, whose fields are not in the tree.
package unnamed;

public final class BatchDetail extends OpaqueLiteMessage<BatchDetail, BatchDetail.Builder> implements MessageLiteOrBuilder {
    private static final BatchDetail DEFAULT_INSTANCE = new BatchDetail();

    static {
        registerDefaultInstance(BatchDetail.class, DEFAULT_INSTANCE);
    }

    public static BatchDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected BatchDetail newInstance() {
        return new BatchDetail();
    }

    @Override
    protected Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BatchDetail, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
