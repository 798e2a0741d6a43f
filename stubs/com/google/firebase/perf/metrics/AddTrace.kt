// Stand-in for Firebase Performance's @AddTrace, which no registry serves here: the annotation
// only; no trace is recorded.
package com.google.firebase.perf.metrics

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class AddTrace(val name: String, val enabled: Boolean = true)
