/*
 * Feeds a fixed list of walkthrough pages to a RecyclerView, one page per item. onCreateViewHolder
 * inflates the page layout and attaches its view binding to a PageViewHolder. onBindViewHolder
 * reads that binding and fills title, text and icon from the page at the given position. It then
 * starts a pulse animator on the icon each time a page is bound.
 */
package app.walkthrough

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvevia.melvolor.databinding.ViewInfoPageBinding
import com.calvevia.melvolor.feature.info.InfoDialog
import timber.log.Timber
import app.map2.AttrRes
import app.map2.DrawableRes2
import app.map2.LayoutRes
import app.map2.MipmapRes
import app.map2.StringResources

class WalkthroughAdapter(dialog: InfoDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order, and getItemCount returns its size, so adding or removing a page
     * needs no other change.
     */
    val pages = arrayListOf(
        WalkthroughPage(
            StringResources.walkthrough_page_title_welcome,
            StringResources.walkthrough_page_text_welcome,
            MipmapRes.ic_launcher_round
        ),
        WalkthroughPage(
            StringResources.walkthrough_page_title_styles,
            StringResources.walkthrough_page_text_styles,
            DrawableRes2.ic_styles
        ),
        WalkthroughPage(
            StringResources.walkthrough_page_title_custom_styles,
            StringResources.walkthrough_page_text_custom_styles,
            DrawableRes2.ic_edit
        ),
        WalkthroughPage(
            StringResources.walkthrough_page_title_location,
            StringResources.walkthrough_page_text_location,
            DrawableRes2.ic_location_on
        ),
        WalkthroughPage(
            StringResources.walkthrough_page_title_capture,
            StringResources.walkthrough_page_text_capture,
            DrawableRes2.ic_capture
        ),
        WalkthroughPage(
            StringResources.walkthrough_page_title_live,
            StringResources.walkthrough_page_text_live,
            DrawableRes2.ic_live_wallpaper
        ),
        WalkthroughPage(
            StringResources.walkthrough_page_title_created_by,
            StringResources.walkthrough_page_text_created_by,
            DrawableRes2.ic_logo_calvevia
        )
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            LayoutRes.view_info_page,
            parent,
            false
        )

        return PageViewHolder(root).apply {
            // The binding is set here and read in onBindViewHolder through a cast to
            // PageViewHolder, so every holder must come from this method.
            binding = ViewInfoPageBinding.bind(root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as PageViewHolder).binding) {
            val page = pages[position]

            tvPageTitle.setText(page.titleRes)
            tvPageText.setText(page.textRes)

            try {
                // If the icon resource can't be set, the error is logged and the launcher icon is
                // shown instead, so a bad icon doesn't stop the page from binding.
                ivPageIcon.setImageResource(page.iconRes)
            }
            catch (e: Exception) {
                Timber.e(e)
                ivPageIcon.setImageResource(MipmapRes.ic_launcher_round)
            }

            (AnimatorInflater.loadAnimator(
                ivPageIcon.context.applicationContext,
                AttrRes.pulse_elevation
            ) as AnimatorSet).apply {
                // The animator is loaded and started on every bind, so a recycled view starts a
                // new pulse each time it is rebound.
                setTarget(ivPageIcon)
                start()
            }
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }
}
