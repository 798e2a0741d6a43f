/*
 * Groups named int values as public static fields of an abstract class with no instance members,
 * so they are only read statically.
 */
package app.map2;

public abstract class AnimRes {
    /**
     * The fields are not final, so they are not compile-time constants: each use reads the field's
     * current value, and none can serve as a switch case label.
     */
    public static int fade_in = 2130903075;
    public static int fade_in_delay = 2130903076;
    public static int fade_out = 2130903077;
    public static int layout_anim_fade_down = 2130903093;
    public static int layout_anim_fade_up = 2130903094;
    public static int slide_down = 2130903110;
    public static int slide_down_fade_out = 2130903111;
    public static int slide_in_from_bottom = 2130903112;
    public static int slide_in_from_bottom_overshoot = 2130903113;
    public static int slide_in_from_left = 2130903114;
    public static int slide_in_from_right = 2130903115;
    public static int slide_out_to_bottom = 2130903116;
    public static int slide_out_to_bottom_anticipate = 2130903117;
    public static int slide_out_to_left = 2130903118;
    public static int slide_out_to_right = 2130903119;
    public static int slide_up_fade_in = 2130903120;
    public static int still = 2130903121;
}
