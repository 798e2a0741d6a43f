/*
 * Resolves a StoreLauncher from the Koin container through the given ComponentCallbacks every time
 * it is invoked.
 */
package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import compose.lambdas.StoreLauncher
import org.koin.android.ext.android.get

class StoreLauncherInjection(private val callbacks: ComponentCallbacks) : () -> StoreLauncher {
    override fun invoke(): StoreLauncher {
        return callbacks.get<StoreLauncher>()
    }

}
