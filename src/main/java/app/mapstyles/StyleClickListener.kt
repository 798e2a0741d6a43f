/*
 * Handles a tap on a style card. A locked style goes only to onLockedClick. Otherwise the style
 * becomes the only selected one in the adapter's list, the previous card is unmarked, this card is
 * marked and stored as selectedCard, and onClick receives the style.
 */
package app.mapstyles

import android.view.View
import com.calvevia.melvolor.databinding.ItemMapStyleBinding
import com.calvevia.melvolor.model.domain.MapStyle

class StyleClickListener(
    private val locked: Boolean,
    private val adapter: MapStyleAdapter,
    private val style: MapStyle,
    private val binding: ItemMapStyleBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (locked) {
            adapter.onLockedClick?.invoke(style)
            return
        }

        adapter.mapStyles.forEach { it.isSelected = false }
        style.isSelected = true

        adapter.selectedCard?.isSelected = false
        binding.cvMap.isSelected = true
        adapter.selectedCard = binding.cvMap

        adapter.onClick.invoke(style)
    }
}
