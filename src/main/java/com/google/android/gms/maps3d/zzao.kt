/*
 * Authenticates with the remote map runtime by packing the initializer's context wrapped in an
 * ObjectHandle, a fixed string and a CallbackStub bound to the initializer into one parameter
 * block, then sending it as call 3.
 */
package com.google.android.gms.maps3d

import binder.ObjectHandle
import com.google.android.gms.internal.maps3d.zzc
import app.map3d.CallbackStub
import map3d.Map3DRuntime

internal class zzao(
    private val initializer: a_2,
) {

    fun authenticate() {
        val context = initializer.f
        val callback = CallbackStub(initializer)
        Map3DRuntime.logger.zzj().zzp("[Map3DInitializer] remoteAuthenticate: authenticate start.")
        // When service is null, nothing is sent, but the done message is still logged.
        Map3DRuntime.service?.let { remoteSdk ->
            val params = remoteSdk.zza().apply {
                zzc.zzd(this, ObjectHandle(context))
                writeString("0.1.0")
                zzc.zzd(this, callback)
            }
            remoteSdk.zzc(
                3,
                params,
            )
        }
        Map3DRuntime.logger.zzj().zzp("[Map3DInitializer] remoteAuthenticate: authenticate done.")
    }
}
