/*
 * Shows category entries in a RecyclerView as cards with a Glide-loaded icon, a name and colours
 * that depend on each entry's isSelected flag. Lists go in through setData, and onBindViewHolder
 * styles each row and sends its click back to the listener given at construction.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.ResCategory
import com.anywhere.ai.R
import com.bumptech.glide.Glide

class CategoryAdapter(
    private val onItemClickAdapter: OnItemClickListener,
) :
    DiffListAdapter<ResCategory.Categories, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * Styling is read from isSelected at bind time, so a new selection only shows once a list with
     * the changed items is submitted.
     */
    fun setData(list: List<ResCategory.Categories>) = submitList(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemCatePromptBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_cate_promts, parent, false
        )
        return BindingViewHolder2(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BindingViewHolder2 for every view
        // type.
        holder as BindingViewHolder2
        val item = getItem(position)
        bindItem(holder, item)
    }

    private fun bindItem(
        holder: BindingViewHolder2,
        item: ResCategory.Categories
    ) = with(holder.viewBinding) {
        val context = holder.itemView.context
        // category_icon is appended to a fixed base address, so it must be a relative path; the
        // placeholder shows until the image loads.
        val path = "https://app.vendor.example/aieverywhere" + item.category_icon
        Glide.with(context)
            .load(path)
            .placeholder(R.drawable.ic_popular)
            .into(icon)
        title.text = item.category_name
        // Both branches set the card, title and icon colours, so a recycled row never keeps the
        // previous item's colours.
        if (item.isSelected) {
            card.setCardBackgroundColor(
                ColorResolver.getColor(
                    context,
                    R.color.tv_color_title_top
                )
            )
            title.setTextColor(
                ColorResolver.getColor(
                    context,
                    R.color.white
                )
            )
            icon.setColorFilter(
                ColorResolver.getColor(
                    context,
                    R.color.white
                ), PorterDuff.Mode.SRC_IN
            );
        } else {
            card.setCardBackgroundColor(
                ColorResolver.getColor(
                    context,
                    R.color.bg_color_cate
                )
            )
            title.setTextColor(
                ColorResolver.getColor(
                    context,
                    R.color.tv_color_cate_noselect
                )
            )
            icon.setColorFilter(
                ColorResolver.getColor(
                    context,
                    R.color.tv_color_cate_noselect
                ), PorterDuff.Mode.SRC_IN
            );
        }

        // The click passes the item captured at bind time, not a position.
        layoutBackground.setOnClick {
            onItemClickAdapter.onItemClick(item)
        }
    }
}
