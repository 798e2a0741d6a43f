/*
 * Shows map styles in a bottom sheet, with curated, custom and community lists that a chip group
 * switches between. onCreate restores baseMapStyle, seeds the sheet view model with it and
 * observes its state and navigation events. onResume and chip changes then ask the view model or
 * the repository for the active list. A result from the style customiser reloads the custom list,
 * and the prompt classes reach back through promptDialog, viewModel and showPremiumPrompt.
 * onDismiss tears down every card's map view before it clears the binding and runs
 * onDismissCallback.
 */
package com.calvevia.melvolor.feature.styles

import app.analytics.ScreenTracker
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.CompoundButton
import com.google.android.gms.maps.MapView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment
import com.calvevia.melvolor.databinding.DialogPromptBinding
import com.calvevia.melvolor.databinding.ItemMapStyleBinding
import com.calvevia.melvolor.databinding.ViewStylesBottomSheetBinding
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.MapStyleRepository
import app.mapstyles.MapStyleAdapter
import app.mapstyles.MapStyleViewHolder
import app.mapstyles.StylesSheetAction
import app.mapstyles.StylesSheetClickListener
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.map2.DrawableRes2
import app.map2.IdRes
import app.map2.LayoutRes
import app.map2.StringResources
import app.map2.StyleResources

class StylesBottomSheet : RoundedBottomSheetDialogFragment<ViewStylesBottomSheetBinding>(), ChipGroup.OnCheckedStateChangeListener {
  private val _tracker: ScreenTracker = ScreenTracker("styles_bottom_sheet")
  /**
   * Holds the last prompt shown, by this class or ShowCustomDeletePrompt, so that click handlers
   * can dismiss it.
   */
  var promptDialog: AlertDialog? = null
  /**
   * Must be set before onCreate for loadInitialData to run; it is written to the saved state and
   * read back, so a recreated sheet keeps it.
   */
  var baseMapStyle: MapStyle? = null
  var suppressRefresh: Boolean = false
    /**
     * Koin's activityViewModel scopes this to the host activity, while viewModel below belongs to
     * this fragment alone.
     */
    val mainViewModel: MainViewModel by activityViewModel()
    val viewModel: StylesBottomSheetViewModel by viewModel()
    /**
     * Kept as the Lazy itself rather than delegated, so the repository is only resolved when its
     * value is read.
     */
    val styleRepository: Lazy<MapStyleRepository> = inject()
    val database: AppDatabase by inject()

