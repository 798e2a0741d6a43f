/*
 * Turns a LiveWallpaperSettingsState into an updated copy. Four optional values replace the
 * state's map style lists and style types when they are given, and the state keeps its own values
 * where they are null. The enabled flag and the callback always go into the copy as given.
 */
package app.settings2;

import com.calvevia.melvolor.model.MapStyleType;

import community.CommunityStyleQuery;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MapStyleUpdate implements Function1 {
    public final CommunityStyleQuery callback;
    public final boolean enabled;
    public final MapStyleType fallbackStyle;
    public final List labels;
    public final List overlays;
    public final MapStyleType styleType;

    /**
     * Any of the first four arguments may be null to keep the state's current value.
     */
    public MapStyleUpdate(List list, List list2, MapStyleType mapStyleType, MapStyleType mapStyleType2, boolean z, CommunityStyleQuery communityStyleQuery) {
        this.overlays = list;
        this.labels = list2;
        this.styleType = mapStyleType;
        this.fallbackStyle = mapStyleType2;
        this.enabled = z;
        this.callback = communityStyleQuery;
    }

    @Override
    public final Object invoke(Object obj) {
        List list;
        List list2;
        MapStyleType mapStyleType;
        MapStyleType mapStyleType2;
        LiveWallpaperSettingsState p0 = (LiveWallpaperSettingsState) obj;
        // Each of the four fields falls back to its state counterpart when null: overlays to
        // mapStyles, labels to mapStylesDark, styleType to mapStyleType, and fallbackStyle to
        // mapStyleTypeDark. For example, null overlays with a one-entry labels list gives the
        // state's mapStyles and that one-entry list.
        List list3 = this.overlays;
        if (list3 == null) {
            list = p0.mapStyles;
        } else {
            list = list3;
        }
        List list4 = this.labels;
        if (list4 == null) {
            list2 = p0.mapStylesDark;
        } else {
            list2 = list4;
        }
        if (this.styleType == null) {
            mapStyleType = p0.mapStyleType;
        } else {
            MapStyleType mapStyleType3 = this.styleType;
            mapStyleType = mapStyleType3;
        }
        if (this.fallbackStyle == null) {
            mapStyleType2 = p0.mapStyleTypeDark;
        } else {
            MapStyleType mapStyleType4 = this.fallbackStyle;
            mapStyleType2 = mapStyleType4;
        }
        // The mask keeps every field of the state except the ones passed here
        return LiveWallpaperSettingsState.copy$default(p0, 0, 0L, null, null, null, false, null, list, list2, mapStyleType, mapStyleType2, false, null, false, this.enabled, this.callback, null, null, false, false, false, 2037887);
    }
}
