/*
 * Gives each color name a fixed int identifier and holds no logic, only static final int fields.
 * Fields with an initializer are compile-time constants, so code compiled against them copies the
 * number into its own bytecode. The blank finals are filled once by the static block at the end
 * and are read at run time after the class initializes. Values ascend with the names in code-point
 * order, uppercase before lowercase and '_' after letters, from 2131099648 to 2131100028, so the
 * declaration order here is not the value order.
 */
package unnamed;

/**
 * Color reference IDs.
 */
@SuppressWarnings("ALL")
public final class ColorResIds {

    /**
     * A final field with a literal initializer is a constant expression. Any class compiled
     * against it copies 2131099656 directly into its bytecode, so changing a value here leaves
     * already-compiled callers holding the old number until they are rebuilt. It can also serve as
     * a switch case label. The abc_ ids start one past ColorVideo's 2131099655, the highest of the
     * uppercase-initial group.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099656;
    public static final int abc_background_cache_hint_selector_material_light = 2131099657;
    /**
     * Within a shared prefix, names sort character by character. Here 'borderless' sorts before
     * 'text', so abc_btn_colored_borderless_text_material takes 2131099658 and
     * abc_btn_colored_text_material takes 2131099659.
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099658;
    public static final int abc_btn_colored_text_material = 2131099659;
    public static final int abc_color_highlight_material = 2131099660;
    public static final int abc_decor_view_status_guard = 2131099661;
    public static final int abc_decor_view_status_guard_light = 2131099662;
    /**
     * In a pair that differs only in the _dark or _light suffix, the _dark id is one lower because
     * 'd' sorts before 'l', for example 2131099663 and 2131099664 here.
     */
    public static final int abc_hint_foreground_material_dark = 2131099663;
    public static final int abc_hint_foreground_material_light = 2131099664;
    public static final int abc_primary_text_disable_only_material_dark = 2131099665;
    public static final int abc_primary_text_disable_only_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099667;
    public static final int abc_primary_text_material_light = 2131099668;
    /**
     * abc_search_url_text at 2131099669 comes before its longer variants _normal, _pressed and
     * _selected (2131099670 to 2131099672), because a name that is a prefix of another sorts
     * first.
     */
    public static final int abc_search_url_text = 2131099669;
    public static final int abc_search_url_text_normal = 2131099670;
    public static final int abc_search_url_text_pressed = 2131099671;
    public static final int abc_search_url_text_selected = 2131099672;
    public static final int abc_secondary_text_material_dark = 2131099673;
    public static final int abc_secondary_text_material_light = 2131099674;
    /**
     * The abc_tint_ block runs from 2131099675 to 2131099680, ordered by suffix: btn_checkable,
     * default, edittext, seek_thumb, spinner, switch_track.
     */
    public static final int abc_tint_btn_checkable = 2131099675;
    public static final int abc_tint_default = 2131099676;
    public static final int abc_tint_edittext = 2131099677;
    public static final int abc_tint_seek_thumb = 2131099678;
    public static final int abc_tint_spinner = 2131099679;
    public static final int abc_tint_switch_track = 2131099680;
    /**
     * After the abc_ block ends at 2131099680, numbering continues at 2131099681 with the next
     * name in order, with no reset between prefix groups.
     */
    public static final int accent_material_dark = 2131099681;
    public static final int accent_material_light = 2131099682;
    public static final int action_button_color = 2131099683;
    public static final int adscend_dark_btn_text = 2131099684;
    public static final int adscend_light_btn_text = 2131099685;
    public static final int androidx_core_ripple_material_light = 2131099686;
    public static final int androidx_core_secondary_text_default_material_light = 2131099687;
    /**
     * background_details_text_color (2131099688) precedes background_floating_ (2131099689)
     * because 'd' sorts before 'f'. background_title_text_color lands at 2131099693, after the
     * background_material_ pair.
     */
    public static final int background_details_text_color = 2131099688;
    public static final int background_floating_material_dark = 2131099689;
    public static final int background_floating_material_light = 2131099690;
    public static final int background_material_dark = 2131099691;
    public static final int background_material_light = 2131099692;
    public static final int background_title_text_color = 2131099693;
    public static final int bg_color = 2131099694;
    /**
     * blue_500 and blue_700 sort before blue_color because digits sort before letters, giving
     * 2131099695, 2131099696 and then 2131099697.
     */
    public static final int blue_500 = 2131099695;
    public static final int blue_700 = 2131099696;
    public static final int blue_color = 2131099697;
    public static final int border_color = 2131099698;
    public static final int brand_color = 2131099699;
    public static final int bright_foreground_disabled_material_dark = 2131099700;
    public static final int bright_foreground_disabled_material_light = 2131099701;
    public static final int bright_foreground_inverse_material_dark = 2131099702;
    public static final int bright_foreground_inverse_material_light = 2131099703;
    public static final int bright_foreground_material_dark = 2131099704;
    public static final int bright_foreground_material_light = 2131099705;
    /**
     * The browser_actions_ entries take four consecutive ids, 2131099706 to 2131099709, ordered
     * bg_grey, divider_color, text_color, title_color.
     */
    public static final int browser_actions_bg_grey = 2131099706;
    public static final int browser_actions_divider_color = 2131099707;
    public static final int browser_actions_text_color = 2131099708;
    public static final int browser_actions_title_color = 2131099709;
    public static final int button_material_dark = 2131099710;
    public static final int button_material_light = 2131099711;
    public static final int card_background = 2131099712;
    public static final int card_text_color = 2131099713;
    /**
     * cardview_ entries follow card_text_color (2131099713) because '_' sorts before 'v', so
     * card_background and card_text_color come first and cardview_dark_background starts at
     * 2131099714.
     */
    public static final int cardview_dark_background = 2131099714;
    public static final int cardview_light_background = 2131099715;
    public static final int cardview_shadow_end_color = 2131099716;
    public static final int cardview_shadow_start_color = 2131099717;
    public static final int checkbox_themeable_attribute_color = 2131099718;
    /**
     * coin_shape_color (2131099719) sorts before coin_shape_color_special (2131099720), and
     * colorAccent, the first lowercase color name, follows at 2131099721.
     */
    public static final int coin_shape_color = 2131099719;
    public static final int coin_shape_color_special = 2131099720;
    /**
     * A blank final with no initializer must be definitely assigned exactly once in the static
     * block, or the class does not compile. It is not a constant expression, so it cannot be a
     * switch case label, and callers read it when they run. Its value 2131099721 falls between
     * coin_shape_color_special and colorAlert.
     */
    public static final int colorAccent;
    public static final int colorAlert = 2131099722;
    public static final int colorAlertTxt = 2131099723;
    public static final int colorBlack = 2131099724;
    /**
     * ColorBasic is declared among the lowercase color names, but it receives 2131099648, the
     * lowest id in the class, because 'C' (code point 67) sorts before every lowercase letter. The
     * eight uppercase-initial names therefore take the first eight ids.
     */
    public static final int ColorBasic;
    public static final int colorDarkGray;
    public static final int ColorDefaultOffer;
    public static final int ColorDownloadAndPlay;
    public static final int colorError = 2131099726;
    public static final int colorErrorTxt = 2131099727;
    public static final int ColorExtraTask;
    /**
     * colorInfo is a blank final, while its neighbour colorInfoTxt has an initializer. Both still
     * follow name order: colorInfo gets 2131099728 from the static block and colorInfoTxt has
     * 2131099729.
     */
    public static final int colorInfo;
    public static final int colorInfoTxt = 2131099729;
    /**
     * ColorLine is the only uppercase-initial field given an initializer. Its 2131099652 falls
     * between ColorExtraTask (2131099651) and ColorOffers (2131099653) from the static block, so
     * the Color-prefixed group covers 2131099648 through 2131099655 with no break.
     */
    public static final int ColorLine = 2131099652;
    public static final int colorInviteButton = 2131099730;
    public static final int colorListSectionBg = 2131099731;
    public static final int colorNavMenu = 2131099732;
    public static final int ColorOffers;
    /**
     * colorPrimary (2131099733) comes before colorPrimaryDark (2131099734), and colorProfileBg
     * (2131099735) follows because 'i' sorts before 'o' in the fifth letter after "colorPr".
     */
    public static final int colorPrimary;
    public static final int colorPrimaryDark;
    public static final int colorProfileBg = 2131099735;
    public static final int colorPurple = 2131099736;
    /**
     * colorPurple1 sorts directly after colorPurple as its extension and takes 2131099737 from the
     * static block. colorReferCodeBg resumes at 2131099738.
     */
    public static final int colorPurple1;
    public static final int colorReferCodeBg = 2131099738;
    public static final int colorReferCodeBorder = 2131099739;
    public static final int colorReferFriendsInstruction = 2131099740;
    public static final int colorRefresh;
    public static final int colorSecondaryDark;
    public static final int colorSuccess;
    public static final int colorSuccessTxt = 2131099744;
    public static final int ColorSurvey;
    public static final int colorTextLightGray = 2131099745;
    public static final int ColorVideo;
    public static final int colorWhite;
    /**
     * colorYellowLight1 (2131099749) is the last camel-case name. color_app_bg comes next at
     * 2131099750 because '_' (95) sorts after every uppercase letter.
     */
    public static final int colorYellow = 2131099747;
    public static final int colorYellowLight = 2131099748;
    public static final int colorYellowLight1 = 2131099749;
    public static final int color_app_bg;
    public static final int color_clicked = 2131099751;
    public static final int color_logo_first_part;
    public static final int color_logo_last_part;
    public static final int color_menu_separator = 2131099754;
    /**
     * com_ sorts before common_ because '_' (95) is lower than 'm' (109). The com_facebook_
     * entries take 2131099755 to 2131099774, then com_smart_login_code takes 2131099775, and the
     * common_ block follows.
     */
    public static final int com_facebook_blue = 2131099755;
    public static final int com_facebook_button_background_color = 2131099756;
    public static final int com_facebook_button_background_color_disabled = 2131099757;
    public static final int com_facebook_button_background_color_focused = 2131099758;
    public static final int com_facebook_button_background_color_focused_disabled = 2131099759;
    public static final int com_facebook_button_background_color_pressed = 2131099760;
    public static final int com_facebook_button_background_color_selected = 2131099761;
    public static final int com_facebook_button_border_color_focused = 2131099762;
    public static final int com_facebook_button_login_background_color = 2131099763;
    public static final int com_facebook_button_login_silver_background_color = 2131099764;
    public static final int com_facebook_button_login_silver_background_color_pressed = 2131099765;
    public static final int com_facebook_button_send_background_color = 2131099766;
    public static final int com_facebook_button_send_background_color_pressed = 2131099767;
    public static final int com_facebook_button_text_color = 2131099768;
    public static final int com_facebook_device_auth_text = 2131099769;
    public static final int com_facebook_likeboxcountview_border_color = 2131099770;
    public static final int com_facebook_likeboxcountview_text_color = 2131099771;
    public static final int com_facebook_likeview_text_color = 2131099772;
    public static final int com_facebook_messenger_blue = 2131099773;
    public static final int com_facebook_send_button_text_color = 2131099774;
    public static final int com_smart_login_code = 2131099775;
    /**
     * The common_google_signin_btn_ entries fill eleven consecutive ids, 2131099776 to 2131099786.
     * The dark variants come before the light ones, and the bare _dark and _light names each
     * precede their own _default, _disabled, _focused and _pressed forms.
     */
    public static final int common_google_signin_btn_text_dark = 2131099776;
    public static final int common_google_signin_btn_text_dark_default = 2131099777;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099778;
    public static final int common_google_signin_btn_text_dark_focused = 2131099779;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099780;
    public static final int common_google_signin_btn_text_light = 2131099781;
    public static final int common_google_signin_btn_text_light_default = 2131099782;
    public static final int common_google_signin_btn_text_light_disabled = 2131099783;
    public static final int common_google_signin_btn_text_light_focused = 2131099784;
    public static final int common_google_signin_btn_text_light_pressed = 2131099785;
    public static final int common_google_signin_btn_tint = 2131099786;
    public static final int completed_offer_name_text_color = 2131099787;
    public static final int dark_text_color = 2131099788;
    /**
     * design_bottom_ and design_box_ come first. design_dark_default_ (2131099791 to 2131099803)
     * sorts before design_default_ (2131099804 to 2131099816) because "da" precedes "de".
     */
    public static final int design_bottom_navigation_shadow_color = 2131099789;
    public static final int design_box_stroke_color = 2131099790;
    public static final int design_dark_default_color_background = 2131099791;
    public static final int design_dark_default_color_error = 2131099792;
    public static final int design_dark_default_color_on_background = 2131099793;
    public static final int design_dark_default_color_on_error = 2131099794;
    public static final int design_dark_default_color_on_primary = 2131099795;
    public static final int design_dark_default_color_on_secondary = 2131099796;
    public static final int design_dark_default_color_on_surface = 2131099797;
    public static final int design_dark_default_color_primary = 2131099798;
    public static final int design_dark_default_color_primary_dark = 2131099799;
    public static final int design_dark_default_color_primary_variant = 2131099800;
    public static final int design_dark_default_color_secondary = 2131099801;
    public static final int design_dark_default_color_secondary_variant = 2131099802;
    public static final int design_dark_default_color_surface = 2131099803;
    public static final int design_default_color_background = 2131099804;
    public static final int design_default_color_error = 2131099805;
    public static final int design_default_color_on_background = 2131099806;
    public static final int design_default_color_on_error = 2131099807;
    public static final int design_default_color_on_primary = 2131099808;
    public static final int design_default_color_on_secondary = 2131099809;
    public static final int design_default_color_on_surface = 2131099810;
    public static final int design_default_color_primary = 2131099811;
    public static final int design_default_color_primary_dark = 2131099812;
    public static final int design_default_color_primary_variant = 2131099813;
    public static final int design_default_color_secondary = 2131099814;
    public static final int design_default_color_secondary_variant = 2131099815;
    public static final int design_default_color_surface = 2131099816;
    /**
     * design_error (2131099817) follows the design_default_ block because 'e' sorts after 'd', and
     * the design_fab_ shadow and stroke entries continue from 2131099818.
     */
    public static final int design_error = 2131099817;
    public static final int design_fab_shadow_end_color = 2131099818;
    public static final int design_fab_shadow_mid_color = 2131099819;
    public static final int design_fab_shadow_start_color = 2131099820;
    public static final int design_fab_stroke_end_inner_color = 2131099821;
    public static final int design_fab_stroke_end_outer_color = 2131099822;
    public static final int design_fab_stroke_top_inner_color = 2131099823;
    public static final int design_fab_stroke_top_outer_color = 2131099824;
    public static final int design_icon_tint = 2131099825;
    public static final int design_snackbar_background_color = 2131099826;
    public static final int dim_foreground_disabled_material_dark = 2131099827;
    public static final int dim_foreground_disabled_material_light = 2131099828;
    public static final int dim_foreground_material_dark = 2131099829;
    public static final int dim_foreground_material_light = 2131099830;
    public static final int earn_coin_background = 2131099831;
    public static final int error_color_material_dark = 2131099832;
    public static final int error_color_material_light = 2131099833;
    public static final int foreground_material_dark = 2131099834;
    public static final int foreground_material_light = 2131099835;
    public static final int google_login_color = 2131099836;
    /**
     * gray_color is assigned 2131099837 in the static block. It sits between google_login_color
     * (2131099836) and gray_color_history_card (2131099838), which it precedes as a prefix.
     */
    public static final int gray_color;
    public static final int gray_color_history_card = 2131099838;
    public static final int green = 2131099839;
    public static final int green_color = 2131099840;
    public static final int header_color = 2131099841;
    public static final int highlighted_text_material_dark = 2131099842;
    public static final int highlighted_text_material_light = 2131099843;
    public static final int invite_coin_progress_background = 2131099844;
    public static final int item_disabled_background = 2131099845;
    public static final int leaderboard_bronze = 2131099846;
    public static final int leaderboard_gold = 2131099847;
    public static final int leaderboard_silver = 2131099848;
    /**
     * light_text_color is assigned 2131099849 in the static block, one after leaderboard_silver,
     * and line_divider continues at 2131099850.
     */
    public static final int light_text_color;
    public static final int line_divider = 2131099850;
    /**
     * In the material_grey_ entries the suffix is compared as text, not as a number. Because '1' <
     * '3' < '5' < '6' < '8' < '9', grey_100, grey_300, grey_50, grey_600, grey_800, grey_850 and
     * grey_900 take 2131099856 to 2131099862 in that order.
     */
    public static final int material_blue_grey_800 = 2131099851;
    public static final int material_blue_grey_900 = 2131099852;
    public static final int material_blue_grey_950 = 2131099853;
    public static final int material_deep_teal_200 = 2131099854;
    public static final int material_deep_teal_500 = 2131099855;
    public static final int material_grey_100 = 2131099856;
    public static final int material_grey_300 = 2131099857;
    public static final int material_grey_50 = 2131099858;
    public static final int material_grey_600 = 2131099859;
    public static final int material_grey_800 = 2131099860;
    public static final int material_grey_850 = 2131099861;
    public static final int material_grey_900 = 2131099862;
    /**
     * material_on_background_, material_on_primary_ and material_on_surface_ each hold a disabled,
     * emphasis_high_type and emphasis_medium entry in the same suffix order.
     * material_on_surface_stroke comes last at 2131099872.
     */
    public static final int material_on_background_disabled = 2131099863;
    public static final int material_on_background_emphasis_high_type = 2131099864;
    public static final int material_on_background_emphasis_medium = 2131099865;
    public static final int material_on_primary_disabled = 2131099866;
    public static final int material_on_primary_emphasis_high_type = 2131099867;
    public static final int material_on_primary_emphasis_medium = 2131099868;
    public static final int material_on_surface_disabled = 2131099869;
    public static final int material_on_surface_emphasis_high_type = 2131099870;
    public static final int material_on_surface_emphasis_medium = 2131099871;
    public static final int material_on_surface_stroke = 2131099872;
    public static final int material_slider_active_tick_marks_color = 2131099873;
    public static final int material_slider_active_track_color = 2131099874;
    public static final int material_slider_halo_color = 2131099875;
    public static final int material_slider_inactive_tick_marks_color = 2131099876;
    public static final int material_slider_inactive_track_color = 2131099877;
    public static final int material_slider_thumb_color = 2131099878;
    public static final int missing_point_button_color = 2131099879;
    /**
     * The mr_ entries (2131099880 to 2131099896) sort before msi_utils_abs__ and mtrl_ because 'r'
     * < 's' < 't' in the second letter.
     */
    public static final int mr_cast_meta_black_scrim = 2131099880;
    public static final int mr_cast_meta_default_background = 2131099881;
    public static final int mr_cast_meta_default_text_color = 2131099882;
    public static final int mr_cast_progressbar_background_dark = 2131099883;
    public static final int mr_cast_progressbar_background_light = 2131099884;
    public static final int mr_cast_progressbar_progress_and_thumb_dark = 2131099885;
    public static final int mr_cast_progressbar_progress_and_thumb_light = 2131099886;
    public static final int mr_cast_route_divider_dark = 2131099887;
    public static final int mr_cast_route_divider_light = 2131099888;
    public static final int mr_dynamic_dialog_background_dark = 2131099889;
    public static final int mr_dynamic_dialog_background_light = 2131099890;
    public static final int mr_dynamic_dialog_header_text_color_dark = 2131099891;
    public static final int mr_dynamic_dialog_header_text_color_light = 2131099892;
    public static final int mr_dynamic_dialog_icon_dark = 2131099893;
    public static final int mr_dynamic_dialog_icon_light = 2131099894;
    public static final int mr_dynamic_dialog_route_text_color_dark = 2131099895;
    public static final int mr_dynamic_dialog_route_text_color_light = 2131099896;
    /**
     * msi_utils_abs__ names use a double underscore as they stand. The ten entries, 2131099897 to
     * 2131099906, alternate dark and light within each pair.
     */
    public static final int msi_utils_abs__background_holo_dark = 2131099897;
    public static final int msi_utils_abs__background_holo_light = 2131099898;
    public static final int msi_utils_abs__bright_foreground_disabled_holo_dark = 2131099899;
    public static final int msi_utils_abs__bright_foreground_disabled_holo_light = 2131099900;
    public static final int msi_utils_abs__bright_foreground_holo_dark = 2131099901;
    public static final int msi_utils_abs__bright_foreground_holo_light = 2131099902;
    public static final int msi_utils_abs__primary_text_disable_only_holo_dark = 2131099903;
    public static final int msi_utils_abs__primary_text_disable_only_holo_light = 2131099904;
    public static final int msi_utils_abs__primary_text_holo_dark = 2131099905;
    public static final int msi_utils_abs__primary_text_holo_light = 2131099906;
    /**
     * mtrl_ entries run from 2131099907 to 2131099957, the longest block sharing one prefix.
     * Related names such as mtrl_btn_ and mtrl_chip_ stay adjacent because they share their
     * leading characters.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099907;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099908;
    public static final int mtrl_bottom_nav_item_tint = 2131099909;
    public static final int mtrl_bottom_nav_ripple_color = 2131099910;
    public static final int mtrl_btn_bg_color_selector = 2131099911;
    public static final int mtrl_btn_ripple_color = 2131099912;
    public static final int mtrl_btn_stroke_color_selector = 2131099913;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099914;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099915;
    public static final int mtrl_btn_text_color_disabled = 2131099916;
    public static final int mtrl_btn_text_color_selector = 2131099917;
    public static final int mtrl_btn_transparent_bg_color = 2131099918;
    public static final int mtrl_calendar_item_stroke_color = 2131099919;
    public static final int mtrl_calendar_selected_range = 2131099920;
    public static final int mtrl_card_view_foreground = 2131099921;
    public static final int mtrl_card_view_ripple = 2131099922;
    public static final int mtrl_chip_background_color = 2131099923;
    public static final int mtrl_chip_close_icon_tint = 2131099924;
    public static final int mtrl_chip_ripple_color = 2131099925;
    public static final int mtrl_chip_surface_color = 2131099926;
    public static final int mtrl_chip_text_color = 2131099927;
    public static final int mtrl_choice_chip_background_color = 2131099928;
    public static final int mtrl_choice_chip_ripple_color = 2131099929;
    public static final int mtrl_choice_chip_text_color = 2131099930;
    public static final int mtrl_error = 2131099931;
    public static final int mtrl_fab_bg_color_selector = 2131099932;
    public static final int mtrl_fab_icon_text_color_selector = 2131099933;
    public static final int mtrl_fab_ripple_color = 2131099934;
    public static final int mtrl_filled_background_color = 2131099935;
    public static final int mtrl_filled_icon_tint = 2131099936;
    public static final int mtrl_filled_stroke_color = 2131099937;
    public static final int mtrl_indicator_text_color = 2131099938;
    public static final int mtrl_navigation_item_background_color = 2131099939;
    public static final int mtrl_navigation_item_icon_tint = 2131099940;
    public static final int mtrl_navigation_item_text_color = 2131099941;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099942;
    public static final int mtrl_outlined_icon_tint = 2131099943;
    public static final int mtrl_outlined_stroke_color = 2131099944;
    public static final int mtrl_popupmenu_overlay_color = 2131099945;
    public static final int mtrl_scrim_color = 2131099946;
    public static final int mtrl_tabs_colored_ripple_color = 2131099947;
    public static final int mtrl_tabs_icon_color_selector = 2131099948;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099949;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099950;
    public static final int mtrl_tabs_ripple_color = 2131099951;
    public static final int mtrl_text_btn_text_color_selector = 2131099952;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099953;
    public static final int mtrl_textinput_disabled_color = 2131099954;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099955;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099956;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099957;
    public static final int nav_item_state_list = 2131099958;
    /**
     * navigation_bar_color takes 2131099959 from the static block, between nav_item_state_list
     * (2131099958) and notification_action_color_filter (2131099960). "nav_" precedes "navi"
     * because '_' < 'i'.
     */
    public static final int navigation_bar_color;
    public static final int notification_action_color_filter = 2131099960;
    public static final int notification_color = 2131099961;
    public static final int notification_icon_bg_color = 2131099962;
    public static final int notification_material_background_media_default_color = 2131099963;
    public static final int onboarding_bottom_dots_selected = 2131099964;
    public static final int open_offer_name_text_color = 2131099965;
    public static final int open_offer_point_text_color = 2131099966;
    public static final int open_offer_status = 2131099967;
    public static final int overlayBackground = 2131099968;
    /**
     * primary_dark_material_dark starts at 2131099970, one above the 2131099969 that would follow
     * overlayBackground's 2131099968.
     */
    public static final int primary_dark_material_dark = 2131099970;
    public static final int primary_dark_material_light = 2131099971;
    public static final int primary_material_dark = 2131099972;
    public static final int primary_material_light = 2131099973;
    public static final int primary_text = 2131099974;
    public static final int primary_text_default_material_dark = 2131099975;
    public static final int primary_text_default_material_light = 2131099976;
    public static final int primary_text_disabled_material_dark = 2131099977;
    public static final int primary_text_disabled_material_light = 2131099978;
    /**
     * The eight profile_bg_ fields are blank finals set together in the static block to 2131099979
     * through 2131099986, in the alphabetical order of their colour suffixes.
     * profile_card_background follows at 2131099987 because "bg" sorts before "ca".
     */
    public static final int profile_bg_blue;
    public static final int profile_bg_cyan;
    public static final int profile_bg_green;
    public static final int profile_bg_light_green;
    public static final int profile_bg_pink;
    public static final int profile_bg_red;
    public static final int profile_bg_violet;
    public static final int profile_bg_yellow;
    public static final int profile_card_background = 2131099987;
    public static final int radiobutton_themeable_attribute_color = 2131099988;
    public static final int rate_us_button_color = 2131099989;
    public static final int restriction_error = 2131099990;
    public static final int restriction_timer_bg = 2131099991;
    public static final int ripple_material_dark = 2131099992;
    public static final int ripple_material_light = 2131099993;
    /**
     * secondary_text (2131099994) precedes its _default_ and _disabled_ variants as a prefix.
     * section_title and separator_color then follow at 2131099999 and 2131100000.
     */
    public static final int secondary_text = 2131099994;
    public static final int secondary_text_default_material_dark = 2131099995;
    public static final int secondary_text_default_material_light = 2131099996;
    public static final int secondary_text_disabled_material_dark = 2131099997;
    public static final int secondary_text_disabled_material_light = 2131099998;
    public static final int section_title = 2131099999;
    public static final int separator_color = 2131100000;
    /**
     * sort_by_text_color_selected and _unselected, together with status_failed, receive 2131100001
     * to 2131100003 from the static block. support_card_bg_color resumes the initialized fields at
     * 2131100004.
     */
    public static final int sort_by_text_color_selected;
    public static final int sort_by_text_color_unselected;
    public static final int status_failed;
    public static final int support_card_bg_color = 2131100004;
    public static final int support_card_divider_color = 2131100005;
    public static final int support_title_color = 2131100006;
    /**
     * Each switch_thumb_ variant keeps the dark-then-light order, with _disabled_, then the bare
     * form, then _normal_, filling 2131100007 to 2131100012.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100007;
    public static final int switch_thumb_disabled_material_light = 2131100008;
    public static final int switch_thumb_material_dark = 2131100009;
    public static final int switch_thumb_material_light = 2131100010;
    public static final int switch_thumb_normal_material_dark = 2131100011;
    public static final int switch_thumb_normal_material_light = 2131100012;
    public static final int test_mtrl_calendar_day = 2131100013;
    public static final int test_mtrl_calendar_day_selected = 2131100014;
    public static final int tooltip_background_dark = 2131100015;
    public static final int tooltip_background_light = 2131100016;
    /**
     * tw__ entries use a double underscore as they stand and take 2131100017 to 2131100027.
     * tw__composer_ entries come before tw__light_gray and tw__solid_white in name order.
     */
    public static final int tw__blue_default = 2131100017;
    public static final int tw__blue_pressed = 2131100018;
    public static final int tw__composer_black = 2131100019;
    public static final int tw__composer_blue = 2131100020;
    public static final int tw__composer_blue_text = 2131100021;
    public static final int tw__composer_deep_gray = 2131100022;
    public static final int tw__composer_light_gray = 2131100023;
    public static final int tw__composer_red = 2131100024;
    public static final int tw__composer_white = 2131100025;
    public static final int tw__light_gray = 2131100026;
    public static final int tw__solid_white = 2131100027;
    /**
     * yellow_color holds the highest value in the class, 2131100028. That is 380 above
     * ColorBasic's 2131099648, so every identifier here falls in that span.
     */
    public static final int yellow_color = 2131100028;

