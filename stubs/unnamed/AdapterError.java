package unnamed;

/** Stands in for the ironSource mediation error: a message and the ad unit it concerns. */
public class AdapterError {
    public final String message;
    public final String adUnit;

    public AdapterError(String message, String adUnit) {
        this.message = message;
        this.adUnit = adUnit;
    }

    @Override
    public String toString() {
        return adUnit + ": " + message;
    }
}
