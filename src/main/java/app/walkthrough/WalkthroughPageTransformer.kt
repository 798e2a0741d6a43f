/*
 * Shifts title and text by the page width times its position and the icon by half that, fading the
 * page with its distance from the center.
 */
package app.walkthrough

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import app.map2.IdRes

class WalkthroughPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // At position 0.5 on a 1000 px page, title and text move 500 px, the icon moves 250 px,
        // and alpha is 0.5.
        val transitionScale = page.measuredWidth * position
        page.findViewById<View>(IdRes.tvPageTitle)!!.translationX = transitionScale
        page.findViewById<View>(IdRes.ivPageIcon)!!.translationX = transitionScale / 2
        page.findViewById<View>(IdRes.tvPageText)!!.translationX = transitionScale
        page.alpha = (1 - abs(position))
    }
}
