package unnamed;

/**
 * Stands in for the Google Mobile Ads consumer: takes a value.
 */
public interface ValueConsumer {
    void accept(Object value);
}
