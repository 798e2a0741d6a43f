package com.google.android.play.core.ktx

import com.google.android.gms.tasks.OnFailureListener

private class AppUpdateRunTaskFailureListener : OnFailureListener {
    /**
     * Callers always get NullPointerException, not the exception passed in.
     */
    override fun onFailure(exception: Exception) {
        Result.failure<Nothing>(exception)
        // No continuation is held here, so resuming always fails.
        throw NullPointerException()
    }
}
