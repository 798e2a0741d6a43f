/*
 * Shows the app settings. The preference tree is inflated from XML when the fragment is created.
 * On each start, handlers are attached to the fixed preferences and a category of location tag
 * checkboxes is built afresh. Each fixed preference gets a SettingsPreferenceListener holding this
 * fragment and its own number, from 0 to 9, while the tag checkboxes read and write the location
 * filter repository directly. The preferences must already be inflated when onStart looks them up
 * by key.
 */
package com.calvevia.melvolor.feature.settings

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.settings.SettingsPreferenceListener
import app.main.ui.MainViewState

@StabilityInferred(parameters = 0)
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Scoped to the host activity, so it is the same instance the activity and its other fragments
     * get; unlike the repositories, it is public.
     */
    val mainViewModelLazy: Lazy<MainViewModel> = activityViewModel<MainViewModel>()
    private val settingsRepositoryLazy: Lazy<SettingsRepository> = inject<SettingsRepository>()
    private val locationFilterRepositoryLazy: Lazy<LocationFilterRepository> =
        inject<LocationFilterRepository>()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onStart() {
        super.onStart()

        // A key with no matching preference is skipped, leaving that entry without a handler.
        findPreference<CheckBoxPreference>(getString(R.string.prefs_key_enable_analytics))?.let { preference ->
            preference.onPreferenceChangeListener = SettingsPreferenceListener(this, 1)
        }

        findPreference<Preference>(getString(R.string.prefs_key_rate_app))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 3)
        }

        findPreference<Preference>(getString(R.string.prefs_key_contact_us))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 9)
        }

        findPreference<Preference>(getString(R.string.prefs_key_share_app))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 4)
        }

        findPreference<Preference>(getString(R.string.prefs_key_privacy_policy))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 0)
        }

        // The tick comes from the view model's live config, not from the stored value, and is
        // reset to it on each start; the cast throws if the state is not a MainViewState.
        findPreference<CheckBoxPreference>(getString(R.string.prefs_key_crop_capture))?.let { preference ->
            preference.isChecked =
                (mainViewModelLazy.value.state as MainViewState).configAndStyle.liveConfig.crop
            preference.onPreferenceChangeListener = SettingsPreferenceListener(this, 2)
        }

        findPreference<Preference>(getString(R.string.prefs_key_facebook))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 5)
        }

        findPreference<Preference>(getString(R.string.prefs_key_twitter))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 6)
        }

        findPreference<Preference>(getString(R.string.prefs_key_instagram))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 7)
        }

        findPreference<Preference>(getString(R.string.prefs_key_linkedin))?.let { preference ->
            preference.onPreferenceClickListener = SettingsPreferenceListener(this, 8)
        }

        // The location filter category is rebuilt on every start
        findPreference<PreferenceCategory>("location_filter_category")?.let {
            // Without this removal, a second start would add a second category under the same key.
            preferenceScreen.removePreference(it)
        }

        val locationCategory = PreferenceCategory(requireContext()).apply {
            key = "location_filter_category"
            title = getString(R.string.location_filter_category_title)
            summary = getString(R.string.location_filter_category_summary)
        }
        // The category is attached to the screen before its checkboxes are added to it.
        preferenceScreen.addPreference(locationCategory)

        LocationTag.entries.forEach { tag ->
            val preference =
                CheckBoxPreference(requireContext()).apply {
                    // Each tag gets its own key; for example, a tag whose csvValue is x gets the
                    // key location_filter_x.
                    key = "location_filter_${tag.csvValue}"
                    title = getString(tag.displayNameRes)
                    // The initial state is read from the repository on each start.
                    isChecked = locationFilterRepositoryLazy.value.isTagEnabled(tag)
                    // The checkbox reports its new state as a Boolean; returning true lets it
                    // accept the change after the repository is updated.
                    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, enabled ->
                        locationFilterRepositoryLazy.value.setTagEnabled(tag, enabled as Boolean)
                        true
                    }
                }
            locationCategory.addPreference(preference)
        }
    }

    /**
     * Uses requireContext, so it throws if the fragment is not attached to a context.
     */
    fun showErrorToast() {
        Toast
            .makeText(requireContext(), getString(R.string.error_text), Toast.LENGTH_SHORT)
            .show()
    }
}
