/*
 * Holds named int values as public static non-final fields of an abstract class. locations comes
 * first, then the map_style_ entries grouped by the letter after the prefix. Each value is
 * distinct and rises down the list.
 */
package app.map2;

public abstract class RawRes2 {
    /**
     * locations is the only field here without the map_style_ prefix.
     */
    public static int locations = 2131951621;
    public static int map_style_a_abiss = 2131951622;
    public static int map_style_a_ac_dark_mode = 2131951623;
    public static int map_style_a_ac_satellite = 2131951624;
    /**
     * The three a_ac_ entries are consecutive, separate values.
     */
    public static int map_style_a_ac_terrain = 2131951625;
    public static int map_style_a_colorful = 2131951626;
    public static int map_style_a_green_hue = 2131951627;
    public static int map_style_a_grey_amoled = 2131951628;
    public static int map_style_a_hot_pink = 2131951629;
    public static int map_style_a_matriarchy = 2131951630;
    public static int map_style_a_modern = 2131951631;
    public static int map_style_a_paris_amoled = 2131951632;
    public static int map_style_a_red_and_black = 2131951633;
    public static int map_style_a_rut = 2131951634;
    public static int map_style_a_ts = 2131951635;
    public static int map_style_a_vapor = 2131951636;
    /**
     * The five amoled entries (a_grey_amoled, a_paris_amoled, b_amoled, c_abiss_amoled, c_amoled)
     * are separate values; a shared word in a name links nothing.
     */
    public static int map_style_b_amoled = 2131951637;
    public static int map_style_b_aqua_2 = 2131951638;
    public static int map_style_b_black_and_grey = 2131951639;
    public static int map_style_b_desert = 2131951640;
    public static int map_style_b_labis_with_names = 2131951641;
    public static int map_style_b_marine = 2131951642;
    public static int map_style_b_so_yellow = 2131951643;
    public static int map_style_b_very_blue = 2131951644;
    public static int map_style_c_abiss_amoled = 2131951645;
    public static int map_style_c_amoled = 2131951646;
    public static int map_style_c_flat = 2131951647;
    public static int map_style_c_greyscale = 2131951648;
    /**
     * map_style_d_aqua and map_style_b_aqua_2 are distinct, as are map_style_i_navy and
     * map_style_i_very_navy.
     */
    public static int map_style_d_aqua = 2131951649;
    public static int map_style_e_assasins_creed = 2131951650;
    public static int map_style_f_no_labels_bright_colors = 2131951651;
    public static int map_style_g_light_blue = 2131951652;
    public static int map_style_g_outlined_megan_horsley = 2131951653;
    public static int map_style_h_stripe = 2131951654;
    public static int map_style_i_black_and_red = 2131951655;
    public static int map_style_i_navy = 2131951656;
    public static int map_style_i_very_navy = 2131951657;
}
