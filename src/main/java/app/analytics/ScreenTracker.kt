/*
 * Reports a screen view for the given name to the Analytics instance that Koin supplies, as soon
 * as a tracker is constructed.
 */
package app.analytics

import com.calvevia.melvolor.analytics.Analytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ScreenTracker(screenName: String) : KoinComponent {
    private val tracker: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Analytics>()
    }

    init {
        tracker.trackScreenView(screenName)
    }
}