    static {
        // The static block runs once, when the class is initialized, which happens on first access
        // to one of its blank finals. Reading a constant field such as ColorLine does not trigger
        // it, because that value is already inlined. Assigning a blank final here a second time,
        // or leaving one unassigned, is a compile error.
        ColorBasic = 2131099648;
        ColorDefaultOffer = 2131099649;
        ColorDownloadAndPlay = 2131099650;
        ColorExtraTask = 2131099651;
        // ColorOffers is 2131099653, not 2131099652, because the initialized ColorLine field
        // already holds 2131099652 and sorts between ColorExtraTask and ColorOffers.
        ColorOffers = 2131099653;
        ColorSurvey = 2131099654;
        ColorVideo = 2131099655;
        // The lowercase assignments are grouped after the uppercase ones in ascending value order.
        // None of them reads another field, so the order of statements in this block does not
        // affect any result.
        colorAccent = 2131099721;
        colorDarkGray = 2131099725;
        colorInfo = 2131099728;
        colorPrimary = 2131099733;
        colorPrimaryDark = 2131099734;
        colorPurple1 = 2131099737;
        colorRefresh = 2131099741;
        colorSecondaryDark = 2131099742;
        colorSuccess = 2131099743;
        colorWhite = 2131099746;
        color_app_bg = 2131099750;
        color_logo_first_part = 2131099752;
        color_logo_last_part = 2131099753;
        // gray_color, light_text_color and navigation_bar_color are set here even though their
        // neighbours in name order use initializers. The resulting values still fit the shared
        // sequence: 2131099837, 2131099849 and 2131099959.
        gray_color = 2131099837;
        light_text_color = 2131099849;
        navigation_bar_color = 2131099959;
        // These eight consecutive values, 2131099979 to 2131099986, match the name order of the
        // profile_bg_ suffixes: blue, cyan, green, light_green, pink, red, violet, yellow.
        profile_bg_blue = 2131099979;
        profile_bg_cyan = 2131099980;
        profile_bg_green = 2131099981;
        profile_bg_light_green = 2131099982;
        profile_bg_pink = 2131099983;
        profile_bg_red = 2131099984;
        profile_bg_violet = 2131099985;
        profile_bg_yellow = 2131099986;
        // The last three assignments, 2131100001 to 2131100003, fill the values between
        // separator_color (2131100000) and support_card_bg_color (2131100004).
        sort_by_text_color_selected = 2131100001;
        sort_by_text_color_unselected = 2131100002;
        status_failed = 2131100003;
    }

}
