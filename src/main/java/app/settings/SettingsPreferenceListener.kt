/*
 * Routes clicks and value changes from settings preferences to actions picked by the integer kind
 * given at construction, so each listener instance behaves as one fixed option. Click kinds show a
 * privacy bottom sheet, open a store listing, a share chooser or social pages, and any other kind
 * opens an email composer, each launched through the owning fragment. Change kinds either toggle
 * analytics collection (kind 1) or pass the new boolean to the fragment's main view model. Failed
 * launches are caught and end in an error toast, and both callbacks return true.
 */
package app.settings

import android.content.Intent
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.preference.Preference
import com.google.firebase.analytics.FirebaseAnalytics
import com.calvevia.melvolor.ui.privacy.PrivacyPolicyBottomSheet
import com.calvevia.melvolor.feature.settings.SettingsFragment
import com.calvevia.melvolor.feature.main.setCropCapture
import timber.log.Timber
import app.map2.StringResources

/**
 * The same kind value drives both callbacks, so a kind meant for changes (such as 1) would fall
 * into the email branch if it were ever clicked.
 */
class SettingsPreferenceListener(
    val fragment: SettingsFragment,
    val kind: Int
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Handle the preference click here
        when(kind) {
            0 -> {
                // The sheet is attached to the fragment's child manager so its lifetime follows
                // the settings screen, and it is tagged with its canonical class name.
                val modalBottomSheet = PrivacyPolicyBottomSheet()
                modalBottomSheet.show(
                    fragment.childFragmentManager,
                    PrivacyPolicyBottomSheet::class.java.canonicalName
                )
            }
            3 -> {
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=com.example_studio.app.android.wallpaper.melvolor".toUri()
                    )
                // Only open the store listing if some app can handle it
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(intent)
                } else {
                    // Resolving first avoids the ActivityNotFoundException that startActivity
                    // would otherwise throw, and this branch builds its own short toast from the
                    // error text.
                    Toast.makeText(fragment.requireContext(), fragment.getString(StringResources.error_text), Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                // The chooser lets the user pick any app that takes plain text; the title is
                // passed as a resource id while the subject and body are resolved strings.
                val shareIntent = ShareCompat.IntentBuilder(fragment.requireContext())
                    .setChooserTitle(StringResources.share_app_title)
                    .setSubject(fragment.getString(StringResources.app_name))
                    .setText(fragment.getString(StringResources.share_app_text_body))
                    .setType("text/*")
                    .createChooserIntent()
                try {
                    fragment.startActivity(shareIntent)
                } catch (ex: java.lang.Exception) {
                    fragment.showErrorToast()
                }
            }
            5 -> {
                // The app-scheme link is tried first; if no app handles it, startActivity throws,
                // the failure is logged and the web page is opened instead, ending in a toast only
                // when both fail.
                val facebookIntent = Intent(Intent.ACTION_VIEW, "fb://page/100000000000001".toUri())
                val webIntent = Intent(Intent.ACTION_VIEW, "https://www.facebook.com/100000000000001".toUri())
                try {
                    fragment.startActivity(facebookIntent)
                } catch (e: Exception) {
                    Timber.w(e)
                    try {
                        fragment.startActivity(webIntent)
                    } catch (ex: Exception) {
                        fragment.showErrorToast()
                    }

                }
            }
            6 -> {
                // The app-scheme intent is launched first and the web address is the fallback in
                // the catch below, matching the pattern of the branch above.
                val intent = try {
                    Intent(
                        Intent.ACTION_VIEW, "twitter://user?user_id=1000000000000000001".toUri()
                    )
                } catch (e: Exception) {
                    Intent(
                        Intent.ACTION_VIEW, "https://www.twitter.com/example_studio".toUri()
                    )
                }

                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Timber.w(e)
                    try {
                        fragment.startActivity(
                            Intent(Intent.ACTION_VIEW, "https://www.twitter.com/example_studio".toUri())
                        )
                    } catch (ex: Exception) {
                        fragment.showErrorToast()
                    }
                }
            }
            7 -> {
                // Only a web address is given, so the system decides which installed app or
                // browser opens it.
                val uri = "https://instagram.com/example.studio".toUri()
                val instagramIntent = Intent(Intent.ACTION_VIEW, uri)

                try {
                    fragment.startActivity(instagramIntent)
                } catch (ex: Exception) {
                    fragment.showErrorToast()
                }
            }
            8 -> {
                val uri = "https://www.linkedin.com/company/example-studio/".toUri()
                val shareIntent = Intent(Intent.ACTION_VIEW, uri)
                // FLAG_ACTIVITY_NEW_TASK starts the page in its own task rather than on top of the
                // settings screen.
                shareIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
                try {
                    fragment.startActivity(shareIntent)
                } catch (ex: java.lang.Exception) {
                    fragment.showErrorToast()
                }
            }
            else -> {
                val intent = Intent(Intent.ACTION_SENDTO) // it's not ACTION_SEND
                intent.data = "mailto:".toUri() // only email apps should handle this
                // EXTRA_EMAIL expects an array of recipient addresses, even for a single one.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("hello@example-studio.example"))
                intent.putExtra(
                    Intent.EXTRA_TITLE,
                    fragment.getString(StringResources.support_email_title)
                )
                // The subject resource is formatted with a fixed string argument.
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    fragment.getString(StringResources.support_email_subject, "9.0.2.1271")
                )
                try {
                    fragment.startActivity(intent)
                } catch (ex: java.lang.Exception) {
                    Timber.w(ex)
                    fragment.showErrorToast()
                }
            }
        }
        return true // Return true to indicate that the click was handled
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Handle the preference change here
        when (kind) {
            1 -> {
                Timber.d("Pref: %s, Changed to: %s", preference, newValue)
                val analytics = FirebaseAnalytics.getInstance(fragment.requireContext())
                // The preference must deliver a Boolean, since the cast throws for any other type;
                // collection is switched on or off immediately.
                analytics.setAnalyticsCollectionEnabled(newValue as Boolean)
            }
            else -> {
                // Every change kind other than 1 reaches this branch, with the same Boolean
                // requirement on the new value.
                fragment.mainViewModelLazy.value.setCropCapture(newValue as Boolean)
            }
        }
        // With androidx preferences, returning true also lets the new value be saved.
        return true // Return true to indicate that the change was handled
    }
}
