/*
 * Another table of public static int identifiers, this one for names mostly in the abc_,
 * notification_, preference_ and select_dialog_ families. Values ascend with the names in
 * character order, so each value is unique. Since the fields are not final, each read takes the
 * current run-time value.
 */
package app.resources;

public abstract class ResourceLayouts {
    /**
     * The 28 abc_ names run consecutively from 2131623936 to 2131623963. Within this block a
     * name's value is the first value plus its position in sorted order: abc_action_mode_bar, at
     * position 4, is 2131623940.
     */
    public static int abc_action_bar_title_item = 2131623936;
    public static int abc_action_bar_up_container = 2131623937;
    public static int abc_action_menu_item_layout = 2131623938;
    public static int abc_action_menu_layout = 2131623939;
    public static int abc_action_mode_bar = 2131623940;
    public static int abc_action_mode_close_item_material = 2131623941;
    public static int abc_activity_chooser_view = 2131623942;
    public static int abc_activity_chooser_view_list_item = 2131623943;
    public static int abc_alert_dialog_button_bar_material = 2131623944;
    public static int abc_alert_dialog_material = 2131623945;
    public static int abc_alert_dialog_title_material = 2131623946;
    public static int abc_cascading_menu_item_layout = 2131623947;
    public static int abc_dialog_title_material = 2131623948;
    public static int abc_expanded_menu_layout = 2131623949;
    public static int abc_list_menu_item_checkbox = 2131623950;
    public static int abc_list_menu_item_icon = 2131623951;
    public static int abc_list_menu_item_layout = 2131623952;
    public static int abc_list_menu_item_radio = 2131623953;
    public static int abc_popup_menu_header_item_layout = 2131623954;
    public static int abc_popup_menu_item_layout = 2131623955;
    public static int abc_screen_content_include = 2131623956;
    public static int abc_screen_simple = 2131623957;
    public static int abc_screen_simple_overlay_action_mode = 2131623958;
    public static int abc_screen_toolbar = 2131623959;
    public static int abc_search_dropdown_item_icons_2line = 2131623960;
    public static int abc_search_view = 2131623961;
    public static int abc_select_dialog_material = 2131623962;
    public static int abc_tooltip = 2131623963;
    /**
     * After abc_tooltip at 2131623963 the values jump by 313 to 2131624276, so no arithmetic
     * carries across blocks.
     */
    public static int custom_dialog = 2131624276;
    public static int expand_button = 2131624297;
    public static int image_frame = 2131624600;
    public static int layout_colorpicker_preference = 2131624605;
    public static int layout_dialog_colorpicker = 2131624606;
    /**
     * notification_action and notification_action_tombstone are consecutive, but the template
     * names jump ahead to 2131624674.
     */
    public static int notification_action = 2131624666;
    public static int notification_action_tombstone = 2131624667;
    public static int notification_template_custom_big = 2131624674;
    public static int notification_template_icon_group = 2131624675;
    public static int notification_template_part_chronometer = 2131624679;
    public static int notification_template_part_time = 2131624680;
    /**
     * The sixteen preference_ names are consecutive, from 2131624706 to 2131624721. Bare
     * preference comes first because a prefix sorts before the longer names.
     */
    public static int preference = 2131624706;
    public static int preference_category = 2131624707;
    public static int preference_category_material = 2131624708;
    public static int preference_dialog_edittext = 2131624709;
    public static int preference_dropdown = 2131624710;
    public static int preference_dropdown_material = 2131624711;
    public static int preference_information = 2131624712;
    public static int preference_information_material = 2131624713;
    public static int preference_list_fragment = 2131624714;
    public static int preference_material = 2131624715;
    public static int preference_recyclerview = 2131624716;
    public static int preference_widget_checkbox = 2131624717;
    public static int preference_widget_seekbar = 2131624718;
    public static int preference_widget_seekbar_material = 2131624719;
    public static int preference_widget_switch = 2131624720;
    public static int preference_widget_switch_compat = 2131624721;
    /**
     * The three select_dialog_ layouts take 2131625289 to 2131625291, after a jump of 568 from
     * preference_widget_switch_compat.
     */
    public static int select_dialog_item_material = 2131625289;
    public static int select_dialog_multichoice_material = 2131625290;
    public static int select_dialog_singlechoice_material = 2131625291;
    /**
     * support_simple_spinner_dropdown_item is last in name order, so it holds the largest value,
     * 2131625296.
     */
    public static int support_simple_spinner_dropdown_item = 2131625296;
}
