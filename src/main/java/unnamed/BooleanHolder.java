package unnamed;

/**
 * A mutable box of a boolean value.
 */
public final class BooleanHolder {
    /**
     * A plain unsynchronized field that starts false.
     */
    public boolean value;
}
