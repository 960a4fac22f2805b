package unnamed;

/**
 * Stands in for the Firebase encoders Configurator: registers a set of encoders at once.
 */
public interface Configurator {
    void configure(EncoderConfig config);
}
