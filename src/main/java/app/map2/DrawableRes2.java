/*
 * Holds named int values as public static non-final fields of an abstract class, read statically
 * by name. Each field is its own literal and every value differs from the others, rising in the
 * order listed, so nothing here links one entry to another.
 */
package app.map2;

public abstract class DrawableRes2 {
    /**
     * The bg_ entries from bg_alert to bg_splash hold consecutive values, one per name, with no
     * two names sharing a value.
     */
    public static int bg_alert = 2131230855;
    public static int bg_button_outline = 2131230856;
    public static int bg_button_white = 2131230857;
    public static int bg_button_white_rounded_start = 2131230858;
    /**
     * bg_circle, bg_circle_grey, bg_circle_white, ic_circle, ic_circle_24 and circle_location are
     * six different values; a shared word in a name does not make entries interchangeable.
     */
    public static int bg_circle = 2131230859;
    public static int bg_circle_grey = 2131230860;
    public static int bg_circle_white = 2131230861;
    public static int bg_input = 2131230862;
    public static int bg_modal = 2131230863;
    public static int bg_rounded = 2131230864;
    public static int bg_rounded_error = 2131230865;
    public static int bg_rounded_modal = 2131230866;
    public static int bg_splash = 2131230867;
    public static int circle_location = 2131230882;
    public static int colour_selector = 2131230885;
    public static int ic_air_24 = 2131230997;
    /**
     * A name and its _24 form hold adjacent but different values; for example, ic_arrow_back is
     * 2131230998 and ic_arrow_back_24 is 2131230999, so switching a caller from one to the other
     * changes the value it reads.
     */
    public static int ic_arrow_back = 2131230998;
    public static int ic_arrow_back_24 = 2131230999;
    public static int ic_arrow_drop_down_circle_24 = 2131231002;
    public static int ic_bug = 2131231003;
    public static int ic_bug_report_24 = 2131231004;
    public static int ic_business_24 = 2131231005;
    public static int ic_camera_24 = 2131231012;
    public static int ic_capture = 2131231013;
    public static int ic_check = 2131231014;
    public static int ic_check_circle_24 = 2131231015;
    public static int ic_chevron_right = 2131231016;
    public static int ic_circle = 2131231017;
    public static int ic_circle_24 = 2131231018;
    public static int ic_class_24 = 2131231019;
    /**
     * ic_close and ic_close_24 are likewise separate; since all values here are distinct, no two
     * names ever read the same number.
     */
    public static int ic_close = 2131231022;
    public static int ic_close_24 = 2131231023;
    public static int ic_cloud_24 = 2131231024;
    public static int ic_cloud_upload_24 = 2131231025;
    public static int ic_colorize_24 = 2131231026;
    public static int ic_crop = 2131231027;
    public static int ic_crop_24 = 2131231028;
    public static int ic_day = 2131231029;
    public static int ic_delete = 2131231030;
    public static int ic_directions_walk_24 = 2131231031;
    public static int ic_download = 2131231032;
    public static int ic_eco_24 = 2131231033;
    public static int ic_edit = 2131231034;
    public static int ic_edit_24 = 2131231035;
    public static int ic_facebook = 2131231036;
    public static int ic_home = 2131231037;
    public static int ic_home_24 = 2131231038;
    public static int ic_info = 2131231039;
    public static int ic_info_24 = 2131231040;
    public static int ic_instagram = 2131231041;
    public static int ic_label = 2131231043;
    public static int ic_label_24 = 2131231044;
    public static int ic_landscape = 2131231045;
    /**
     * ic_launcher_background here is not the same value as the same-named field in ColorRes or
     * MipmapRes; the class a caller names picks the value.
     */
    public static int ic_launcher_background = 2131231046;
    public static int ic_launcher_foreground = 2131231047;
    public static int ic_launcher_monochrome = 2131231048;
    public static int ic_layers_24 = 2131231049;
    public static int ic_linkedin = 2131231050;
    public static int ic_live_wallpaper = 2131231051;
    public static int ic_location_city_24 = 2131231052;
    public static int ic_location_off = 2131231053;
    public static int ic_location_off_24 = 2131231054;
    public static int ic_location_on = 2131231055;
    public static int ic_location_on_24 = 2131231056;
    public static int ic_location_searching_24 = 2131231057;
    public static int ic_lock = 2131231058;
    public static int ic_lock_24 = 2131231059;
    public static int ic_logo = 2131231060;
    public static int ic_logo_calvevia = 2131231061;
    public static int ic_mail = 2131231065;
    public static int ic_map_24 = 2131231066;
    public static int ic_menu_24 = 2131231067;
    public static int ic_minimize = 2131231068;
    public static int ic_mode_standby_24 = 2131231069;
    public static int ic_my_location = 2131231074;
    public static int ic_my_location_24 = 2131231075;
    public static int ic_nav = 2131231076;
    public static int ic_night = 2131231077;
    public static int ic_nordic_walking_24 = 2131231078;
    public static int ic_notification_icon = 2131231079;
    public static int ic_notifications = 2131231080;
    public static int ic_notifications_24 = 2131231081;
    public static int ic_open_map_widget = 2131231082;
    public static int ic_palette_24 = 2131231084;
    /**
     * ic_parallax and ic_parallax_size are separate values, and neither is derived from the other.
     */
    public static int ic_parallax = 2131231085;
    public static int ic_parallax_size = 2131231086;
    public static int ic_pill = 2131231089;
    public static int ic_playstore = 2131231090;
    public static int ic_public_24 = 2131231091;
    /**
     * ic_pulse and location_pulse_circle are separate entries, and both differ from
     * AttrRes.pulse_elevation, which lives in another class.
     */
    public static int ic_pulse = 2131231092;
    public static int ic_random = 2131231093;
    public static int ic_refresh = 2131231094;
    public static int ic_refresh_widget = 2131231095;
    public static int ic_restore_24 = 2131231096;
    /**
     * ic_save, ic_save_24 and ic_save_widget are three consecutive but separate values, as are
     * ic_refresh and ic_refresh_widget.
     */
    public static int ic_save = 2131231097;
    public static int ic_save_24 = 2131231098;
    public static int ic_save_widget = 2131231099;
    public static int ic_search = 2131231100;
    public static int ic_search_24 = 2131231101;
    public static int ic_settings = 2131231103;
    public static int ic_settings_24 = 2131231104;
    public static int ic_share = 2131231105;
    public static int ic_shuffle_24 = 2131231106;
    public static int ic_size = 2131231107;
    public static int ic_slider_icon = 2131231108;
    public static int ic_splash_icon = 2131231109;
    public static int ic_star = 2131231110;
    public static int ic_star_24 = 2131231111;
    public static int ic_storage = 2131231112;
    public static int ic_styles = 2131231113;
    public static int ic_tag_24 = 2131231114;
    public static int ic_terrain = 2131231115;
    public static int ic_toggle = 2131231116;
    public static int ic_twitter = 2131231117;
    public static int ic_vibration_24 = 2131231118;
    public static int ic_zoom = 2131231119;
    public static int ic_zoom_in_24 = 2131231120;
    public static int location_pulse_circle = 2131231128;
    public static int tv_banner = 2131231255;
    public static int widget_background = 2131231261;
}
