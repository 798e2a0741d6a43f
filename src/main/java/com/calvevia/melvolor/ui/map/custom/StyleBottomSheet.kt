/*
 * Lets the user pick a map style from a curated or a custom list, and opens an editor that pages
 * through per-feature styling. Every choice is written into the activity-shared MapViewModel: the
 * list adapters' callbacks put the chosen style into styleLiveData and reset the other list's
 * index to -1, so only one kind of style is selected. onStart wires listeners and builds the
 * feature chips once per view, and onResume then reopens the list that matches
 * viewModel.inCustomMode. applyMode switches between list and editor and rebinds the close and
 * custom buttons each time. Custom styles are files under filesDir/styles, saved through
 * StyleStorage and deleted after a confirmation dialog.
 */
package com.calvevia.melvolor.ui.map.custom

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import com.calvevia.melvolor.CrashReporter
import com.calvevia.melvolor.Features
import com.calvevia.melvolor.R
import com.calvevia.melvolor.extensions.hideKeyboard
import com.calvevia.melvolor.extensions.updateText
import com.calvevia.melvolor.model.MapFeature
import com.calvevia.melvolor.model.MapStyle
import com.calvevia.melvolor.model.Model
import com.calvevia.melvolor.model.Styler
import com.calvevia.melvolor.storage.StyleStorage
import com.calvevia.melvolor.ui.base.RounderBottomSheetDialogFragment
import com.calvevia.melvolor.ui.map.MapViewModel
import com.tapadoo.alerter.Alerter
import com.tapadoo.alerter.OnHideAlertListener
import kotlinx.android.synthetic.main.dialog_prompt.view.*
import kotlinx.android.synthetic.main.view_style_chooser.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.io.File

class StyleBottomSheet : RounderBottomSheetDialogFragment(), FeaturePagerAdapter.FeatureSelectionListener {

    /**
     * Koin's sharedViewModel takes the host activity's instance, so the selection and edits
     * outlive this sheet and are seen by the activity's other screens.
     */
    private val viewModel: MapViewModel by sharedViewModel()

