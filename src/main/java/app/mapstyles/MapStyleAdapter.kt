/*
 * Binds a list of map styles into RecyclerView cards, each with a map preview that takes no input,
 * badge text, a lock icon, an optional delete button and, on the last card, an optional load-more
 * button. onCreateViewHolder inflates the item, starts the preview map and records the holder.
 * onBindViewHolder fills the views for each position and attaches a StyleClickListener. The
 * listener and the bind step share selectedCard and the isSelected flags on the MapStyle objects,
 * so a selection survives rebinding.
 */
package app.mapstyles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.card.MaterialCardView
import com.calvevia.melvolor.R
import com.calvevia.melvolor.databinding.ItemMapStyleBinding
import com.calvevia.melvolor.model.domain.MapStyle
import java.lang.ref.WeakReference
import java.util.ArrayList

class MapStyleAdapter(
    val mapStyles: List<MapStyle>,
    private val premium: Boolean,
    val onClick: (MapStyle) -> Unit,
    val onLockedClick: ((MapStyle) -> Unit)?,
    val onDeleteClick: ((MapStyle) -> Unit)? = null,
    val onLoadMore: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set during bind for the style flagged as selected, and by StyleClickListener on a click,
     * which first unmarks the card held here and then replaces it.
     */
    var selectedCard: MaterialCardView? = null
    private val holderList = ArrayList<MapStyleViewHolder>()
    /**
     * The list is kept alive by the adapter, so get() returns it and new holders are recorded.
     */
    val holders = WeakReference(holderList)

    override fun getItemCount(): Int = mapStyles.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MapStyleViewHolder
        val style = mapStyles[position]

        with (viewHolder.binding) {
            // When both flags are set, one string is built from the placeholder format, with the
            // new and AMOLED labels as its two arguments.
            if (style.isNew() && style.isAmoled()) {
                tvStyleInfo.text = root.context.getString(R.string.map_style_placeholder,
                    root.context.getString(R.string.new_style),
                    root.context.getString(R.string.amoled)
                )
            } else if (style.isNew()) {
                tvStyleInfo.setText(R.string.new_style)
            } else if (style.isAmoled()) {
                tvStyleInfo.setText(R.string.amoled)
            } else {
                // Cleared explicitly because holders are recycled and would otherwise keep the
                // previous style's text.
                tvStyleInfo.text = ""
            }

            // The preview draws the style on a still map.
            map.getMapAsync { googleMap ->
                googleMap.uiSettings.setAllGesturesEnabled(false)
                style.json?.let { googleMap.setMapStyle(MapStyleOptions(it)) }
            }

            btnDeleteMapStyle.visibility = if (style.isCustom() && onDeleteClick != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is set even when the button is hidden; the null-safe call does nothing
            // when there is no onDeleteClick.
            btnDeleteMapStyle.setOnClickListener { onDeleteClick?.invoke(style) }

            val lockedFor = style.isLockedFor(premium)
            ivLocked.visibility = if (lockedFor) {
                View.VISIBLE
            } else {
                View.GONE
            }

            cvMap.setOnClickListener(
                StyleClickListener(lockedFor, this@MapStyleAdapter, style, this)
            )

            if (style.isSelected) {
                selectedCard = cvMap
                root.isSelected = true
            } else {
                root.isSelected = false
                cvMap.isSelected = false
            }

            root.contentDescription = root.context.getString(
                R.string.content_desc_map_style,
                position
            )

            // Shown only at the final position, for example index 9 of 10 styles, and only when a
            // load-more callback exists.
            val isLoadMoreVisible = position == mapStyles.size - 1 && onLoadMore != null
            btnLoadMore.visibility = if (isLoadMoreVisible) View.VISIBLE else View.GONE
            if (isLoadMoreVisible) {
                btnLoadMore.setOnClickListener { onLoadMore?.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemMapStyleBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_map_style, parent, false)
        )

        return MapStyleViewHolder(binding).also {
            it.binding.map.apply {
                // Starts the MapView's lifecycle with no saved state, ahead of the getMapAsync
                // call made at bind time.
                onCreate(null)
                // The preview is disabled, not clickable and not focusable, so it takes no input
                // of its own.
                isEnabled = false
                isSelected = false
                isClickable = false
                isFocusable = false
            }
            holders.get()?.add(it)
        }
    }
}
