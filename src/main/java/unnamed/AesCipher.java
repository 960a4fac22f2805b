/*
 * AES-CBC encryption and decryption with one lazily created Cipher that every instance shares.
 * extractKey pulls a 16-byte key out of an encoded 32-byte string. encrypt and decrypt take that
 * key and exchange one encoded string holding the IV followed by the cipher text, so what encrypt
 * returns is what decrypt reads. Each init and doFinal pair runs under encryptLock because the
 * Cipher object is shared, and getCipher takes cipherLock inside that lock.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    /**
     * Guards the init-then-doFinal sequence on the shared Cipher; without it, another thread could
     * re-init the cipher between the two calls.
     */
    public static final Object encryptLock;
    public static final Object cipherLock;
    /**
     * Created once by getCipher and reused; a Cipher is not thread-safe, so init and doFinal on it
     * happen only while encryptLock is held.
     */
    public static Cipher cipher;

    public AesCipher(SecureRandom secureRandom){}

    /**
     * Needs a decoded length of exactly 32, or zzcl is thrown; an IllegalArgumentException raised
     * while decoding is also rethrown as zzcl.
     */
    public final byte[] extractKey(String sx) throws zzcl {
        try {
            byte[] x = StringCodec.decode(sx, false);
            if (x.length != 32) {
                throw new zzcl(this);
            }
            // The window starts at offset 4 and is 16 long, so bytes 4 through 19 are copied and
            // the first four and last twelve bytes are ignored; each copied byte is then XORed
            // with 68.
            ByteBuffer buffer = ByteBuffer.wrap(x, 4, 16);
            byte[] key = new byte[16];
            buffer.get(key);
            int i = 0;
            while (i < 16) {
                key[i] ^= 68;
                i++;
            }
            return key;
        } catch (IllegalArgumentException e) {
            throw new zzcl(this, e);
        }
    }

    /**
     * Creates the single AES/CBC/PKCS5Padding instance under cipherLock so concurrent first calls
     * make only one; callers already hold encryptLock, so the lock order is always encryptLock
     * then cipherLock.
     */
    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        Object obj = cipherLock;
        synchronized (obj) {
            Cipher cipher = AesCipher.cipher;
            if (cipher == null) {
                AesCipher.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
            cipher = AesCipher.cipher;
            return cipher;
        }
    }

    /**
     * Expects a 16-byte key and input whose decoded form is a 16-byte IV followed by cipher text;
     * for example, 48 decoded bytes split into a 16-byte IV and 32 bytes of cipher text. Any
     * crypto or decode failure, including bad padding from a wrong key, is rethrown as zzcl.
     */
    public final byte[] decrypt(byte[] key, String encoded) throws zzcl {
        if (key.length != 16) {
            throw new zzcl(this);
        }
        try {
            byte[] decoded = StringCodec.decode(encoded, false);
            // At least one byte must follow the IV, so 16 or fewer decoded bytes are rejected.
            if (decoded.length > 16) {
                ByteBuffer buffer = ByteBuffer.allocate(decoded.length);
                buffer.put(decoded);
                ((Buffer) buffer).flip();
                byte[] iv = new byte[16];
                byte[] cipherText = new byte[(decoded.length - 16)];
                buffer.get(iv);
                buffer.get(cipherText);
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                synchronized (encryptLock) {
                    // Mode 2 is Cipher.DECRYPT_MODE; init and doFinal share the lock so no other
                    // thread changes the cipher state between them.
                    getCipher().init(2, (Key) secretKeySpec, new IvParameterSpec(iv));
                    return getCipher().doFinal(cipherText);
                }
            } else {
                throw new zzcl(this);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new zzcl(this, e);
        } catch (InvalidKeyException e) {
            throw new zzcl(this, e);
        } catch (IllegalBlockSizeException e) {
            throw new zzcl(this, e);
        } catch (NoSuchPaddingException e) {
            throw new zzcl(this, e);
        } catch (BadPaddingException e) {
            throw new zzcl(this, e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new zzcl(this, e);
        } catch (IllegalArgumentException e) {
            throw new zzcl(this, e);
        }
    }

    /**
     * Returns the encoded IV followed by the cipher text, the same layout decrypt splits apart; a
     * key that is not 16 bytes throws zzcl.
     */
    public final String encrypt(byte[] key, byte[] data) throws zzcl {
        if (key.length != 16) {
            throw new zzcl(this);
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            byte[] cipherText;
            byte[] iv;
            synchronized (encryptLock) {
                // Mode 1 is Cipher.ENCRYPT_MODE; because no IV is passed, the provider generates
                // one, and it has to be read with getIV before the lock is released.
                getCipher().init(1, (Key) secretKeySpec, (SecureRandom) null);
                cipherText = getCipher().doFinal(data);
                iv = getCipher().getIV();
            }
            // With PKCS5 padding, 20 data bytes give 32 bytes of cipher text, so the result is 48
            // bytes including the 16-byte IV.
            int length = cipherText.length + iv.length;
            ByteBuffer buffer = ByteBuffer.allocate(length);
            buffer.put(iv).put(cipherText);
            ((Buffer) buffer).flip();
            byte[] result = new byte[length];
            buffer.get(result);
            return StringCodec.encode(result, false);
        } catch (NoSuchAlgorithmException e) {
            throw new zzcl(this, e);
        } catch (InvalidKeyException e) {
            throw new zzcl(this, e);
        } catch (IllegalBlockSizeException e) {
            throw new zzcl(this, e);
        } catch (NoSuchPaddingException e) {
            throw new zzcl(this, e);
        } catch (BadPaddingException e) {
            throw new zzcl(this, e);
        }
    }


    static {
        encryptLock = new Object();
        cipherLock = new Object();
    }
}
