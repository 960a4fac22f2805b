/*
 * Holds integer resource ids as constants. is_tablet is assigned in a static block, so it is not a
 * compile-time constant and callers read it at run time.
 */
package unnamed;

public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int is_tablet;

    static {
        is_tablet = 2131034116;
    }
}
