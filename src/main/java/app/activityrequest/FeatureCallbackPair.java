/*
 * Immutable pairing of a feature with the ChangeListener to call for it.
 */
package app.activityrequest;

import com.facebook.internal.FeatureManager$Feature;

public final class FeatureCallbackPair {
    public final ChangeListener callback;
    public final FeatureManager$Feature feature;

    public FeatureCallbackPair(FeatureManager$Feature feature, ChangeListener callback) {
        this.callback = callback;
        this.feature = feature;
    }
}
