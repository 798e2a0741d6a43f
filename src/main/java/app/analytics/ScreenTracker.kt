package app.analytics

import app.di.KoinAware
import app.injection.KoinLookup
import com.calvevia.melvolor.analytics.Analytics
import org.koin.core.Koin

class ScreenTracker(screenName: String) : KoinAware {
    private val tracker: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Analytics>()
    }

    init {
        // The screen view is tracked once, at construction. This first access resolves Analytics
        // from Koin.
        tracker.trackScreenView(screenName)
    }

    override fun getKoin(): Koin {
        return KoinLookup.koinFor(this)
    }
}
