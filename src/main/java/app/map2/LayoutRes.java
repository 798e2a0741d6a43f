/*
 * Holds named int values as public static non-final fields of an abstract class. Each value is
 * distinct and rises down the list, and all are read statically.
 */
package app.map2;

public abstract class LayoutRes {
    public static int activity_piracy_prompt = 2131623967;
    public static int activity_set_wallpaper = 2131623968;
    public static int dialog_info = 2131624292;
    public static int dialog_live_wallpaper = 2131624293;
    public static int dialog_privacy_policy = 2131624294;
    public static int dialog_prompt = 2131624295;
    public static int item_map_style = 2131624604;
    public static int view_info_page = 2131625297;
    /**
     * view_loading and widget_loading are distinct values here, and both differ from IdRes.loading
     * and IdRes.loadingView.
     */
    public static int view_loading = 2131625298;
    public static int view_location_dot_color_bottom_sheet = 2131625299;
    public static int view_settings_bottom_sheet = 2131625300;
    public static int view_static_wallpaper_settings_bottom_sheet = 2131625301;
    public static int view_styles_bottom_sheet = 2131625302;
    public static int widget_loading = 2131625303;
    public static int widget_preview = 2131625304;
}
