package unnamed;

import java.util.Base64;

/**
 * Stands in for the ads signal Base64 codec: bytes to text and back, in the web-safe alphabet
 * without padding when webSafe is set. Bad text throws IllegalArgumentException.
 */
public final class StringCodec {

    public static String encode(byte[] bytes, boolean webSafe) {
        return webSafe ? Base64.getUrlEncoder().withoutPadding().encodeToString(bytes) : Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String text, boolean webSafe) {
        return webSafe ? Base64.getUrlDecoder().decode(text) : Base64.getDecoder().decode(text);
    }
}
