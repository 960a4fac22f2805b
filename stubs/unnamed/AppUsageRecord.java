package unnamed;

/** Stands in for the adjoe SDK record of one app's time in the foreground. */
public class AppUsageRecord {
    public final String packageName;
    public final long startTime;
    public final long stopTime;
    public final boolean partnerApp;

    public AppUsageRecord(String packageName, long startTime, long stopTime, boolean partnerApp) {
        this.packageName = packageName;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.partnerApp = partnerApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public boolean isPartnerApp() {
        return partnerApp;
    }

    @Override
    public String toString() {
        return packageName + "[" + startTime + "-" + stopTime + "]";
    }
}
