/*
 * Koin definition that constructs a zzbi around a Context captured at construction.
 */
package com.calvevia.melvolor.di

import android.content.Context
import com.google.android.gms.internal.location.zzbi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class LocationServicesDefinition(private val context: Context) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The value is returned as Any, so callers that resolve it must cast it to the type they
        // expect.
        return zzbi(context)
    }
}
