package com.calvevia.melvolor.analytics

import app.analytics.a_2
import app.fieldpath.u_2

class ScreenViewedTrackerScopeLookup(
    val scope: a_2
) : () -> Analytics {
    /**
     * Resolves from the scope on every call; nothing is cached here.
     */
    override fun invoke(): Analytics {
        return u_2.r(scope).a.d.b(null, null, Analytics::class) as Analytics
    }
}
