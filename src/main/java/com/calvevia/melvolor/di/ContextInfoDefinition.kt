/*
 * Koin definition that derives context info from a Context captured at construction rather than
 * from the scope.
 */
package com.calvevia.melvolor.di

import android.content.Context
import info.toContextInfo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ContextInfoDefinition(private val context: Context) : (Scope, ParametersHolder) -> Any? {
    /**
     * Both the scope and the parameters are ignored, and each call recomputes the info from the
     * same context.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? = context.toContextInfo()
}
