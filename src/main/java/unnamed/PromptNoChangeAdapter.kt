/*
 * Shows templates in a RecyclerView grid where each entry's type decides its view: ad entries get
 * an empty, hidden frame, and the rest inflate the prompt card. setData (or setItems) replaces the
 * list with a copy and redraws everything. getItemViewType hands the type's ordinal to
 * onCreateViewHolder, which compares it with ADS's ordinal to pick the view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.talsania.aiassistant.datas.models.ResCategory

/**
 * The fixed prompt grid: cards that can only be tapped, with ad slots (ItemType.ADS) between
 * them. An ad slot stays empty and takes no room until an ad is shown in it.
 */
class PromptNoChangeAdapter(
    private val onItemClick: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<ResCategory.Templates> = emptyList()

    fun setData(list: List<ResCategory.Templates>) {
        /**
         * Copying means later changes to the caller's list do not reach the grid until setData
         * runs again.
         */
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setItems(list: List<ResCategory.Templates>) = setData(list)

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal serves as the view type, so each ItemType gets its own pool of recycled holders.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ItemType.ADS.ordinal) {
            val slot = FrameLayout(parent.context)
            slot.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            slot.visibility = View.GONE
            return Holder(slot)
        }
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_promts_main, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Ad slots skip binding, because the frame has none of the card's views and
        // requireViewById would throw.
        if (item.type == ItemType.ADS) return
        val itemView = holder.itemView
        val context = itemView.context
        val icon = itemView.requireViewById<ImageView>(R.id.imvPromt)
        itemView.requireViewById<TextView>(R.id.text_title).text = item.prompt_name
        itemView.requireViewById<TextView>(R.id.tvDescription).text = item.prompt_description
        // These are hidden on every bind because this grid offers only taps; imvMore is looked up
        // with findViewById, so a layout without it is tolerated.
        itemView.requireViewById<View>(R.id.imvFavorite).hide()
        itemView.findViewById<View>(R.id.imvMore)?.hide()
        if (item.prompt_id == "plus_promt") {
            icon.setImageResource(R.drawable.ic_add_quick_promt)
        } else {
            // The icon URL is the fixed base followed by the template's prompt_icon path.
            Glide.with(context).load("https://app.example/aieverywhere" + item.prompt_icon).into(icon)
        }
        itemView.requireViewById<MaterialCardView>(R.id.cardViewRoot).setCardBackgroundColor(
            ColorResolver.getColor(
                context,
                if (item.is_from_app) R.color.card_color_user_create else R.color.card_color_admin_create,
            )
        )
        // Set on each bind so that a recycled card passes the item it now shows.
        itemView.setOnClickListener { onItemClick(item) }
    }
}
