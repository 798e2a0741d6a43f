/*
 * Holds one public static non-final int, read statically by name.
 */
package app.map2;

public abstract class AttrRes {
    public static int pulse_elevation = 2130837538;
}
