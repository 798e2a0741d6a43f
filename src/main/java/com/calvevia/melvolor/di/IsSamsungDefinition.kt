/*
 * Koin definition that reports whether the device manufacturer matches a fixed name.
 */
package com.calvevia.melvolor.di

import android.os.Build
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object IsSamsungDefinition : (Scope, ParametersHolder) -> Boolean {
    /**
     * The comparison ignores case, so all-uppercase or mixed-case manufacturer values also match.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder): Boolean =
        Build.MANUFACTURER.equals("samsung", true)
}
