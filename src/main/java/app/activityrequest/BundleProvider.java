/*
 * Supplies two bundles: a general bundle and a set of parameters.
 */
package app.activityrequest;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();

    Bundle getParameters();
}
