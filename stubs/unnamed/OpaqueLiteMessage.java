// Stands in for the base of the generated lite messages that are not in the tree (Page, Header, Item, Batch*): answers dynamicMethod for them.
package unnamed;

public abstract class OpaqueLiteMessage<M extends OpaqueLiteMessage<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        extends GeneratedMessageLite<M, B> {

    protected abstract M newInstance();

    protected abstract B newBuilder();

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case MethodToInvoke.NEW_MUTABLE_INSTANCE:
                return newInstance();
            case MethodToInvoke.NEW_BUILDER:
                return newBuilder();
            case MethodToInvoke.BUILD_MESSAGE_INFO:
                return newMessageInfo(defaultInstanceOf(getClass()), "", new Object[0]);
            case MethodToInvoke.GET_DEFAULT_INSTANCE:
                return defaultInstanceOf(getClass());
            case MethodToInvoke.GET_PARSER:
                return new DefaultInstanceBasedParser<M>((M) defaultInstanceOf(getClass()));
            case MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
