/*
 * Shows a frameless walkthrough in which a ViewPager2 pages through the fixed pages list.
 * PageAdapter binds each page, PageTransformer adds a parallax slide and fade, and updateIndicator
 * highlights the matching indicator child on every page change and on every start. A MapView
 * behind the pages is created in onViewStateRestored, gets each lifecycle call from the matching
 * override, and is restyled and faded in a(). Both the close button's f() call and onCancel run
 * onDismissCallback. Views found through findViewCached stay cached until onDestroyView clears
 * them.
 */
package com.calvevia.melvolor.ui.map

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.DialogInterface
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.common.core.CrashReporter
import com.common.core.maps.GoogleMapStyleManager
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.calvevia.melvolor.R

import kotlin.math.abs

import l.b.a.u_2

import m.d.a.b.j.c
import m.d.a.b.j.f

class WalkthroughDialog : DialogFragment(), f {

    /**
     * List order is pager order, and updateIndicator uses the same position to pick an indicator
     * child. The indicator layout therefore needs a child for each entry, seven here. Only the
     * last entry overrides the title font.
     */
    private val pages = arrayListOf(
        Page(R.string.walkthrough_page_title_welcome, R.string.walkthrough_page_text_welcome, R.mipmap.ic_launcher_round),
        Page(R.string.walkthrough_page_title_styles, R.string.walkthrough_page_text_styles, R.drawable.ic_terrain),
        Page(R.string.walkthrough_page_title_custom_styles, R.string.walkthrough_page_text_custom_styles, R.drawable.ic_palette),
        Page(R.string.walkthrough_page_title_location, R.string.walkthrough_page_text_location, R.drawable.ic_location_on),
        Page(R.string.walkthrough_page_title_capture, R.string.walkthrough_page_text_capture, R.drawable.ic_capture),
        Page(R.string.walkthrough_page_title_live, R.string.walkthrough_page_text_live, R.drawable.ic_live_wallpaper),
        Page(R.string.walkthrough_page_title_calvevia, R.string.walkthrough_page_text_calvevia, R.drawable.ic_logo_calvevia, R.font.reenie_beanie),
    )

