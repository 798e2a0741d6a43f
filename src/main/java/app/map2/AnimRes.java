package app.map2;

public abstract class AnimRes {
    /**
     * These fields are static but not final, so they are not compile-time constants: they cannot
     * be switch case labels, and any code can reassign them.
     */
    public static int fade_in = 2130772003;
    public static int fade_in_delay = 2130772004;
    public static int fade_out = 2130772005;
    public static int layout_anim_fade_down = 2130772021;
    public static int layout_anim_fade_up = 2130772022;
    public static int slide_down = 2130772038;
    public static int slide_down_fade_out = 2130772039;
    public static int slide_in_from_bottom = 2130772040;
    public static int slide_in_from_bottom_overshoot = 2130772041;
    public static int slide_in_from_left = 2130772042;
    public static int slide_in_from_right = 2130772043;
    public static int slide_out_to_bottom = 2130772044;
    public static int slide_out_to_bottom_anticipate = 2130772045;
    public static int slide_out_to_left = 2130772046;
    public static int slide_out_to_right = 2130772047;
    public static int slide_up_fade_in = 2130772048;
    public static int still = 2130772049;
}
