/*
 * Shows a dialog that first takes a phone number, with a country picked from a spinner, and then a
 * verification code, acting as the view half of a PhoneVerificationPresenter. onCreateView binds
 * the widgets, builds the presenter with the screen tag from the arguments, hands it the country
 * codes and asks it to show number entry. Spinner picks, submit taps and resend taps are then
 * forwarded to the presenter. The presenter drives the screen back through render, setError,
 * setLoading, startResendCountdown and the show methods. Several of these post their work to the
 * UI thread, and onDestroy stops both timers and the presenter.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class PhoneVerificationDialogFragment extends BaseDialogFragment implements VerificationView {

  /**
   * Counts down to the moment a code may be resent; replaced on each startResendCountdown and
   * cancelled in onDestroy.
   */
  public CountDownTimer resendTimer;
  public PhoneVerificationPresenter presenter;
  public EditText numberInput;
  public ProgressBar loadingIndicator;
  public TextView messageView, communicationMessageView, titleView;
  public TextView resendCodeButton;
  public Button submitButton;
  public Spinner countrySpinner;
  public LinearLayout countryCodeContainer;
  public TextInputLayout numberInputLayout;
  /**
   * Created on the first communication message and reused for every later hide task; cancelled and
   * cleared in onDestroy.
   */
  public Timer limitTimer;


  public static PhoneVerificationDialogFragment newInstance(String screenTag) {
    PhoneVerificationDialogFragment offerListFragment = new PhoneVerificationDialogFragment();
    Bundle args = new Bundle();
    // Stored as a Serializable but read back with getString in onCreateView, which works because
    // the value is a String.
    args.putSerializable("screen_tag", screenTag);
    offerListFragment.setArguments(args);
    return offerListFragment;
  }

  /**
   * With no "screen_tag" argument, onCreateView falls back to an empty analytics tag.
   */
  public static PhoneVerificationDialogFragment newEmptyInstance() {
    PhoneVerificationDialogFragment offerListFragment = new PhoneVerificationDialogFragment();
    Bundle args = new Bundle();
    offerListFragment.setArguments(args);
    return offerListFragment;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      // Window features must be requested before the dialog's content is set, which is why this
      // runs here, ahead of onCreateView.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setSoftInputMode(10);
    }
    return dialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_phone_verification, container);

    numberInputLayout = view.findViewById(ViewIds.input_layout_number);
    numberInput = view.findViewById(ViewIds.input_number);
    submitButton = view.findViewById(ViewIds.submit);
    countrySpinner = view.findViewById(ViewIds.country_spinner);
    countryCodeContainer = view.findViewById(ViewIds.country_code_container);

    loadingIndicator = view.findViewById(ViewIds.loading_indicator);
    resendCodeButton = view.findViewById(ViewIds.resend_code_btn);
    messageView = view.findViewById(ViewIds.message);
    communicationMessageView = view.findViewById(ViewIds.communication_message);
    titleView = view.findViewById(ViewIds.title);

    // Reuses the host MainActivity's tracker when there is one; otherwise a new one is built for
    // this activity.
    AnalyticsTracker analyticsTracker = getOrCreateViewModel();

    // Empty when there are no arguments or no "screen_tag" entry.
    String analyticsScreenTag = (getArguments() != null && getArguments().getString("screen_tag") != null)
        ? getArguments().getString("screen_tag") : "";

    // The presenter must exist before the listeners below are attached, since each of them calls
    // it.
    presenter = new PhoneVerificationPresenter(this, analyticsTracker, ApiClient.getInstance(),
        User.getInstance(), new Gson(), analyticsScreenTag);
    setPresenter(presenter);
    presenter.setRegions(AppUtils2.loadCountryCodes(getActivity()));
    presenter.showNumberEntry();

    countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is passed as is, so it must index the same list that showRegions
        // put into the adapter.
        presenter.selectRegion(position);
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {}
    });

    resendCodeButton.setOnClickListener(view1 -> presenter.resendCode());
    // One button serves both steps: the trimmed text is a phone number or a code, depending on the
    // presenter's current state.
    submitButton.setOnClickListener(view12 -> presenter.onInputChanged(numberInput.getText().toString().trim()));

    return view;
  }

  @Override public void showRegions(ArrayList<Geo> countries, int selectedRegion) {
    CountryAdapter countryAdapter =
        new CountryAdapter(getActivity(), countries, CountryAdapter.DEFAULT_LAYOUT);
    countrySpinner.setAdapter(countryAdapter);
    // selectedRegion is a position in the countries list, not an id.
    countrySpinner.setSelection(selectedRegion);
  }

  @Override public void render(PhoneVerificationPresenter.ScreenState state) {
    // Skips all work once the fragment has no activity, is detached or is not added, since
    // getResources would fail then.
    if (!isFragmentActive()) {
      return;
    }

    AppUtils2.setAdjustResizeMode(getActivity());

    setLoading(false);
    // The input is cleared before the state is applied, so the number prefilled in the updating
    // and verifying cases below is kept.
    numberInput.getText().clear();
    numberInput.clearFocus();

    switch (state.inputState) {
      case CODE_INPUT_STATE:
        setCountryCodeVisibility(View.GONE);
        setResendVisibility(View.VISIBLE);
        // The wrong-number link appears only when no SMS is pending; with a pending SMS the plain
        // pending message is shown instead.
        showCodeSentMessage(!state.isPendingSms());

        numberInputLayout.setHint(getResources().getString(StringResourceIds.verification_dialog_code_state_placeholder));
        setSubmitText(getResources().getString(StringResourceIds.verification_dialog_code_state_btn));

        // Only the pending-SMS case changes the title here, so otherwise the title from the number
        // step stays. This case also asks the presenter to request verification right away.
        if (state.isPendingSms()) {
          setTitle(getResources().getString(StringResourceIds.verification_dialog_pending_sms_code_state_title));
          presenter.requestVerification();
        }

        break;

      case NUMBER_INPUT_STATE:
        setResendVisibility(View.GONE);
        setCountryCodeVisibility(View.VISIBLE);

        numberInputLayout.setHint(getResources().getString(StringResourceIds.verification_dialog_num_state_placeholder));

        // The three flags are tested in order, and the first true one wins; if none is true,
        // title, message and button text are left unchanged.
        if (state.isAdding()) {
          setTitle(getResources().getString(StringResourceIds.verification_dialog_add_num_state_title));
          setMessage(getResources().getString(StringResourceIds.verification_dialog_add_num_state_msg));
          setSubmitText(getResources().getString(StringResourceIds.verification_dialog_add_num_state_btn));
        } else if (state.isUpdating()) {

          setTitle(getResources().getString(StringResourceIds.verification_dialog_edit_num_state_title));
          setMessage(getResources().getString(StringResourceIds.verification_dialog_edit_num_state_msg));

          numberInput.setText(presenter.getPhoneNumber());
          setSubmitText(getResources().getString(StringResourceIds.verification_dialog_edit_number_btn));
        } else if (state.isVerifying()) {
          setTitle(getResources().getString(StringResourceIds.verification_dialog_verify_num_state_title));
          setMessage(getResources().getString(StringResourceIds.verification_dialog_verify_num_state_msg));

          numberInput.setText(presenter.getPhoneNumber());
          setSubmitText(getResources().getString(StringResourceIds.verification_dialog_verify_num_state_btn));
        }
        break;

      default:
        break;
    }
  }

  /**
   * Like the other setters below, this guards against calls made before onCreateView has bound the
   * views.
   */
  public final void setResendVisibility(int resendVisibility) {
    if (resendCodeButton != null) {
      resendCodeButton.setVisibility(resendVisibility);
    }
  }

  public final void setCountryCodeVisibility(int visibility) {
    if (countryCodeContainer != null) {
      countryCodeContainer.setVisibility(visibility);
    }
  }

  public void setPresenter(PhonePresenter presenter) {
    // A PhonePresenter of any other type makes this cast throw ClassCastException.
    this.presenter = (PhoneVerificationPresenter) presenter;
  }

  @Override public void setLoading(boolean loading) {
    if (getActivity() != null) {
      // Posted to the UI thread so the presenter may call this from a background callback; nothing
      // happens when there is no activity.
      getActivity().runOnUiThread(() -> {
        if (loadingIndicator != null && submitButton != null) {
          if (loading) {
            if (getActivity() != null) {
              AppUtils2.setAdjustResizeMode(getActivity());
            }
            loadingIndicator.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space, so the progress bar takes its
            // place without moving the layout.
            submitButton.setVisibility(View.INVISIBLE);
          } else {
            loadingIndicator.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.VISIBLE);
          }
        }
      });
    }
  }

  @Override public void setError(boolean invalid) {
    if (!isFragmentActive()) {
      return;
    }

    String errorMsg = "";

    if (invalid) {
      Resources res = getResources();
      // The presenter's result code chooses the text: 1 gives the invalid-number message, 2 the
      // invalid-code message, and any other code, such as 0, the standard validation message.
      switch (presenter.getResultCode()) {
        case 1:
          errorMsg = res.getString(StringResourceIds.verification_invalid_number);
          break;
        case 2:
          errorMsg = res.getString(StringResourceIds.verification_invalid_code);
          break;
        default:
          errorMsg = res.getString(StringResourceIds.verification_standard_input_validation_msg);
          break;
      }
    }
    if (getActivity() != null) {
      // Copied into an effectively final local so the lambda below can capture it.
      String finalErrorMsg = errorMsg;
      getActivity().runOnUiThread(() -> {
        if (numberInputLayout != null) {
          if (invalid) {
            numberInputLayout.setErrorEnabled(true);
            numberInputLayout.setError(finalErrorMsg);
          } else {
            // A valid input clears the error text and then turns error display off, which removes
            // the space kept for it.
            numberInputLayout.setError(null);
            numberInputLayout.setErrorEnabled(false);
          }
        }
      });
    }
  }

  @Override public void startResendCountdown(long remainingTimeMillis) {
    if (resendCodeButton == null) {
      return;
    }

    resendCodeButton.setVisibility(View.VISIBLE);
    setResendEnabled(false);
    // Ticks once a second. toSeconds truncates, so 2500 ms left shows "2", and the button stays
    // disabled until onFinish.
    resendTimer = new CountDownTimer(remainingTimeMillis, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        updateResendText(PhoneVerificationDialogFragment.this,
            "" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
      }

      @Override public void onFinish() {
        // The timer can finish after the dialog is gone, so it re-enables the button only while
        // the fragment is still active.
        if (isViewAttached(PhoneVerificationDialogFragment.this)) {
          setResendEnabled(true);
          updateResendText(PhoneVerificationDialogFragment.this,
              getResources().getString(StringResourceIds.verification_dialog_code_state_resend));
        }
      }
    }.start();
  }

  /**
   * With the hint, the template must contain one "[" and one "]"; a missing bracket makes
   * deleteCharAt throw. Both brackets are removed, and the link covers the text between them,
   * starting where the "[" stood.
   */
  public void showCodeSentMessage(boolean showWrongNumberHint) {
    if (!isFragmentActive()) {
      return;
    }

    if (showWrongNumberHint) {
      String templateMsg = String
          .format(getResources().getString(StringResourceIds.verification_dialog_code_state_msg),
              presenter.getFormattedPhone());
      int startIndex = templateMsg.indexOf("[");
      StringBuilder tempMsg = new StringBuilder(templateMsg);
      tempMsg.deleteCharAt(startIndex);
      // This index is taken after the "[" was removed. For example, "[" at 10 and "]" at 20 give
      // 19 here, and the span runs from 10 to 19.
      int endIndex = tempMsg.indexOf("]");
      tempMsg.deleteCharAt(endIndex);
      String codeSentMsg = tempMsg.toString();
      // Clicks reach a ClickableSpan only when a LinkMovementMethod is set on the TextView.
      messageView.setMovementMethod(LinkMovementMethod.getInstance());
      messageView.setText(codeSentMsg, TextView.BufferType.SPANNABLE);
      // Text set with BufferType.SPANNABLE comes back from getText as a Spannable, so the cast
      // holds.
      Spannable span = (Spannable) messageView.getText();
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override public void onClick(View widget) {
          // Tapping the link sends the user back to the number step.
          presenter.showNumberInput();
        }

        @Override public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          // Keeps the link colour the span applies but drops its underline.
          ds.setUnderlineText(false);
        }
      };
      span.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      String templateMsg = getResources().getString(StringResourceIds.verification_dialog_pending_sms_code_state_msg);
      messageView.setText(String.format(templateMsg, presenter.getFormattedPhone()));
    }
  }

  @Override public void showResendInfo(long millis) {
    if (isFragmentActive()) {
      // The "[time]" placeholder gets the raw millisecond count, so 30000 is shown as "30000".
      showCommunicationMessage(getResources().getString(StringResourceIds.verification_code_available_in)
          .replace("[time]", millis + ""));
    }
  }

  @Override public void showResendUnavailable() {
    if (isFragmentActive()) {
      showCommunicationMessage(getResources().getString(StringResourceIds.verification_code_limit_reached));
    }
  }

  @Override public void showResendButton() {
    if (isFragmentActive()) {
      showCommunicationMessage(getResources().getString(StringResourceIds.verification_code_resent));
    }
  }

  @Override public void showPhoneUpdated() {
    if (isFragmentActive()) {
      showToast(4,
          getResources().getString(StringResourceIds.verification_number_updated_toast));
    }
  }

  @Override public void showVerified() {
    if (isFragmentActive()) {
      showToast(4, getResources().getString(StringResourceIds.verification_confirmation_toast));
    }
  }

  @Override public void showUser(User updatedUser) {
    if (updatedUser != null) {
      // A null user leaves the shared user instance unchanged.
      User.updateUserInstance(updatedUser);
    }
  }

  public final void showToast(final int type, final String msg) {
    if (isFragmentActive()) {
      getActivity().runOnUiThread(() -> {
        // Type 4 shows a success toast and type 1 an error toast; any other type shows nothing.
        if (type == 4) {
          ToastHelper.showSuccess(getActivity(), msg);
        } else if (type == 1) {
          ToastHelper.showError(getActivity(), msg);
        }
      });
    }
  }

  @Override public void finishFlow() {
    // Dismisses even after the host's state has been saved, where plain dismiss would throw.
    this.dismissAllowingStateLoss();
  }

  public final AnalyticsTracker getOrCreateViewModel() {
    AnalyticsTracker analyticsTracker = null;
    if (getActivity() instanceof MainActivity) {
      // getOfferState may return null, and that case falls through to a new tracker below.
      analyticsTracker = ((MainActivity) getActivity()).getOfferState();
    }
    if (analyticsTracker == null) {
      analyticsTracker = new AnalyticsTracker(getActivity());
    }
    return analyticsTracker;
  }

  public final void setMessage(String msg) {
    if (messageView != null) {
      messageView.setText(msg);
    }
  }

  public void setTitle(String title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  public final void showCommunicationMessage(String message) {
    if (communicationMessageView != null) {
      communicationMessageView.setText(message);
      communicationMessageView.setVisibility(View.VISIBLE);

      if (limitTimer == null) {
        limitTimer = new Timer();
      }
      // The hide runs on the timer's own thread, so it posts back to the UI thread, and does
      // nothing once there is no activity.
      limitTimer.schedule(new TimerTask() {
        @Override public void run() {
          if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
              if (communicationMessageView != null) {
                communicationMessageView.setVisibility(View.INVISIBLE);
              }
            });
          }
        }
      }, 5000);
    }
  }

  public final void setResendText(String resendText) {
    if (resendCodeButton != null) {
      resendCodeButton.setText(resendText);
    }
  }

  public final void setSubmitText(String submitText) {
    if (submitButton != null) {
      submitButton.setText(submitText);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (limitTimer != null) {
      limitTimer.cancel();
      limitTimer = null;
    }
    if (resendTimer != null) {
      resendTimer.cancel();
      resendTimer = null;
    }
    // The presenter is used without a null check, so onCreateView must have run before the
    // fragment is destroyed.
    presenter.onPause();
  }

  public void setResendEnabled(boolean enabled) {
    // Without an activity there is no context to resolve the colours, so neither colour nor
    // enabled state is changed.
    if (getActivity() != null && resendCodeButton != null) {
      if (enabled) {
        resendCodeButton.setTextColor(ContextCompat.getColor(getActivity(), ColorResIds.colorPurple1));
        resendCodeButton.setEnabled(true);
      } else {
        resendCodeButton.setTextColor(ContextCompat.getColor(getActivity(), ColorResIds.gray_color));
        resendCodeButton.setEnabled(false);
      }
    }
  }

  public final boolean isFragmentActive() {
    // All three checks must hold; the display methods use this as their guard before touching
    // resources.
    return getActivity() != null && !this.isDetached() && this.isAdded();
  }

  /**
   * The static helpers below let the anonymous timer classes reach instance members through an
   * explicit fragment reference.
   */
  public static boolean isViewAttached(PhoneVerificationDialogFragment fragment) {
    return fragment.isFragmentActive();
  }

  public static void updateResendText(PhoneVerificationDialogFragment fragment, String text) {
    fragment.setResendText(text);
  }

  public static TextView getCommunicationMessageView(PhoneVerificationDialogFragment fragment) {
    return fragment.communicationMessageView;
  }

  public static PhoneVerificationPresenter getPresenter(PhoneVerificationDialogFragment fragment) {
    return fragment.presenter;
  }
}
