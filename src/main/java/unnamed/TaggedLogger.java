/*
 * Prefixes formatted messages with a fixed string and computes a level threshold once, in the
 * constructor, from Log.isLoggable for the tag. The varargs constructor joins extra tags into a
 * bracketed prefix. format applies String.format with Locale.US only when arguments are present,
 * then prepends the prefix.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public class TaggedLogger {
    public final String tag;
    public final String prefix;
    public final int level;

    public TaggedLogger(String tag, String... tags) {
        this(tag, joinTags(tags));
    }

    public TaggedLogger(String tag, String prefix) {
        this.prefix = prefix;
        this.tag = tag;
        new LogTag(tag);
        // Lowest priority from VERBOSE (2) to ASSERT (7) that is loggable for the tag, 8 if none is
        int i = 2;
        while (7 >= i && !Log.isLoggable(this.tag, i)) {
            ++i;
        }
        level = i;
    }


    private static String joinTags(String... tags) {
        // For example, tags a and b give the prefix "[a,b] ", and no tags give an empty prefix.
        if (tags.length == 0) {
            return "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('[');
            for (String tag : tags) {
                // A length above 1 means something follows the opening bracket, so a comma is
                // needed. An empty first tag leaves the length at 1, and the next tag then gets no
                // comma.
                if (stringBuilder.length() > 1) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(tag);
            }
            stringBuilder.append(']').append(' ');
            return stringBuilder.toString();
        }
    }

    public boolean isLoggable(int logLevel) {
        // Levels 2 to 7 pass for any logLevel at or above them. A level of 8, meaning nothing was
        // loggable, fails every check up to ASSERT.
        return level <= logLevel;
    }

    public void debug(String data, Object... objs) {
        if (isLoggable(3)) {
            format(data, objs);
        }
    }

    public String format(String data, Object... objs) {
        // Without arguments the data is used as is, so a literal percent sign is not parsed as a
        // format specifier.
        String message = (objs == null || objs.length <= 0) ? data : String.format(Locale.US, data, objs);
        return prefix.concat(message);
    }

    public void log(String data, Object... objs) {
        format(data, objs);
    }
}
