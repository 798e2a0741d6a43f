/*
 * Receives either a parsed JSON response or the exception from a failed request.
 */
package app.activityrequest;

import com.facebook.FacebookException;

import org.json.JSONObject;

public interface GraphCallback {
    void onSuccess(JSONObject response);

    void onError(FacebookException error);
}
