/*
 * Holds three public static non-final ints, read statically by name.
 */
package app.map2;

public abstract class MipmapRes {
    public static int ic_launcher = 2131820544;
    public static int ic_launcher_background = 2131820545;
    public static int ic_launcher_round = 2131820546;
}
