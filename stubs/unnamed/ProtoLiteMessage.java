// Stands in for protobuf-lite's GeneratedMessageLite in the dialect whose dynamicMethod takes the MethodToInvoke enum (here Operation).
package unnamed;

public abstract class ProtoLiteMessage<M extends ProtoLiteMessage<M, B>, B extends ProtoLiteMessage.Builder<M, B>>
        extends GeneratedMessageLite<M, B> {

    public enum Operation {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    public abstract Object dynamicMethod(Operation method, Object arg0, Object arg1);

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        return dynamicMethod(Operation.values()[method - 1], arg0, arg1);
    }

    /** The synthetic marker of a generated builder's access constructor (always passed null). */
    public static final class BuilderAccess {
        private BuilderAccess() {
        }
    }

    public interface ProtoParser<M> extends Parser<M> {
    }

    public static class DefaultParser<M extends ProtoLiteMessage<M, ?>> extends DefaultInstanceBasedParser<M> implements ProtoParser<M> {
        public DefaultParser(M defaultInstance) {
            super(defaultInstance);
        }
    }

    public abstract static class Builder<M extends ProtoLiteMessage<M, B>, B extends Builder<M, B>> extends GeneratedMessageLite.Builder<M, B> {
        protected Builder(M defaultInstance) {
            super(defaultInstance);
        }
    }
}
