/*
 * A BaseHelper subtype whose static create method returns a fresh instance on each call.
 */
package unnamed;

public class FragmentHelper extends BaseHelper {

    public FragmentHelper() {
    }

    public static FragmentHelper create() {
        return new FragmentHelper();
    }
}
