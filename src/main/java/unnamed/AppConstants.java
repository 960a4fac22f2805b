package unnamed;

/**
 * Fixed values shared by the app's screens.
 */
public class AppConstants {

    /** The region preselected in the phone verification country list: the first one. */
    public static final int DEFAULT_GEO_INDEX = 0;
}
