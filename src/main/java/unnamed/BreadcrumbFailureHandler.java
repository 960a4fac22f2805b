/*
 * Logs a fixed message when registering a breadcrumbs handler fails, ignoring the registration
 * passed in.
 */
package unnamed;

public class BreadcrumbFailureHandler implements FailureHandler {

    @Override
    public void onRegisterFailure(BreadcrumbRegistration registration) {
        DiagnosticLog.getInstance().log("Could not register handler for breadcrumbs events.");
    }
}
