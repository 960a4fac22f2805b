/*
 * Decides whether a stored token registration needs refreshing. A registration counts as expired
 * unless its token is present and its expiry lies more than one hour after the current time in
 * seconds. The class also holds two small static string checks.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ExpiryChecker {

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");

    public static boolean containsColon(String input) {
        return input.contains(":");
    }

    // Expired when there is no token or it runs out within the next hour
    public boolean isExpired(TokenEntry registration) {
        // TextUtils.isEmpty is also true for a null token, so a registration that never received
        // one counts as expired.
        if (TextUtils.isEmpty(registration.getToken())) {
            return true;
        }

        // Timestamp and TTL must be in seconds to match currentTimeSeconds. Example: timestamp
        // 1000 with TTL 3000 expires at 4000; at time 500 the limit is 4100, and since 4000 < 4100
        // the registration is reported as expired.
        return registration.getTimestampSeconds() + registration.getTtlSeconds() < currentTimeSeconds() + ONE_HOUR_SECONDS;
    }

    public static boolean isEmptyString(String input) {
        return EMPTY_PATTERN.matcher(input).matches();
    }

    public long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }
}
