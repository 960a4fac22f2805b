package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.internal.ads.zzbfh;

import org.junit.Test;

public class NanoMessageTest {

    @Test
    public void sessionMessageRoundTripsThroughItsWriterAndParser() throws Exception {
        SessionMessage message = new SessionMessage();
        message.header = new BytesMessage();
        message.header.firstBytes = new byte[] {1, 2};
        message.items = new ItemMessage[] {new ItemMessage(), new ItemMessage()};
        message.payload = "payload".getBytes("UTF-8");
        message.version = -3;

        SessionMessage read = LiteMessage.parseFrom(new SessionMessage(), LiteMessage.toByteArray(message));

        assertArrayEquals(new byte[] {1, 2}, read.header.firstBytes);
        assertEquals(2, read.items.length);
        assertArrayEquals(message.payload, read.payload);
        assertNull(read.signature);
        assertEquals(Integer.valueOf(-3), read.version);
    }

    @Test
    public void enumOutOfRangeIsKeptAsUnknownFieldAndWrittenBack() throws Exception {
        // field 1 = 7 (no such enum Type), field 2 = "ab"
        byte[] data = {8, 7, 18, 2, 'a', 'b'};
        ProtoMessage read = LiteMessage.parseFrom(new ProtoMessage(), data);

        assertNull(read.type);
        assertEquals("ab", read.name);
        assertArrayEquals(new byte[] {18, 2, 'a', 'b', 8, 7}, LiteMessage.toByteArray(read));
        // the same bytes inside a larger array are read from their offset
        assertEquals("ab", LiteMessage.mergeFrom(new ProtoMessage(), new byte[] {0, 0, 8, 7, 18, 2, 'a', 'b'}, 2, 6).name);
    }

    @Test(expected = zzbfh.class)
    public void truncatedInputIsRejected() throws Exception {
        LiteMessage.parseFrom(new ProtoMessage(), new byte[] {18, 5, 'a'});
    }
}
