/*
 * Holds the saved result and label for a suspended storeLiveWallpaperPreview call. When resumed,
 * it records the result, sets the top bit of label, and passes itself back into
 * storeLiveWallpaperPreview so that call can continue from the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calvevia.melvolor.feature.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StoreLiveWallpaperPreviewContinuation(
    /*synthetic*/ val `$this`: MainViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: kotlin.Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Result<kotlin.Any?>): kotlin.Any? {
        this.result = `$result`
        this.label = label or Int.MIN_VALUE
        return `$this`.storeLiveWallpaperPreview(this)
    }
}
