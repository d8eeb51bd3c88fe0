package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anywhere.ai.R
import com.talsania.aiassistant.ui.services.pref.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** A list over the screen: a white column with a list, for the assistant's pickers. */
abstract class OverlayListSheet(context: Context) : BaseBottomSheetDialog(context) {
    lateinit var listView: RecyclerView

    /** Runs when the sheet closes (after a pick, too). */
    var onClosed: (() -> Unit)? = null

    override fun onDismissed() {
        onClosed?.invoke()
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createRootView(frame: ViewGroup): View {
        val context = frame.context
        listView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            setBackgroundColor(Color.WHITE)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(R.color.circlingView_background))
            setOnClickListener { dismiss() }
            addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}

/** One text row of a picker; [selected] rows are bold. */
private fun rowView(parent: ViewGroup): TextView {
    val padding = (14 * parent.resources.displayMetrics.density).toInt()
    return TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding, padding, padding)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }
}

private fun TextView.bind(label: String, selected: Boolean) {
    text = label
    setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
}

/** A translation language in a picker: its code, its name, whether it is the current one. */
data class LanguageCheckItem(val language: String, val name: String, val checked: Boolean)

/** A language the screen reading / translation can use, in the speech-language picker. */
data class SpeechLanguageItem(val language: String, val name: String, val selected: Boolean)

/** A language picked: 5 in the translation-language sheet, 8 in the speech-language sheet (the code is stored, the sheet closes). */
class LanguageItemAction(private val sheet: BaseBottomSheetDialog, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(code: Any?): Any? {
        val language = code as String
        val isSource = if (kind == 5) (sheet as LanguagePickerSheet).languageMode == LanguagePickerSheet.SOURCE
        else (sheet as SpeechLanguageSheet).isSourceLanguage
        if (isSource) AppPref.sourceLanguage = language else AppPref.targetLanguage = language
        sheet.dismiss()
        return Unit
    }
}

/** The translation languages; a tap checks one (DispatchingAction 13). */
class LanguagePickerAdapter(private val context: Context, private val languageMode: Int, private val onItemChecked: (Any?) -> Any?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<LanguageCheckItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(rowView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).bind(item.name, item.checked)
        holder.itemView.setOnClickListener { ActionClickListener(13, onItemChecked, item)() }
    }
}

/** The source (0) or target (1) language of the screen translation. */
class LanguagePickerSheet(context: Context, val languageMode: Int) : OverlayListSheet(context) {
    private val adapter = ActionClickListener(12, context, this)() as LanguagePickerAdapter

    init {
        listView.adapter = adapter
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            val current = if (languageMode == SOURCE) AppPref.sourceLanguage else AppPref.targetLanguage
            adapter.items = DownloadManager.loadLanguages().map { LanguageCheckItem(it.code, it.displayName, it.code == current) }
        }
    }

    companion object {
        const val SOURCE = 0
        const val TARGET = 1
    }
}

/** The languages the text is read in (source) or translated to; a tap picks one (DispatchingAction 21). */
class SpeechLanguageAdapter(
    private val context: Context,
    private val languageMode: Int,
    private val isSourceLanguage: Boolean,
    val onItemClick: (Any?) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<SpeechLanguageItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(rowView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).bind(item.name, item.selected)
        holder.itemView.setOnClickListener { ActionClickListener(21, this, item)() }
    }
}

/** The source or target language, as a picker of the languages the app's arrays name. */
class SpeechLanguageSheet(context: Context, val languageMode: Int, val isSourceLanguage: Boolean) : OverlayListSheet(context) {
    private val adapter = ActionClickListener(20, context, this)() as SpeechLanguageAdapter

    init {
        listView.adapter = adapter
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            val current = if (isSourceLanguage) AppPref.sourceLanguage else AppPref.targetLanguage
            adapter.items = DownloadManager.loadLanguages().map { SpeechLanguageItem(it.code, it.displayName, it.code == current) }
        }
    }
}

/** An option of a picker: its key, its label, whether it is the chosen one, a detail. */
data class OptionItem(val key: String, val name: String, val selected: Boolean, val extra: String? = null)

/** A picker's options; a tap chooses one (DispatchingLambda 5 with its key). */
class OptionAdapter(private val onChosen: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<OptionItem>()

    fun setDataAndNotify(list: List<OptionItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(rowView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).bind(listOfNotNull(item.name, item.extra).joinToString("  "), item.selected)
        holder.itemView.setOnClickListener { onChosen(item.key) }
    }
}

/** One choice among [options] over the screen; the chosen key goes to [onOptionSelected]. */
class OptionPickerView(context: Context) : OverlayListSheet(context) {
    var selectedKey: String? = null
    val options = mutableListOf<OptionItem>()
    var onOptionSelected: ((OptionPickerView, String) -> Unit)? = null
    val optionAdapter: Lazy<OptionAdapter> = lazy { OptionAdapter { key -> DispatchingLambda(this, 5)(key) } }

    init {
        listView.adapter = optionAdapter.value
    }
}

/** A text asked for over the screen; OK hands it to [onSubmit] (DispatchingAction 24). */
class InputDialog(context: Context, val onSubmit: (String) -> Unit) : BaseBottomSheetDialog(context) {
    lateinit var binding: DialogInputBinding

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isExpandable(): Boolean = true

    override fun createRootView(frame: ViewGroup): View {
        val context = frame.context
        val input = EditText(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(input)
            addView(Button(context).apply { setText(android.R.string.ok) })
        }
        binding = DialogInputBinding(root, input)
        (root.getChildAt(1) as Button).setOnClickListener { ActionClickListener(24, this, binding)() }
        return root
    }

    fun dismissDialog() = dismiss()
}
