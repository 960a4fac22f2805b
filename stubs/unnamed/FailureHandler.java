package unnamed;

/**
 * Stands in for the Crashlytics callback told when its breadcrumb handler could not be
 * registered with analytics.
 */
public interface FailureHandler {
    void onRegisterFailure(BreadcrumbRegistration registration);
}
