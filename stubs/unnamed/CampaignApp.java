package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the adjoe SDK record of a partner app: its campaign links, click and usage. */
public class CampaignApp {
    public String packageName;
    public String creativeSetUuid;
    public String impressionUrl;
    public String clickUrl;
    public String clickUuid;
    public String viewUuid;
    public String clickIndicator;
    public boolean installed;
    public long usage;
    public long lastRewardTime;
    public long clickTime;
    public List<RewardLevel> rewardLevels = new ArrayList<>();

    /** Reads an entry of a campaigns list or of the stored apps. */
    public static CampaignApp fromJson(JSONObject json) throws JSONException {
        CampaignApp app = new CampaignApp();
        app.packageName = json.getString("AppID");
        app.creativeSetUuid = json.optString("CreativeSetUUID", null);
        app.impressionUrl = json.optString("ImpressionURL", null);
        app.clickUrl = json.optString("ClickURL", null);
        app.clickUuid = json.optString("ClickUUID", null);
        app.viewUuid = json.optString("ViewUUID", null);
        app.clickIndicator = json.optString("ClickIndicator", null);
        app.installed = json.optBoolean("Installed");
        app.usage = json.optLong("Usage");
        app.lastRewardTime = json.optLong("LastRewardTime");
        app.clickTime = json.optLong("ClickTime");
        JSONArray levels = json.optJSONArray("RewardConfig");
        if (levels != null) {
            for (int i = 0; i < levels.length(); i++) {
                JSONObject level = levels.getJSONObject(i);
                app.rewardLevels.add(new RewardLevel(level.getInt("Level"), level.getLong("Seconds"), level.getLong("Coins")));
            }
        }
        return app;
    }

    public JSONObject toJson() throws JSONException {
        JSONArray levels = new JSONArray();
        for (RewardLevel level : rewardLevels) {
            levels.put(new JSONObject().put("Level", level.level).put("Seconds", level.seconds).put("Coins", level.coins));
        }
        return new JSONObject().put("AppID", packageName).put("CreativeSetUUID", creativeSetUuid)
                .put("ImpressionURL", impressionUrl).put("ClickURL", clickUrl).put("ClickUUID", clickUuid)
                .put("ViewUUID", viewUuid).put("ClickIndicator", clickIndicator).put("Installed", installed)
                .put("Usage", usage).put("LastRewardTime", lastRewardTime).put("ClickTime", clickTime)
                .put("RewardConfig", levels);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCreativeSetUuid() {
        return creativeSetUuid;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickUuid() {
        return clickUuid;
    }

    public void setClickUuid(String clickUuid) {
        this.clickUuid = clickUuid;
    }

    public String getViewUuid() {
        return viewUuid;
    }

    public void setViewUuid(String viewUuid) {
        this.viewUuid = viewUuid;
    }

    public String getClickIndicator() {
        return clickIndicator;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public boolean isInstalledByUser() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public long getUsage() {
        return usage;
    }

    public void setUsage(long usage) {
        this.usage = usage;
    }

    public long getLastRewardTime() {
        return lastRewardTime;
    }

    public void setLastRewardTime(long lastRewardTime) {
        this.lastRewardTime = lastRewardTime;
    }
}
