/*
 * Drives an editor for a custom map style: initWith loads or copies the starting style, and the
 * selection methods choose a feature key and element type. The colour, saturation, lightness and
 * visibility setters turn the current edit into a MapFeature through createMapStyle.
 * createMapStyle writes that feature into the state's feature map and rebuilds mapStyle for
 * preview. Each public method launches on viewModelScope and changes state only through newState,
 * except the in-place feature-map write. Saving stores the style through MapStyleRepository, and
 * exit or upload paths check unsaved changes or authentication first.
 */
package com.calvevia.melvolor.feature.custom

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.MapFeature
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.Styler
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.UserRepository
import com.skydoves.colorpickerview.ColorEnvelope
import app.customise.CloseStyleEvent
import app.customise.CustomiseStyleState
import app.customise.OpenStyleEvent
import app.customise.SavedAndExit
import kotlinx.coroutines.launch
import app.map2.MapStyleConfig

class CustomiseStyleViewModel(
	private val liveConfigRepository: LiveConfigRepository,
	private val mapStyleRepository: MapStyleRepository,
	private val locationRepository: LocationRepository,
	private val userRepository: UserRepository,
): BaseViewModel<CustomiseStyleState>() {

	/**
	 * Starts with an empty style and config; initWith replaces both once the starting style is
	 * known.
	 */
	override fun createInitialState(): CustomiseStyleState = CustomiseStyleState(
		mapStyle = MapStyle(),
		liveConfig = LiveConfig(),
	)

	fun dismissCommunityStyles() {
		viewModelScope.launch {
			newState {
				copy(showCommunityUpload = false)
			}
		}
	}

	fun dismissExitDialog() {
		viewModelScope.launch {
			newState {
				copy(showDiscardChanges = false) // Close dialog
			}
		}
	}

	fun attemptToExit() = viewModelScope.launch {
		// Check for unsaved changes
		if (state.hasUnsavedChanges) {
			// Show Discard Changes dialog
			showExitDialog()
		} else if (state.hasEditedStyle) {
			// Edited but already saved, so the rebuilt style is handed back without another store.
			navigate(SavedAndExit(createMapStyle(state)))
		}else {
			navigate(CloseStyleEvent.INSTANCE)
		}
	}

	fun goToRandomLocation() {
		viewModelScope.launch {
			val location = locationRepository.generateRandomLocation()
			newState {
				copy(
					location = location,
					updateLocation = true
				)
			}
		}
	}

	fun initWith(initialStyle: MapStyle) {
		viewModelScope.launch {
			// A custom style keeps its id. Any other style is stored as a new custom copy with a
			// null id, so the original is left unchanged and the repository supplies the new id.
			val styleId = if (initialStyle.isCustom()) {
				initialStyle.id
			} else mapStyleRepository.storeStyle(
				initialStyle.copy(
					id = null,
					type = MapStyleType.CUSTOM,
				)
			).id
			val mapStyle = initialStyle.copy(id = styleId, type = MapStyleType.CUSTOM)
			// Falls back to the last updated or default config when none is active.
			val configAndStyle = liveConfigRepository.getActiveConfigAndStyle()
				?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
			newState {
				copy(
					features = mapStyle.featuresMap.toMutableMap(),
					mapStyle = mapStyle,
					liveConfig = configAndStyle.liveConfig,
					updateConfigAndStyle = true,
					onStyleChanged = true,
					stylesInitialised = mapStyle.id
				)
			}
		}
	}

	fun onSelectElementType(elementType: String) {
		viewModelScope.launch {
			// Edit values are cleared on every new selection because createMapStyle applies
			// whatever is set to the current feature key. Keeping them would carry the old edit
			// onto the new element.
			newState {
				copy(
					selectedElementType = elementType,
					initialElementType = elementType,
					colour = null, saturation = null, lightness = null, isVisible = null,
				)
			}
		}
	}

	fun onSelectFeatureType(featureType: String) {
		viewModelScope.launch {
			val features = getSubFeatures(featureType)
			newState {
				copy(
					updateFeature = true,
					selectedFeature = featureType,
					elementFeatures = features,
					colour = null, saturation = null, lightness = null, isVisible = null,
				)
			}
		}
	}

	/**
	 * A sub-feature narrows the selected feature type, "road" with "highway" giving
	 * "road.highway"; "all" keeps the whole feature type.
	 */
	fun onSelectSubFeature(subFeature: String) {
		viewModelScope.launch {
			// substringBefore drops any earlier sub-feature, so a second pick replaces the first
			// instead of chaining. A key without a dot is returned whole.
			val featureType = state.getFeatureKey().substringBefore('.')
			newState {
				copy(selectedFeature = if (subFeature == "all") featureType else "$featureType.$subFeature",
					colour = null, saturation = null, lightness = null, isVisible = null)
			}
		}
	}

	fun saveAndExit() {
		viewModelScope.launch {
			val mapStyle = createMapStyle(state)
			val style: MapStyle = mapStyleRepository.storeStyle(mapStyle)
			dismissExitDialog()
			navigate(SavedAndExit(style))
		}
	}

	fun saveStyle() {
		viewModelScope.launch {
			val mapStyle = createMapStyle(state)
			val style: MapStyle = mapStyleRepository.storeStyle(mapStyle)
			// stylesInitialised takes the stored id, and isColourEdited is cleared, marking the
			// stored style as the new baseline.
			newState {
				copy(
					initialElementType = null,
					onSelectStyle = style to true,
					isColourEdited = false,
					updateConfigAndStyle = false,
					stylesInitialised = style.id,
				)
			}
		}
	}

	fun showCommunitySignUpDialog() {
		viewModelScope.launch {
			newState {
				copy(showCommunityUpload = true)
			}
		}
	}

	fun showExitDialog() {
		viewModelScope.launch {
			newState {
				copy(showDiscardChanges = true)
			}
		}
	}

	fun startCommunityUpload() {
		viewModelScope.launch {
			if (userRepository.isAuthenticated()) {
				uploadToCommunity()
			} else {
				showCommunitySignUpDialog()
			}
		}
	}

	fun uploadToCommunity() {
		viewModelScope.launch {
			// The uploading flag is set before the repository call. The callbacks launch again on
			// viewModelScope to clear it, and only success closes the upload dialog.
			newState {
				copy(isUploading = true)
			}
			state.mapStyle?.let { style ->
				mapStyleRepository.uploadToCommunity(
					style,
					userRepository.getUserUid(),
					onSuccess = {
						viewModelScope.launch {
							newState {
								copy(
									isUploading = false,
									showCommunityUpload = false
								)
							}
						}
					},
					onFailure = {
						viewModelScope.launch {
							newState { copy(isUploading = false) }
						}
					}
				)
			}
		}
	}

	fun startSignIn() {
		viewModelScope.launch {
			dismissCommunityStyles()
			navigate(OpenStyleEvent.INSTANCE)
		}
	}

	fun toggleLocation() {
		viewModelScope.launch {
			newState {
				copy(isLocationSelectable = !isLocationSelectable)
			}
		}
	}

	fun setSaturation(saturation: Float) {
		viewModelScope.launch {
			// The mapStyle is built from the already updated copy (it), not the old receiver, so
			// the preview includes the new saturation.
			newState { copy(saturation = saturation, isColourEdited = true).let { it.copy(mapStyle = createMapStyle(it)) } }
		}
	}

	fun setLightness(lightness: Float) {
		viewModelScope.launch {
			newState { copy(lightness = lightness, isColourEdited = true).let { it.copy(mapStyle = createMapStyle(it)) } }
		}
	}

	fun updateVisibility(visible: Boolean) {
		viewModelScope.launch {
			newState {
				copy(
					isVisible = visible,
					isColourEdited = true
				).let { it.copy(mapStyle = createMapStyle(it)) }
			}
		}
	}

	/**
	 * For "all", the list drops its own "all" entry. An unknown feature gives an empty list.
	 */
	private fun getSubFeatures(feature: String): List<String> = if (feature == "all") {
		MapStyleConfig.elementTypesByFeature[feature]?.toList()?.filter { it != "all" } ?: emptyList()
	} else {
		MapStyleConfig.elementTypesByFeature[feature]?.toList() ?: emptyList()
	}

	// Writes the edited feature into the state's feature map and builds a custom style from all features
	private fun createMapStyle(state: CustomiseStyleState): MapStyle {
		// This map is written in place below rather than replaced through newState.
		val features = state.features
		val featureKey = state.getFeatureKey()
		val stylers: MutableList<Styler> = mutableListOf<Styler>()
		state.colour?.let {
			stylers.add(
				Styler(
					color = it,
				)
			)
		}
		// Values are truncated toward zero, so 25.7 becomes saturation 25. Each non-null edit
		// value adds one Styler.
		state.saturation?.let {
			stylers.add(
				Styler(
					saturation = it.toInt()
				)
			)
		}
		state.lightness?.let {
			stylers.add(
				Styler(
					lightness = it.toInt()
				)
			)
		}
		state.isVisible?.let {
			if (it) {
				stylers.add(
					Styler(
						visibility = "on"
					)
				)
			} else {
				stylers.add(
					Styler(
						visibility = "off"
					)
				)
			}
		}
		// A missing element type falls back to MapFeature.FEATURE_TYPE_ALL.
		val feature = MapFeature(
			featureType = featureKey,
			elementType = state.selectedElementType ?: MapFeature.FEATURE_TYPE_ALL,
			stylers = stylers
		)
		// An entry with the same id is replaced whole. Its earlier stylers are lost unless the
		// current edit values repeat them.
		features[feature.id] = feature
		return mapStyleRepository.buildMapStyle(
			id = state.mapStyle?.id,
			type = MapStyleType.CUSTOM,
			features = features.values.toMutableList()
		)
	}

	/**
	 * Omitted arguments default to null and are written as null. For example, a call with only a
	 * colour also clears lightness and opacity.
	 */
	fun updateColour(colour: ColorEnvelope? = null, opacity: Float? = null, lightness: Float? = null) {
		viewModelScope.launch {
			newState {
				// For example, picked colour 0x80FF8800 masks to 0xFF8800 and formats as
				// "#FF8800".
				copy(
					// Map styles take colours as #RRGGBB; the alpha of the picked colour is dropped.
					colour = colour?.let { String.format("#%06X", 0xFFFFFF and it.color) },
					opacity = opacity,
					lightness = lightness,
					isColourEdited = true
				).let { it.copy(mapStyle = createMapStyle(it)) }
			}
		}
	}
}
