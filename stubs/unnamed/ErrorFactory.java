package unnamed;

/** Stands in for the ironSource mediation error factory. */
public class ErrorFactory {
    public static AdapterError createError(String message, String adUnit) {
        return new AdapterError(message, adUnit);
    }
}
