package unnamed;

/**
 * Stands in for the Firebase encoders EncoderConfig: where encoders are registered by type.
 */
public interface EncoderConfig {
    <T> EncoderConfig registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder);
}
