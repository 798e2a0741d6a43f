/*
 * Holds named int values as public static non-final fields of an abstract class, so callers read
 * them statically and can't use them as switch case labels.
 */
package app.map2;

public abstract class ColorRes {
    public static int black50 = 2131099685;
    public static int colorAccent = 2131099704;
    public static int colorPrimary = 2131099705;
    public static int colorPrimaryDark = 2131099706;
    public static int colorSecondary = 2131099707;
    public static int colorSecondary30 = 2131099708;
    public static int colorSecondary70 = 2131099709;
    public static int errorBackground = 2131099780;
    public static int errorText = 2131099781;
    public static int grayInvisible = 2131100067;
    /**
     * ic_launcher_background here differs in value from the same-named fields in DrawableRes2 and
     * MipmapRes, so the class a caller names decides which value it reads.
     */
    public static int ic_launcher_background = 2131100070;
    public static int mapDot = 2131100506;
    public static int selector_selected = 2131101127;
    public static int textColorGrey = 2131101134;
    public static int textLink = 2131101135;
    public static int white = 2131101140;
    public static int white70 = 2131101141;
}
