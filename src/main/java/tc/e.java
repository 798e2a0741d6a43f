/*
 * Empty final subclass of rc.k that adds no members of its own.
 */
package tc;

public final class e extends rc.k {
}
