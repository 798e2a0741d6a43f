/*
 * Adapts a no-argument callback to Play Services task listeners: completion runs the callback,
 * while failure passes callback and exception to MapStyleRepository.onCommunityStylesFailure.
 */
package com.calvevia.melvolor.model.repository

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class TaskCompletionListener(
    private val callback: () -> Unit
) : OnFailureListener, OnCompleteListener<Any> {
    override fun onComplete(it: Task<Any>) {
        callback()
    }

    override fun onFailure(e: Exception) = MapStyleRepository.onCommunityStylesFailure(callback, e)
}
