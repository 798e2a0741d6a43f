/*
 * Koin definition that exposes the Resources of a Context captured at construction.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.content.res.Resources
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 *
 * Get a [Resources]
 */
class ResourcesDefinition(private val context: Context) : (Scope, ParametersHolder) -> Resources {
    /**
     * The scope and the parameters are unused, and only the captured context decides the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Resources =
        context.resources
}
