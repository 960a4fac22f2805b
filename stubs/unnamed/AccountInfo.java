package unnamed;

/** Stands in for the adjoe protection answer to a register challenge. */
public class AccountInfo {
    public final Long challenge;
    public final String hash;
    public final String extras;

    public AccountInfo(Long challenge, String hash, String extras) {
        this.challenge = challenge;
        this.hash = hash;
        this.extras = extras;
    }
}
