package unnamed;

import java.io.IOException;

/**
 * Stands in for the Firebase encoders ObjectEncoderContext: the object an ObjectEncoder adds its
 * named properties to.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(String name, Object value) throws IOException;
}
