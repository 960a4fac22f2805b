/*
 * Drives a phone-number verification screen. The constructor derives the phone, formatted phone,
 * region code and starting ScreenState from the user and the page tag. onInputChanged then routes
 * each entry, by input state and action, to submitNumber, verifyCode or updatePhoneNumber. Each
 * validates the text, calls ApiClient, and in its callbacks updates the view, the shared
 * ScreenState and analytics. resultCode records the last validation failure, and region lookup
 * relies on regions being sorted by region code.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.melrolor.rewardscore.models.CodeVerificationResponse;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.NumberVerification;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.ResendCodeVerificationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PhoneVerificationPresenter implements PhonePresenter {
    /**
     * Stays -1 until a check fails; then it is 1 for a bad number and 2 for a bad or rejected
     * code.
     */
    public int resultCode = -1;
    public VerificationView view;
    public final AnalyticsTracker analyticsTracker;
    public ApiClient apiClient;
    public String phoneNumber;
    public Geo selectedGeo;
    public ArrayList<Geo> regions = new ArrayList<>();
    /**
     * Holds "+", the selected country code and the entered digits, rebuilt by setPhoneNumber.
     */
    public String formattedPhone = "";
    public String regionCode;
    public ScreenState state;
    public User user;
    public String screenTag;
    public boolean isRewardScreen;
    public static String TAG = "tb4";

    public enum InputState {
        NUMBER_INPUT_STATE, CODE_INPUT_STATE
    }

    public enum NumberAction {
        ADDING_NUMBER, UPDATING_NUMBER, PENDING_SMS, NUMBER_VERIFYING
    }

    public void onPause() {
    }

    public PhoneVerificationPresenter(VerificationView verificationView, AnalyticsTracker analyticsTracker, ApiClient apiClient, User user, Gson gson, String pageTag) {
        this.view = verificationView;
        this.analyticsTracker = analyticsTracker;
        this.apiClient = apiClient;
        // Missing values become empty strings, so later isEmpty checks and string building never
        // see null.
        this.phoneNumber = (user == null || TextUtils.isEmpty(user.getPhone_number())) ? "" : user.getPhone_number();
        this.formattedPhone = (user == null || TextUtils.isEmpty(user.getFormattedNumber())) ? "" : user.getFormattedNumber();
        this.user = user;
        this.screenTag = pageTag;
        // pageTag must not be null. These two tags are also the ones createInitialState treats as
        // reward screens.
        this.isRewardScreen = pageTag.equals("reward_options_screen_tag") || pageTag.equals("my_rewards_screen_tag");
        // Placeholder Geo until selectRegion picks one; formatPhone and the API calls read its
        // country and region codes.
        this.selectedGeo = new Geo("");
        // getRegionCode dereferences user, so it is called only when a user exists.
        this.regionCode = user != null ? getRegionCode() : "";
        // Must run last, because createInitialState reads screenTag, phoneNumber and user.
        this.state = createInitialState();
    }

    /**
     * Defaults to number input with NUMBER_VERIFYING. On the profile tag the action becomes
     * ADDING_NUMBER when no phone is stored, else UPDATING_NUMBER. On a reward tag with a user
     * pending SMS it becomes PENDING_SMS and opens straight on code input. Any other tag keeps the
     * default.
     */
    public final ScreenState createInitialState() {
        ScreenState screenState = new ScreenState(InputState.NUMBER_INPUT_STATE, NumberAction.NUMBER_VERIFYING);
        if (this.screenTag.equals("profile_modify_tag")) {
            if (TextUtils.isEmpty(this.phoneNumber)) {
                screenState.action = NumberAction.ADDING_NUMBER;
            } else {
                screenState.action = NumberAction.UPDATING_NUMBER;
            }
        } else if (this.screenTag.equals("reward_options_screen_tag") || this.screenTag.equals("my_rewards_screen_tag")) {
            if (this.user != null && this.user.isUserPendingSms()) {
                screenState.action = NumberAction.PENDING_SMS;
                screenState.inputState = InputState.CODE_INPUT_STATE;
            }
        }
        return screenState;
    }

    public final String getRegionCode() {
        // Prefers the phone ISO code and falls back to the user's country when it is empty.
        return TextUtils.isEmpty(this.user.getPhone_iso_code()) ? this.user.getCountry() : this.user.getPhone_iso_code();
    }

    /**
     * Both stores and renders, so callbacks that change the state in place still call this to
     * redraw.
     */
    public void setState(ScreenState screenState) {
        this.state = screenState;
        this.view.render(screenState);
    }

    /**
     * Mutable: callbacks change inputState on the shared instance and then pass it back through
     * setState.
     */
    public static class ScreenState {
        public InputState inputState;
        public NumberAction action;

        public ScreenState(InputState inputState, NumberAction numberAction) {
            this.inputState = inputState;
            this.action = numberAction;
        }

        public boolean isAdding() {
            return this.action.equals(NumberAction.ADDING_NUMBER);
        }

        public boolean isPendingSms() {
            return this.action.equals(NumberAction.PENDING_SMS);
        }

        public boolean isUpdating() {
            return this.action.equals(NumberAction.UPDATING_NUMBER);
        }

        public boolean isVerifying() {
            return this.action.equals(NumberAction.NUMBER_VERIFYING);
        }
    }

    public void setRegions(ArrayList<Geo> arrayList) {
        // A null list is ignored and the previous regions stay.
        if (arrayList != null) {
            this.regions = arrayList;
        }
    }

    public void showRegionPicker() {
        // With no regions nothing is shown.
        if (this.regions != null && !this.regions.isEmpty()) {
            int index = findRegionIndex(this.regionCode);
            // An unknown region code preselects the first entry.
            if (index == -1) {
                index = 0;
            }
            this.view.showRegions(this.regions, index);
        }
    }

    public void selectRegion(int i) {
        // i must be a valid index into regions, or get throws.
        Geo geo = this.regions.get(i);
        if (!this.selectedGeo.equals(geo)) {
            this.selectedGeo = geo;
        }
    }

    public final String formatPhone(String str) {
        // For example, country code 1 and "5551234" give "+15551234".
        return "+" + this.selectedGeo.getCountry_code() + str;
    }

    public final boolean isValidPhone(String phone) {
        // All three checks must pass, so "12345" fails on length even if the pattern accepts it.
        // Only failure touches the view; success leaves the error flag to the caller.
        boolean valid = !phone.isEmpty() && Patterns.PHONE.matcher(phone).matches() && phone.length() > 5;
        if (!valid) {
            this.resultCode = 1;
            this.view.setError(true);
        }
        return valid;
    }

    public final boolean isCodeLengthValid(String str) {
        // Needs at least 4 characters: "123" sets resultCode 2 and shows an error, while "1234"
        // clears it.
        boolean z = str.length() > 3;
        if (z) {
            this.view.setError(false);
        } else {
            this.resultCode = 2;
            this.view.setError(true);
        }
        return z;
    }

    public final void setPhoneNumber(String str) {
        this.phoneNumber = str;
        // Uses whichever Geo is selected now, so a region must be picked before the number is
        // submitted.
        this.formattedPhone = formatPhone(this.phoneNumber);
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public final void updateResultCode() {
        // Reports the failure against the field being edited: 1 in number input, 2 in code input.
        if (this.state.inputState.equals(InputState.NUMBER_INPUT_STATE)) {
            this.resultCode = 1;
        } else {
            this.resultCode = 2;
        }
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getFormattedPhone() {
        return this.formattedPhone;
    }

    public void onInputChanged(String str) {
        // Empty input is flagged at once and never reaches the server.
        if (str.isEmpty()) {
            updateResultCode();
            this.view.setError(true);
            return;
        }
        ScreenState screenState = this.state;
        switch (screenState.inputState) {
            case CODE_INPUT_STATE:
                verifyCode(str);
                break;
            case NUMBER_INPUT_STATE:
                // Adding or updating goes to updatePhoneNumber and verifying goes to submitNumber.
                // PENDING_SMS while in number input matches neither branch, so the text is
                // ignored.
                if (!screenState.isAdding() && !screenState.isUpdating()) {
                    if (screenState.isVerifying()) {
                        submitNumber(str);
                    }
                    break;
                }
                updatePhoneNumber(str);
                break;
        }
    }

    public final void trackOfferShown(final OfferOption offerOption) {
        if (offerOption != null) {
            // With an offer, the tracker is flushed and the event carries the offer id; without
            // one, an empty event is posted.
            this.analyticsTracker.flush();
            EventBus2.post(new AnalyticsTracker.AnalyticsEvent(new HashMap<Integer, Object>() {
                {
                    put(AnalyticsTracker.AnalyticsEvent.resultKey, offerOption.getId());
                }
            }));
            return;
        }
        EventBus2.post(new AnalyticsTracker.AnalyticsEvent());
    }

    public final void trackVerificationStatus(final User user) {
        EventBus2.post(new AnalyticsTracker.AnalyticsEvent(new HashMap<Integer, Object>() {
            {
                // user and its verification status must be non-null here.
                put(AnalyticsTracker.AnalyticsEvent.verificationStatusKey, user.getVerificationStatus().toString());
            }
        }));
    }

    public final void verifyNumberAndSendCode() {
        this.view.setLoading(true);
        this.view.setError(false);
        // Prefixing "" turns the numeric country code into the string the API call takes.
        this.apiClient.verifyPhoneNumber(this.phoneNumber, "" + this.selectedGeo.getCountry_code(), this.selectedGeo.getRegion_code(), new ApiClient.ResponseCallback<NumberVerification>() {
            @Override
            public void onResponse(NumberVerification numberVerification) {
                Logger2.log(TAG, "Server OnResponse - getVerificationStatus " + numberVerification.getUser().getVerificationStatus() + "sendsms " + numberVerification.isSms_sent());
                view.showUser(numberVerification.getUser());
                Logger2.log(TAG, "verifyPhoneNumberAndSendCode:  " + numberVerification.getUser().toString());
                trackOfferShown(numberVerification.getOfferOption());
                // Three outcomes. If the SMS was sent, move to code input. If no SMS was sent on a
                // reward screen, move to code input and request a code through
                // requestVerification. Otherwise the number counts as verified without a code and
                // the flow ends.
                if (numberVerification.isSms_sent()) {
                    state.inputState = InputState.CODE_INPUT_STATE;
                    setState(state);
                    view.setLoading(false);
                } else if (isRewardScreen) {
                    state.inputState = InputState.CODE_INPUT_STATE;
                    setState(state);
                    requestVerification();
                    view.setLoading(false);
                } else {
                    view.showVerified();
                    view.finishFlow();
                }
            }

            @Override
            public void onError(String message) {
                Logger2.log(TAG, "Server onError");
                view.setError(true);
                view.setLoading(false);
            }
        });
    }

    /**
     * Sends resendCode with argument 0; resendCode uses 1. Only loading and errors are reflected
     * in the view.
     */
    public void requestVerification() {
        this.view.setLoading(true);
        this.apiClient.resendCode(0, new ApiClient.ResponseCallback<ResendCodeVerificationResponse>() {
            @Override
            public void onResponse(ResendCodeVerificationResponse resendCodeVerificationResponse) {
                view.setLoading(false);
            }

            @Override
            public void onError(String message) {
                view.setError(true);
                view.setLoading(false);
            }
        });
    }

    public final void submitNumber(String str) {
        if (isValidPhone(str)) {
            setPhoneNumber(str);
            verifyNumberAndSendCode();
        }
    }

    public final void verifyCode(String str) {
        if (isCodeLengthValid(str)) {
            submitCode(str);
        }
    }

    public final void submitCode(String str) {
        this.view.setLoading(true);
        this.view.setError(false);
        this.apiClient.verifySmsCode(str, new ApiClient.ResponseCallback<CodeVerificationResponse>() {
            @Override
            public void onResponse(CodeVerificationResponse codeVerificationResponse) {
                view.setLoading(false);
                // A rejected code sets resultCode by the current input state, 2 while in code
                // input, and keeps the screen open.
                if (codeVerificationResponse.isSuccess()) {
                    view.showUser(codeVerificationResponse.getUser());
                    view.showVerified();
                    view.finishFlow();
                    trackOfferShown(codeVerificationResponse.getOfferOption());
                    Logger2.log(TAG, "onVerified");
                } else {
                    updateResultCode();
                    view.setError(true);
                }
            }

            @Override
            public void onError(String message) {
                Logger2.log(TAG, "Server onError");
                view.setError(true);
                view.setLoading(false);
            }
        });
    }

    public final void updatePhoneNumber(String str) {
        // Follows the same validate-then-call path as submitNumber, but on success the flow
        // reports the phone as updated and posts the user's verification status instead of an
        // offer.
        if (isValidPhone(str)) {
            setPhoneNumber(str);
            this.view.setError(false);
            this.apiClient.updatePhoneVerification(this.phoneNumber, "" + this.selectedGeo.getCountry_code(), this.selectedGeo.getRegion_code(), new ApiClient.ResponseCallback<CodeVerificationResponse>() {
                @Override
                public void onResponse(CodeVerificationResponse codeVerificationResponse) {
                    view.setLoading(false);
                    Logger2.log(TAG, "updatePhoneNumber:  " + codeVerificationResponse.getUser().toString());
                    if (codeVerificationResponse.isSuccess()) {
                        view.showPhoneUpdated();
                        view.showUser(codeVerificationResponse.getUser());
                        view.finishFlow();
                        trackVerificationStatus(codeVerificationResponse.getUser());
                        return;
                    }
                    updateResultCode();
                    view.setError(true);
                }

                @Override
                public void onError(String message) {
                    view.setError(true);
                    view.setLoading(false);
                }
            });
        }
    }

    /**
     * Binary search over regions, which must be sorted by region code. The loop stops when mid
     * matches case-insensitively, while case-sensitive compareTo picks the half to keep, and mid
     * becomes -1 once the range empties. Example: for codes [AR, BR, US] and "US", mid=1 gives
     * BR<US, so low=2 and mid=2, which matches, so 2 is returned. For "CA", after mid=2 gives
     * US>CA, high=1 and -1 is returned. An empty list returns 0, so callers check for emptiness
     * first.
     */
    public final int findRegionIndex(String code) {
        int high = this.regions.size() - 1;
        int mid = (high + 0) / 2;
        int low = 0;
        while (low <= high && !this.regions.get(mid).getRegion_code().equalsIgnoreCase(code)) {
            if (this.regions.get(mid).getRegion_code().equals(code)) {
                return mid;
            }
            if (this.regions.get(mid).getRegion_code().compareTo(code) < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
            mid = (low + high) / 2;
            if (low > high) {
                mid = -1;
            }
        }
        return mid;
    }

    public void showNumberEntry() {
        // DEFAULT_GEO_INDEX must be a valid index into regions, so setRegions has to run first.
        // The default is selected before the picker opens, then the current state is rendered.
        selectRegion(AppConstants.DEFAULT_GEO_INDEX);
        showRegionPicker();
        this.view.render(this.state);
        this.view.setLoading(false);
    }

    public void showNumberInput() {
        ScreenState screenState = this.state;
        // Returns to number entry but keeps the current action, so the next input is routed as
        // before.
        screenState.inputState = InputState.NUMBER_INPUT_STATE;
        setState(screenState);
        this.view.setError(false);
    }

    public void resendCode() {
        requestResendCode();
    }

    public final void requestResendCode() {
        this.apiClient.resendCode(1, new ApiClient.ResponseCallback<ResendCodeVerificationResponse>() {
            @Override
            public void onResponse(ResendCodeVerificationResponse resendCodeVerificationResponse) {
                Logger2.log(TAG, "OnSuccess for resend code");
                // On success, resending blocked means the resend button and a countdown are shown,
                // for example 30 seconds giving 30000 ms; otherwise nothing changes. On failure, a
                // positive wait starts the countdown and shows the wait, and zero or less shows
                // resend as unavailable.
                if (resendCodeVerificationResponse.isSuccess()) {
                    if (!resendCodeVerificationResponse.getResendInfo().isCanResend()) {
                        view.showResendButton();
                        view.startResendCountdown(TimeUnit.SECONDS.toMillis(resendCodeVerificationResponse.getResendInfo().getResendIn()));
                        return;
                    }
                    return;
                }
                if (resendCodeVerificationResponse.getResendInfo().getResendIn() > 0) {
                    view.startResendCountdown(TimeUnit.SECONDS.toMillis(resendCodeVerificationResponse.getResendInfo().getResendIn()));
                    view.showResendInfo(resendCodeVerificationResponse.getResendInfo().getResendIn());
                    return;
                }
                view.showResendUnavailable();
            }

            @Override
            public void onError(String message) {
                view.setError(true);
                view.setLoading(false);
            }
        });
    }
}
