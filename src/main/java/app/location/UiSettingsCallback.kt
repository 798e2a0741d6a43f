/*
 * On each map result, fetches the UI settings delegate through a binder call and caches it on the
 * result. It then sends three boolean setter calls with false and hands the result to the stored
 * callback. Remote failures surface as RuntimeRemoteException, so the callback runs only after all
 * three calls succeed.
 */
package app.location

import android.os.RemoteException
import androidx.room.support.c_2
import app.wrapper.TaggedHolder
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.maps.model.RuntimeRemoteException
import googlemap.ResultListener
import googlemap.WallpaperResult
import mapdelegates.UiSettingsDelegateProxy

class UiSettingsCallback(val callback: c_2) : ResultListener {
    override fun onResult(it: WallpaperResult) {
        // Fetches the map's UI settings delegate once and caches it on the result.
        val uiSettings: TaggedHolder = try {
            if (it.uiSettings == null) {
                val delegate = it.delegate
                // The reply parcel's strong binder is the settings delegate, and it is read before
                // the parcel is recycled.
                val parcel = delegate.zzJ(25, delegate.zza())
                val binder = parcel.readStrongBinder()
                val delegateProxy = if (binder == null) {
                    null
                } else {
                    // A same-process binder returns its local implementation; otherwise a new
                    // proxy wraps the remote binder.
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    if (local is UiSettingsDelegateProxy) {
                        local
                    } else {
                        UiSettingsDelegateProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate")
                    }
                }
                parcel.recycle()
                // A null binder stores a null value here, and the cast below then throws before
                // any setter call is made.
                it.uiSettings = TaggedHolder(delegateProxy, 4)
            }
            it.uiSettings
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val settingsDelegate: zza = uiSettings.value as UiSettingsDelegateProxy
        // Each call passes false to one of the delegate's UI setters.
        try {
            val parcel = settingsDelegate.zza()
            // The boolean argument travels as an int, with 0 meaning false.
            parcel.writeInt(0)
            settingsDelegate.zzc(2, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            val parcel = settingsDelegate.zza()
            parcel.writeInt(0)
            settingsDelegate.zzc(18, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            val parcel = settingsDelegate.zza()
            parcel.writeInt(0)
            settingsDelegate.zzc(8, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        callback.invoke(it)
    }
}
