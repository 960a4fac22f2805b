package unnamed;

import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Stands in for the Firebase encoders-json JsonValueObjectEncoderContext: writes a value as JSON,
 * using the encoder registered for its class (object encoders as JSON objects, value encoders as
 * single values), with numbers, collections, arrays and maps written directly.
 */
public final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, TypedCallback<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                              Map<Class<?>, TypedCallback<?>> valueEncoders,
                              ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        encode(value, false);
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        jsonWriter.value(value);
        return this;
    }

    /** With inline set, an object encoder's properties go into the object already open. */
    @SuppressWarnings("unchecked")
    public JsonEncoderContext encode(Object o, boolean inline) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
        } else if (o instanceof Number) {
            jsonWriter.value((Number) o);
        } else if (o.getClass().isArray() && !inline) {
            jsonWriter.beginArray();
            int length = java.lang.reflect.Array.getLength(o);
            for (int i = 0; i < length; i++) {
                encode(java.lang.reflect.Array.get(o, i), false);
            }
            jsonWriter.endArray();
        } else if (o instanceof Collection && !inline) {
            jsonWriter.beginArray();
            for (Object element : (Collection<?>) o) {
                encode(element, false);
            }
            jsonWriter.endArray();
        } else if (o instanceof Map && !inline) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new EncodingException("Only String keys are currently supported in maps, got "
                            + entry.getKey().getClass() + " instead.");
                }
                add((String) entry.getKey(), entry.getValue());
            }
            jsonWriter.endObject();
        } else if (valueEncoders.containsKey(o.getClass())) {
            ((TypedCallback<Object>) valueEncoders.get(o.getClass())).encode(o, this);
        } else {
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(o.getClass());
            if (encoder == null) {
                encoder = fallbackEncoder;
            }
            if (!inline) {
                jsonWriter.beginObject();
            }
            encoder.encode(o, this);
            if (!inline) {
                jsonWriter.endObject();
            }
        }
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
