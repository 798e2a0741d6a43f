/*
 * Holds session credentials and flags. getToken releases the token only while the SDK runtime is
 * initialised and settings report enabled, and returns null otherwise.
 */
package app.activityrequest;

import sdk.SdkRuntime;
import sdk.SdkSettings;

public final class SessionInfo {
    public long timestamp;
    public String token;
    public static SessionInfo instance;
    public String appId;
    public String clientToken;
    public boolean dataAccessEnabled;

    public final String getToken() {
        if (SdkRuntime.initialized.get() && SdkSettings.isEnabled()) {
            return this.token;
        }
        return null;
    }
}
