// Stands in for protobuf-lite's NewInstanceSchemaLite: a new mutable instance of a lite message.
package unnamed;

public final class LiteInstanceSchema implements InstanceSchema {

    @Override
    public Object newInstance(Object defaultInstance) {
        return ((GeneratedMessageLite<?, ?>) defaultInstance)
                .dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
    }
}
