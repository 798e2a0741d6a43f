/*
 * Bridges a Play Services Task to the continuation it was given, resuming it with the task's
 * result or exception, or signalling cancellation.
 */
package app.tasks2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import nc.l

class TaskContinuationListener(private val continuation: l<Any?>) : OnFailureListener, OnCompleteListener<Any?>{
    override fun onComplete(task: Task<Any?>) {
        // The exception is checked first. task.result is read only when the task neither failed
        // nor was cancelled, since Task.getResult throws in those cases.
        val exception = task.exception
        if (exception != null){
            continuation.resumeWithException(exception)
        } else if (task.isCanceled){
            // Task was cancelled: cancel the continuation without a cause
            continuation.e(null)
        } else {
            continuation.resume(task.result)
        }
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
