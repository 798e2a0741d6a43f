/*
 * Provides the system TelephonyManager to Koin, looked up from the constructor context; the scope
 * and parameters it is called with are ignored.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.telephony.TelephonyManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TelephonyManagerFactory(
    private val context: Context
) : (Scope, ParametersHolder) -> TelephonyManager {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): TelephonyManager {
        // The cast throws if the service lookup returns null.
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
