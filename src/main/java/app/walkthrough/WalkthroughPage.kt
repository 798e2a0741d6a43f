package app.walkthrough

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.calvevia.melvolor.databinding.ViewInfoPageBinding

/** One walkthrough page: its title, text and icon. */
data class WalkthroughPage(@StringRes val titleRes: Int, @StringRes val textRes: Int, @DrawableRes val iconRes: Int)

/** Holds one page view; the adapter sets its binding right after creating it. */
class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ViewInfoPageBinding
}
