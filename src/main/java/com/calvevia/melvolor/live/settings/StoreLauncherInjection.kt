package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import compose.lambdas.StoreLauncher
import app.fieldpath.u_2

class StoreLauncherInjection(private val callbacks: ComponentCallbacks) : () -> StoreLauncher {
    /**
     * Looks up the launcher on every call; this class keeps no reference to it.
     */
    override fun invoke(): StoreLauncher {
        return u_2.s(callbacks).b(null, null, StoreLauncher::class)
    }

}
