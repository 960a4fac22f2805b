package unnamed;

/** Stands in for Fast Android Networking's Priority of a queued request. */
public enum TaskPriority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
