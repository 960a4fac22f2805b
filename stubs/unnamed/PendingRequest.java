package unnamed;

/**
 * Stand-in for the ad SDK's ad request builder: builds a request that ActivityHelper accepts.
 */
public class PendingRequest {

    public PendingRequest build() {
        return this;
    }

    public void resume() {
        // Nothing is loaded ahead, so there is nothing to resume.
    }
}
