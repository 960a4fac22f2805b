package unnamed;

/**
 * What the host of the rate-us dialog hands it: the listener for a rating result, the listener
 * for a close, and the analytics that record the dialog's events.
 */
public class RateUsController {

    public final RateUsFlow.ResultListener rateListener;
    public final RateUsFlow.ResultListener closeListener;
    public final AnalyticsTracker analytics;

    public RateUsController(AnalyticsTracker analytics, RateUsFlow.ResultListener rateListener, RateUsFlow.ResultListener closeListener) {
        this.analytics = analytics;
        this.rateListener = rateListener;
        this.closeListener = closeListener;
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    /**
     * Implemented by an activity that shows the rate-us dialog.
     */
    public interface Provider {
        RateUsController getController();
    }
}
