package unnamed;

/** Stands in for the adjoe protection identity sent with a device check. */
public class VerificationRequest {
    public final String uuid;
    public final String appId;
    public final String advertisingId;
    public final String deviceId;

    public VerificationRequest(String uuid, String appId, String advertisingId, String deviceId) {
        this.uuid = uuid;
        this.appId = appId;
        this.advertisingId = advertisingId;
        this.deviceId = deviceId;
    }
}
