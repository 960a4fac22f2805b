package unnamed;

/**
 * Stands in for the Google Mobile Ads task host listener.
 */
public interface HostListener {
}
