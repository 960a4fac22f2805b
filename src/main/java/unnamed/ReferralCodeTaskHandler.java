package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.InhouseOfferResponse;

/**
 * The "enter a referral code" task (option 3): asks for a friend's referral code, filled in with
 * the one an app link brought, and submits it (earn_options/3), which credits the bonus. The
 * dialog stays open on an empty code or a refusal, showing why.
 */
public class ReferralCodeTaskHandler extends BaseTaskHandler {

    public static final String TAG = "ReferralCodeTaskHandler";
    public static final int OPTION_ID = 3;

    public ReferralCodeTaskHandler(TaskHost2 host) {
        super(host);
    }

    @Override
    public void onOfferClicked(final OfferOption option) {
        if (!AppUtils2.canCompleteOffer(option)) {
            AppUtils2.showTaskDialog(host.activity, option);
            return;
        }
        View view = LayoutInflater.from(host.activity).inflate(R.layout.dialog_referral_code, null);
        final TextInputLayout codeLayout = view.findViewById(ViewIds.textInputLayoutReferralCode);
        final EditText codeInput = view.findViewById(ViewIds.editTextReferralCode);
        codeInput.setText(AppPrefs.getFriendsReferralCode());

        final AlertDialog dialog = new AlertDialog.Builder(host.activity)
                .setTitle(option.getName())
                .setMessage(StringResourceIds.if_you_were_invited_by_a_friend_enter_your_friend_s_referral_code_and_win_50_coins)
                .setView(view)
                .setPositiveButton(StringResourceIds.submit, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            if (code.isEmpty()) {
                codeLayout.setError(host.activity.getString(StringResourceIds.error_message_referral_code_empty));
                return;
            }
            codeLayout.setError(null);
            submit(dialog, codeLayout, code);
        }));
        dialog.show();
    }

    public void submit(final AlertDialog dialog, final TextInputLayout codeLayout, String code) {
        ApiClient.getInstance().submitReferralCode(host.activity, code, new ApiClient.ResponseCallback<InhouseOfferResponse>() {
            @Override
            public void onResponse(InhouseOfferResponse response) {
                if (response.getUser() != null)
                    User.updateUserInstance(response.getUser());
                if (host.activity instanceof MainActivity && response.getOfferOption() != null)
                    ((MainActivity) host.activity).selectOffer(response.getOfferOption());
                dialog.dismiss();
            }

            @Override
            public void onError(String message) {
                Logger2.log(TAG, "Error: " + message);
                codeLayout.setError(message);
            }
        });
    }
}
