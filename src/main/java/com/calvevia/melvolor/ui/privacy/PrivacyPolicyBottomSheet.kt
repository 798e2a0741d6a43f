/*
 * Shows a privacy policy page bundled in the app's assets inside a rounded bottom sheet.
 * onCreateView inflates the layout, onActivityCreated sets up the WebView and loads the page, and
 * onStart makes the close button dismiss the sheet. Both later steps call requireView, so they
 * rely on onCreateView having returned the view first.
 */
package com.calvevia.melvolor.ui.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.calvevia.melvolor.R
import com.calvevia.melvolor.ui.base.RounderBottomSheetDialogFragment

class PrivacyPolicyBottomSheet : RounderBottomSheetDialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<WebView>(R.id.webViewPrivacy)!!.apply {

            // Software rendering is set before the transparent background, so the page draws over
            // the sheet's own background.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

            settings.run {
                // These two settings let the page lay out at its full width and then scale down to
                // fit the sheet.
                loadWithOverviewMode = true
                useWideViewPort = true
                // This sets the floor to 40 (80 / 2), so the page can never shrink text below that
                // size.
                minimumFontSize = 80 / 2
            }

            loadUrl("file:///android_asset/privacy-policy.html")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_privacy_policy, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the listener is set again each time the sheet becomes
        // visible; `!!` throws if the layout has no btnClose.
        requireView().findViewById<AppCompatImageButton>(R.id.btnClose)!!.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyBottomSheet() {}

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme_Dimmed
    }
}
