/*
 * Shows the selectable languages as rows, each with name, flag and a selected or unselected mark;
 * a tap marks that language alone and then reports it through onSelect. Data arrives only through
 * setData, which redraws every row.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.talsania.aiassistant.datas.models.SelectLanguageModel

/** The language list: one row per language, the tapped one marked and handed to onSelect. */
class LanguageAdapter(private val onSelect: (SelectLanguageModel) -> Unit) :
    RecyclerView.Adapter<LanguageAdapter.Holder>() {
    private var items: List<SelectLanguageModel> = emptyList()

    class Holder(val binding: ItemSelectLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<SelectLanguageModel>) {
        // Keeps the caller's list itself, so the isSelect changes made on tap land in the caller's
        // models.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(BindingInflater.inflate(LayoutInflater.from(parent.context), R.layout.item_select_language, parent, false, null) as ItemSelectLanguageBinding)

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.tvLanguage.setText(item.nameLanguage)
        holder.binding.imvFlag.setImageResource(item.flag)
        holder.binding.imvSelect.setImageResource(if (item.isSelect) R.drawable.ic_language_selected else R.drawable.ic_language_unselected)
        holder.binding.layoutItem.setOnClickListener {
            // Clears every mark before setting this one, so after a tap exactly one row is marked:
            // tapping the second of three gives false, true, false.
            items.forEach { it.isSelect = false }
            item.isSelect = true
            notifyDataSetChanged()
            onSelect(item)
        }
    }
}
