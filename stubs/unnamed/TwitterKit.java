package unnamed;

/**
 * Stand-in for the Twitter Kit registered with Fabric (the Twitter service is not rebuilt).
 */
public class TwitterKit {

    public final int version;

    public TwitterKit(int version) {
        this.version = version;
    }
}
