package unnamed;

/**
 * Names of the onboarding's analytics events.
 */
public final class AnalyticsEvents {
    public static final String ANALYTICS_EVENT_ACTION_ONBOARDING_CLAIM_CARD_DISPLAYED = "onboarding_claim_card_displayed";

    private AnalyticsEvents() {
    }
}
