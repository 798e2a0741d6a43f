/*
 * Immutable snapshot of one process's name, pid, importance and default-process status.
 */
package app.session

internal data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
