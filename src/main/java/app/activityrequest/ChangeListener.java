/*
 * Called with the new enabled state when a watched setting changes.
 */
package app.activityrequest;

public interface ChangeListener {
    void onChanged(boolean enabled);
}
