/*
 * Runnable whose behaviour is picked by the constructor used. The one-argument form only touches
 * its owner. The two-argument form registers a feature check for each of fifteen features, giving
 * each check its own numbered FeatureCallback. The checks are registered in the order listed.
 */
package app.activityrequest;

import com.facebook.internal.FeatureManager$Feature;

import sdk.FeatureCallback;
import startup.SetupTask;

public final class BootstrapRunnable implements Runnable {
    public final int kind;
    public final SetupTask owner;

    public BootstrapRunnable(SetupTask owner) {
        // Kind 0 selects the owner-only branch in run.
        this.kind = 0;
        this.owner = owner;
    }

    public BootstrapRunnable(SetupTask owner, FeatureSetupToken token) {
        // Kind 1 selects the feature-registration branch.
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SetupTask owner = this.owner;
        switch (kind) {
            case 0: {
                // getClass on a null owner throws NullPointerException, so a task built without an
                // owner fails here.
                owner.getClass();
                return;
            }
            default: {
                owner.getClass();
                // Any kind other than 0 lands here, though only the two-argument constructor sets
                // one.
                FeatureChecker checker = FeatureChecker.INSTANCE;
                // Registers a callback for each feature check.
                FeatureChecker.checkFeature(FeatureManager$Feature.AAM, new FeatureCallback(6));
                FeatureChecker.checkFeature(FeatureManager$Feature.RestrictiveDataFiltering, new FeatureCallback(17));
                FeatureChecker.checkFeature(FeatureManager$Feature.PrivacyProtection, new FeatureCallback(18));
                FeatureChecker.checkFeature(FeatureManager$Feature.EventDeactivation, new FeatureCallback(19));
                FeatureChecker.checkFeature(FeatureManager$Feature.BannedParamFiltering, new FeatureCallback(20));
                FeatureChecker.checkFeature(FeatureManager$Feature.IapLogging, new FeatureCallback(7));
                FeatureChecker.checkFeature(FeatureManager$Feature.StdParamEnforcement, new FeatureCallback(8));
                FeatureChecker.checkFeature(FeatureManager$Feature.ProtectedMode, new FeatureCallback(9));
                FeatureChecker.checkFeature(FeatureManager$Feature.MACARuleMatching, new FeatureCallback(10));
                FeatureChecker.checkFeature(FeatureManager$Feature.BlocklistEvents, new FeatureCallback(11));
                FeatureChecker.checkFeature(FeatureManager$Feature.FilterRedactedEvents, new FeatureCallback(12));
                FeatureChecker.checkFeature(FeatureManager$Feature.FilterSensitiveParams, new FeatureCallback(13));
                FeatureChecker.checkFeature(FeatureManager$Feature.CloudBridge, new FeatureCallback(14));
                FeatureChecker.checkFeature(FeatureManager$Feature.GPSARATriggers, new FeatureCallback(15));
                FeatureChecker.checkFeature(FeatureManager$Feature.GPSPACAProcessing, new FeatureCallback(16));
                return;
            }
        }
    }
}
