package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.talsania.aiassistant.datas.models.ResCategory

/**
 * The prompt cards of the drag-and-drop grid (item_promts_main). A tap hands the template on, a
 * long press hands (position, card, template) to the popup, the star toggles the favourite flag.
 * The more button opens the popup as well. The "plus_promt" entry and position 0 can neither be dragged nor be dropped on.
 */
class PromptAdapter(
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: TriFunction<Int, View, ResCategory.Templates, Any?>,
    private val onFavoriteClick: (Boolean, ResCategory.Templates) -> Unit,
    // Passed by both screens; nothing in the repo reads it.
    private val onItemStateChanged: Any?,
) : TemplateAdapter() {

    /** The older prompts screen's form: item tap, (position, template) long press, add tap. */
    constructor(
        onItemClick: (Any?) -> Unit,
        onItemLongClick: (Any?, Any?) -> Unit,
        onAddClick: (Any?) -> Unit,
        onItemStateChanged: Any?,
    ) : this(
        onItemClick,
        { position, _, item -> onItemLongClick(position, item) },
        { _, item -> onAddClick(item) },
        onItemStateChanged,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promts_main, parent, false)
        val holder = TemplateViewHolder(view)
        holder.canBeDragged = HolderPositionCheck(holder, this, 0)
        holder.canBeDroppedOver = HolderPositionCheck(holder, this, 1)
        return holder
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = templates[position]
        val itemView = holder.itemView
        val context = itemView.context
        val card = itemView.requireViewById<MaterialCardView>(R.id.cardViewRoot)
        val icon = itemView.requireViewById<ImageView>(R.id.imvPromt)
        val favorite = itemView.requireViewById<ImageView>(R.id.imvFavorite)
        itemView.requireViewById<TextView>(R.id.text_title).text = item.prompt_name
        itemView.requireViewById<TextView>(R.id.tvDescription).text = item.prompt_description
        if (item.prompt_id == "plus_promt") {
            icon.setImageResource(R.drawable.ic_add_quick_promt)
            favorite.hide()
        } else {
            Glide.with(context).load("https://app.example/aieverywhere" + item.prompt_icon).into(icon)
            favorite.show()
            favorite.isSelected = item.is_favorite
        }
        // The card colour tells the user's own prompts from the ready-made ones, as in the popup.
        card.setCardBackgroundColor(
            ColorResolver.getColor(
                context,
                if (item.is_from_app) R.color.card_color_user_create else R.color.card_color_admin_create,
            )
        )
        itemView.setOnClickListener { onItemClick(item) }
        itemView.setOnLongClickListener {
            onItemLongClick(holder.bindingAdapterPosition, itemView, item)
            true
        }
        itemView.findViewById<View>(R.id.imvMore)?.setOnClickListener {
            onItemLongClick(holder.bindingAdapterPosition, itemView, item)
        }
        favorite.setOnClickListener {
            item.is_favorite = !item.is_favorite
            favorite.isSelected = item.is_favorite
            onFavoriteClick(item.is_favorite, item)
        }
    }

    /** Shows a copy of [list]; the screen's own list keeps its order until a drag is synced. */
    fun updateData(list: List<ResCategory.Templates>) {
        templates = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * Moves [item] from [from] to [to]. The order lives in a new list, so the screen can tell the
     * dragged order from the one it last saw.
     */
    fun reorderItems(from: Int, to: Int, item: Any) {
        if (from !in templates.indices || to !in templates.indices) return
        val moved = ArrayList(templates)
        moved.add(to, moved.removeAt(from))
        templates = moved
        notifyItemMoved(from, to)
    }

    fun clearData() {
        templates = ArrayList()
        notifyDataSetChanged()
    }

    fun addPrompt(item: Any) {
        templates.add(item as ResCategory.Templates)
        notifyItemInserted(templates.size - 1)
    }

    fun deleteAllRow() = clearData()
}
