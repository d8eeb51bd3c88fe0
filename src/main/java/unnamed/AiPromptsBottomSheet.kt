/*
 * Full-window overlay that lists prompt options from the repository's quick actions in a
 * RecyclerView. During init it binds the layout to the view, builds the adapter around a
 * PromptClickListener, and observes quickActions with this sheet as owner, refilling one shared
 * list on each change. The root, close and edit views each get an AiPromptsClickAction tagged 1, 2
 * and 3. Closing, by back press or by dismissSheet, cleans up the content view before the base
 * class dismisses.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.anywhere.ai.R

class AiPromptsBottomSheet(

    context: Context,
    private val image: Bitmap?,
    private val text: String,
    onSubmit: SubmitHandler

) : BaseOverlayView(context) {

    var onPromptSelected: ((String) -> Unit)? = null

    private lateinit var adapterAIPromts: AiPromptsAdapter

    override fun getLayoutId(): Int {
        return R.layout.bottom_sheet_ai_promts
    }

    /**
     * Routes back through dismissSheet so the cleanup runs, and returns true to report the press
     * as handled.
     */
    override fun onBackPressed(): Boolean {
        dismissSheet()
        return true
    }

    override fun dismissSheet() {
        contentView.cleanUp()
        super.dismissSheet()
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    init {

        val binding = DataBinderRegistry.instance.bind(
            R.layout.bottom_sheet_ai_promts,
            view
        ) as AiPromptsBottomSheetBinding

        LazyUtils.create(
            AiPromptsClickAction(this, 0)
        )

        adapterAIPromts = AiPromptsAdapter(PromptClickListener(this))

        binding.run {

            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
            recyclerView.setAdapter(adapterAIPromts)

            // The same list instance goes to setItems below, and the observer clears and refills
            // it in place rather than replacing it, then calls notifyDataSetChanged.
            var listData = ArrayList<Any>()
            component.repository()
                .quickActions()
                .observe(
                    this@AiPromptsBottomSheet,
                    LiveDataObserver { it: List<Any> ->
                        listData.clear()
                        it.forEach { option ->
                            listData.add(option)
                        }
                        adapterAIPromts.notifyDataSetChanged()
                    }
                )
            val s = "listData quick action: $listData"
            adapterAIPromts.setItems(listData)

            viewRoot.setOnClick(
                AiPromptsClickAction(this@AiPromptsBottomSheet, 1)
            )

            close.setOnClick(
                AiPromptsClickAction(this@AiPromptsBottomSheet, 2)
            )

            btnGoToEdit.setOnClick(
                AiPromptsClickAction(this@AiPromptsBottomSheet, 3)
            )

        }

    }

}
