/*
 * Receives incoming binder transactions for the 3D map and routes them according to which
 * constructor built the stub. On the ready path it reads a delegate binder, wraps it in a
 * Map3DViewProxy, builds a RemoteMap3D from it and hands that to the ready handler. On the
 * authentication path it logs a success, or on failure it reads the error text and posts a
 * TaskRunnable for the helper. Each path writes a no-exception reply and returns true only for the
 * transaction codes it recognises.
 */
package app.map3d

import android.os.Parcel
import app.task.TaskRunnable
import com.google.android.gms.internal.maps3d.zzb
import com.google.android.gms.internal.maps3d.zzc

// Binder stub serving either the map-ready callback (kind 0) or the authentication callback (kind 1).
class CallbackStub : zzb {
    val kind: Int
    val target: Any

    constructor(lifecycleHelper: com.google.android.gms.maps3d.a_2) : super("com.google.android.gms.maps3d.IOnAuthenticationDoneCallback") {
        kind = 1
        target = lifecycleHelper
    }

    constructor(readyHandler: Map3DReadyHandler) : super("com.google.android.gms.maps3d.IOnMap3DViewReadyCallback") {
        kind = 0
        target = readyHandler
    }

    override fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        return when (kind) {
            0 -> {
                if (code == 1) {
                    val binder = data.readStrongBinder()
                    val map3DViewDelegate = if (binder == null) {
                        null
                    } else {
                        // queryLocalInterface returns an object only when the binder belongs to
                        // this process. A local Map3DViewProxy is reused as it is; any other
                        // binder is wrapped in a new proxy.
                        val local = binder.queryLocalInterface("com.google.android.gms.maps3d.IMap3DViewDelegate")
                        local as? Map3DViewProxy ?: Map3DViewProxy(binder)
                    }
                    zzc.zze(data)

                    val map = RemoteMap3D(map3DViewDelegate!!)
                    (target as Map3DReadyHandler).onMapReady(map)
                    reply.writeNoException()
                    true
                } else {
                    false
                }
            }

            else -> {
                when (code) {
                    1 -> {
                        com.google.android.gms.maps3d.a_2.n.zzg()
                            .zzp("[Map3DViewLifecycleHelper] onAuthenticationDone")
                    }

                    2 -> {
                        val errorMessage = data.readString()
                        zzc.zze(data)

                        // readString may return null, so the %s in this message can show null.
                        com.google.android.gms.maps3d.a_2.n.zzd().zzq("Authentication failed %s", errorMessage)

                        val lifecycleHelper = target as com.google.android.gms.maps3d.a_2
                        lifecycleHelper.m.post(
                            TaskRunnable(
                                12,
                                lifecycleHelper,
                                false,
                                errorMessage
                            )
                        )
                    }

                    else -> return false
                }
                // Only codes 1 and 2 reach this line, because every other code has already
                // returned false.
                reply.writeNoException()
                true
            }
        }
    }
}
