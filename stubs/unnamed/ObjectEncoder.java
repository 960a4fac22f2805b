package unnamed;

import java.io.IOException;

/**
 * Stands in for the Firebase encoders ObjectEncoder: writes a value as an object, property by
 * property, into the context.
 */
public interface ObjectEncoder<T> {
    void encode(T value, ObjectEncoderContext context) throws IOException;
}
