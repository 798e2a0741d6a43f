/*
 * Holds fixed style-type names and defaults: lists of feature and styler type names, maps from
 * those names to their allowed sub-names, a default colour int and a coordinate pair, plus a
 * lazily built holder. All members are static in an abstract class, so the class is read and never
 * instantiated.
 */
package app.map2;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.model.Location;

import styles.RawStyleFieldsKt;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MapStyleConfig {
    /**
     * Kotlin's default lazy is synchronized, so the provider runs once, on first access rather
     * than at class load. Holds the raw map_style_* fields (see styles.rawStyleFields).
     */
    public final static Lazy lazyDefaultLocation = LazyKt.lazy(RawStyleFieldsKt::getRawStyleFields);

    /**
     * The six entries match the keys of elementTypesByFeature one for one.
     */
    public final static List<String> featureTypes = CollectionsKt.listOf(new String[]{"administrative", "landscape", "poi", "road", "transit", "water"});
    /**
     * Every element list except landscape starts with "all", so callers can't take index 0 as
     * "all" for every feature.
     */
    public final static Map<String, String[]> elementTypesByFeature = MapsKt.mapOf(
            TuplesKt.to("administrative", new String[]{"all", "country", "land_parcel", "locality", "neighborhood", "province"}),
            TuplesKt.to("landscape", new String[]{"natural", "man_made"}),
            TuplesKt.to("poi", new String[]{
                    "all", "attraction", "business", "government", "medical", "park", "place_of_worship", "school", "sports_complex"
            }),
            TuplesKt.to("road", new String[]{"all", "arterial", "highway", "local"}),
            TuplesKt.to("transit", new String[]{"all", "line", "station"}),
            TuplesKt.to("water", new String[]{"all"})
    );

    public final static List<String> stylerTypes = CollectionsKt.listOf(new String[]{
            "geometry", "geometry.fill", "geometry.stroke",
            "labels", "labels.text.fill", "labels.text.stroke", "labels.icon"
    });
    /**
     * Only all, geometry and labels are keys, so get("geometry") gives {fill, stroke}, get("all")
     * gives an empty array, and a dotted name such as get("labels.icon") gives null.
     */
    public final static Map<String, String[]> stylerElementsByType = MapsKt.mapOf(
            TuplesKt.to("all", new String[]{}),
            TuplesKt.to("geometry", new String[]{"fill", "stroke"}),
            TuplesKt.to("labels", new String[]{"text", "icon"})
    );

    /**
     * The six-digit form gets full alpha, so the stored ARGB int is 0xFF2A8EFF.
     */
    public final static int defaultColor = Color.parseColor("#2A8EFF");

    public final static LatLng amsterdamLatLng = new LatLng(52.371417, 4.897605);

    // Built once at class load; the instance is not kept.
    static {
        // Static initializers run in textual order after the fields above, so if this constructor
        // throws, the first use of MapStyleConfig fails with ExceptionInInitializerError.
        new Location(
                "Holland",
                "Amsterdam",
                Double.valueOf(52.371417),
                Double.valueOf(4.897605),
                java.util.Collections.singleton(com.calvevia.melvolor.model.LocationTag.CITY),
                null
        );
    }
}
