/*
 * Registers an androidx.startup initializer with no dependencies, whose create method does no
 * work.
 */
package com.calvevia.melvolor.init

import android.content.Context
import androidx.startup.Initializer

internal class TimberInitializer : Initializer<Unit> {
    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }
}
