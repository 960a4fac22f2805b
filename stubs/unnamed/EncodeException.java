// Stands in for protobuf's Utf8.UnpairedSurrogateException (EncodeException): a string that can't be encoded as UTF-8.
package unnamed;

public class EncodeException extends IllegalArgumentException {

    public EncodeException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
