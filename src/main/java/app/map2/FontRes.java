package app.map2;

public abstract class FontRes {
    /**
     * Not final, and the two values are distinct, not interchangeable.
     */
    public static int poppins_light = 2131296268;
    public static int poppins_medium = 2131296269;
}
