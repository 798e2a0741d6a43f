/*
 * Runs setup for several view types once they are laid out and have a measured size. kind picks
 * the branch: two sliders, two color pickers, an alpha tile, or, for any other value, a
 * NavigationView. Each branch except the NavigationView one removes the listener first, so it runs
 * once. The NavigationView branch recomputes its inset flags on every layout pass. A kind that
 * does not match the view throws ClassCastException.
 */
package app.ui.listeners

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.material.navigation.NavigationView
import com.calvevia.melvolor.feature.color.AbstractSlider
import com.calvevia.melvolor.feature.color.ColorPickerView
import com.skydoves.colorpickerview.AlphaTileView
import k1.g

/**
 * Listener for global layout changes.
 *
 * Runs the layout-dependent setup of the view selected by [kind].
 */
class GlobalLayoutListener(private val target: View, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val v = target
        when (kind) {
            0 -> {
                val slider = v as AbstractSlider
                slider.viewTreeObserver.removeOnGlobalLayoutListener(this)
                slider.onFirstLayout()
            }
            1 -> {
                val cpv = v as ColorPickerView
                cpv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Saved state is restored only when a preference source is set. Otherwise the
                // selector is centered, for example at (200, 150) for a 400 by 300 view.
                if (cpv.preferenceSource != null) {
                    val context = cpv.context
                    // g.c is created from the view's context on the first pass and reused
                    // afterwards.
                    if (g.c == null) {
                        g.c = g(context)
                    }
                    val preferences = g.c!!
                    if (cpv.preferenceName != null) {
                        val name = cpv.preferenceName!!
                        // The color key is the preference name plus "_COLOR", with white as the
                        // fallback. The stored point falls back to the view's center.
                        cpv.setPureColor(preferences.b.getInt(name + "_COLOR", Color.WHITE))
                        val pressedPoint = Point(cpv.measuredWidth / 2, cpv.measuredHeight / 2)
                        cpv.setCoordinate(preferences.b(name, pressedPoint).x, preferences.b(name, pressedPoint).y)
                        cpv.setSelectorPoint(preferences.b(name, pressedPoint).x, preferences.b(name, pressedPoint).y)
                    }
                } else {
                    cpv.setSelectorPoint(cpv.measuredWidth / 2, cpv.measuredHeight / 2)
                }
            }
            2 -> {
                val tile = v as AlphaTileView
                tile.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val config = tile.c
                // The object from yb.a_2(0) gets a new anti-aliased paint and three values from
                // tile.c, and a() is called before drawing.
                val checkerboardDrawable = yb.a_2(0)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                checkerboardDrawable.a = paint
                checkerboardDrawable.b = config.a
                checkerboardDrawable.c = config.b
                checkerboardDrawable.d = config.c
                checkerboardDrawable.a()

                // Measured size is known only after layout, and Bitmap.createBitmap throws if
                // either dimension is 0.
                tile.b = Bitmap.createBitmap(tile.measuredWidth, tile.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(tile.b!!)

                checkerboardDrawable.setBounds(0, 0, canvas.width, canvas.height)
                // Fill the tile bitmap with the drawable's paint
                canvas.drawPaint(paint)
            }
            3 -> {
                val cpv2 = v as com.skydoves.colorpickerview.ColorPickerView
                cpv2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // This branch keys off preferenceName alone and gets preferences through g.a;
                // restoring then follows kind 1.
                if (cpv2.preferenceName != null) {
                    val preferences = g.a(cpv2.context)
                    if (cpv2.preferenceName != null) {
                        val name = cpv2.preferenceName!!
                        cpv2.setPureColor(preferences.b.getInt(name + "_COLOR", Color.WHITE))
                        val pressedPoint = Point(cpv2.measuredWidth / 2, cpv2.measuredHeight / 2)
                        cpv2.setCoordinate(preferences.b(name, pressedPoint).x, preferences.b(name, pressedPoint).y)
                        cpv2.setSelectorPoint(preferences.b(name, pressedPoint).x, preferences.b(name, pressedPoint).y)
                    }
                } else {
                    cpv2.setSelectorPoint(cpv2.measuredWidth / 2, cpv2.measuredHeight / 2)
                }
            }
            4 -> {
                val slider2 = v as com.skydoves.colorpickerview.sliders.AbstractSlider
                slider2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                slider2.e()
            }
            else -> {
                val nv = v as NavigationView
                val selfPosition = nv.n
                nv.getLocationOnScreen(selfPosition)

                val isInsideInsetCoordinatorLayout = selfPosition[1] == 0
                val nvI = nv.l_2

                // nvI.a's top padding is reset only when the flag changes. It becomes 0 when nvI.b
                // has children or the flag is false, and nvI.D otherwise.
                if (nvI.B != isInsideInsetCoordinatorLayout) {
                    nvI.B = isInsideInsetCoordinatorLayout
                    nvI.a.setPadding(
                        0,
                        if (nvI.b.childCount > 0 || !nvI.B) 0 else nvI.D,
                        0,
                        nvI.a.paddingBottom
                    )
                }
                nv.setDrawTopInsetForeground(isInsideInsetCoordinatorLayout && nv.q)

                val rightInsetAgainstWindowEdge = selfPosition[0] == 0
                // Example: a view 300 wide at x = -300 gives -300 + 300 = 0, so this is true.
                val leftInsetAgainstWindowEdge = selfPosition[0] + nv.width == 0
                nv.setDrawLeftInsetForeground(rightInsetAgainstWindowEdge || leftInsetAgainstWindowEdge)

                // Walk the context wrappers to find the hosting activity
                var context = nv.context
                var activity: Activity? = null
                // If no Activity is found in the wrapper chain, the bottom and right flags stay
                // unchanged.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val bounds = wm.currentWindowMetrics.bounds
                    // Example: a 2000-tall window with an 1800-tall view at y = 200 gives 2000 -
                    // 1800 = 200, so the view touches the bottom edge.
                    val bottomInsetAgainstWindowEdge = bounds.height() - nv.height == selfPosition[1]
                    val canBottomInsetExtendBehindNavbar =
                        Color.alpha(activity.window.navigationBarColor) != 0
                    nv.setDrawBottomInsetForeground(
                        bottomInsetAgainstWindowEdge && canBottomInsetExtendBehindNavbar && nv.r
                    )
                    // True when the view starts at the window's right edge or ends there, for
                    // example at x = 780 for a 300-wide view in a 1080-wide window.
                    val rightInsetAgainstNavRail = bounds.width() == selfPosition[0] ||
                        bounds.width() - nv.width == selfPosition[0]
                    nv.setDrawRightInsetForeground(
                        rightInsetAgainstNavRail
                    )
                }
            }
        }
    }

}
