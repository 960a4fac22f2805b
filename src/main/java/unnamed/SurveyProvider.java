package unnamed;

/**
 * A survey, video or offerwall SDK wrapper. Its one availability check answers every "loaded"
 * question of ProviderState.
 */
public abstract class SurveyProvider implements ProviderState {

    public abstract boolean isAvailable();

    @Override
    public boolean isOfferLoaded() {
        return isAvailable();
    }

    @Override
    public boolean isSurveyLoaded() {
        return isAvailable();
    }

    @Override
    public boolean isVideoLoaded() {
        return isAvailable();
    }

    @Override
    public boolean isCompleteOffersLoaded() {
        return isAvailable();
    }
}
