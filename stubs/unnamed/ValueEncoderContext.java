package unnamed;

import java.io.IOException;

/**
 * Stands in for the Firebase encoders ValueEncoderContext: takes the single value a value
 * encoder writes.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
