/*
 * Maps positions in FacebookRequestError.Category.values() to switch case numbers: 1 to 1, 0 to 2,
 * 2 to 3, and any other position to 0.
 */
package app.activityrequest;

import com.facebook.FacebookRequestError;

public abstract class ErrorCategoryMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FacebookRequestError.Category.values().length];
        mapping[1] = 1;
        mapping[0] = 2;
        mapping[2] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
