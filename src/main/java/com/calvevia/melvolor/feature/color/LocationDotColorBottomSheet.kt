package com.calvevia.melvolor.feature.color

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import app.analytics.ScreenTracker
import app.compose.ColorPagerView
import app.theme.AppTheme
import app.ui.listeners.SheetClickListener
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment
import com.calvevia.melvolor.databinding.ViewLocationDotColorBottomSheetBinding
import com.calvevia.melvolor.feature.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Color picker sheet; the host sets onColorSelected and onDismissed to receive results.
 */
class LocationDotColorBottomSheet :
    RoundedBottomSheetDialogFragment<ViewLocationDotColorBottomSheetBinding>() {

    init {
        ScreenTracker("location_dot_color_bottom_sheet")
    }

    // Shares the activity's MainViewModel, resolved through the Koin scope.
    // Lazy, so requireActivity() runs only on first view model access, once attached.
    private val viewModel: MainViewModel by activityViewModel()


    /**
     * Defaults to a no-op, so selections are dropped until the host assigns a callback.
     */
    var onColorSelected: (Any?) -> Unit = {}


    @Composable
    fun ComposeView() {
        val state by viewModel.stateLiveData.asFlow().collectAsState(null)
        AppTheme.AppThemeContent {
            // The lambda reads onColorSelected at each call, so a callback assigned after
            // composition still fires.
            state?.let { ColorPagerView(it.locationDotColourHex, onColorChange = { onColorSelected(it) }) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(viewLifecycleOwner, ViewLocationDotColorBottomSheetBinding.inflate(inflater))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view can already be null here; the keyboard is hidden only when a window token
        // exists.
        this.view?.run {
            val inputMethodManager = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
        // Runs after super.onDismiss and keyboard hiding, on every dismissal.
        onDismissed()
    }

    var onDismissed: () -> Unit = {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compose content is attached only after the binding exists from onCreateView. Close
        // dismisses the sheet; random picks a random colour.
        withBinding {
            composeView.setContent { ComposeView() }
            btnClose.setOnClickListener(SheetClickListener(this@LocationDotColorBottomSheet, 0))
            btnRandom.setOnClickListener(SheetClickListener(this@LocationDotColorBottomSheet, 1))
        }
    }
}
