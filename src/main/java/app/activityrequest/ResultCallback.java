/*
 * Receives a result bundle and a FacebookException for one outcome.
 */
package app.activityrequest;

import android.os.Bundle;

import com.facebook.FacebookException;

public interface ResultCallback {
    void onResult(Bundle bundle, FacebookException error);
}
