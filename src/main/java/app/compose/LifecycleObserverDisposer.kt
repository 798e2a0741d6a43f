/*
 * Ends a lifecycle-bound effect by detaching the observer, then calling onDestroy on the Clearable
 * held in the shared Ref.
 */
package app.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlin.jvm.internal.Ref
import app.map.Clearable

class LifecycleObserverDisposer(
	val lifecycle: Lifecycle,
	val observer: LifecycleObserver,
	val disposableRef: Ref.ObjectRef<Clearable?>
) : DisposableEffectResult {
	override fun dispose() {
		lifecycle.removeObserver(observer)
		disposableRef.element?.onDestroy()
		// Clearing the ref makes a repeated dispose skip onDestroy.
		disposableRef.element = null
	}
}
