/*
 * Signal quality levels from POOR up to EXCELLENT, then UNKNOWN.
 */
package unnamed;

public enum SignalQuality {

    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
