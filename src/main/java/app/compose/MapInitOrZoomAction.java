/*
 * Runs one of two deferred actions, chosen by mode. Mode 0 hands a ZoomLevel payload to a callback
 * target. Any other mode treats the target as a Context and the payload as an InitResultCallback,
 * loads the maps3d remote module, builds a view delegate factory from it and stores that factory
 * in Map3DFactoryHolder. It then reports true to the callback, so code that reads the factory can
 * wait for that callback.
 */
package app.compose;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.maps3d.zzaz;
import com.google.android.gms.internal.maps3d.zzbb;
import com.calvevia.melvolor.model.ZoomLevel;

import app.dynamite.RemoteModule;
import app.map3d.Map3DFactoryHolder;
import app.map3d.Map3DFactoryProxy;
import app.startup.InitResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapInitOrZoomAction implements Function0 {
    public final int mode;
    /**
     * Target and payload are untyped and cast per mode, so they must be built as a pair: either a
     * Function1 with a ZoomLevel, or a Context with an InitResultCallback.
     */
    public final Object target;
    public final Object payload;

    public MapInitOrZoomAction(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                ((Function1) this.target).invoke((ZoomLevel) this.payload);
                return Unit.INSTANCE;
            default:
                Context context = (Context) this.target;
                InitResultCallback callback = (InitResultCallback) this.payload;
                zzbb logger = Map3DFactoryHolder.logger;
                ((zzaz) logger.zzj()).zzp("[Map3DInitializer] Install module success. Creating factory.");
                ((zzaz) logger.zzj()).zzp("[Map3DInitializer] Loading dynamite module.");
                Map3DFactoryProxy factory = null;
                RemoteModule module = RemoteModule.load(context, RemoteModule.versionPolicy, "com.google.android.gms.maps3d");
                ((zzaz) logger.zzj()).zzp("[Map3DInitializer] Dynamite module loaded successfully.");
                IBinder binder = module.instantiate("com.google.android.gms.maps3d.Map3DViewDelegateFactoryImpl");
                // A null binder leaves factory null, and that null is still stored, followed by a
                // true result.
                if (binder != null) {
                    // queryLocalInterface returns an object only when the binder lives in this
                    // process. A matching local object is used directly; anything else gets the
                    // binder wrapped in a proxy that uses the same descriptor.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps3d.IMap3DViewDelegateFactory");
                    if (localInterface instanceof Map3DFactoryProxy) {
                        factory = (Map3DFactoryProxy) localInterface;
                    } else {
                        factory = new Map3DFactoryProxy(binder, "com.google.android.gms.maps3d.IMap3DViewDelegateFactory");
                    }
                }
                // The factory is written to the shared static field before the callback runs, so a
                // listener that reads the field sees the new value.
                Map3DFactoryHolder.factory = factory;
                callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
