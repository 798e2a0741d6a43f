/*
 * Builds the update-check and style-customisation callbacks as one Function1 whose branch is
 * picked by kind, with up to four captured values. Kind 0 takes an AppUpdateInfo: it runs the
 * callback if an update has already downloaded, and otherwise, when a flexible update is available
 * and allowed, registers the CallbackHolder and starts the update flow. Kind 1 turns a
 * customise-style state into one that shows a newly selected style's features, live config and
 * cached location. Any other kind applies a chosen colour, lightness and saturation to the state
 * and rebuilds its map style from the result.
 */
package app.settings;

import android.content.IntentSender;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.feature.custom.CustomiseStyleViewModel;
import com.calvevia.melvolor.feature.main.MainActivity;
import com.calvevia.melvolor.feature.settings.SettingsViewModel;
import com.calvevia.melvolor.model.MapFeature;
import com.calvevia.melvolor.model.domain.ConfigAndStyle;
import com.calvevia.melvolor.model.domain.LiveConfig;
import com.calvevia.melvolor.model.domain.MapStyle;

import java.util.Map;

import app.colour.ColourValue;
import app.customise.CustomiseStyleState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * The four captured objects are untyped, and each branch casts them to the types it reads, so a
 * constructor call must pass them in the order its kind expects or invoke throws
 * ClassCastException.
 */
public final class StateLambda implements Function1 {
    /**
     * 0 selects the update branch, 1 the style-selection branch, and every other value the colour
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public StateLambda(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                Function0 callback = (Function0) this.first;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.second;
                CallbackHolder callbackHolder = (CallbackHolder) this.third;
                MainActivity context = (MainActivity) this.fourth;
                AppUpdateInfo updateState = (AppUpdateInfo) obj;
                // An update that is already downloaded needs no flow, so the callback runs at
                // once.
                if (updateState.installStatus() == InstallStatus.DOWNLOADED) {
                    callback.invoke();
                } else if (updateState.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Without a flexible update allowed there is nothing to launch, so the listener
                    // is not registered either.
                    AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                    if (updateState.isUpdateTypeAllowed(options)) {
                        AppUpdateManager appUpdateManager = settingsViewModel.getUpdateManager();
                        // The holder is registered before the flow starts so that it sees the
                        // DOWNLOADED status the flow later reports and runs the same callback.
                        appUpdateManager.registerListener(callbackHolder);
                        try {
                            // Request code 5 is what the activity's result handler sees for this
                            // flow; the manager starts a given update info's flow only once.
                            appUpdateManager.startUpdateFlowForResult(updateState, context, options, 5);
                        } catch (IntentSender.SendIntentException e) {
                            // invoke cannot declare the checked SendIntentException, so it is
                            // rethrown unwrapped; sneakyThrow always throws, and the throw here
                            // only ends the branch.
                            throw sneakyThrow(e);
                        }
                    }
                }
                // Every path of kind 0 ends here, including when no update is available or a
                // flexible update is not allowed.
                return Unit.INSTANCE;
            }
            case 1: {
                MapStyle selectedStyle = (MapStyle) this.fourth;
                CustomiseStyleViewModel customiseStyleViewModel = (CustomiseStyleViewModel) this.third;
                ConfigAndStyle configAndStyle = (ConfigAndStyle) this.second;
                MapStyle mapStyle = (MapStyle) this.first;
                CustomiseStyleState state = (CustomiseStyleState) obj;
                // The features shown come from the style held in first, while the style held in
                // fourth is stored as the state's selected style.
                Map<String, MapFeature> featuresMap = mapStyle.getFeaturesMap();
                LiveConfig liveConfig = configAndStyle.getLiveConfig();
                LatLng cachedLatLng = customiseStyleViewModel.locationRepository.getCachedLatLng();
                // Sub-features are looked up for the feature key the state already holds, so the
                // open feature keeps its detail list after the style changes.
                return CustomiseStyleState.copy$default(state, featuresMap, null, null, CustomiseStyleViewModel.getSubFeatures(customiseStyleViewModel, state.getFeatureKey()), null, selectedStyle, liveConfig, false, null, null, null, null, null, cachedLatLng, false, false, false, null, false, 16514862);
            }
            default: {
                CustomiseStyleViewModel viewModel = (CustomiseStyleViewModel) this.fourth;
                Float saturation = (Float) this.third;
                Float lightness = (Float) this.second;
                ColourValue colour = (ColourValue) this.first;
                CustomiseStyleState state = (CustomiseStyleState) obj;
                // A missing colour or a colour with no value keeps the state's current colour, so
                // a lightness-only change leaves the colour as it was.
                String selectedColour = colour != null ? colour.value : null;
                if (selectedColour == null) {
                    selectedColour = state.colour;
                }
                // Hue is always carried over, and a null lightness or saturation keeps the state's
                // current value.
                CustomiseStyleState copied = CustomiseStyleState.copy$default(state, null, null, null, null, null, null, null, false, selectedColour, state.hue, lightness == null ? state.lightness : lightness, saturation == null ? state.saturation : saturation, null, null, false, false, true, null, false, 27255295);
                // The map style is built from the copied state, not the old one, so it reflects
                // the new colour values.
                copied.mapStyle = CustomiseStyleViewModel.createMapStyle(viewModel, copied);
                return copied;
            }
        }

    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause;
        // the cast is unchecked, and the original exception propagates unchanged.
        throw (T) thrown;
    }
}
