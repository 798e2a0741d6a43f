/*
 * Holds named int values as public static non-final fields of an abstract class. The names run
 * alphabetically and the values rise in the same order. Every value is a plain literal, so no
 * field is computed from another and changing one leaves the rest as they were.
 */
package app.map2;

public abstract class DimenRes {
    public static int bottom_sheet_max_width = 2131165281;
    public static int button_action_large = 2131165284;
    public static int button_action_normal = 2131165285;
    public static int button_action_small = 2131165286;
    public static int button_corner_radius = 2131165287;
    public static int button_corner_radius_huge = 2131165288;
    public static int button_icon = 2131165289;
    /**
     * card_corner_radius and card_radius are separate adjacent values; reading one never yields
     * the other.
     */
    public static int card_corner_radius = 2131165290;
    public static int card_radius = 2131165291;
    public static int chips_group_min_height = 2131165295;
    public static int color_view_height = 2131165297;
    public static int dialog_corner_radius = 2131165370;
    public static int dialog_min_height = 2131165371;
    public static int dialog_walkthrough_height = 2131165372;
    public static int dialog_walkthrough_width = 2131165373;
    public static int elevation_card = 2131165376;
    public static int elevation_card_small = 2131165377;
    public static int elevation_card_tiny = 2131165378;
    public static int elevation_fab = 2131165379;
    /**
     * elevation_fab_double is its own literal, not twice elevation_fab, so updating elevation_fab
     * does not change it.
     */
    public static int elevation_fab_double = 2131165380;
    public static int fab_margin = 2131165383;
    public static int item_card_map_size = 2131165430;
    public static int margin_default = 2131165827;
    /**
     * margin_double and margin_half are stored literals rather than multiples of margin_default,
     * so changing margin_default leaves both as they were; the padding_ fields work the same way.
     */
    public static int margin_double = 2131165828;
    public static int margin_google_maps_compass_start = 2131165829;
    public static int margin_google_maps_compass_top = 2131165830;
    public static int margin_half = 2131165831;
    public static int margin_large = 2131165832;
    public static int padding_12dp = 2131166084;
    public static int padding_default = 2131166085;
    public static int padding_half = 2131166086;
    public static int padding_large = 2131166087;
    public static int padding_small = 2131166088;
    public static int padding_tiny = 2131166089;
    public static int page_indicator_size = 2131166090;
    public static int set_wallpaper_padding_bottom = 2131166136;
    public static int set_wallpaper_padding_vertical = 2131166137;
    public static int slider_brightness_height = 2131166138;
    public static int stroke_width = 2131166139;
    /**
     * stroke_width_double is likewise a separate literal and does not follow changes to
     * stroke_width.
     */
    public static int stroke_width_double = 2131166140;
    public static int text_small = 2131166145;
    public static int text_tiny = 2131166146;
}
