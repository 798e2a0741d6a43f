package com.calvevia.melvolor.di

import android.content.Context
import android.telephony.TelephonyManager
import org.koin.core.scope.Scope
import yb.a_2

internal class TelephonyManagerFactory(
    private val context: Context
) : (Scope, a_2) -> TelephonyManager {
    override fun invoke(
        scope: Scope,
        params: a_2
    ): TelephonyManager {
        // Scope and params are unused; the cast throws if no service is returned.
        return context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
