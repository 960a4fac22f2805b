package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.zzig;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Utf8Test {
    private static final String TEXT = "caf\u00e9 \u20ac \ud83d\ude00";
    private static final byte[] BYTES = TEXT.getBytes(StandardCharsets.UTF_8);

    @Test
    public void validatesCompleteCutOffAndMalformedUtf8() {
        Utf8Coder coder = new Utf8Coder();
        assertTrue(coder.isValidUtf8(BYTES, 0, BYTES.length));
        // cut inside the euro sign: neither valid nor malformed
        int state = coder.isValidUtf8Partial(0, BYTES, 0, 8);
        assertNotEquals(0, state);
        assertNotEquals(-1, state);
        // the state carries the cut-off bytes over to the next chunk, also one cut after a lead byte
        assertEquals(0, coder.isValidUtf8Partial(state, BYTES, 8, BYTES.length));
        assertEquals(0, coder.isValidUtf8Partial(coder.isValidUtf8Partial(0, BYTES, 0, 11), BYTES, 11, BYTES.length));
        assertFalse(coder.isValidUtf8(new byte[] {(byte) 0xC0, (byte) 0x80}, 0, 2));
        assertFalse(new Utf8Processor2().isValidUtf8(new byte[] {(byte) 0xED, (byte) 0xA0, (byte) 0x80}, 0, 3));
    }

    @Test
    public void encodesAndDecodesAsTheJdkDoes() throws Exception {
        byte[] out = new byte[BYTES.length];
        assertEquals(BYTES.length, new Utf8Coder().encodeUtf8(TEXT, out, 0, out.length));
        assertArrayEquals(BYTES, out);

        Utf8Processor2 processor = new Utf8Processor2();
        byte[] out2 = new byte[BYTES.length];
        assertEquals(BYTES.length, processor.encodeUtf8(TEXT, out2, 0, out2.length));
        assertArrayEquals(BYTES, out2);
        assertEquals(TEXT, processor.decodeString(BYTES, 0, BYTES.length));
    }

    @Test(expected = EncodeException.class)
    public void unpairedSurrogateCannotBeEncoded() {
        new Utf8Coder().encodeUtf8("a\ud83d", new byte[8], 0, 8);
    }

    @Test(expected = zzig.class)
    public void malformedBytesCannotBeDecoded() throws Exception {
        new Utf8Processor2().decodeString(new byte[] {'a', (byte) 0xC3, 'b'}, 0, 3);
    }
}
