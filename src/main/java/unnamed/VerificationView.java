package unnamed;

import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;

/**
 * The phone verification screen as PhoneVerificationPresenter drives it.
 */
public interface VerificationView {

    /** Shows the number or code input for the given state. */
    void render(PhoneVerificationPresenter.ScreenState state);

    void setLoading(boolean loading);

    /** Shows (true) or clears (false) the input error that fits the presenter's result code. */
    void setError(boolean invalid);

    /** Fills the country picker and selects the given index. */
    void showRegions(ArrayList<Geo> regions, int selectedIndex);

    /** Takes the user the server sent back as the current user. */
    void showUser(User user);

    /** Tells the user the number is verified. */
    void showVerified();

    /** Tells the user the number was changed. */
    void showPhoneUpdated();

    /** Closes the verification screen. */
    void finishFlow();

    /** Tells the user a new code was sent. */
    void showResendButton();

    /** Disables resending until the given time has passed, counting down on the button. */
    void startResendCountdown(long millis);

    /** Tells the user when the next code can be requested. */
    void showResendInfo(long seconds);

    /** Tells the user no more codes can be sent. */
    void showResendUnavailable();
}
