/*
 * Receives new community styles for one display theme and passes an updated style configuration to
 * the settings view model. The theme chosen at construction decides which list gains the styles
 * and which style type becomes COMMUNITY, while the other theme keeps its current values from the
 * view-model state. The combined values, the dialog flag and the query go into a view-model job
 * passed to f0_2.i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings;

import androidx.lifecycle.ViewModelKt;

import com.calvevia.melvolor.model.DisplayTheme;
import com.calvevia.melvolor.model.MapStyleType;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import app.settings2.LiveWallpaperSettingsState;

import e8.CommunityStyleQuery;

import nc.f0_2;

public final class LiveWallpaperMapStylesUpdater implements Function3 {
    public final LiveWallpaperSettingsViewModel viewModel;
    public final DisplayTheme theme;

    public LiveWallpaperMapStylesUpdater(LiveWallpaperSettingsViewModel liveWallpaperSettingsViewModel, DisplayTheme displayTheme) {
        this.viewModel = liveWallpaperSettingsViewModel;
        this.theme = displayTheme;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object newStyles, Object showDialog, Object existingStyleUrls) {
        // The three arguments arrive untyped and are cast to a List, a Boolean and a
        // CommunityStyleQuery; a different type throws ClassCastException.
        List communityStyles = (List) newStyles;
        boolean booleanValue = ((Boolean) showDialog).booleanValue();
        CommunityStyleQuery query = (CommunityStyleQuery) existingStyleUrls;
        DisplayTheme displayTheme = DisplayTheme.DEFAULT;
        LiveWallpaperSettingsViewModel viewModel = this.viewModel;
        DisplayTheme displayTheme2 = this.theme;
        LiveWallpaperSettingsState liveWallpaperSettingsState = (LiveWallpaperSettingsState) viewModel.getState();
        // For DEFAULT the new styles are appended after the current light list, so [A, B] plus [C]
        // gives [A, B, C]; for any other theme the current list is reused unchanged.
        List plus = displayTheme2 == displayTheme ? CollectionsKt.plus((Collection) liveWallpaperSettingsState.mapStyles, (Iterable) communityStyles) : liveWallpaperSettingsState.mapStyles;
        DisplayTheme displayTheme3 = DisplayTheme.DARK;
        // The dark list follows the same rule but only for DARK, so a theme that is neither
        // DEFAULT nor DARK leaves both lists unchanged.
        List plus2 = displayTheme2 == displayTheme3 ? CollectionsKt.plus((Collection) ((LiveWallpaperSettingsState) viewModel.getState()).mapStylesDark, (Iterable) communityStyles) : ((LiveWallpaperSettingsState) viewModel.getState()).mapStylesDark;
        // Only the matching theme switches to COMMUNITY; the other keeps the style type already
        // held in the state.
        MapStyleType mapStyleType = displayTheme2 == displayTheme ? MapStyleType.COMMUNITY : ((LiveWallpaperSettingsState) viewModel.getState()).mapStyleType;
        MapStyleType mapStyleType2 = displayTheme2 == displayTheme3 ? MapStyleType.COMMUNITY : ((LiveWallpaperSettingsState) viewModel.getState()).mapStyleTypeDark;
        f0_2.i(ViewModelKt.getViewModelScope(viewModel), null, new LiveWallpaperSettingsViewModel$updateMapStyles$1(viewModel, plus, plus2, mapStyleType, mapStyleType2, booleanValue, query, null), 3);
        return Unit.INSTANCE;
    }
}
