/*
 * Builds the main screen's content as a composable lambda taking a Composer and change flags. It
 * observes the view model's state LiveData and reads the activity's settings state. It then
 * remembers one callback per action, each keyed on the view-model or activity instance it calls.
 * Finally it hands the state, the settings and all twenty callbacks to MainViewKt.MainView. The
 * remember groups run in a fixed order because Compose stores remembered values by position.
 */
package com.calvevia.melvolor.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;

import app.main.ui.DismissCallback;
import app.main.ui.MainViewState;

import com.calvevia.melvolor.model.repository.SettingsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class MainActivityContent implements Function2 {
    /**
     * Source of every callback: view-model actions call activity.viewModel() fresh each
     * composition, and activity actions capture this instance.
     */
    public final MainActivity activity;

    public MainActivityContent(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole body only when the low two flag bits equal 2 and the composer allows
        // skipping. For example, flags 6 give 6 & 3 = 2 and skip, while flags 7 give 3 and
        // recompose.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing start and end are each guarded by isTraceInProgress, so they stay paired
                // only if tracing does not toggle mid-body.
                ComposerKt.traceEventStart(1978289926, intValue, -1, "com.calvevia.melvolor.feature.main.MainActivity.onCreate.<anonymous> (MainActivity.kt:115)");
            }
            int requestCode = MainActivity.requestCode;
            // The MainViewState built here is only the fallback until the LiveData holds a value.
            // The key and number constants are passed as they stand.
            MainViewState viewState = (MainViewState) LiveDataAdapterKt.observeAsState(this.activity.viewModel().getStateLiveData(), new MainViewState(null, null, false, null, false, null, -1, 1), composer, 0).getValue();
            // The settings value is read as a plain Object and cast to SettingsRepository only at
            // the MainView call, so a different type fails there.
            Object settings = this.activity.settingsState.getValue();
            MainViewModel viewModel = this.activity.viewModel();
            // Each remember is wrapped in its own replace group, and each start must be matched by
            // endReplaceGroup before the next group opens.
            composer.startReplaceGroup(5004770);
            boolean changedInstance = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt when the view-model instance differs from the last
            // composition or when the slot is still Empty on first composition. Otherwise the same
            // object is reused, so MainView receives stable callbacks.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // The first argument matches the type the result is cast to. It is 0 here for
                // Function0, 1 where a Function1 is read back, and 2 for the two Function2
                // toggles.
                rememberedValue = new MainActivity$onCreate$1$1$1(0, viewModel, MainViewModel.class, "goToNavDrawer", "goToNavDrawer()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0<Unit> goToNavDrawer = (Function0) rememberedValue;
            composer.endReplaceGroup();
            MainViewModel viewModel2 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance2 = composer.changedInstance(viewModel2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new MainActivity$onCreate$1$2$1(0, viewModel2, MainViewModel.class, "goToStyles", "goToStyles()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0<Unit> goToStyles = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changedInstance3 = composer.changedInstance(this.activity);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                // Activity methods are keyed on the activity instance rather than the view model,
                // so only a new activity rebuilds them.
                rememberedValue3 = new MainActivity$onCreate$1$3$1(0, this.activity, MainActivity.class, "toggleUserMapLocation", "toggleUserMapLocation()V", 0);
                composer.updateRememberedValue(rememberedValue3);
            }
            // Stored as KFunction here and cast to Function0 further down, so that later cast
            // fails at runtime if the remembered object is not a Function0.
            KFunction toggleUserMapLocation = (KFunction) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changedInstance4 = composer.changedInstance(this.activity);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new MainActivity$onCreate$1$4$1(0, this.activity, MainActivity.class, "goToUserLocation", "goToUserLocation()V", 0);
                composer.updateRememberedValue(rememberedValue4);
            }
            KFunction goToUserLocation = (KFunction) rememberedValue4;
            composer.endReplaceGroup();
            MainViewModel viewModel5 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance5 = composer.changedInstance(viewModel5);
            Object rememberedValue5 = composer.rememberedValue();
            if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new MainActivity$onCreate$1$5$1(0, viewModel5, MainViewModel.class, "goToSearch", "goToSearch()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0<Unit> goToSearch = (Function0) rememberedValue5;
            composer.endReplaceGroup();
            MainViewModel viewModel6 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance6 = composer.changedInstance(viewModel6);
            Object rememberedValue6 = composer.rememberedValue();
            if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                // saveSnapshot takes one argument, matching the Bitmap parameter in its signature
                // string, and so is read back as Function1.
                rememberedValue6 = new MainActivity$onCreate$1$6$1(1, viewModel6, MainViewModel.class, "saveSnapshot", "saveSnapshot(Landroid/graphics/Bitmap;)Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function1 saveSnapshot = (Function1) rememberedValue6;
            composer.endReplaceGroup();
            MainViewModel viewModel7 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance7 = composer.changedInstance(viewModel7);
            Object rememberedValue7 = composer.rememberedValue();
            if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                rememberedValue7 = new MainActivity$onCreate$1$7$1(0, viewModel7, MainViewModel.class, "onCameraIdle", "onCameraIdle()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0<Unit> onCameraIdle = (Function0) rememberedValue7;
            composer.endReplaceGroup();
            MainViewModel viewModel8 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance8 = composer.changedInstance(viewModel8);
            Object rememberedValue8 = composer.rememberedValue();
            if (changedInstance8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                // onDestinationChanged takes the MainNavEvent named in its signature string, so it
                // is also a one-argument function.
                rememberedValue8 = new MainActivity$onCreate$1$8$1(1, viewModel8, MainViewModel.class, "onDestinationChanged", "onDestinationChanged(Lcom/calvevia/melvolor/navigation/MainNavEvent;)Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function1 onDestinationChanged = (Function1) rememberedValue8;
            composer.endReplaceGroup();
            MainViewModel viewModel9 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance9 = composer.changedInstance(viewModel9);
            Object rememberedValue9 = composer.rememberedValue();
            if (changedInstance9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                rememberedValue9 = new MainActivity$onCreate$1$9$1(1, viewModel9, MainViewModel.class, "updateMapZoom", "updateMapZoom(F)Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue9);
            }
            Function1 updateMapZoom = (Function1) rememberedValue9;
            composer.endReplaceGroup();
            MainViewModel viewModel10 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance10 = composer.changedInstance(viewModel10);
            Object rememberedValue10 = composer.rememberedValue();
            if (changedInstance10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                rememberedValue10 = new MainActivity$onCreate$1$10$1(0, viewModel10, MainViewModel.class, "goToLiveWallpaper", "goToLiveWallpaper()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue10);
            }
            Function0<Unit> goToLiveWallpaper = (Function0) rememberedValue10;
            composer.endReplaceGroup();
            MainViewModel viewModel11 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance11 = composer.changedInstance(viewModel11);
            Object rememberedValue11 = composer.rememberedValue();
            if (changedInstance11 || rememberedValue11 == Composer.Companion.getEmpty()) {
                rememberedValue11 = new MainActivity$onCreate$1$11$1(0, viewModel11, MainViewModel.class, "goToRandomLocation", "goToRandomLocation()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue11);
            }
            Function0<Unit> goToRandomLocation = (Function0) rememberedValue11;
            composer.endReplaceGroup();
            MainViewModel viewModel12 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance12 = composer.changedInstance(viewModel12);
            Object rememberedValue12 = composer.rememberedValue();
            if (changedInstance12 || rememberedValue12 == Composer.Companion.getEmpty()) {
                rememberedValue12 = new MainActivity$onCreate$1$12$1(0, viewModel12, MainViewModel.class, "signOut", "signOut()Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue12);
            }
            Function0<Unit> signOut = (Function0) rememberedValue12;
            composer.endReplaceGroup();
            MainViewModel viewModel13 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance13 = composer.changedInstance(viewModel13);
            Object rememberedValue13 = composer.rememberedValue();
            if (changedInstance13 || rememberedValue13 == Composer.Companion.getEmpty()) {
                // Both tile toggles take a boolean and a map type, as their signature strings
                // show, and are read back as Function2.
                rememberedValue13 = new MainActivity$onCreate$1$13$1(2, viewModel13, MainViewModel.class, "toggleAirQualityTiles", "toggleAirQualityTiles(ZLcom/calvevia/melvolor/feature/map/environmental/AirQualityMapType;)Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue13);
            }
            Function2 toggleAirQualityTiles = (Function2) rememberedValue13;
            composer.endReplaceGroup();
            MainViewModel viewModel14 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance14 = composer.changedInstance(viewModel14);
            Object rememberedValue14 = composer.rememberedValue();
            if (changedInstance14 || rememberedValue14 == Composer.Companion.getEmpty()) {
                rememberedValue14 = new MainActivity$onCreate$1$14$1(2, viewModel14, MainViewModel.class, "togglePollenTiles", "togglePollenTiles(ZLcom/calvevia/melvolor/feature/map/environmental/PollenMapType;)Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue14);
            }
            Function2 togglePollenTiles = (Function2) rememberedValue14;
            composer.endReplaceGroup();
            MainViewModel viewModel15 = this.activity.viewModel();
            composer.startReplaceGroup(5004770);
            boolean changedInstance15 = composer.changedInstance(viewModel15);
            Object rememberedValue15 = composer.rememberedValue();
            if (changedInstance15 || rememberedValue15 == Composer.Companion.getEmpty()) {
                // setTileOpacity and updateMapZoom both take one float argument.
                rememberedValue15 = new MainActivity$onCreate$1$15$1(1, viewModel15, MainViewModel.class, "setTileOpacity", "setTileOpacity(F)Lkotlinx/coroutines/Job;", 8);
                composer.updateRememberedValue(rememberedValue15);
            }
            Function1 setTileOpacity = (Function1) rememberedValue15;
            composer.endReplaceGroup();
            // The two activity references are cast only now, just before use.
            Function0 goToUserLocationAction = (Function0) goToUserLocation;
            composer.startReplaceGroup(5004770);
            boolean changedInstance16 = composer.changedInstance(this.activity);
            Object rememberedValue16 = composer.rememberedValue();
            if (changedInstance16 || rememberedValue16 == Composer.Companion.getEmpty()) {
                // Built with the activity and an int, and keyed on the activity like the method
                // references above. The int is passed as it stands.
                rememberedValue16 = new MainActions(this.activity, 4);
                composer.updateRememberedValue(rememberedValue16);
            }
            Function0 mainAction = (Function0) rememberedValue16;
            composer.endReplaceGroup();
            Function0 toggleUserMapLocationAction = (Function0) toggleUserMapLocation;
            composer.startReplaceGroup(5004770);
            boolean changedInstance17 = composer.changedInstance(this.activity);
            Object rememberedValue17 = composer.rememberedValue();
            if (changedInstance17 || rememberedValue17 == Composer.Companion.getEmpty()) {
                // NavEventHandler is read back as Function1, unlike the other two activity-built
                // callbacks, which are Function0.
                rememberedValue17 = new NavEventHandler(this.activity, 1);
                composer.updateRememberedValue(rememberedValue17);
            }
            Function1 navEventHandler = (Function1) rememberedValue17;
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            boolean changedInstance18 = composer.changedInstance(this.activity);
            Object rememberedValue18 = composer.rememberedValue();
            if (changedInstance18 || rememberedValue18 == Composer.Companion.getEmpty()) {
                rememberedValue18 = new DismissCallback(this.activity, 6);
                composer.updateRememberedValue(rememberedValue18);
            }
            Function0 dismissCallback = (Function0) rememberedValue18;
            composer.endReplaceGroup();
            // Arguments are positional, and several callbacks share the same function type, so
            // swapping two of them would still compile but wire the wrong action. The composer and
            // two zero ints follow the callbacks.
            MainViewKt.MainView(viewState, (SettingsRepository) settings, goToNavDrawer, goToStyles, goToUserLocationAction, mainAction, toggleUserMapLocationAction, goToSearch, onDestinationChanged, saveSnapshot, onCameraIdle, updateMapZoom, goToLiveWallpaper, goToRandomLocation, navEventHandler, signOut, toggleAirQualityTiles, togglePollenTiles, setTileOpacity, dismissCallback, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
