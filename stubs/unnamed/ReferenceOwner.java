package unnamed;

/**
 * Stands in for the Google Mobile Ads JS engine reference holder.
 */
public class ReferenceOwner {
}
