package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.ResCategory

/** Base of the drag-and-drop prompt grid adapter: its templates, in list order. */
abstract class TemplateAdapter : RecyclerView.Adapter<TemplateViewHolder>() {
    var templates: ArrayList<ResCategory.Templates> = ArrayList()

    val items: ArrayList<ResCategory.Templates>
        get() = templates

    override fun getItemCount(): Int = templates.size
}
