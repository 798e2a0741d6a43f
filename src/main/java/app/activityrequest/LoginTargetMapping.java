/*
 * Maps LoginTargetApp position 1 to switch case 1; every other position stays 0.
 */
package app.activityrequest;

import com.facebook.login.LoginTargetApp;

public abstract class LoginTargetMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginTargetApp.values().length];
        mapping[1] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}