    // Invoked every time the sheet is dismissed
    var dismissAction: () -> Unit = {}
    /**
     * Kept so the dialog's own buttons can dismiss it; each call to showDeleteConfirmation
     * replaces it.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_style_chooser, container, false)
    }

    override fun onStart() {
        super.onStart()

        // No chips means the view is new, so button listeners and chips are added here once. Later
        // onStart calls on the same view keep them, and applyMode may have rebound the buttons
        // since.
        if (chipGroupFeatures.childCount == 0) {
            btnClose.setOnClickListener { dismiss() }

            btnCustom.setOnClickListener { applyMode(true) }
        }

        // Dispatches on the checked chip id; any id other than the two style chips shows nothing
        // new.
        chipGroupStyles.setOnCheckedChangeListener { radioGroup, checkedId ->
            radioGroup.check(checkedId)
            when (radioGroup.checkedChipId) {
                R.id.chipCurated -> showCuratedStyles()
                R.id.chipCustom -> showCustomStyles()
            }
        }

        rvStyles.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rvStyles.setHasFixedSize(true)

        vpFeatures.setPageTransformer(FeaturePageTransformer())

        if (chipGroupFeatures.childCount == 0) {
        Features.availableFeatures.forEach {
            val chip = Chip(requireContext())
            chip.id = ViewCompat.generateViewId()
            // Looks the label up by name, so key "roads" needs a string resource named
            // feature_roads; every key in availableFeatures needs such a string.
            val resource = chip.resources.getIdentifier(
                "feature_${it.key}", "string",
                chip.context.packageName
            )
            chip.setText(resource)

            chip.contentDescription = getString(resource)
            // The raw key is read back from the checked chip in applyMode to tell
            // FeaturePagerAdapter which feature to open.
            chip.tag = it.key
            chip.isCheckable = true
            chipGroupFeatures.addView(chip)
        }
        // Checking the first chip before the listener below is attached gives checkedChipId a
        // value without triggering applyMode.
        chipGroupFeatures.check(chipGroupFeatures[0].id)
        }
        // Every later chip change calls applyMode(true), which builds a new pager adapter for the
        // newly checked feature.
        chipGroupFeatures.setOnCheckedChangeListener { _, _ -> applyMode(true) }

        cbEnableLabels?.isChecked = viewModel.labelsEnabled
        // Stores the flag and applies it at once as a MapFeature built from "all", "labels" and
        // one Styler of "on" or "off"; showCuratedStyles also passes the flag to
        // StyleStorage.load.
        cbEnableLabels?.setOnClickListener {
            val checked = cbEnableLabels?.isChecked ?: false
            viewModel.labelsEnabled = checked
            viewModel.selectFeature(
                MapFeature(
                    "all",
                    "labels",
                    listOf(Styler(if (checked) "on" else "off"))
                )
            )
        }
    }


    private fun showCuratedStyles() {
        // Animates the visibility changes made below.
        TransitionManager.beginDelayedTransition(rootStyles.rootView as ViewGroup)
        // inCustomMode is true while the curated list shows and false for the custom list;
        // onResume reads it to reopen the same list.
        viewModel.inCustomMode = true
        tvNoCustomMaps.visibility = View.GONE

        lifecycleScope.launch {
            rvStyles.adapter =
                CuratedStylesAdapter(viewModel.curatedStyleIndex) { styleIndex, scrollPosition ->
                    viewModel.apply {
                        features.clear()
                        curatedStyleIndex = styleIndex
                        curatedScrollPosition = scrollPosition
                        Model.setDefaultStyle(getApplication<Application>(), curatedStyleIndex)
                        customStyleName = ""
                        customStyleIndex = -1
                        styleLiveData.value =
                            StyleStorage.load(getApplication<Application>(), curatedStyleIndex, labelsEnabled)
                    }
                }
        }
        rvStyles.visibility = View.VISIBLE
        // Scroll errors are logged, not rethrown; after a custom style was picked the stored
        // curated position is -1.
        try {
            rvStyles.smoothScrollToPosition(viewModel.curatedScrollPosition)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showCustomStyles() {
        TransitionManager.beginDelayedTransition(rootStyles.rootView as ViewGroup)
        viewModel.inCustomMode = false
        // With no custom styles the message shows and the list becomes INVISIBLE, which keeps its
        // layout space, unlike GONE.
        if (viewModel.customStyles.isEmpty()) {
            tvNoCustomMaps.visibility = View.VISIBLE
            rvStyles.visibility = View.INVISIBLE
        } else {
            tvNoCustomMaps.visibility = View.GONE
            lifecycleScope.launch {
                rvStyles.adapter =
                    CustomStylesAdapter(
                        viewModel.customStyles,
                        viewModel.customStyleName,
                        { styleName: String, style: MapStyle, styleIndex: Int ->
                            viewModel.apply {
                                features.clear()
                                customStyleName = styleName
                                customStyleIndex = styleIndex
                                curatedStyleIndex = -1
                                curatedScrollPosition = -1
                                styleLiveData.value = style
                            }
                        }, { customStyleName ->
                            showDeleteConfirmation(customStyleName)
                        }
                    )
            }
            rvStyles.visibility = View.VISIBLE
            try {
                // customStyleIndex is -1 after a curated style was picked; errors are logged as
                // above.
                rvStyles.smoothScrollToPosition(viewModel.customStyleIndex)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun showDeleteConfirmation(customStyleName: String) {
        val builder = AlertDialog.Builder(requireContext(), R.style.MelvolorDialog)
        // No parent is passed because the AlertDialog attaches the view.
        val view = layoutInflater.inflate(R.layout.dialog_prompt, null, false)
        builder.setView(view)
        view.tvDialogTitle.setText(R.string.delete_style)
        view.tvDialogText.setText(R.string.delete_style_text)
        view.btnDialogAction.setText(R.string.delete_style)
        view.btnDialogAction.setIconResource(R.drawable.ic_delete)
        // The dialog is closed before the file is deleted.
        view.btnDialogAction.setOnClickListener {
            alertDialog?.dismiss()
            deleteStyle(customStyleName)
        }
        view.btnClose.setOnClickListener { alertDialog?.dismiss() }
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun deleteStyle(customStyleName: String) {
        // For name "night" this removes files/styles/night; File.delete reports failure as false
        // and does not throw.
        val success = File(viewModel.getApplication<Application>().filesDir, "styles/$customStyleName").delete()
        // When the fragment has no activity, neither alert shows and the list is not rebuilt.
        activity?.apply {
            if (success) {
                Alerter.create(this)
                    .setIcon(R.drawable.ic_delete)
                    .setTitle(R.string.success)
                    .setText(R.string.delete_style_success)
                    .show()
                // Rebuilds the list from viewModel.customStyles and shows the empty message if
                // none remain.
                showCustomStyles()
            } else {
                Alerter.create(this@apply)
                    .setTitle(R.string.success)
                    .setIcon(R.drawable.ic_delete)
                    .setTitle(R.string.error_text)
                    .show()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides any keyboard opened in the sheet before the caller's dismissAction runs.
        view?.let { it.hideKeyboard() }
        dismissAction()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so chips and listeners exist before the list is shown.
        if (viewModel.inCustomMode) showCuratedStyles() else showCustomStyles()
    }

    override fun onFeatureSelected(mapFeature: MapFeature) {
        // The pager adapter gets this fragment as its listener, so feature edits reach the view
        // model here.
        viewModel.selectFeature(mapFeature)
    }

    /**
     * true shows the editor: feature chips and pager, close as a back arrow that calls
     * applyMode(false), custom as save. false restores the style chips and close and palette
     * icons, but leaves rvStyles showing its current adapter.
     */
    private fun applyMode(isReset: Boolean) {
        // The synthetic view properties are null once the view is gone, so a late call, such as
        // from an Alerter hide listener, does nothing.
        this.rootStyles?.let {
            TransitionManager.beginDelayedTransition(it.rootView as ViewGroup)
            vpFeatures?.visibility = if (isReset) View.VISIBLE else View.GONE
            rvStyles?.visibility = if (isReset) View.INVISIBLE else View.VISIBLE

            if (isReset) {
                scrollViewChips?.visibility = View.VISIBLE
                chipGroupStyles?.visibility = View.INVISIBLE

                tvNoCustomMaps?.visibility = View.GONE
                tvTitle?.updateText(R.string.custom)

                it.findViewById<AppCompatImageButton>(R.id.btnClose)?.setImageResource(R.drawable.ic_arrow_back)
                it.findViewById<AppCompatImageButton>(R.id.btnClose)?.setOnClickListener { applyMode(!isReset) }

                btnCustom?.setImageResource(R.drawable.ic_save)
                btnCustom?.setOnClickListener {
                    showSaveResultAlert()

                }

                vpFeatures?.let { it ->
                    val value = viewModel.styleLiveData
                    // The key of the checked feature chip; when no chip is checked it is null, and
                    // toString turns it into "null" for the adapter.
                    val selectedFeature =
                        chipGroupFeatures?.findViewById<Chip>(chipGroupFeatures.checkedChipId)?.tag?.toString()
                    // A new adapter is built each time the editor opens; it receives the view
                    // lifecycle owner, styleLiveData, the feature key, the view model's features
                    // and this fragment as listener.
                    it.adapter = FeaturePagerAdapter(
                        viewLifecycleOwner,
                        value,
                        selectedFeature.toString(),
                        viewModel.features,
                        this,
                    )
                }
                // The indicator is bound to the pager after its new adapter is set.
                featureIndicator?.setViewPager(vpFeatures)
                featureIndicator?.visibility = View.VISIBLE
                bottomSheetBehavior?.a(false)
            } else {
                chipGroupStyles?.visibility = View.VISIBLE
                scrollViewChips?.visibility = View.INVISIBLE
                featureIndicator?.visibility = View.GONE
                tvTitle?.updateText(R.string.styles)
                it.findViewById<AppCompatImageButton>(R.id.btnClose)?.setImageResource(R.drawable.ic_close)
                it.findViewById<AppCompatImageButton>(R.id.btnClose)?.setOnClickListener { if (!isReset) dismiss() }

                btnCustom?.setImageResource(R.drawable.ic_palette)
                btnCustom?.setOnClickListener { applyMode(!isReset) }

                bottomSheetBehavior?.a(true)
            }
            // bottomSheetCallBack is attached only while the editor shows and removed in list
            // mode.
            if (isReset) {
                bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallBack)
            } else {
                bottomSheetBehavior?.setBottomSheetCallback(null)
            }
        }
    }

    private fun showSaveResultAlert() {
        // Saves only when styleLiveData holds a style; the Boolean second element of
        // StyleStorage.save's result picks the alert, and a missing style counts as failure.
        val saveResult = viewModel.styleLiveData.value?.let {
            StyleStorage.save(
                viewModel.getApplication<Application>(),
                it,
                null
            )
        }
        val mapState = saveResult?.second ?: false
        try {
            if (mapState) {
                Alerter.create(requireActivity())
                    .setTitle(R.string.custom_style)
                    .setText(R.string.custom_style_saved_text)
                    .setIcon(R.drawable.ic_check)
                    .a(false)
                    .setBackgroundColorRes(R.color.colorSecondary)
                    .setOnHideListener(object : OnHideAlertListener {
                        // Whether the save succeeded or failed, hiding the alert calls
                        // applyMode(true) and reopens the editor with a new adapter.
                        override fun onHide() {
                            applyMode(true)
                        }
                    })
                    .show()
            } else {
                Alerter.create(requireActivity())
                    .setTitle(R.string.custom_style)
                    .setText(R.string.error_text)
                    .setIcon(R.drawable.ic_close)
                    .a(false)
                    .setBackgroundColorRes(R.color.colorSecondary)
                    .setOnHideListener(object : OnHideAlertListener {
                        override fun onHide() {
                            applyMode(true)
                        }
                    })
                    .show()
            }
        } catch (e: Exception) {
            // Errors while showing the alert are logged and sent to CrashReporter rather than
            // thrown.
            Timber.e(e)
            CrashReporter.report(requireContext(), e)
        }
    }
}
