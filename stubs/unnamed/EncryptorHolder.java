package unnamed;

import java.security.GeneralSecurityException;

/**
 * Stands in for the ads signal encryptor slot: the encryptor set by whoever provides one
 * (none until then).
 */
public final class EncryptorHolder {
    public static volatile Encryptor encryptor;

    /** Encrypts data with a key. */
    public interface Encryptor {
        byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException;
    }
}
