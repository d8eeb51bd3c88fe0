/*
 * Shows ResIconPrompt.IconData items as icon cards. ListAdapter diffs each submitted list with
 * IconDataDiffCallback, and each bind loads the item's image with Glide and frames the selected
 * card. The adapter keeps no selection of its own: a tap only passes the item to
 * iconSelectListener, so the frame moves only after a list with changed isSelected flags is
 * submitted.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.talsania.aiassistant.datas.models.ResIconPrompt

/** The icons a user can give a prompt (item_icon_custom); the chosen one has a coloured frame. */
class IconAdapter(
    private val iconSelectListener: OnItemClickListener,
) : ListAdapter<ResIconPrompt.IconData, RecyclerView.ViewHolder>(
    @Suppress("UNCHECKED_CAST")
    (IconDataDiffCallback() as DiffUtil.ItemCallback<ResIconPrompt.IconData>)
) {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_icon_custom, parent, false))

    /**
     * Views are looked up again on every bind, and requireViewById throws if imvIcon or cardIcon
     * is missing from the layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        val icon = holder.itemView.requireViewById<ImageView>(R.id.imvIcon)
        val card = holder.itemView.requireViewById<MaterialCardView>(R.id.cardIcon)
        Glide.with(context).load("https://app.backend.example/ai" + item.link).into(icon)
        card.isSelected = item.isSelected
        card.strokeColor = ColorResolver.getColor(context, R.color.tv_color_title_top)
        /**
         * Every card gets the stroke colour, but only a selected one gets a nonzero width, so
         * unselected cards show no frame.
         */
        card.strokeWidth = if (item.isSelected) ConsentLock.dpToPx(context, 2f) else 0
        card.setOnClickListener { iconSelectListener.onItemClick(item) }
    }
}
