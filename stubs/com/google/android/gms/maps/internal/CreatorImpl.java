// Stand-in for the map renderer of Google Play services (the maps module's CreatorImpl), which
// this host does not have: a plain map that keeps its camera (moveCamera/animateCamera set target
// and zoom at once, Web Mercator projection at 256 dp per tile), its style, map type, markers and
// tile overlays, calls back onMapReady, map-loaded and camera-idle on the main looper, and answers
// snapshot() with a plain bitmap of the view's size. Nothing is drawn or fetched. play-services-maps
// reaches it through its own binder proxies; install() hands it to the SDK where the creator loaded
// from Play services would be kept (the SDK otherwise asks Play services, absent here).
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the map SDK's binder calls by transaction code. The creator hands out a map-view
 * delegate plus camera-update and bitmap-descriptor factories. Camera updates are closures that
 * MapDelegate applies to its own camera, and projection and tile-overlay delegates keep a
 * reference to that same MapDelegate. Listener callbacks go through callBack, which posts them to
 * the main looper, so they run only after the triggering call has returned. install() fills each
 * static field of zzcc whose type is zzf, but only while it is still null, so a creator already
 * kept there stays.
 */
public final class CreatorImpl extends zzb {
    /** The map background colour, used for the view and the snapshots. */
    static final int BACKGROUND = Color.rgb(0xE5, 0xE3, 0xDF);
    /**
     * These zoom limits are fixed, unlike the Maps SDK, whose maximum zoom can vary with the place
     * shown; getMaxZoomLevel and getMinZoomLevel answer these values, and every camera update is
     * clamped to them.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public CreatorImpl() {
        super("com.google.android.gms.maps.internal.ICreator");
    }

    /** Hands this renderer to play-services-maps, in place of the creator Play services would give. */
    public static synchronized void install() {
        try {
            for (Field field : zzcc.class.getDeclaredFields()) {
                if (field.getType() == zzf.class) {
                    field.setAccessible(true);
                    if (field.get(null) == null) field.set(null, new zze(new CreatorImpl()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3: { // newMapViewDelegate(context, options)
                Context context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                GoogleMapOptions options = (GoogleMapOptions) zzc.zza(data, GoogleMapOptions.CREATOR);
                return answer(reply, new MapViewDelegate(context, options));
            }
            case 4: // CameraUpdateFactory's delegate
                return answer(reply, new CameraUpdates());
            case 5: // BitmapDescriptorFactory's delegate
                return answer(reply, new BitmapDescriptors());
            case 9: // renderer type: the legacy renderer
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            default: // initialisation calls: nothing to set up
                reply.writeNoException();
                return true;
        }
    }

    static boolean answer(Parcel reply, IBinder binder) {
        reply.writeNoException();
        reply.writeStrongBinder(binder);
        return true;
    }

    /** Calls a listener of the SDK (its own binder stub) on the main looper: transaction code, optional binder argument. */
    static void callBack(IBinder listener, int code, IBinder argument) {
        if (listener == null) return;
        MAIN.post(() -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(listener.getInterfaceDescriptor());
                if (argument != null) data.writeStrongBinder(argument);
                listener.transact(code, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            } finally {
                data.recycle();
                reply.recycle();
            }
        });
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** A camera update: the new camera, given the map's current one. */
    interface Update {
        CameraPosition apply(MapDelegate map);
    }

    static final class CameraUpdates extends zzb {
        CameraUpdates() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            Update update;
            switch (code) {
                case 4: { // zoomTo
                    float zoom = data.readFloat();
                    update = map -> new CameraPosition(map.camera.target, clampZoom(zoom), map.camera.tilt, map.camera.bearing);
                    break;
                }
                case 9: { // newLatLngZoom
                    LatLng target = (LatLng) zzc.zza(data, LatLng.CREATOR);
                    float zoom = data.readFloat();
                    update = map -> new CameraPosition(target, clampZoom(zoom), map.camera.tilt, map.camera.bearing);
                    break;
                }
                case 10: { // newLatLngBounds(bounds, padding): the bounds' centre at the largest zoom that fits them
                    LatLngBounds bounds = (LatLngBounds) zzc.zza(data, LatLngBounds.CREATOR);
                    int padding = data.readInt();
                    update = map -> map.fit(bounds, padding);
                    break;
                }
                default:
                    return false;
            }
            return answer(reply, ObjectWrapper.wrap(update).asBinder());
        }
    }

    static final class BitmapDescriptors extends zzb {
        BitmapDescriptors() {
            super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            if (code != 6) return false; // fromBitmap: the descriptor holds the bitmap
            Bitmap bitmap = (Bitmap) zzc.zza(data, Bitmap.CREATOR);
            return answer(reply, ObjectWrapper.wrap(bitmap).asBinder());
        }
    }

    static final class MapViewDelegate extends zzb {
        final View view;
        final MapDelegate map;

        MapViewDelegate(Context context, GoogleMapOptions options) {
            super("com.google.android.gms.maps.internal.IMapViewDelegate");
            view = new View(context);
            view.setBackgroundColor(BACKGROUND);
            map = new MapDelegate(view, options);
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            switch (code) {
                case 1: // getMap
                    return answer(reply, map);
                case 8: // getView
                    return answer(reply, ObjectWrapper.wrap(view).asBinder());
                case 9: // getMapAsync: the map is ready at once, called back on the main looper
                    callBack(data.readStrongBinder(), 1, map);
                    reply.writeNoException();
                    return true;
                default: // lifecycle calls (onCreate, onResume, ...): nothing to start or stop
                    reply.writeNoException();
                    return true;
            }
        }
    }

    static final class MapDelegate extends zzb {
        final View view;
        CameraPosition camera;
        int mapType = 1;
        MapStyleOptions style;
        int[] padding = new int[4];
        final List<MarkerOptions> markers = new ArrayList<>();
        final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
        IBinder cameraIdleListener;
        IBinder mapLoadedCallback;

        MapDelegate(View view, GoogleMapOptions options) {
            super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            this.view = view;
            CameraPosition start = options == null ? null : options.getCamera();
            camera = start != null ? start : new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
            if (options != null && options.getMapType() != -1) mapType = options.getMapType();
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            switch (code) {
                case 1: // getCameraPosition
                    reply.writeNoException();
                    zzc.zzf(reply, camera);
                    return true;
                case 2: // getMaxZoomLevel
                case 3: // getMinZoomLevel
                    reply.writeNoException();
                    reply.writeFloat(code == 2 ? MAX_ZOOM : MIN_ZOOM);
                    return true;
                // animateCamera jumps straight to the new camera, where the Maps SDK animates to
                // it; the camera-idle listener is called after every move or animate.
                case 4: // moveCamera
                case 5: // animateCamera: no animation, the camera is there at once
                    Update update = (Update) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    camera = update.apply(this);
                    callBack(cameraIdleListener, 1, null);
                    reply.writeNoException();
                    return true;
                // The marker options are kept, but a null binder is answered where the Maps SDK
                // answers with a marker delegate.
                case 11: // addMarker: kept; no marker object is handed back
                    markers.add((MarkerOptions) zzc.zza(data, MarkerOptions.CREATOR));
                    return answer(reply, null);
                case 13: { // addTileOverlay
                    TileOverlayOptions options = (TileOverlayOptions) zzc.zza(data, TileOverlayOptions.CREATOR);
                    tileOverlays.add(options);
                    return answer(reply, new TileOverlayDelegate(this, options));
                }
                case 14: // clear: markers and overlays
                    markers.clear();
                    tileOverlays.clear();
                    reply.writeNoException();
                    return true;
                case 15: // getMapType
                    reply.writeNoException();
                    reply.writeInt(mapType);
                    return true;
                case 16: // setMapType
                    mapType = data.readInt();
                    reply.writeNoException();
                    return true;
                case 25: // getUiSettings: gestures and buttons are taken and not kept
                    return answer(reply, new UiSettingsDelegate());
                case 26: // getProjection
                    return answer(reply, new ProjectionDelegate(this));
                // The Maps SDK draws the rendered map into the snapshot. Here a given bitmap is
                // only erased to the background colour; without one, a new bitmap of the view's
                // size (at least 1 by 1) is made.
                case 38: { // snapshot(callback, bitmap or null): a plain bitmap of the view's size
                    IBinder callback = data.readStrongBinder();
                    IObjectWrapper given = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    Bitmap bitmap = given == null ? null : (Bitmap) ObjectWrapper.unwrap(given);
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                    }
                    bitmap.eraseColor(BACKGROUND);
                    callBack(callback, 2, ObjectWrapper.wrap(bitmap).asBinder());
                    reply.writeNoException();
                    return true;
                }
                case 39: // setPadding
                    for (int i = 0; i < 4; i++) padding[i] = data.readInt();
                    reply.writeNoException();
                    return true;
                case 42: // setOnMapLoadedCallback: the map is loaded as soon as it is asked
                    mapLoadedCallback = data.readStrongBinder();
                    callBack(mapLoadedCallback, 1, null);
                    reply.writeNoException();
                    return true;
                case 91: // setMapStyle
                    style = (MapStyleOptions) zzc.zza(data, MapStyleOptions.CREATOR);
                    reply.writeNoException();
                    // The Maps SDK answers false when the style cannot be parsed; here every style
                    // is kept and true is always answered.
                    reply.writeInt(1);
                    return true;
                case 99: // setOnCameraIdleListener
                    cameraIdleListener = data.readStrongBinder();
                    reply.writeNoException();
                    return true;
                default: // other settings and listeners: not kept
                    reply.writeNoException();
                    return true;
            }
        }

        /** World width in pixels at the camera's zoom. */
        double worldSize(float zoom) {
            return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
        }

        /** Web Mercator x and y of a place, in 0..1. */
        static double[] mercator(LatLng latLng) {
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
            return new double[]{(latLng.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
        }

        Point toScreen(LatLng latLng) {
            double size = worldSize(camera.zoom);
            double[] p = mercator(latLng);
            double[] c = mercator(camera.target);
            return new Point((int) Math.round((p[0] - c[0]) * size + view.getWidth() / 2.0),
                    (int) Math.round((p[1] - c[1]) * size + view.getHeight() / 2.0));
        }

        LatLng fromScreen(Point point) {
            double size = worldSize(camera.zoom);
            double[] c = mercator(camera.target);
            double x = c[0] + (point.x - view.getWidth() / 2.0) / size;
            double y = c[1] + (point.y - view.getHeight() / 2.0) / size;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
            return new LatLng(lat, x * 360 - 180);
        }

        CameraPosition fit(LatLngBounds bounds, int padding) {
            int width = view.getWidth() - 2 * padding;
            int height = view.getHeight() - 2 * padding;
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
            }
            double[] sw = mercator(bounds.southwest);
            double[] ne = mercator(bounds.northeast);
            double dx = ne[0] - sw[0];
            if (dx < 0) dx += 1;
            double dy = Math.abs(sw[1] - ne[1]);
            double base = worldSize(0);
            double zoom = Math.min(Math.log(width / (Math.max(dx, 1e-9) * base)), Math.log(height / (Math.max(dy, 1e-9) * base))) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), clampZoom((float) zoom), camera.tilt, camera.bearing);
        }
    }

    static final class UiSettingsDelegate extends zzb {
        UiSettingsDelegate() {
            super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            // Unlike the Maps SDK, no setting is kept, so a getter still answers true after its
            // setter turned the setting off.
            reply.writeInt(1); // the is...Enabled getters answer true; setters ignore it
            return true;
        }
    }

    static final class ProjectionDelegate extends zzb {
        final MapDelegate map;

        ProjectionDelegate(MapDelegate map) {
            super("com.google.android.gms.maps.internal.IProjectionDelegate");
            this.map = map;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            switch (code) {
                case 1: { // fromScreenLocation
                    Point point = (Point) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    zzc.zzf(reply, map.fromScreen(point));
                    return true;
                }
                case 2: // toScreenLocation
                    return answer(reply, ObjectWrapper.wrap(map.toScreen((LatLng) zzc.zza(data, LatLng.CREATOR))).asBinder());
                case 3: { // getVisibleRegion
                    int w = map.view.getWidth();
                    int h = map.view.getHeight();
                    LatLng nearLeft = map.fromScreen(new Point(0, h));
                    LatLng nearRight = map.fromScreen(new Point(w, h));
                    LatLng farLeft = map.fromScreen(new Point(0, 0));
                    LatLng farRight = map.fromScreen(new Point(w, 0));
                    reply.writeNoException();
                    zzc.zzf(reply, new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight)));
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    static final class TileOverlayDelegate extends zzb {
        final MapDelegate map;
        final TileOverlayOptions options;

        TileOverlayDelegate(MapDelegate map, TileOverlayOptions options) {
            super("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
            this.map = map;
            this.options = options;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) map.tileOverlays.remove(options); // remove
            reply.writeNoException();
            return true;
        }
    }
}