    /**
     * Created on first use by findViewCached and cleared in onDestroyView, so ids resolve against
     * the current view hierarchy only.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Defaults to a no-op, so dismissing without a callback set does nothing extra.
     */
    var onDismissCallback: () -> Unit = {}
        set(value) {
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogWalkthrough)
        super.onCreate(savedInstanceState)
    }

    override fun f() {
        super.f()
        onDismissCallback.invoke()
    }

    /**
     * Cancelling, as by back press or an outside touch, runs the same callback as f().
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismissCallback.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is ignored. The layout is inflated with attachToRoot false because
        // the fragment attaches the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_walkthrough, container, false).apply {
            findViewById<ViewPager2>(R.id.viewPagerWalkthrough).adapter = PageAdapter()

            findViewById<ViewPager2>(R.id.viewPagerWalkthrough).apply {

                registerOnPageChangeCallback(object : ViewPager2.e() {
                    override fun b(position: Int) {
                        updateIndicator(position)
                    }
                })
            }
            findViewById<ViewPager2>(R.id.viewPagerWalkthrough).setPageTransformer(PageTransformer())

            findViewById<AppCompatImageButton>(R.id.btnClose).setOnClickListener {
                // Any exception from f() is passed to w.a.a.b and reported through CrashReporter
                // with the button's context instead of propagating out of the click.
                try {
                    f()
                } catch (e: Exception) {
                    w.a.a.b(e)
                    CrashReporter.recordException(it.context, e)
                }
            }
        }
        return view
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The map is created here so it gets the restored bundle, and this dialog styles it once
        // it is ready. The other lifecycle overrides forward the matching call to the same MapView.
        view?.findViewById<MapView>(R.id.walkthroughMap)?.apply {
            onCreate(savedInstanceState)
            getMapAsync(this@WalkthroughDialog)
        }
    }

    override fun onStart() {
        super.onStart()
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onStart()
        // Every start highlights the indicator of the page currently shown.
        updateIndicator(view?.findViewById<ViewPager2>(R.id.viewPagerWalkthrough)?.currentItem ?: 0)
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onResume()
    }

    override fun onPause() {
        // Pause and stop forward to the map before super, the reverse of start and resume, which
        // forward after super.
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onPause()
        super.onPause()
    }

    override fun onStop() {
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // After onDestroyView the fragment's view is normally released, so the view?. chain
        // usually finds no map here. The map's onDestroy is reached from onDestroyView.
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onDestroy()
        super.onDestroyView()
        // Clearing after super drops views from the old hierarchy so that a recreated view gets
        // fresh lookups.
        viewCache?.clear()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map writes into the same bundle that onViewStateRestored later hands to
        // MapView.onCreate.
        view?.findViewById<MapView>(R.id.walkthroughMap)?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun a(googleMap: c) {
        // Runs only while a context is available. The greyscale style is loaded with it before the
        // map's settings are changed.
        context?.let { context ->
            googleMap.a(GoogleMapStyleManager.loadStyle(context, R.raw.map_style_c_greyscale, false).options)
            googleMap.b()?.apply {
                try {
                    a.b(false)
                } catch (e: RemoteException) {
                    // RemoteException is rewrapped as the unchecked RuntimeRemoteException, so it
                    // is not handled here.
                    throw RuntimeRemoteException(e)
                }
                b(false)
                c(false)
                a(false)
            }
            // MapView is a FrameLayout, so this fades the map to half opacity over 300 ms.
            view?.findViewById<FrameLayout>(R.id.walkthroughMap)?.animate()?.alpha(0.5f)?.duration = 300
            view?.invalidate()
        }
    }

    /**
     * First every dot animates to half scale and alpha with no elevation, then the selected child
     * animates to full size and alpha at z 20. For example, position 2 leaves children 0, 1 and 3
     * to 6 small and raises child 2. The second animate() on the same child replaces its dimming
     * animation.
     */
    private fun updateIndicator(position: Int) {
        val indicatorContainer = findViewCached(R.id.layoutViewPagerIndicator) as LinearLayout
        val childCount = indicatorContainer.childCount
        for (i in 0 until childCount) {
                indicatorContainer.getChildAt(i).animate()
                    .alpha(0.5f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .translationZ(0f)
        }
        (findViewCached(R.id.layoutViewPagerIndicator) as LinearLayout).getChildAt(position).animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .translationZ(20f)
    }

    // Looks up views by id, caching them until the view is destroyed.
    private fun findViewCached(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A null result is stored but still reads as a miss, so a view that was not found is
        // looked up again on the next call.
        if (view == null) {
            view = getView()?.findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * The resource ids are resolved at bind time. titleFont falls back to poppins_light unless a
     * page sets its own.
     */
    data class Page(
        @StringRes val title: Int,
        @StringRes val text: Int,
        @DrawableRes val icon: Int,
        @FontRes val titleFont: Int = R.font.poppins_light
    )

    inner class PageViewHolder(view: View) : RecyclerView.d0(view)

    inner class PageAdapter : RecyclerView.g<PageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_walkthrough_page, parent, false)
            return PageViewHolder(view)
        }

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val view = holder.itemView
            val page = pages[position]
            view.findViewById<AppCompatTextView>(R.id.tvPageTitle).text = view.context.getString(page.title)
            view.findViewById<AppCompatTextView>(R.id.tvPageTitle).typeface = u_2.a(view.context, page.titleFont)
            view.findViewById<AppCompatTextView>(R.id.tvPageText).text = view.context.getString(page.text)
            // If the icon resource cannot be set, the error is logged and reported and the
            // launcher icon is shown instead.
            try {
                view.findViewById<AppCompatImageView>(R.id.ivPageIcon).setImageResource(page.icon)
            } catch (e: Exception) {
                w.a.a.b(e)
                CrashReporter.recordException(view.context, e)
                view.findViewById<AppCompatImageView>(R.id.ivPageIcon).setImageResource(R.mipmap.ic_launcher_round)
            }
            (AnimatorInflater.loadAnimator(view.context, R.animator.pulse_elevation) as AnimatorSet).apply {
                setTarget(view.findViewById<AppCompatImageView>(R.id.ivPageIcon))
            }.start()
        }
    }

    inner class PageTransformer : ViewPager2.g {
        /**
         * position is the page's offset from the centre in page widths: 0 is centred and -1 or 1
         * is one full page off. With a 1080 px width at position 0.25, the title and text shift
         * 270 px, the icon shifts 135 px for a parallax lag, and the page alpha is 0.75.
         */
        override fun a(page: View, position: Float) {
            // An unmeasured page has width 0, so it gets no shift, though its alpha still changes.
            val pageWidth = page.measuredWidth
            val transform = pageWidth * position

            page.findViewById<AppCompatTextView>(R.id.tvPageTitle)?.apply {
                translationX = transform
            }
            page.findViewById<AppCompatImageView>(R.id.ivPageIcon)?.apply {
                translationX = transform * 0.5f
            }
            page.findViewById<AppCompatTextView>(R.id.tvPageText)?.apply {
                translationX = transform
            }

            page.alpha = 1 - abs(position)
        }
    }
}
