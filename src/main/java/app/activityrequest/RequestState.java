/*
 * Mutable holder for a request, its pending callback and a pending flag.
 */
package app.activityrequest;

import app.prefs.editor.EditorHolder;

public final class RequestState {
    public boolean pending;
    public EditorHolder request;
    public PendingCallback callback;
}
