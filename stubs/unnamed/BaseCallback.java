package unnamed;

import java.io.IOException;

/**
 * Stands in for the Firebase encoders Encoder: writes a value of type T into a context of type C.
 */
public interface BaseCallback<T, C> {
    void encode(T value, C context) throws IOException;
}
