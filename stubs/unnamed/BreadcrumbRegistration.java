package unnamed;

/**
 * Stands in for the Crashlytics breadcrumb source whose registration failed; the failure handler
 * only names it.
 */
public interface BreadcrumbRegistration {
}
