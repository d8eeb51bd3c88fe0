package unnamed

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.activities.MainActivity

typealias SubmitHandler = (String) -> Unit

/** The category list the prompts tab stored (ResCategory.Data), or none. */
fun AppPreferences.categoryData(): ResCategory.Data? = try {
    Gson().fromJson(list_category_prompt, ResCategory.Data::class.java)
} catch (e: Exception) {
    null
}

/** The category the quick prompts come from: the first of the stored list. */
fun AppPreferences.categoryId(): String = categoryData()?.categories?.firstOrNull()?.id.orEmpty()

fun AppPreferences.getCategoryId(): String = categoryId()

fun AppContainer.repository(): AppPreferences = preferences

/** The quick prompts: the templates of the quick-prompt category, following the stored list. */
fun AppPreferences.quickActions(): LiveData<List<ResCategory.Templates>> = userStateLiveData().map {
    categoryData()?.categories?.filter { category -> category.id == categoryId() }?.flatMap { category -> category.templates }.orEmpty()
}

/** The quick prompts listed over the screen; a tap hands the prompt to [listener]. */
class AiPromptsAdapter(private val listener: PromptClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Any> = emptyList()

    fun setItems(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val template = items[position] as? ResCategory.Templates ?: return
        (holder.itemView as TextView).text = template.prompt_name
        holder.itemView.setOnClickListener { listener.onClick(template) }
    }
}

/** A quick prompt chosen: the sheet hands its id on and closes. */
class PromptClickListener(private val sheet: AiPromptsBottomSheet) {
    fun onClick(template: ResCategory.Templates) {
        sheet.onPromptSelected?.invoke(template.prompt_id)
        sheet.dismissSheet()
    }
}

/** The quick-prompt sheet's actions: 0 its logger, 1 a tap outside and 2 close it, 3 opens the prompts in the app. */
class AiPromptsClickAction(private val sheet: AiPromptsBottomSheet, private val kind: Int) : () -> Unit, (View) -> Unit {
    override fun invoke() = when (kind) {
        0 -> ClassSimpleNameLogger(AiPromptsBottomSheet::class).let { }
        3 -> {
            sheet.context.startActivity(Intent(sheet.context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            sheet.dismissSheet()
        }
        else -> sheet.dismissSheet()
    }

    override fun invoke(view: View) {
        invoke()
    }
}
