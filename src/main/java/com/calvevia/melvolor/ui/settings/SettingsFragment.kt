/*
 * Builds the settings screen from the preferences XML resource and, each time the fragment starts,
 * attaches click and change listeners to preferences found by string-resource keys. Changes to
 * crop capture, wallpaper size, wallpaper zoom and the location dot colour are forwarded to the
 * injected SettingsViewModel. The analytics checkbox is applied to FirebaseAnalytics. The
 * remaining entries open dialogs or external activities such as email, the store, a share chooser
 * and social pages, and most launch failures end in a short error toast. The listeners depend on
 * onCreatePreferences having already built the preference tree, and PreferenceFragmentCompat does
 * that in onCreate, before onStart.
 */
package com.calvevia.melvolor.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import com.google.firebase.analytics.FirebaseAnalytics
import com.calvevia.melvolor.R
import org.koin.android.ext.android.inject
import privacy.PrivacyPolicyDialog
import settings.ColourPickerDialog
import settings.SettingsViewModel

class SettingsFragment: PreferenceFragmentCompat() {

    /**
     * Koin resolves this lazily, on first access, so the view model is only looked up when a
     * listener or setup step first uses it.
     */
    private val viewModel: SettingsViewModel by inject()

    /**
     * This runs on every start, and each setter replaces any listener set earlier. The setups are
     * independent of each other, so their order does not matter.
     */
    override fun onStart() {
        super.onStart()
        setupLocationDotPreference()
        setupAnalyticsPreference()
        setupRateAppPreference()
        setupContactPreference()
        setupShareAppPreference()
        setupPrivacyPolicyPreference()
        setupCropCapturePreference()
        setupWallpaperSizePreference()
        setupWallpaperZoomPreference()
        setupSocialLinkPreferences()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    private fun setupLocationDotPreference() {
        // findPreference returns null when the XML has no entry with this key. In that case the
        // null-checked call registers nothing.
        val colorPreference = findPreference<ColourPickerPreference>(getString(R.string.prefs_key_location_dot_colour))
        colorPreference?.setOnPreferenceClickListener {
            // The stored colour is passed as the dialog's starting value, and the listener
            // receives whatever colour the user picks.
            ColourPickerDialog.show(requireActivity(), viewModel.getLocationDotColour(), ColourSelectionListener(colorPreference,this))
            true
        }
    }

    /**
     * On selection it first updates the preference's own dot display, then persists the colour
     * through the outer fragment's view model.
     */
    private inner class ColourSelectionListener(private val preference: ColourPickerPreference, private val fragment: SettingsFragment): ColourPickerDialog.OnColourSelectedListener {
        override fun onColourSelected(color: Int) {
            preference.applyDotColor(color)
            fragment.viewModel.setLocationDotColour(color)
        }
    }

    private fun setupContactPreference() {
        val contactPreference = findPreference<Preference>(getString(R.string.prefs_key_contact_us))
        contactPreference?.setOnPreferenceClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, while the
            // address, title and subject travel as extras.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@studio.example"))
            emailIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.support_email_title))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
            // startActivity throws when no app can handle the intent. The catch turns that into
            // the error toast instead of a crash.
            try {
                startActivity(emailIntent)
            } catch (e: Exception) {
                j6.a_2.a.d(e)
                showErrorToast()
            }
            true
        }
    }



    private fun setupCropCapturePreference() {
        val cropCapturePreference = findPreference<CheckBoxPreference>(getString(R.string.prefs_key_crop_capture))
        cropCapturePreference?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.setCropCapture(newValue as Boolean)
            true
        }
    }


    private fun setupAnalyticsPreference() {
        val preference = findPreference<CheckBoxPreference>(getString(R.string.prefs_key_enable_analytics))
        preference?.setOnPreferenceChangeListener { p, newValue ->
            j6.a_2.a.a("Pref: %s, Changed to: %s", p, newValue)
            // The toggle is applied immediately to the Firebase instance for this context, and
            // returning true keeps the checkbox state in step with it.
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            analytics.setAnalyticsCollectionEnabled(newValue as Boolean)
            true
        }
    }

    private fun setupPrivacyPolicyPreference() {
        val privacyPolicyPreference = findPreference<Preference>(getString(R.string.prefs_key_privacy_policy))
        privacyPolicyPreference?.setOnPreferenceClickListener {
            // The dialog is shown through childFragmentManager, so it belongs to this fragment
            // rather than to the activity.
            PrivacyPolicyDialog.show(childFragmentManager)
            true
        }
    }

    private fun setupRateAppPreference() {
        val prefs = findPreference<Preference>(getString(R.string.prefs_key_rate_app))
        prefs?.setOnPreferenceClickListener {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app.android.wallpaper.melvolor"))
            // Unlike the other launches, this one checks for a handler up front. resolveActivity
            // returns null when nothing can open a market URI, and the user then sees the same
            // error text as showErrorToast.
            if (marketIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(marketIntent)
            } else {
                Toast.makeText(requireContext(), getString(R.string.error_text), Toast.LENGTH_SHORT).show()
            }
            true
        }
    }

    private fun setupShareAppPreference() {
        val sharePreference = findPreference<Preference>(getString(R.string.prefs_key_share_app))
        sharePreference?.setOnPreferenceClickListener {
            // createChooserIntent wraps the plain-text share in a system chooser titled from
            // resources, so the user picks the target app.
            val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
                .setChooserTitle(R.string.share_app_title)
                .setSubject(getString(R.string.app_name))
                .setText(getString(R.string.share_app_text_body))
                .setType("text/*")
                .createChooserIntent()
            try {
                startActivity(shareIntent)
            } catch (e: Exception) {
                showErrorToast()
            }
            true
        }
    }

    private fun setupSocialLinkPreferences() {
        val facebookPreference = findPreference<Preference>(getString(R.string.prefs_key_facebook))
        facebookPreference?.setOnPreferenceClickListener {
            // One page id feeds both the app deep link and the web URL.
            val fbPageId = 532118350546456L
            val intentFb = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$fbPageId"))
            val intentWeb = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/$fbPageId"))
            // Try the Facebook app first, then fall back to the web page
            try {
                // The app's own scheme is tried first. If no app handles it, startActivity throws
                // and the web URL is tried. If that also fails, the user gets the toast.
                startActivity(intentFb)
            } catch (e: Exception) {
                j6.a_2.a.d(e)
                try {
                    startActivity(intentWeb)
                } catch (e: Exception) {
                    showErrorToast()
                }
            }
            true
        }

        val twitterPreference = findPreference<Preference>(getString(R.string.prefs_key_twitter))
        twitterPreference?.setOnPreferenceClickListener {
            val intentTwitter = try {
                Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000000000000000"))
            } catch (e:Exception) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/example_studio"))
            }

            // The same fallback order applies here: the app URI first, then the web profile, then
            // the error toast.
            try {
                startActivity(intentTwitter)
            } catch (e:Exception) {
                j6.a_2.a.d(e)
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitter.com/example_studio")))
                } catch (e: Exception) {
                    showErrorToast()
                }
            }

            true
        }

        val instagramPreference = findPreference<Preference>(getString(R.string.prefs_key_instagram))
        instagramPreference?.setOnPreferenceClickListener {
            val uri = Uri.parse("https://instagram.com/example.studio")
            val intent = Intent(Intent.ACTION_VIEW, uri)

            try {
                // Only an HTTPS URL is used here, so any browser or app that claims the link can
                // open it.
                startActivity(intent)
            } catch (exception:Exception) {
                showErrorToast()
            }
            true
        }

        val linkedInPreference = findPreference<Preference>(getString(R.string.prefs_key_linkedin))
        linkedInPreference?.setOnPreferenceClickListener {
            val uri = Uri.parse("https://www.linkedin.com/company/example-studio/")
            // FLAG_ACTIVITY_NEW_TASK starts the target activity in a new task.
            val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e:Exception) {
                showErrorToast()
            }

            true
        }
    }

    private fun setupWallpaperSizePreference() {
        val listPreference = findPreference<ListPreference>(getString(R.string.prefs_key_wallpaper_size))
        listPreference?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.setWallpaperSize(newValue as String)
            true
        }
    }

    private fun setupWallpaperZoomPreference() {
        val prefs = findPreference<SeekBarPreference>(getString(R.string.prefs_key_wallpaper_zoom))
        prefs?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.getWallpaperZoom().l((newValue as Int).toFloat())
            true
        }
    }

    private fun showErrorToast() {
        // This is the shared failure feedback. requireContext throws if the fragment is no longer
        // attached when it runs.
        Toast.makeText(requireContext(), getString(R.string.error_text), Toast.LENGTH_SHORT).show()
    }
}
