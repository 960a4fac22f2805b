package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.activity.GuideActivity;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;

import java.util.LinkedHashMap;

/**
 * MainActivity's in-house tasks: one task handler per earn option id (daily check-in, invites,
 * Facebook share and invite, Twitter share, phone verification, rating the app, the how-to
 * guide, a friend's referral code) and the helpers they use.
 */
public class TaskHost2 {

    public static final int OPTION_DAILY_CHECK_IN = 1;
    public static final int OPTION_INVITE = 2;
    public static final int OPTION_RATE_APP = 6;
    public static final int OPTION_FACEBOOK_SHARE = 28;
    public static final int OPTION_TWITTER_SHARE = 29;
    public static final int OPTION_INVITE_FRIENDS = 31;
    public static final int OPTION_FACEBOOK_INVITE = 32;
    public static final int OPTION_VERIFY_PHONE = 42;

    public Activity activity;
    public AnalyticsTracker analyticsTracker;
    public OfferTracker offerTracker;
    public CheckInDialogPresenter dialogPresenter;
    public InviteHelper inviteHelper;
    public OfferActionHandler facebookInvite;
    public OfferShareHelper shareHelper;
    public OptionLauncher optionLauncher;
    public final LinkedHashMap<Integer, BaseTaskHandler> taskHandlers = new LinkedHashMap<>();

    /**
     * Opens an option the way a tap on its row does; with no option it opens the guide.
     */
    public class OptionLauncher {
        public void launch(OfferOption option) {
            if (option == null) {
                activity.startActivity(new Intent(activity, GuideActivity.class));
                return;
            }
            BaseTaskHandler handler = taskHandlers.get(option.getId());
            if (handler != null)
                handler.getClickListener(option).onClick(null);
        }
    }

    public TaskHost2(Activity activity) {
        this.activity = activity;
        analyticsTracker = new AnalyticsTracker(activity);
        offerTracker = new OfferTracker(activity, analyticsTracker);
        dialogPresenter = new CheckInDialogPresenter(activity);
        inviteHelper = new InviteHelper(activity);
        facebookInvite = new OfferActionHandler(activity);
        shareHelper = new OfferShareHelper(activity);
        optionLauncher = new OptionLauncher();

        taskHandlers.put(OPTION_DAILY_CHECK_IN, new OfferOptionPresenter(this));
        BaseTaskHandler invite = new BaseTaskHandler(this) {
            @Override
            public void onOfferClicked(OfferOption option) {
                inviteHelper.shareOffer(option);
            }
        };
        taskHandlers.put(OPTION_INVITE, invite);
        taskHandlers.put(OPTION_INVITE_FRIENDS, invite);
        taskHandlers.put(OPTION_FACEBOOK_SHARE, new BaseTaskHandler(this) {
            @Override
            public void onOfferClicked(OfferOption option) {
                shareHelper.share(option);
            }
        });
        taskHandlers.put(OPTION_TWITTER_SHARE, new BaseTaskHandler(this) {
            @Override
            public void onOfferClicked(OfferOption option) {
                String message = activity.getString(StringResourceIds.twitter_share_message,
                        User.getInstance().getReferral_code(), AppConfig2.referralBonusCoins);
                new TwitterManager(activity).share(message, "basic_share", null);
            }
        });
        taskHandlers.put(OPTION_FACEBOOK_INVITE, new BaseTaskHandler(this) {
            @Override
            public void onOfferClicked(OfferOption option) {
                facebookInvite.handleOffer(option);
            }
        });
        taskHandlers.put(OPTION_VERIFY_PHONE, new OfferClickHandler(this));
        taskHandlers.put(OPTION_RATE_APP, new RewardOfferHandler(this));
        taskHandlers.put(HowToTaskHandler.OPTION_ID, new HowToTaskHandler(this));
        taskHandlers.put(ReferralCodeTaskHandler.OPTION_ID, new ReferralCodeTaskHandler(this));
    }

    public LinkedHashMap<Integer, BaseTaskHandler> getTaskHandlers() {
        return taskHandlers;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public OfferTracker getOfferTracker() {
        return offerTracker;
    }

    public CheckInDialogPresenter getDialogPresenter() {
        return dialogPresenter;
    }

    public OptionLauncher getOptionLauncher() {
        return optionLauncher;
    }

    /**
     * Facebook share and invite answer through activity results; so do app invites.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        facebookInvite.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data);
        inviteHelper.onInviteResult(requestCode, resultCode, data);
    }

    /**
     * Pending analytics go out when the screen leaves the foreground.
     */
    public void onPause() {
        analyticsTracker.flush();
    }

    public void onResume() {
        Logger2.log("TaskHost2", "onResume");
    }
}
