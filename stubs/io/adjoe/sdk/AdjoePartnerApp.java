package io.adjoe.sdk;

import java.util.Date;
import java.util.List;

/** Stands in for the adjoe SDK partner app the user installed, with its reward levels. */
public class AdjoePartnerApp {
    public final String packageName;
    public final String name;
    public final String description;
    public final String iconUrl;
    public final String imageUrl;
    public final String videoUrl;
    public final Date installDate;
    public final List<RewardLevel> rewardConfig;
    public final boolean isInstalled;

    public AdjoePartnerApp(String packageName, String name, String description, String iconUrl, String imageUrl,
                           String videoUrl, Date installDate, List<RewardLevel> rewardConfig, boolean isInstalled) {
        this.packageName = packageName;
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.installDate = installDate;
        this.rewardConfig = rewardConfig;
        this.isInstalled = isInstalled;
    }

    /** Coins paid once the app has been used for the given seconds. */
    public static class RewardLevel {
        public final int level;
        public final long seconds;
        public final long coins;

        public RewardLevel(int level, long seconds, long coins) {
            this.level = level;
            this.seconds = seconds;
            this.coins = coins;
        }
    }
}
