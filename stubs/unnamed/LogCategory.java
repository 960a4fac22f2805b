package unnamed;

/** Stands in for the ironSource log tags. */
public class LogCategory {
    public enum Origin {
        API,
        ADAPTER_CALLBACK,
        NATIVE,
        INTERNAL
    }
}
