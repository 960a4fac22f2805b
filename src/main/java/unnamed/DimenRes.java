/*
 * Holds Android dimension resource ids as int constants for code that looks sizes up by id.
 */
package unnamed;

public final class DimenRes {
    /**
     * Fields initialized in their declarations are compile-time constants, so javac copies their
     * values into any class that reads them; changing one needs those classes recompiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165299;
    public static final int compat_button_inset_vertical_material = 2131165300;
    public static final int compat_button_padding_horizontal_material = 2131165301;
    public static final int compat_button_padding_vertical_material = 2131165302;
    public static final int compat_control_corner_material = 2131165303;
    public static final int compat_notification_large_icon_max_height = 2131165304;
    public static final int compat_notification_large_icon_max_width = 2131165305;
    /**
     * These three are blank finals set in the static block below, so they aren't compile-time
     * constants: readers load them from this class at run time, which also triggers its static
     * initialization.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165551;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165552;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165553;
    public static final int notification_action_icon_size = 2131165774;
    public static final int notification_action_text_size = 2131165775;
    public static final int notification_big_circle_margin = 2131165776;
    public static final int notification_content_margin_start = 2131165777;
    public static final int notification_large_icon_height = 2131165779;
    public static final int notification_large_icon_width = 2131165780;
    public static final int notification_main_column_padding_top = 2131165781;
    public static final int notification_media_narrow_margin = 2131165782;
    public static final int notification_right_icon_size = 2131165784;
    public static final int notification_right_side_padding_top = 2131165785;
    public static final int notification_small_icon_background_padding = 2131165786;
    public static final int notification_small_icon_size_as_large = 2131165787;
    public static final int notification_subtext_size = 2131165788;
    public static final int notification_top_pad = 2131165789;
    public static final int notification_top_pad_large_text = 2131165790;

    static {
        fastscroll_default_thickness = 2131165509;
        fastscroll_margin = 2131165510;
        fastscroll_minimum_range = 2131165511;
    }
}
