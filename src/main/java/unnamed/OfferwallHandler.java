package unnamed;

import android.view.View;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * Opens one SDK earn option (offerwall, survey or video) when its row is tapped. The providers are
 * those of the session.
 */
public abstract class OfferwallHandler {

    public SessionHandler session;

    public OfferwallHandler(SessionHandler session) {
        this.session = session;
    }

    public SessionHandler getProviders() {
        return session;
    }

    public abstract void open(OfferOption option);

    public View.OnClickListener createClickListener(final OfferOption option) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(option);
            }
        };
    }
}
