/*
 * Fills a slot that needs a no-argument callback; invoking it does nothing.
 */
package com.calvevia.melvolor.feature.map

internal object GoToNoOp : () -> Unit {
    override fun invoke() {
    }
}
