package unnamed;

/**
 * Tags under which fragments are shown.
 */
public class FragmentTags {

    public static class Dialogs {
        public static final String DAILY_CHECK_IN = "daily_check_in_dialog";
    }
}
