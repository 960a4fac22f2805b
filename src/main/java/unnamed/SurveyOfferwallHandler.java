package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * Opens the Pollfish survey earn option.
 */
public class SurveyOfferwallHandler extends OfferwallHandler {

    public SurveyOfferwallHandler(SessionHandler session) {
        super(session);
    }

    @Override
    public void open(OfferOption option) {
        getProviders().getPollfishSurvey().showSurvey(option);
    }
}
