/*
 * Tagged delegate built from a tag string and a bundle, both handed to the superclass.
 */
package app.activityrequest;

import android.os.Bundle;

import app.bridge.TaggedDelegate;

public final class BundleRequest
extends TaggedDelegate {
    public BundleRequest(String tag, Bundle bundle) {
        super(tag, bundle);
    }
}
