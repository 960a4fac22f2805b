package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stands in for the ads signal digest set-up: makes the MD5 digest for PayloadEncoder and lets
 * the waiters go (without a digest when MD5 is missing).
 */
public final class DigestInitializer implements Runnable {
    public final Object unused;

    public DigestInitializer(Object unused) {
        this.unused = unused;
    }

    @Override
    public void run() {
        try {
            PayloadEncoder.setDigest(MessageDigest.getInstance("MD5"));
        } catch (NoSuchAlgorithmException e) {
            // no digest: hash() reports it
        } finally {
            PayloadEncoder.digestReady.countDown();
        }
    }
}
