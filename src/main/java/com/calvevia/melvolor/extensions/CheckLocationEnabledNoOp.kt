/*
 * Fills a slot that needs a no-argument callback; invoking it does nothing.
 */
package com.calvevia.melvolor.extensions

internal object CheckLocationEnabledNoOp : () -> Unit {
    override fun invoke() {
        // No op
    }
}
