// Stands in for the generated lite message BatchMetric, whose fields are not in the tree.
package unnamed;

public final class BatchMetric extends OpaqueLiteMessage<BatchMetric, BatchMetric.Builder> implements MessageLiteOrBuilder {
    private static final BatchMetric DEFAULT_INSTANCE = new BatchMetric();

    static {
        registerDefaultInstance(BatchMetric.class, DEFAULT_INSTANCE);
    }

    public static BatchMetric getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected BatchMetric newInstance() {
        return new BatchMetric();
    }

    @Override
    protected Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BatchMetric, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
