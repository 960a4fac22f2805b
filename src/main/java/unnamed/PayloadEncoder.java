/*
 * Serializes a TaskListener message into one encoded string. Depending on a config flag, the bytes
 * are either encrypted whole by the shared EncryptorHolder.encryptor, or cut into 255-byte chunks.
 * padAndMix pads each chunk to a fixed size, runs it through a TransformTable and, when a secret
 * is given, scrambles it with that secret. The chunked form also carries a digest of the whole
 * message, read from the static digest field. getDigest waits for that field by starting a
 * DigestInitializer thread once and waiting on digestReady.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PayloadEncoder
{
    public static final Object digestLock = new Object();
    public static final Object threadLock = new Object();
    /**
     * This latch is never re-armed here; until it is released, each getDigest call waits up to two
     * seconds.
     */
    public static CountDownLatch digestReady = new CountDownLatch(1);
    public static MessageDigest digest;
    /**
     * Read and set only under threadLock, so at most one worker thread is ever started.
     */
    public static boolean workerStarted;

    public static String assembleToken(TaskListener task, String secret)
            throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] buffer = LiteMessage.toByteArray(task);
        // With the flag off, the whole message is encrypted and sent as a single chunk with mode
        // 2; with it on, the message is chunked and a digest is attached.
        ConfigFlag<Boolean> flag = ConfigFlags.USE_CHUNKED_ENCODING;
        if (!FlagRegistry.getInstance().getValue(flag).booleanValue()) {
            if (EncryptorHolder.encryptor != null) {
                // A null secret means an empty key array; getBytes uses the platform default
                // charset.
                byte[] key = secret != null ? secret.getBytes() : new byte[0];
                byte[] encrypted = EncryptorHolder.encryptor.encrypt(buffer, key);
                final SignalEnvelope wrapper = new SignalEnvelope();
                wrapper.chunks = new byte[][] {
                    encrypted
                };
                wrapper.mode = 2;
                buffer = LiteMessage.toByteArray(wrapper);
            } else {
                throw new GeneralSecurityException();
            }
        } else {
            // For a 600-byte message this gives chunks of 255, 255 and 90 bytes, and each chunk
            // becomes 256 bytes after padAndMix.
            Vector<byte[]> chunks = splitChunks(buffer, 255);
            if (chunks != null && chunks.size() != 0) {
                SignalEnvelope wrapper = new SignalEnvelope();
                int index = 0;
                wrapper.chunks = new byte[chunks.size()][];
                for (byte[] chunk: chunks) {
                    byte[] chunkData = padAndMix(chunk, secret, false);
                    wrapper.chunks[index] = chunkData;
                    index++;
                }
                wrapper.digest = hash(buffer);
                buffer = LiteMessage.toByteArray(wrapper);
            } else {
                // An empty message has no chunks, so a placeholder message is padded in original
                // mode instead.
                TaskListener placeholder = createPayload(4096L);
                buffer = LiteMessage.toByteArray(placeholder);
                buffer = padAndMix(buffer, secret, true);
            }
        }
        return StringCodec.encode(buffer, true);
    }

    /**
     * Returns null for null or empty input; otherwise returns ceil(length / 255) pieces, for
     * example (600 + 254) / 255 = 3, and only the last piece can be shorter.
     */
    public static Vector<byte[]> splitChunks(byte[] bytes, int maxLen) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        // Chunks are always 255 bytes long, whatever maxLen says.
        int blocks = (bytes.length + 255 - 1) / 255;
        Vector<byte[]> result = new Vector<byte[]>();
        int pos = 0;
        try {
            while (true) {
                if (pos >= blocks) {
                    return result;
                }

                int from = pos * 255;
                int to = from + 255;

                if (bytes.length - from <= 255) {
                    to = bytes.length;
                }
                byte[] part = Arrays.copyOfRange(bytes, from, to);
                result.add(part);

                pos++;
            }
        }
        catch (IndexOutOfBoundsException e) { return null; }
    }

    public static TaskListener createPayload(long noise) {
        TaskListener event = new TaskListener();
        event.marker = 4096L;
        return event;
    }

    public static MessageDigest setDigest(MessageDigest d) {
        digest = d;
        return d;
    }

    public static void startWorker() {
        synchronized (threadLock) {
            if (!workerStarted) {
                workerStarted = true;
                Thread worker = new Thread(new DigestInitializer(null));
                worker.start();
            }
        }
    }

    /**
     * Throws NoSuchAlgorithmException when no digest became ready within getDigest's wait; the
     * shared digest is reset and used under digestLock so concurrent callers do not mix their
     * data.
     */
    public static byte[] hash(byte[] data) throws NoSuchAlgorithmException {
        byte[] result;
        synchronized (digestLock) {
            MessageDigest md = PayloadEncoder.getDigest();
            if (md != null) {
                md.reset();
                md.update(data);
                result = PayloadEncoder.digest.digest();
            }
            else {
                throw new NoSuchAlgorithmException("Cannot compute hash");
            }
        }
        return result;
    }

    /**
     * Always returns 256 bytes. Input longer than the capacity (255, or 239 in original mode) is
     * replaced by a serialized placeholder. The remaining data is laid out as one length byte, the
     * data, and random filler, for capacity + 1 bytes in total.
     */
    public static byte[] padAndMix(byte[] data, String password, boolean original)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        int capacity = original ? 239 : 255;
        if (data.length > capacity) {
            TaskListener event = createPayload(4096L);
            data = LiteMessage.toByteArray(event);
        }
        ByteBuffer buffer;
        // For 100 data bytes and a capacity of 255, this makes 155 random bytes, giving the
        // 256-byte layout [100][data][filler].
        if (data.length < capacity) {
            byte[] noise = new byte[capacity - data.length];
            SecureRandom rng = new SecureRandom();
            rng.nextBytes(noise);
            buffer = ByteBuffer.allocate(capacity + 1)
                    .put((byte) data.length).put(data).put(noise);
        } else {
            buffer = ByteBuffer.allocate(capacity + 1)
                    .put((byte) data.length).put(data);
        }
        data = buffer.array();

        if (original) {
            // In original mode, the 240-byte block is prefixed with its digest inside 256 bytes,
            // which overflows unless the digest is at most 16 bytes long.
            byte[] digest = hash(data);
            data = ByteBuffer.allocate(256)
                    .put(digest).put(data).array();
        }

        byte[] output = new byte[256];
        TransformTable engine = new TransformTable();
        ByteTransform[] rounds = engine.transforms;
        // Each transform reads the prepared block and writes into the same output array, in table
        // order.
        for (ByteTransform r: rounds) {
            r.apply(data, output);
        }

        if (password != null && password.length() > 0) {
            // Only the first 32 characters of the password are used, but their UTF-8 bytes can
            // number more than 32.
            String secret = password.length() > 32 ? password.substring(0, 32) : password ;
            byte[] key = secret.getBytes("UTF-8");
            KeyedScrambler mac = new KeyedScrambler(key);
            mac.scramble(output);
        }
        return output;
    }

    public static MessageDigest getDigest() {
        startWorker();
        boolean ok = false;
        try {
            ok = PayloadEncoder.digestReady.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        // Returns null on a timeout or an interruption, and hash turns that null into an
        // exception.
        if (!ok) {
            return null;
        }
        MessageDigest d = PayloadEncoder.digest;
        return d;
    }
}
