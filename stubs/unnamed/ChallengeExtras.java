package unnamed;

/** Stands in for the adjoe protection holder of the device data sent with a challenge answer. */
public class ChallengeExtras {
    public String value;
}
