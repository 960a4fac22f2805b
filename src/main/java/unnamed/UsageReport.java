/*
 * An immutable usage report with a status, a message and a timestamp, with its implementation and
 * builder generated by AutoValue.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UsageReport {

    public enum Status {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract UsageReport build();

        public abstract Builder setMessage(String str);

        public abstract Builder setStatus(Status status);

        public abstract Builder setTimestamp(long j);
    }

    public static UsageReport.Builder builder() {
        // The timestamp defaults to 0, so callers need to set only status and message; AutoValue's
        // build throws if either is missing.
        UsageReport.Builder invalidReport = new AutoValue_UsageReport.Builder();
        invalidReport.setTimestamp(0);
        return invalidReport;
    }

    public abstract Status getStatus();

    public abstract String getMessage();

    public abstract long getTimestamp();
}
