// Stands in for protobuf-lite's GeneratedMessageLite: the base of the generated lite messages, with their builder and parser.
// The copies in the tree carry stripped message infos (no field numbers or types), so a parsed
// message skips the fields it reads.
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        implements Message2 {
    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    /** The operations a generated message answers in dynamicMethod, numbered from 1. */
    public static final class MethodToInvoke {
        public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
        public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
        public static final int BUILD_MESSAGE_INFO = 3;
        public static final int NEW_MUTABLE_INSTANCE = 4;
        public static final int NEW_BUILDER = 5;
        public static final int GET_DEFAULT_INSTANCE = 6;
        public static final int GET_PARSER = 7;

        public static int[] values() {
            return new int[] {1, 2, 3, 4, 5, 6, 7};
        }
    }

    /** MethodToInvoke under its obfuscated names. */
    public static final class e {
        public static final int a = MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED;
        public static final int b = MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED;
        public static final int c = MethodToInvoke.BUILD_MESSAGE_INFO;
        public static final int d = MethodToInvoke.NEW_MUTABLE_INSTANCE;
        public static final int e = MethodToInvoke.NEW_BUILDER;
        public static final int f = MethodToInvoke.GET_DEFAULT_INSTANCE;
        public static final int g = MethodToInvoke.GET_PARSER;

        public static int[] a() {
            return MethodToInvoke.values();
        }
    }

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public static <T extends GeneratedMessageLite<?, ?>> void a(Class<T> type, T defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    /** The registered default instance of type, loading the class first when needed. */
    public static <T extends GeneratedMessageLite<?, ?>> T defaultInstanceOf(Class<T> type) {
        T instance = (T) defaultInstances.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = (T) defaultInstances.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + type.getName());
        }
        return instance;
    }

    public static Object newMessageInfo(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
        return new RawMessageInfo(defaultInstance, info, objects);
    }

    public static Object a(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
        return newMessageInfo(defaultInstance, info, objects);
    }

    public static <E> ProtobufList<E> emptyProtobufList() {
        return ObjectArrayList.emptyList();
    }

    public static <E> ProtobufList<E> mutableCopy(ProtobufList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public final B createBuilder() {
        return (B) dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
    }

    public final B g() {
        return createBuilder();
    }

    public final B newBuilderForType() {
        return createBuilder();
    }

    public final Parser<M> getParserForType() {
        return (Parser<M>) dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }

    /** Freezes the repeated fields, as a built message is. */
    public final void makeImmutable() {
        try {
            for (Class<?> c = getClass(); c != GeneratedMessageLite.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && ProtobufList.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        ((ProtobufList<?>) field.get(this)).makeImmutable();
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies every field of source into target (a new instance of the same class). */
    static void copyFields(GeneratedMessageLite<?, ?> target, GeneratedMessageLite<?, ?> source) {
        try {
            for (Class<?> c = source.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(target, field.get(source));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message info a generated message builds (BUILD_MESSAGE_INFO). */
    public static final class RawMessageInfo implements MessageMetadata {
        public final GeneratedMessageLite<?, ?> defaultInstance;
        public final String info;
        public final Object[] objects;

        RawMessageInfo(GeneratedMessageLite<?, ?> defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }

    /** An extension of a lite message: the message it extends and its field number. */
    public static class ExtensionInfo<ContainingType, Type> {
        public final ContainingType containingTypeDefaultInstance;
        public final int number;

        public ExtensionInfo(ContainingType containingTypeDefaultInstance, int number) {
            this.containingTypeDefaultInstance = containingTypeDefaultInstance;
            this.number = number;
        }
    }

    /**
     * Builds a message by changing a private copy. The files reach its state under two sets of
     * names (instance/isBuilt and b/c); both always hold the same values.
     */
    public abstract static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>>
            implements MessageLiteOrBuilder, Cloneable {
        public M instance;
        public M b;
        public boolean isBuilt;
        public boolean c;

        protected Builder(M defaultInstance) {
            instance = b = (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        }

        /** Replaces the built message by a copy, so changes don't reach the built one. */
        public void copyOnWriteInternal() {
            M copy = (M) instance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
            copyFields(copy, instance);
            instance = b = copy;
            isBuilt = c = false;
        }

        public final void copyOnWrite() {
            copyOnWriteInternal();
        }

        public final void e() {
            copyOnWriteInternal();
        }

        public M buildPartial() {
            if (!isBuilt) {
                instance.makeImmutable();
                isBuilt = c = true;
            }
            return instance;
        }

        public M build() {
            return buildPartial();
        }

        public M w() {
            return build();
        }
    }

    /** Builder under its obfuscated name. */
    public abstract static class b<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>> extends Builder<M, B> {
        protected b(M defaultInstance) {
            super(defaultInstance);
        }
    }

    /** Parses a message of the default instance's type. */
    public static class DefaultInstanceBasedParser<M extends GeneratedMessageLite<M, ?>> implements MessageParser<M> {
        private final M defaultInstance;

        public DefaultInstanceBasedParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public M parseFrom(byte[] data) throws IOException {
            M message = (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
            CodedInputReader input = CodedInputReader.newInstance(data, 0, data.length);
            int tag;
            while ((tag = input.readTag()) != 0) {
                if (!input.skipField(tag)) {
                    throw new IOException("Protocol message end-group tag did not match expected tag.");
                }
            }
            message.makeImmutable();
            return message;
        }
    }

    /** DefaultInstanceBasedParser under its obfuscated name. */
    public static class a<M extends GeneratedMessageLite<M, ?>> extends DefaultInstanceBasedParser<M> {
        public a(M defaultInstance) {
            super(defaultInstance);
        }
    }
}
