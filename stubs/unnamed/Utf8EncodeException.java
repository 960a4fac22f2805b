// Stands in for protobuf's Utf8.UnpairedSurrogateException (Utf8EncodeException): a string that can't be encoded as UTF-8.
package unnamed;

public class Utf8EncodeException extends IllegalArgumentException {

    public Utf8EncodeException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