    // The styles list scrolls sideways.
    val layoutManager = lazy { LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) }

    // The labels switch shows or hides the labels of the selected style.
    val chipListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> viewModel.showLabels(isChecked); mainViewModel.showLabels(isChecked) }
    /**
     * A no-op by default, invoked as the last step of onDismiss.
     */
    var onDismissCallback: () -> Unit = {}
    /**
     * Registered as a field initialiser, which meets the rule that registration happen before the
     * fragment is created.
     */
    val startActivityLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        // Back from the customiser, the custom list is reloaded with the saved style (the
        // "arg_map_style" result) or else the selected style, and its chip is checked; a saved
        // style is also picked, as a tap on its card picks it.
        val saved = result.data?.let { IntentCompat.getParcelableExtra(it, "arg_map_style", MapStyle::class.java) }
        // The result code is not checked, so a cancelled return without data still reloads,
        // falling back to the selected style.
        viewModel.refreshCustomStyles(saved ?: viewModel.state.selectedStyle)
        withBinding { chipGroupStyles.check(IdRes.chipCustom) }
        saved?.let { StylesSheetAction(this, 2).invoke(it) }
    }

    /**
     * Shows the spinner and then loads the list for the single checked chip, which is read from
     * the group rather than from checkedIds; if no chip matches, nothing is requested.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        this.setLoading(true)
        val id: Int = group.checkedChipId
        if (id == IdRes.chipCurated) {
            this.viewModel.showCuratedStyles()
            return
        }

        if (id == IdRes.chipCustom) {
            this.viewModel.showCustomStyles()
            return
        }

        if (id == IdRes.chipCommunity) {
            val vm: StylesBottomSheetViewModel = this.viewModel
            // The chip loads the first page, as onResume does; later pages come from load more.
            vm.mapStyleRepository.getCommunityStyles(null, vm::updateCommunityStyles) {
                Timber.w("community styles failed")
                // The failure may arrive after the sheet's view is gone, when there is no spinner.
                if (this.bindingHolder.binding != null) this.setLoading(false)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
     */
    fun setLoading(isLoading: Boolean) {
        this.withBinding { loadingBar.visibility = if (isLoading) View.VISIBLE else View.GONE }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment is a new instance, so the style comes back only from this
        // bundle, under the key onSaveInstanceState writes.
        if (savedInstanceState != null) {
            this.baseMapStyle = BundleCompat.getParcelable(savedInstanceState, "baseMapStyle", MapStyle::class.java)
        }

        val mapStyle: MapStyle? = this.baseMapStyle
        if (mapStyle != null) {
            this.viewModel.loadInitialData(mapStyle)
        }

        // The observers are tied to the fragment's lifecycle, not the view's, so they are
        // registered once per instance and outlive any recreated view.
        this.viewModel.stateLiveData.observe(this) { StylesSheetAction(this, 4).invoke(it) }
        this.viewModel.navEvent.observe(this) { StylesSheetAction(this, 5).invoke(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val lifecycleOwner: LifecycleOwner = this.viewLifecycleOwner
        // Inflated with no parent and handed to the base class with the view lifecycle owner.
        val viewBinding: ViewStylesBottomSheetBinding = ViewStylesBottomSheetBinding.inflate(inflater)
        return this.createView(lifecycleOwner, viewBinding)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The views are found through the fragment's view rather than the binding, which is
        // cleared only at the end of this method.
        val sheetView: View? = this.view
        if (sheetView != null) {
            val rv: RecyclerView? = sheetView.findViewById(IdRes.rvStyles)
            if (rv != null) {
                val adapter: MapStyleAdapter? = rv.adapter as? MapStyleAdapter
                if (adapter != null) {
                    // Cleared before the cards are torn down, so the adapter keeps no reference to
                    // a dead card.
                    adapter.selectedCard = null
                    // The adapter keeps the holder list alive, so every card's map view is released.
                    val holders = adapter.holders.get()
                    if (holders != null) {
                        val iterator = holders.iterator()

                        // Release the map views still held by the cards
                        while (iterator.hasNext()) {
                            val one: MapStyleViewHolder = iterator.next()
                            val cardBinding: ItemMapStyleBinding = one.binding
                            cardBinding.cvMap.setOnClickListener(null)
                            val mapView: MapView = cardBinding.map
                            mapView.setOnClickListener(null)
                            // Pause comes before destroy, in the order a MapView's host lifecycle
                            // would forward them.
                            mapView.onPause()
                            mapView.onDestroy()
                        }
                    }
                }

                // Detaching the adapter lets the RecyclerView let go of the holders whose maps
                // were just destroyed.
                rv.adapter = null
            }
        }

        // Cleared only after the loop, which still needs the card views; the callback runs last,
        // once teardown is complete.
        this.bindingHolder.clearBinding()
        this.onDismissCallback.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Reloads whichever list the state last showed; any other value leaves the sheet as it is.
        when (this.viewModel.state.style) {
            MapStyleType.CURATED -> this.viewModel.showCuratedStyles()
            MapStyleType.CUSTOM -> this.viewModel.showCustomStyles()
            MapStyleType.COMMUNITY -> {
                val vm: StylesBottomSheetViewModel = this.viewModel
                // As the chip handler, this passes a null cursor: the first page.
                vm.mapStyleRepository.getCommunityStyles(null, vm::updateCommunityStyles) { Timber.w("community styles failed") }
            }
            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreate; a null style is stored as null.
        outState.putParcelable("baseMapStyle", this.baseMapStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.withBinding { StylesSheetAction(this@StylesBottomSheet, 3).invoke(this) }
    }

    /**
     * Builds the same prompt layout as the delete prompt, with premium text and a lock icon on the
     * right button. The new dialog replaces any earlier one in promptDialog without dismissing it.
     */
    internal fun showPremiumPrompt() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this.requireContext(), StyleResources.MelvolorDialog)
        val dialogBinding: DialogPromptBinding = DialogPromptBinding.bind(
            this.layoutInflater.inflate(LayoutRes.dialog_prompt, null, false),
        )
        builder.setView(dialogBinding.root)
        dialogBinding.dialogTitle.setText(StringResources.premium_style)
        dialogBinding.dialogText.setText(StringResources.premium_style_text)
        val upgradeButton: MaterialButton = dialogBinding.rightButton
        upgradeButton.setText(StringResources.upgrade)
        upgradeButton.setIconResource(DrawableRes2.ic_lock)
        upgradeButton.setOnClickListener(StylesSheetClickListener(this, 2))
        dialogBinding.closeButton.setOnClickListener(StylesSheetClickListener(this, 3))
        this.promptDialog = builder.show()
    }
}
