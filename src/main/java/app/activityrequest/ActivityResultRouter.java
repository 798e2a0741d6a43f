/*
 * Routes an activity result to the handler registered under its request code. It checks this
 * router's own handlers first, then falls back to a static map shared by all routers, which is
 * read only while holding the static lock.
 */
package app.activityrequest;

import android.content.Intent;

import java.util.HashMap;

import sdk.ActivityResultListener;
import util.Monitor;

public final class ActivityResultRouter implements ActivityResultListener {
    public static final Monitor lock;
    public static final HashMap callbacks;
    public final HashMap handlers;

    public ActivityResultRouter() {
        this.handlers = new HashMap();
    }

    public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        Monitor monitor;
        // The int request code is boxed to an Integer key, so handlers must be stored under
        // Integer keys to be found.
        ActivityResultHandler aResultHandler = (ActivityResultHandler)this.handlers.get(requestCode);
        if (aResultHandler == null) {
            monitor = ActivityResultRouter.lock;
            synchronized (monitor) {
                aResultHandler = (ActivityResultHandler)callbacks.get(requestCode);
            }
        }
        if (aResultHandler == null) {
            return false;
        }
        return aResultHandler.handleResult(resultCode, intent);
    }

    static {
        lock = new Monitor(4);
        callbacks = new HashMap();
    }
}
