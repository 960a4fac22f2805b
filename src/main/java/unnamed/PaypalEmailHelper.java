package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.melrolor.rewardscore.models.User;

/**
 * Asks for the PayPal email that payouts go to and saves it on the server. An empty or invalid
 * address is refused in the dialog; the outcome reaches the host activity, which must implement
 * PaypalEmailListener.
 */
public class PaypalEmailHelper {

    public interface PaypalEmailListener {
        void onPaypalEmailUpdated(User user);

        void onError(String error);
    }

    public static void showDialog(final Activity activity, String currentEmail) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_paypal_email, null);
        final TextInputLayout emailLayout = view.findViewById(ViewIds.input_layout_email);
        final EditText emailInput = view.findViewById(ViewIds.input_email);
        emailInput.setText(currentEmail);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(StringResourceIds.paypal_email)
                .setView(view)
                .setPositiveButton(StringResourceIds.submit, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String email = emailInput.getText().toString().trim();
            if (email.isEmpty() || !AppUtils2.isValidEmail(email)) {
                emailLayout.setError(activity.getString(StringResourceIds.err_msg_email));
                return;
            }
            emailLayout.setError(null);
            dialog.dismiss();
            updateEmail(activity, email);
        }));
        dialog.show();
    }

    public static void updateEmail(final Activity activity, String email) {
        final PaypalEmailListener listener = (PaypalEmailListener) activity;
        ApiClient.getInstance().updatePaypalEmail(activity, email, new ApiClient.ResponseCallback<User>() {
            @Override
            public void onResponse(User user) {
                listener.onPaypalEmailUpdated(user);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
