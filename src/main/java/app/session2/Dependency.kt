/*
 * Pairs a Mutex with a mutable Crashlytics subscriber that starts null and can be set later.
 */
package app.session2

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import kotlinx.coroutines.sync.Mutex

internal data class Dependency(
    val mutex: Mutex,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
