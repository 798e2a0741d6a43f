/*
 * Callback that receives an activity's result code and data intent and reports whether it handled
 * them.
 */
package app.activityrequest;

import android.content.Intent;

public interface ActivityResultHandler {
    public boolean handleResult(int resultCode, Intent data);
}
