/*
 * Shows walkthrough pages in a frameless dialog, with a row of indicator views under the pager
 * that marks the current page. onCreateView binds the layout, sets the pager's adapter and page
 * transformer, and forwards each page selection to updateIndicator. onStart also calls
 * updateIndicator for the page currently shown. Closing through the button or cancelling the
 * dialog runs the caller's onDismiss callback.
 */
package com.calvevia.melvolor.feature.info

import app.analytics.ScreenTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.calvevia.melvolor.R
import com.calvevia.melvolor.databinding.DialogInfoBinding
import app.walkthrough.WalkthroughAdapter
import androidx.viewpager2.widget.ViewPager2
import app.walkthrough.WalkthroughPageTransformer

class InfoDialog : DialogFragment(), OnPageChangeListener {
    init {
        ScreenTracker("info")
    }

    /**
     * Set in onCreateView, so updateIndicator must not run before the view exists or it throws.
     */
    private lateinit var binding: DialogInfoBinding

    /**
     * Called after the close button or a cancel, such as back or an outside touch; a plain
     * dismiss() skips it.
     */
    var onDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is built in onCreateDialog, so it goes here
        // rather than later.
        setStyle(STYLE_NO_FRAME, R.style.DialogWalkthrough)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.dialog_info, container, false)
        binding = DialogInfoBinding.bind(view)
        binding.viewPagerInfo.adapter = WalkthroughAdapter(this)

        binding.viewPagerInfo.apply {
            // A page change moves the indicator, through onPageSelected below.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = this@InfoDialog.onPageSelected(position)
            })
            setPageTransformer(WalkthroughPageTransformer())
        }

        binding.btnCloseInfoDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        onDismiss.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Each start highlights the indicator of the page currently shown.
        updateIndicator(binding.viewPagerInfo.currentItem)
    }

    /**
     * Dims every indicator child to half alpha and scale with no elevation, then animates the
     * child at position back to full size at elevation 20. With three dots and position 1, dots 0
     * and 2 end at 0.5 and dot 1 at 1. The position must be below the child count.
     */
    fun updateIndicator(position: Int) {
        val childCount: Int = binding.layoutViewPagerIndicator.childCount
        for (i in 0 until childCount) {
            val ImageView = binding.layoutViewPagerIndicator.getChildAt(i)
            ImageView.animate().alpha(0.5f).scaleX(0.5f).scaleY(0.5f).translationZ(0f)
        }

        binding.layoutViewPagerIndicator.getChildAt(position).animate().scaleX(1f).scaleY(1f).alpha(1f).translationZ(20f)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        updateIndicator(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
