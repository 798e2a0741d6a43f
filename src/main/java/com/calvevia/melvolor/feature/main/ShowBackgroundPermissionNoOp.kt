/*
 * Fills a slot that needs a no-argument callback; invoking it does nothing.
 */
package com.calvevia.melvolor.feature.main

internal object ShowBackgroundPermissionNoOp : () -> Unit {
    override fun invoke() {
        // No op
    }
}
