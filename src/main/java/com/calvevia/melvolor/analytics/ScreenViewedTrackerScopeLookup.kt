/*
 * Resolves Analytics from the given component's Koin scope again on each invocation.
 */
package com.calvevia.melvolor.analytics

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get

class ScreenViewedTrackerScopeLookup(
    val scope: ComponentCallbacks
) : () -> Analytics {
    override fun invoke(): Analytics {
        return scope.get<Analytics>()
    }
}
