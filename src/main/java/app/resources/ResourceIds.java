/*
 * Maps names to integer identifiers held in public static int fields. Values rise strictly as the
 * names sort by character code, with uppercase before lowercase and '_' after uppercase letters.
 * As a result no two names share a value, and each value maps back to one name. The fields are not
 * final, so javac does not fold them as compile-time constants: each read fetches the current
 * value at run time, and they cannot serve as switch case labels.
 */
package app.resources;

public abstract class ResourceIds {
    /**
     * The three capitalised names hold the smallest values because uppercase letters sort before
     * lowercase.
     */
    public static int AlphaSlideBar = 2131427329;
    public static int BrightnessSlideBar = 2131427332;
    public static int ColorPickerView = 2131427334;
    /**
     * The sequence jumps from 2131427334 to 2131427357 here, so a value cannot be computed from
     * its neighbour across a gap.
     */
    public static int accessibility_action_clickable_span = 2131427357;
    /**
     * The 32 custom action names take consecutive values from 2131427358 to 2131427389, ordered by
     * the string form of their suffix, not its numeric value. For example, action_0 plus 2 gives
     * 2131427360, which is action_10.
     */
    public static int accessibility_custom_action_0 = 2131427358;
    public static int accessibility_custom_action_1 = 2131427359;
    public static int accessibility_custom_action_10 = 2131427360;
    public static int accessibility_custom_action_11 = 2131427361;
    public static int accessibility_custom_action_12 = 2131427362;
    public static int accessibility_custom_action_13 = 2131427363;
    public static int accessibility_custom_action_14 = 2131427364;
    public static int accessibility_custom_action_15 = 2131427365;
    public static int accessibility_custom_action_16 = 2131427366;
    public static int accessibility_custom_action_17 = 2131427367;
    public static int accessibility_custom_action_18 = 2131427368;
    public static int accessibility_custom_action_19 = 2131427369;
    /**
     * Because of that string order, action_2 comes right after action_19, and action_9 rather than
     * action_31 holds the highest value, 2131427389.
     */
    public static int accessibility_custom_action_2 = 2131427370;
    public static int accessibility_custom_action_20 = 2131427371;
    public static int accessibility_custom_action_21 = 2131427372;
    public static int accessibility_custom_action_22 = 2131427373;
    public static int accessibility_custom_action_23 = 2131427374;
    public static int accessibility_custom_action_24 = 2131427375;
    public static int accessibility_custom_action_25 = 2131427376;
    public static int accessibility_custom_action_26 = 2131427377;
    public static int accessibility_custom_action_27 = 2131427378;
    public static int accessibility_custom_action_28 = 2131427379;
    public static int accessibility_custom_action_29 = 2131427380;
    public static int accessibility_custom_action_3 = 2131427381;
    public static int accessibility_custom_action_30 = 2131427382;
    public static int accessibility_custom_action_31 = 2131427383;
    public static int accessibility_custom_action_4 = 2131427384;
    public static int accessibility_custom_action_5 = 2131427385;
    public static int accessibility_custom_action_6 = 2131427386;
    public static int accessibility_custom_action_7 = 2131427387;
    public static int accessibility_custom_action_8 = 2131427388;
    public static int accessibility_custom_action_9 = 2131427389;
    /**
     * The sixteen names from action_bar to action_mode_close_button are consecutive, 2131427394 to
     * 2131427409. action_text then skips to 2131427412.
     */
    public static int action_bar = 2131427394;
    public static int action_bar_activity_content = 2131427395;
    public static int action_bar_container = 2131427396;
    public static int action_bar_root = 2131427397;
    public static int action_bar_spinner = 2131427398;
    public static int action_bar_subtitle = 2131427399;
    public static int action_bar_title = 2131427400;
    public static int action_container = 2131427401;
    public static int action_context_bar = 2131427402;
    public static int action_divider = 2131427403;
    public static int action_image = 2131427404;
    public static int action_menu_divider = 2131427405;
    public static int action_menu_presenter = 2131427406;
    public static int action_mode_bar = 2131427407;
    public static int action_mode_bar_stub = 2131427408;
    public static int action_mode_close_button = 2131427409;
    public static int action_text = 2131427412;
    /**
     * actions sorts after every action_ name because '_' comes before 's', which gives it
     * 2131427413.
     */
    public static int actions = 2131427413;
    public static int activity_chooser_view_content = 2131427414;
    public static int add = 2131427416;
    public static int alertTitle = 2131427422;
    /**
     * alphaSlideBarFrame sits far from AlphaSlideBar, at 2131427426 against 2131427329, because
     * letter case decides where each falls in the order.
     */
    public static int alphaSlideBarFrame = 2131427426;
    public static int always = 2131427427;
    public static int async = 2131427438;
    public static int blocking = 2131427471;
    public static int bottom = 2131427473;
    public static int brightnessSlideBarFrame = 2131427480;
    public static int buttonPanel = 2131427502;
    public static int checkbox = 2131427523;
    public static int checked = 2131427524;
    public static int chronometer = 2131427619;
    /**
     * colorPickerViewFrame precedes colorpicker_preference_colorbox by one, 2131427633 and
     * 2131427634, because 'P' sorts before 'p'.
     */
    public static int colorPickerViewFrame = 2131427633;
    public static int colorpicker_preference_colorbox = 2131427634;
    public static int content = 2131427657;
    public static int contentPanel = 2131427658;
    public static int custom = 2131427666;
    public static int customPanel = 2131427667;
    public static int decor_content_parent = 2131427675;
    public static int default_activity_button = 2131427676;
    public static int dialog_button = 2131427685;
    public static int edit_query = 2131427710;
    public static int end = 2131427714;
    public static int expand_activities_button = 2131427725;
    public static int expanded_menu = 2131427727;
    public static int forever = 2131427749;
    public static int group_divider = 2131427771;
    public static int home = 2131427781;
    /**
     * icon, icon_frame and icon_group take the consecutive values 2131427788 to 2131427790, since
     * a name that is a prefix of another comes first.
     */
    public static int icon = 2131427788;
    public static int icon_frame = 2131427789;
    public static int icon_group = 2131427790;
    public static int image = 2131427795;
    public static int info = 2131427800;
    public static int italic = 2131427806;
    public static int item_touch_helper_previous_elevation = 2131427807;
    public static int last = 2131427819;
    public static int left = 2131427822;
    public static int line1 = 2131427831;
    public static int line3 = 2131427832;
    /**
     * listMode comes before list_item, 2131427834 then 2131427835, because 'M' sorts before '_'.
     */
    public static int listMode = 2131427834;
    public static int list_item = 2131427835;
    public static int message = 2131427878;
    public static int multiply = 2131427913;
    public static int none = 2131427930;
    public static int normal = 2131427931;
    public static int notification_background = 2131427933;
    public static int notification_main_column = 2131427934;
    public static int notification_main_column_container = 2131427935;
    public static int off = 2131427936;
    public static int on = 2131427937;
    public static int parentPanel = 2131427971;
    /**
     * The values cross from 2131427971 to 2131428066 here, a gap of 95 between neighbouring names.
     */
    public static int progress_circular = 2131428066;
    public static int progress_horizontal = 2131428067;
    public static int radio = 2131428069;
    public static int recycler_view = 2131428081;
    public static int right = 2131428106;
    public static int right_icon = 2131428108;
    public static int right_side = 2131428109;
    public static int screen = 2131428124;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView run from 2131428126 to 2131428128,
     * since 'I' sorts before 'V'.
     */
    public static int scrollIndicatorDown = 2131428126;
    public static int scrollIndicatorUp = 2131428127;
    public static int scrollView = 2131428128;
    /**
     * The ten search_ names are consecutive, from 2131428132 to 2131428141.
     */
    public static int search_badge = 2131428132;
    public static int search_bar = 2131428133;
    public static int search_button = 2131428134;
    public static int search_close_btn = 2131428135;
    public static int search_edit_frame = 2131428136;
    public static int search_go_btn = 2131428137;
    public static int search_mag_icon = 2131428138;
    public static int search_plate = 2131428139;
    public static int search_src_text = 2131428140;
    public static int search_voice_btn = 2131428141;
    public static int seekbar = 2131428145;
    public static int seekbar_value = 2131428146;
    public static int select_dialog_listview = 2131428147;
    public static int shortcut = 2131428153;
    public static int spacer = 2131428169;
    public static int spinner = 2131428171;
    public static int split_action_bar = 2131428173;
    public static int src_atop = 2131428178;
    public static int src_in = 2131428179;
    public static int src_over = 2131428180;
    public static int start = 2131428183;
    public static int submenuarrow = 2131428192;
    public static int submit_area = 2131428193;
    public static int switchWidget = 2131428200;
    public static int tabMode = 2131428202;
    /**
     * The tag_ names are not one contiguous block: they run 2131428206 to 2131428209, then
     * 2131428214, then 2131428217 to 2131428219.
     */
    public static int tag_accessibility_actions = 2131428206;
    public static int tag_accessibility_clickable_spans = 2131428207;
    public static int tag_accessibility_heading = 2131428208;
    public static int tag_accessibility_pane_title = 2131428209;
    public static int tag_screen_reader_focusable = 2131428214;
    public static int tag_transition_group = 2131428217;
    public static int tag_unhandled_key_event_manager = 2131428218;
    public static int tag_unhandled_key_listeners = 2131428219;
    /**
     * text and text2 take 2131428223 and 2131428224. textSpacerNoButtons follows them at
     * 2131428226, since '2' sorts before 'S'.
     */
    public static int text = 2131428223;
    public static int text2 = 2131428224;
    public static int textSpacerNoButtons = 2131428226;
    public static int textSpacerNoTitle = 2131428227;
    public static int time = 2131428239;
    public static int title = 2131428240;
    /**
     * titleDividerNoCustom precedes title_template, 2131428241 then 2131428242, because 'D' sorts
     * before '_'.
     */
    public static int titleDividerNoCustom = 2131428241;
    public static int title_template = 2131428242;
    public static int top = 2131428244;
    public static int topPanel = 2131428245;
    public static int unchecked = 2131428279;
    public static int uniform = 2131428280;
    public static int up = 2131428283;
    /**
     * wrap_content is the last name in the order, so it holds the largest value, 2131428322.
     */
    public static int wrap_content = 2131428322;
}
