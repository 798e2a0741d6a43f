/*
 * Supplies the system ConnectivityManager, looked up from a Context captured when the factory is
 * created rather than from the scope.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ConnectivityManagerFactory(val context: Context) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The cast throws if the lookup returns null.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
