package unnamed;

/**
 * Whether an offerwall, survey or video provider has loaded what its earn option shows. An earn
 * option row stays pending until its provider reports loaded.
 */
public interface ProviderState {

    boolean isOfferLoaded();

    boolean isSurveyLoaded();

    boolean isVideoLoaded();

    boolean isCompleteOffersLoaded();
}
