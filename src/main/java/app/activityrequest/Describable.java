/*
 * Exposes a label, a name and an integer code for an item.
 */
package app.activityrequest;

public interface Describable {
    String getLabel();

    String name();

    int getCode();
}
