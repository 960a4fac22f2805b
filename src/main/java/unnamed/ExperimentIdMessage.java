/*
 * Protocol-buffer-lite message type whose runtime behavior comes through dynamicMethod. The shared
 * default instance, registered in the static block, is the template for new builders, the message
 * info and the parser. The parser is built on first request and reused afterwards, and the message
 * always reports itself as initialized.
 */
package unnamed;

public final class ExperimentIdMessage extends ProtoLiteMessage<ExperimentIdMessage, ExperimentIdMessage.Builder> implements ExperimentIdMessageOrBuilder {

    public static final ExperimentIdMessage defaultInstance;

    static {
        defaultInstance = new ExperimentIdMessage();
        // Registration happens once at class load, before any dynamicMethod call can ask for the
        // default instance.
        ProtoLiteMessage.registerDefaultInstance(ExperimentIdMessage.class, defaultInstance);
    }

    public static ExperimentIdMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(Operation method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExperimentIdMessage();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                // The object array lists one field name, experimentId_, for the message info built
                // from the default instance.
                return newMessageInfo(defaultInstance, "", new Object[]{"experimentId_"});
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Lazily creates the shared parser with double-checked locking
                ProtoParser parser = ExperimentIdMessage.parser;
                if (parser == null) {
                    synchronized (ExperimentIdMessage.class) {
                        parser = ExperimentIdMessage.parser;
                        if (parser == null) {
                            parser = new DefaultParser<>(defaultInstance);
                            ExperimentIdMessage.parser = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returning 1 marks the message as always initialized, so the matching set request
                // has nothing to store and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any operation not listed above is rejected rather than given a default answer.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The field is volatile so that the double-checked locking in GET_PARSER gives other threads a
     * fully built parser.
     */
    public static volatile ProtoParser<ExperimentIdMessage> parser;

    public static final class Builder extends ProtoLiteMessage.Builder<ExperimentIdMessage, Builder> implements ExperimentIdMessageOrBuilder {
        public Builder(BuilderAccess access) {
            // The access argument is ignored, and both constructors start from the default
            // instance.
            this();
        }

        public Builder() {
            super(ExperimentIdMessage.getDefaultInstance());
        }

    }
}
