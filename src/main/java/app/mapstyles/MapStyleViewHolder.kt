/*
 * Holds the item binding so the adapter can reach each card's views.
 */
package app.mapstyles

import androidx.recyclerview.widget.RecyclerView
import com.calvevia.melvolor.databinding.ItemMapStyleBinding

class MapStyleViewHolder(val binding: ItemMapStyleBinding): RecyclerView.ViewHolder(binding.root)
