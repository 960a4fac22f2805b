package unnamed;

/** Stands in for the adjoe SDK reward level of a partner app: reached after the given seconds of use. */
public class RewardLevel {
    public final int level;
    public final long seconds;
    public final long coins;

    public RewardLevel(int level, long seconds, long coins) {
        this.level = level;
        this.seconds = seconds;
        this.coins = coins;
    }

    public int getLevel() {
        return level;
    }

    /** The use needed for this level, in milliseconds. */
    public long getRewardMillis() {
        return seconds * 1000;
    }

    public String getText() {
        return coins + " coins";
    }

    @Override
    public String toString() {
        return "Level " + level + " (" + seconds + " s, " + coins + " coins)";
    }
}
