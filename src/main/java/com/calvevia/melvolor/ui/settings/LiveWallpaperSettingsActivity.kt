/*
 * Shows the live wallpaper settings screen in an activity whose close button finishes it. A nested
 * preference fragment inflates its preferences from XML, then on every start attaches change
 * listeners to the dot colour picker and the notification checkbox.
 */
package com.calvevia.melvolor.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import com.calvevia.melvolor.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveWallpaperSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<AppCompatImageButton>(R.id.btnClose).apply {
            setOnClickListener {
                finish()
            }
        }

        // This runs on each onCreate, including recreation with saved state, so a fresh fragment
        // always replaces whatever sits in the settings container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings, LiveWallpaperSettingsFragment())
            .commit()
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
    }

    class LiveWallpaperSettingsFragment : PreferenceFragmentCompat() {
        /**
         * Koin resolves this lazily, on first access, scoped to this fragment.
         */
        private val viewModel: SettingsViewModel by viewModel()
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences_live_wallpaper, rootKey)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onStart() {
            super.onStart()

            // findPreference returns null when the key is absent from the inflated XML, and the
            // safe calls then skip attaching the listener.
            val colourPreference = findPreference<ColourPickerPreference>(getString(R.string.prefs_key_live_wallpaper_location_dot_colour))
            colourPreference?.setOnPreferenceChangeListener(
                ColourPickerChangeListener(
                    colourPreference,
                    this
                )
            )

            findPreference<CheckBoxPreference>(getString(R.string.prefs_key_live_wallpaper_notification))?.setOnPreferenceChangeListener(
                NotificationPreferenceListener(this)
            )
        }
    }
}
