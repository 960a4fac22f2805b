// Stands in for the ads-shaded check of a read enum number; rejects what no enum of these messages can hold (negative numbers).
package unnamed;

public final class EnumValidator {

    public static int validate(int value) {
        if (value < 0) {
            throw new IllegalArgumentException(value + " is not a valid enum value");
        }
        return value;
    }
}
