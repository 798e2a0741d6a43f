/*
 * Binder interface that delivers one trigger URI object and may throw RemoteException.
 */
package app.analytics2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzpe;

public interface TriggerCallback extends IInterface {
    void onTriggerUri(zzpe triggerUri) throws RemoteException;
}
