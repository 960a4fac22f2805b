package unnamed;

import android.content.Intent;

import com.melrolor.rewardscore.activity.GuideActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.InhouseOfferResponse;

/**
 * The "how to" task (option 41): opens the guide, and a while later reports the task done to the
 * server (earn_options/41), which credits it.
 */
public class HowToTaskHandler extends ExtraTaskHandler {

    public static final String TAG = "HowToTaskHandler";
    public static final int OPTION_ID = 41;

    public HowToTaskHandler(TaskHost2 taskHost) {
        super(taskHost);
    }

    @Override
    public void onOfferClicked(OfferOption option) {
        taskHost.activity.startActivity(new Intent(taskHost.activity, GuideActivity.class));
    }

    @Override
    public void sendDataToServer() {
        ApiClient.getInstance().completeOffer(taskHost.activity, OPTION_ID, 1, new ApiClient.ResponseCallback<InhouseOfferResponse>() {
            @Override
            public void onResponse(InhouseOfferResponse response) {
                if (response.getUser() != null)
                    User.updateUserInstance(response.getUser());
                if (taskHost.activity instanceof MainActivity && response.getOfferOption() != null)
                    ((MainActivity) taskHost.activity).selectOffer(response.getOfferOption());
            }

            @Override
            public void onError(String message) {
                Logger2.log(TAG, "Error: " + message);
            }
        });
    }
}
