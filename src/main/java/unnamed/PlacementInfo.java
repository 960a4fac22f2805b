/*
 * A mutable holder for a placement's numeric id, name and Reward. toString shows only the name,
 * and that is how a placement appears when it is concatenated into log messages.
 */
package unnamed;

public class PlacementInfo {

    public int placementId;
    public String placementName;
    public Reward reward;

    public PlacementInfo(int placementId, String placementName, Reward reward) {
        this.placementId = placementId;
        this.placementName = placementName;
        this.reward = reward;
    }

    public Reward getReward() {
        return reward;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    @Override
    public String toString() {
        return "placement name: " + placementName;
    }
}
