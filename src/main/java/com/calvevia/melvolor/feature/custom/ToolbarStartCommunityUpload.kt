/*
 * Callable that asks the view model to start a community upload.
 */
package com.calvevia.melvolor.feature.custom

class ToolbarStartCommunityUpload(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.startCommunityUpload()
    }
}
