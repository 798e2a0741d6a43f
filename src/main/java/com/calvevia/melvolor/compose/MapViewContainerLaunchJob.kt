/*
 * Takes a map snapshot in a coroutine and delivers it, or null, to the callback on the main
 * dispatcher. Other failures are reported to Crashlytics and also deliver null; cancellation skips
 * the callback.
 */
package com.calvevia.melvolor.compose

import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.map.Clearable

internal class MapViewContainerLaunchJob(
	val scope: CoroutineScope,
	val mapController: Clearable,
	val callback: ((Bitmap?) -> Unit)
) {

	fun run() {
		scope.launch(Dispatchers.Main) {
			try {
				val bitmap = mapController.awaitSnapshot()
				if (bitmap != null) {
					// The coroutine already runs on Dispatchers.Main, so this switch keeps the
					// same dispatcher.
					withContext(Dispatchers.Main) {
						callback(bitmap)
					}
				} else {
					withContext(Dispatchers.Main) {
						callback(null)
					}
				}
			} catch (exception: CancellationException) {
				// Rethrown so that coroutine cancellation propagates instead of being caught by
				// the general Exception handler below.
				throw exception
			} catch (exception: Exception) {
				// An exception while reporting is caught here, so the null callback below still
				// runs.
				try {
					FirebaseCrashlytics.getInstance().recordException(exception)
				} catch (e: Exception) {
					// failures while reporting are ignored
				}
				withContext(Dispatchers.Main) {
					callback(null)
				}
			}
		}
	}

}
