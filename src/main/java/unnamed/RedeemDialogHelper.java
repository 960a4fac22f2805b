/*
 * Opens a dialog that collects the email address a reward is paid to. show requires the activity
 * to be a RewardOptionsActivity. newInstance packs the chosen option and denomination into
 * arguments, which onCreateView reads back, taking the host activity as the EmailSubmitListener.
 * onViewCreated fills the views, pre-fills a saved PayPal address for options whose name contains
 * "paypal", and wires the buttons: submit passes the entered text to the listener only when it is
 * non-blank and valid, and cancel just dismisses. Every exit path restores the activity's
 * adjust-resize mode.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.melrolor.rewardscore.activity.PrivacyPolicyActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.models.Denomination;
import com.melrolor.rewardscore.models.RedeemOptions;
import com.melrolor.rewardscore.models.User;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RedeemDialogHelper {

    public static void show(Activity activity, RedeemOptions redeemOption, Denomination redeemDetails) {
        FragmentManager fm = ((RewardOptionsActivity) activity).getSupportFragmentManager();
        RedeemEmailDialog.newInstance(redeemOption, redeemDetails).show(fm, RedeemEmailDialog.TAG);
    }

    public static class RedeemEmailDialog extends BaseDialogFragment {

        public static final String TAG = RedeemEmailDialog.class.getSimpleName();

        /**
         * Set from the arguments in onCreateView; the denomination may be null.
         */
        public Denomination denomination;
        public EmailSubmitListener listener;

        public Button cancelButton, submitButton;
        public TextView titleView, messageView, currencyView, redeemTitleView, instructionView;
        public TextInputLayout emailLayout;
        public EditText emailInput;
        public RedeemOptions redeemOptions;
        public AppCompatImageView payoutIcon;


        public static RedeemEmailDialog newInstance(RedeemOptions redeemOptions, Denomination denomination) {

            RedeemEmailDialog redeemOptionsDialog = new RedeemEmailDialog();

            Bundle args = new Bundle();
            // These keys must match the ones read back in onCreateView.
            args.putSerializable("redeemOption", redeemOptions);
            args.putSerializable("redeemDetails", denomination);
            redeemOptionsDialog.setArguments(args);

            return redeemOptionsDialog;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Restores adjust-resize mode when the dialog is cancelled by back or an outside
            // touch, as the submit and cancel buttons do.
            AppUtils2.setAdjustResizeMode(getActivity());

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // The no-title feature must be requested before the dialog's content is set, which is
            // why it happens while the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(10);
            return dialog;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            redeemOptions = (RedeemOptions) getArguments().getSerializable("redeemOption");
            denomination = (Denomination) getArguments().getSerializable("redeemDetails");
            // The cast throws ClassCastException if the host activity does not implement
            // EmailSubmitListener.
            listener = (EmailSubmitListener) getActivity();
            return inflater.inflate(R.layout.dialog_redeem, container);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            submitButton = view.findViewById(ViewIds.buttonSubmit);
            cancelButton = view.findViewById(ViewIds.buttonCancel);


            titleView = view.findViewById(ViewIds.txt_dialog_title);
            messageView = view.findViewById(ViewIds.txt_dialog_message);
            currencyView = view.findViewById(ViewIds.textViewCurrency);
            redeemTitleView = view.findViewById(ViewIds.txt_redeem_title);
            instructionView = view.findViewById(ViewIds.reward_instruction);


            emailLayout = view.findViewById(ViewIds.input_layout_email);
            emailInput = view.findViewById(ViewIds.input_email);

            payoutIcon = view.findViewById(ViewIds.payoutOptionImageView);

            redeemTitleView.setText(redeemOptions.getName());


            // Without a denomination, the currency text and icon are left as the layout defines
            // them.
            if (denomination != null) {
                currencyView.setText(CurrencyFormatter.format(denomination.getCurrency(), denomination.getCurrency_amount()));
                ImageLoader.getInstance().displayImage(denomination.getIcon(), payoutIcon);
            }

            setTermsText(messageView);

            // A case-insensitive match on the option name selects the PayPal wording and prefill;
            // any other option gets a blank generic email field.
            if (redeemOptions.getName().toLowerCase().contains("paypal")) {
                emailLayout.setHint("PayPal Email");
                instructionView.setText("Enter your PayPal account email in order to receive the reward");
                User user = User.getInstance();
                if (user != null && user.getPaypal_email() != null)
                    emailInput.setText(user.getPaypal_email());
                else
                    emailInput.setText("");
            } else {
                emailLayout.setHint("Email");
                instructionView.setText("To receive the Gift Card, please enter your email address");
                emailInput.setText("");
            }
            // The watcher is added after the initial setText, so prefilling does not trigger
            // validation.
            emailInput.addTextChangedListener(new EmailTextWatcher(emailInput));

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank input, including input of only spaces, fails the first test before
                    // validateEmail runs. The listener receives the text as typed, without
                    // trimming.
                    if (!getEmailInput(RedeemEmailDialog.this).getText().toString().trim().isEmpty() && isEmailValid(RedeemEmailDialog.this)) {
                        AppUtils2.setAdjustResizeMode(getActivity());
                        getListener(RedeemEmailDialog.this).onEmailSubmitted(getEmailInput(RedeemEmailDialog.this).getText().toString());
                        dismissAllowingStateLoss();
                    } else {
                        // On failure the error is shown and the field is focused, with the
                        // keyboard forced visible.
                        getEmailLayout(RedeemEmailDialog.this).setError(getString(StringResourceIds.err_msg_email));
                        focusView(RedeemEmailDialog.this, getEmailInput(RedeemEmailDialog.this));
                    }
                }
            });


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils2.setAdjustResizeMode(getActivity());
                    dismissAllowingStateLoss();
                }
            });
        }

        public final boolean validateEmail() {
            String email = emailInput.getText().toString().trim();
            // An empty field clears the error and counts as valid here, so clearing the text while
            // typing removes the message; submit rejects emptiness separately.
            if (email.equalsIgnoreCase("")) {
                emailLayout.setErrorEnabled(false);
                return true;
            }
            // Otherwise AppUtils2.isValidEmail decides, and a failure also moves focus to the
            // field.
            if (email.isEmpty() || !AppUtils2.isValidEmail(email)) {
                emailLayout.setError(getString(StringResourceIds.err_msg_email));
                requestEmailFocus(emailInput);
                return false;
            } else emailLayout.setErrorEnabled(false);
            return true;
        }

        public class EmailTextWatcher implements TextWatcher {

            public View view;

            public EmailTextWatcher(View view) {
                this.view = view;
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            /**
             * Runs after every edit, so the error updates as the user types.
             */
            public void afterTextChanged(Editable editable) {
                validateEmail();
            }
        }

        public final void setTermsText(TextView messageView) {
            SpannableString spannableString1 = SpannableString.valueOf("Terms & Services");
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                }

                @Override
                public void onClick(View widget) {
                    // Does nothing while the dialog is not attached to an activity.
                    if (getActivity() != null)
                        startActivity(new Intent(getActivity(), TermsOfServiceActivity.class));
                }
            };
            // The whole phrase is clickable, and updateDrawState draws it bold without an
            // underline.
            spannableString1.setSpan(clickableSpan1, 0, spannableString1.length(), 0);
            // The leading space is part of the span, so it is bold and clickable too.
            SpannableString spannableString2 = SpannableString.valueOf(" Privacy Policy");
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setTypeface(Typeface.DEFAULT_BOLD);

                }

                @Override
                public void onClick(View widget) {
                    if (getActivity() != null)
                        startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
                }
            };
            spannableString2.setSpan(clickableSpan2, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The result reads: By continuing, you agree to our Terms & Services and Privacy
            // Policy.
            messageView.setText(TextUtils.concat("By continuing, you agree to our ", spannableString1, " and", spannableString2));
            // LinkMovementMethod is what delivers taps to the ClickableSpans.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public final void requestEmailFocus(View v) {
            // The keyboard mode changes only when the view actually took focus.
            if (v.requestFocus()) {
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }

        /**
         * Static accessors used by the anonymous submit listener.
         */
        public static EditText getEmailInput(RedeemEmailDialog redeemEmailDialog) {
            return redeemEmailDialog.emailInput;
        }

        public static boolean isEmailValid(RedeemEmailDialog redeemEmailDialog) {
            return redeemEmailDialog.validateEmail();
        }

        public static EmailSubmitListener getListener(RedeemEmailDialog redeemEmailDialog) {
            return redeemEmailDialog.listener;
        }

        public static TextInputLayout getEmailLayout(RedeemEmailDialog redeemEmailDialog) {
            return redeemEmailDialog.emailLayout;
        }

        public static void focusView(RedeemEmailDialog redeemEmailDialog, View view) {

            redeemEmailDialog.requestEmailFocus(view);
        }
    }


    /**
     * Implemented by the host activity, which receives the submitted address.
     */
    public interface EmailSubmitListener {
        void onEmailSubmitted(String email);
    }

}
