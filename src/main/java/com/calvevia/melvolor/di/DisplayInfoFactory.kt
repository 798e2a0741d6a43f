/*
 * Koin definition that creates a DisplayInfo with no dependencies, so the scope and parameters go
 * unused.
 */
package com.calvevia.melvolor.di

import display.DisplayInfo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DisplayInfoFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DisplayInfo()
    }
}
