/*
 * Supplies the system WindowManager from a Context held since construction, so the scope and
 * parameters play no part.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.view.WindowManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WindowManagerFactory(val context: Context) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
