package unnamed;

/**
 * Stands in for the Play services GmsLogger tag check: a log tag may have at most 23 characters.
 */
public final class LogTag {
    public final String tag;

    public LogTag(String tag) {
        if (tag == null || tag.length() > 23) {
            throw new IllegalArgumentException("tag \"" + tag + "\" is longer than the 23 character maximum");
        }
        this.tag = tag;
    }
}
