/*
 * Handles the server reply to a usage report for one partner app. On error it clears the usage
 * state. On success it reads the backend usage for the package from AppUsages, compares the reward
 * levels of the stored and backend usage and shows a reward toast when the level rises. It then
 * saves the backend usage and reward time and persists. A missing app, a level mismatch or an
 * exception is sent as a usage-collection error report.
 */
package unnamed;

import android.content.Context;

import com.androidnetworking.error.ANError;

import io.adjoe.sdk.SharedPreferencesProvider;

import org.json.JSONObject;

public final class UsageFetchCallback extends ResponseCallback {

    public final String partnerPackageName;

    public final Context context;

    public final long rewardTimeMillis;

    /**
     * The first context goes to the base callback; the second is used for every lookup, save and
     * report here. rewardTimeMillis becomes the app's last reward time on success.
     */
    public UsageFetchCallback(Context context, String str, Context context2, long j) {
        super(context);
        this.partnerPackageName = str;
        this.context = context2;
        this.rewardTimeMillis = j;
    }

    @Override
    public final void onError(ANError aNError) {
        super.onError(aNError);
        // Any exception while clearing state is swallowed, so this error callback does not throw
        // from that step.
        try {
            UsageHelper.instance.clearState(this.context);
            aNError.getErrorCode();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onJsonObjectResponse(JSONObject jSONObject) {
        try {
            String str = "JSONObject " + jSONObject;
            // Without an AppUsages object, nothing is stored, reported or persisted.
            JSONObject optJSONObject = jSONObject.optJSONObject("AppUsages");
            if (optJSONObject != null) {
                // A package absent from AppUsages reads as 0 through optLong.
                long optLong = optJSONObject.optLong(this.partnerPackageName);
                CampaignApp findCampaignApp = UsageHelper.instance.findCampaignApp(this.context, this.partnerPackageName);
                // If the package has no stored CampaignApp, the backend value is only reported and
                // not saved, though state is still persisted.
                if (findCampaignApp == null) {
                    ErrorReport create = ErrorReport.create("usage-collection");
                    create.setMessage("Could not find partner app after sending usage");
                    create.addField("PartnerAppPackageName", this.partnerPackageName);
                    create.addField("Usage", String.valueOf(optLong));
                    create.setThrowable(new Exception());
                    create.addThreadInfo();
                    create.addProcessInfo();
                    create.addDeviceInfo(this.context);
                    create.addDatabaseLog();
                    create.send(this.context);
                    UsageHelper.instance.persist(this.context);
                    return;
                }
                long usage = findCampaignApp.getUsage();
                // Both usages are divided by 1000 before the level lookup, e.g. 90500 becomes 90.
                RewardLevel findRewardLevel = UsageHelper.instance.findRewardLevel(this.context, this.partnerPackageName, usage / 1000);
                RewardLevel findRewardLevel2 = UsageHelper.instance.findRewardLevel(this.context, this.partnerPackageName, optLong / 1000);
                // The update goes ahead unless the stored usage reaches a level while the backend
                // usage reaches none; that case falls through to the mismatch report below.
                if (findRewardLevel2 != null || findRewardLevel == null) {
                    // A missing level counts as 0, so going from no level to level 1 counts as a
                    // rise.
                    int level = findRewardLevel == null ? 0 : findRewardLevel.getLevel();
                    int level2 = findRewardLevel2 == null ? 0 : findRewardLevel2.getLevel();
                    // The toast needs SuppressRewardToast off and a strictly higher backend level:
                    // e.g. 1 to 2 shows it, but 2 to 2 does not.
                    if (!(SharedPreferencesProvider.a(this.context, UsageHelper.instance.getPreferenceKey("SuppressRewardToast"), false) || level2 <= level)) {
                        UsageHelper.instance.showRewardToast(this.context, findCampaignApp.getPackageName(), findRewardLevel2.getRewardMillis(), findRewardLevel2.getText(), "#FFFFFF");
                    }
                    // The backend value replaces the stored usage even when it is lower, as long
                    // as the level check above passed.
                    findCampaignApp.setUsage(optLong);
                    findCampaignApp.setLastRewardTime(this.rewardTimeMillis);
                    String str2 = "Set last reward time of " + findCampaignApp.getPackageName() + " to " + findCampaignApp.getLastRewardTime() + " and usage to " + findCampaignApp.getUsage();
                    // The updated app goes through both saveCampaignApp and saveCampaignApps
                    // before persist is called.
                    UsageHelper.instance.saveCampaignApp(this.context, findCampaignApp);
                    UsageHelper.instance.saveCampaignApps(this.context, new CampaignApp[]{findCampaignApp});
                    UsageHelper.instance.persist(this.context);
                    return;
                }
                // On this path the stored usage is not overwritten; both usages and both levels go
                // into the report before persisting.
                ErrorReport create2 = ErrorReport.create("usage-collection");
                create2.setMessage("Frontend has more usage than backend");
                create2.addField("BackendUsage", String.valueOf(optLong));
                create2.addField("FrontendUsage", String.valueOf(usage));
                create2.addField("CurrentRewardLevel", String.valueOf(findRewardLevel));
                create2.addField("NextRewardLevel", String.valueOf(findRewardLevel2));
                create2.setThrowable(new Exception());
                create2.addThreadInfo();
                create2.addProcessInfo();
                create2.addDeviceInfo(this.context);
                create2.addDatabaseLog();
                create2.send(this.context);
                UsageHelper.instance.persist(this.context);
            }
        } catch (Exception e) {
            // Exceptions from any step above, including the stored-app updates, end up here; this
            // path does not call persist.
            ErrorReport create3 = ErrorReport.create("usage-collection");
            create3.setMessage("Exception while processing usage response");
            create3.addField("Response", String.valueOf(jSONObject));
            create3.addField("UsageAppPackageName", this.partnerPackageName);
            create3.setThrowable(e);
            create3.addThreadInfo();
            create3.addProcessInfo();
            create3.addDeviceInfo(this.context);
            create3.addDatabaseLog();
            create3.send(this.context);
        }
    }
}
