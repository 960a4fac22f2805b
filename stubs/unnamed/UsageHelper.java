package unnamed;

import android.content.Context;
import android.widget.Toast;

import io.adjoe.sdk.SharedPreferencesProvider;

/** Stands in for the adjoe SDK usage tracker: the partner apps' usage and reward levels. */
public class UsageHelper {
    public static final UsageHelper instance = new UsageHelper();
    static final String SYNCED_AT = "usage_synced_at";

    public CampaignApp findCampaignApp(Context context, String packageName) {
        return AdjoeUtils.SdkConfig.findCampaignApp(context, packageName);
    }

    /** The highest level reached after the given seconds of use, or null. */
    public RewardLevel findRewardLevel(Context context, String packageName, long seconds) {
        CampaignApp app = findCampaignApp(context, packageName);
        RewardLevel reached = null;
        if (app != null) {
            for (RewardLevel level : app.rewardLevels) {
                if (level.seconds <= seconds && (reached == null || level.level > reached.level)) {
                    reached = level;
                }
            }
        }
        return reached;
    }

    public String getPreferenceKey(String name) {
        return AdjoeUtils.SdkConfig.toKey(name);
    }

    public void showRewardToast(Context context, String packageName, long rewardMillis, String text, String color) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public void saveCampaignApp(Context context, CampaignApp app) {
        saveCampaignApps(context, new CampaignApp[]{app});
    }

    public void saveCampaignApps(Context context, CampaignApp[] apps) {
        AdjoeUtils.SdkConfig.saveCampaignApps(context, apps);
    }

    /** Records that the usage is in step with the backend. */
    public void persist(Context context) {
        SharedPreferencesProvider.a().a(SYNCED_AT, System.currentTimeMillis()).a(context);
    }

    /** Forgets the last sync, so the next one starts over. */
    public void clearState(Context context) {
        SharedPreferencesProvider.a().a(SYNCED_AT).a(context);
    }
}
