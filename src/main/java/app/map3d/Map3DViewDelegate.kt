/*
 * Drives a remote 3D map view through its lifecycle by sending numbered transactions over a
 * Map3DViewProxy. onCreate writes the Bundle, then requests the remote view object, unwraps it and
 * attaches it under the parent Map3DView. onSaveInstanceState writes the Bundle and may read it
 * back from the reply. The remaining lifecycle calls each send the parcel from zza under their own
 * fixed code.
 */
package app.map3d

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lifecycle.ObjectWrappers
import app.lifecycle.ViewLifecycleDelegate
import com.google.android.gms.internal.maps3d.zzc
import com.google.android.gms.internal.maps3d.zze
import com.google.android.gms.maps3d.Map3DView

class Map3DViewDelegate(
    val parent: Map3DView,
    val remoteDelegate: Map3DViewProxy
) : ViewLifecycleDelegate {

    /**
     * Reading this property before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var map3dView: View

    override fun onDestroyView() {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun onCreate(bundle: Bundle?) {
        logger.zzf().zzp("[Map3DViewDelegate] onCreate")

        val firstParcel = remoteDelegate.zza()
        zzc.zzc(firstParcel, bundle)
        remoteDelegate.zzc(1, firstParcel)

        val secondParcelData = remoteDelegate.zza()

        val secondParcelReply = remoteDelegate.zzb(7, secondParcelData)
        val wrapper = ObjectWrappers.fromBinder(secondParcelReply.readStrongBinder())
        // The reply is recycled right after its binder has been read, so nothing else may read
        // from it afterwards.
        secondParcelReply.recycle()

        map3dView = ObjectWrappers.unwrap(wrapper) as View

        (map3dView.parent as? ViewGroup)?.removeView(map3dView)
        // addView throws IllegalStateException for a child that already has a parent, which is why
        // the view was detached from any previous parent just before this call.
        parent.addView(map3dView)

        logger.zzf().zzp("[Map3DViewDelegate] onCreate: view created.")
    }

    override fun onInflate(activity: Activity, attribs: Bundle, bundle: Bundle?) {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val parcelData = remoteDelegate.zza()

        zzc.zzc(parcelData, outState)
        val parcelReply = remoteDelegate.zzb(6, parcelData)

        // A non-zero int marks that a Bundle follows in the reply. A zero leaves outState as the
        // caller passed it.
        if (parcelReply.readInt() != 0) {
            outState.readFromParcel(parcelReply)
        }

        parcelReply.recycle()
    }

    override fun onDestroy() {
        remoteDelegate.zzc(4, remoteDelegate.zza())
    }

    override fun onLowMemory() {
        remoteDelegate.zzc(5, remoteDelegate.zza())
    }

    override fun onPause() {
        remoteDelegate.zzc(3, remoteDelegate.zza())
    }

    override fun onResume() {
        remoteDelegate.zzc(2, remoteDelegate.zza())
    }

    override fun onStart() {
        remoteDelegate.zzc(10, remoteDelegate.zza())
    }

    override fun onStop() {
        remoteDelegate.zzc(11, remoteDelegate.zza())
    }

    companion object {
        val logger: zze = zze.zza("Map3DViewDelegate")
    }
}
