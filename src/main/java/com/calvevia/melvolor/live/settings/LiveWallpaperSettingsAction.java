/*
 * Holds one of two settings-screen actions, chosen by mode, together with the two objects that
 * action needs. Mode 0 runs a confirm callback and then opens a colour picker whose result goes to
 * the view model's live location colour setter. Any other mode passes a coroutine scope and a
 * scroll-to-top block for a scroll state to f0_2.i and returns its result.
 */
package com.calvevia.melvolor.live.settings;

import androidx.compose.foundation.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nc.d0_2;
import nc.f0_2;

import app.ui.listeners.CallbackAction;

import app.main.ui.DialogHelper;

public final class LiveWallpaperSettingsAction implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;

    public LiveWallpaperSettingsAction(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        // The two fields are untyped and cast per mode; their types depend on which mode the
        // creator chose.
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Function0 onConfirmAction = (Function0) obj2;
                LiveWallpaperSettingsActivity activity = (LiveWallpaperSettingsActivity) obj;
                int classInitConfirm = LiveWallpaperSettingsActivity.$r8$clinit;
                // The confirm action runs before the colour picker opens.
                onConfirmAction.invoke();
                DialogHelper dialogHelper = (DialogHelper) activity.preferenceStore.getValue();
                // Wraps the view model's setLiveLocationColour, so a colour chosen in the picker
                // goes straight to the view model.
                LiveWallpaperSettingsActivity$showLocationDotColorBottomSheet$1 liveWallpaperSettingsActivity$showLocationDotColorBottomSheet$1 = new LiveWallpaperSettingsActivity$showLocationDotColorBottomSheet$1(1, activity.getViewModel(), LiveWallpaperSettingsViewModel.class, "setLiveLocationColour", "setLiveLocationColour(Lcom/skydoves/colorpickerview/ColorEnvelope;)Lkotlinx/coroutines/Job;", 8);
                CallbackAction callback = new CallbackAction(16);
                dialogHelper.getClass();
                DialogHelper.showColorPicker(activity, liveWallpaperSettingsActivity$showLocationDotColorBottomSheet$1, callback);
                return Unit.INSTANCE;
            default:
                d0_2 coroutineScope = (d0_2) obj2;
                ScrollState scrollState = (ScrollState) obj;
                int classInitScroll = LiveWallpaperSettingsActivity.$r8$clinit;
                // Unlike mode 0, which returns Unit, this mode returns the value produced by
                // f0_2.i.
                return f0_2.i(coroutineScope, null, new LiveWallpaperSettingsActivity$ComposeView$scrollToTop$1$1$1(scrollState, null), 3);
        }
    }
}
