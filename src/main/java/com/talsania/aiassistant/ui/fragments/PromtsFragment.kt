/*
 * Prompt list screen for one category, holding two two-column grids of which only one is shown.
 * Category position 0 shows an info header and a grid whose items can be dragged to reorder and
 * swiped in four directions. Any other position shows a fixed grid instead. Prompts from the view
 * model fill the draggable grid's adapter, and each click in it closes the popup window if one is
 * showing.
 */
package com.talsania.aiassistant.ui.fragments

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.anywhere.ai.R
import unnamed.AuthViewModel
import unnamed.FragmentPromtsBinding
import unnamed.ListLayoutType
import unnamed.PickImageContract
import unnamed.PromptAdapter
import unnamed.PromptNoChangeAdapter
import unnamed.SwipeDirection
import unnamed.hide
import unnamed.show

class PromtsFragment : BaseFragment<AuthViewModel, FragmentPromtsBinding>(AuthViewModel::class) {

    var categoriesPosition: Int = 0
    lateinit var adapterPromt: PromptAdapter
    lateinit var adapterPromtNoChange: PromptNoChangeAdapter
    var isPromptsLoaded = false
    /**
     * Assigned in initView; reading goToAddPromt before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imagePickerLauncher: ActivityResultLauncher<*>
    // The add-prompt screen is opened through the one launcher this screen registers.
    @Suppress("UNCHECKED_CAST")
    val goToAddPromt: ActivityResultLauncher<Any?> get() = imagePickerLauncher as ActivityResultLauncher<Any?>
    /**
     * dismissPopup reads this inside a try block, so an unassigned popup lands in the catch
     * instead of crashing.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * Shared by both grid layout managers and the column setting of the draggable list, so
     * changing it changes both grids.
     */
    private val spanCount = 2
    var categories = ResCategory.Categories()
    var promptList: List<Any> = emptyList()

    var selectedIndex: Int = -1

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentPromtsBinding.inflate(inflater)
    }

    /**
     * Lets only the first successful categories result scroll the fixed grid back to its top.
     */
    var isFirstLoad = true

    override fun initView() {

        // Every callback only closes the popup; the trailing lambda does nothing.
        adapterPromt = PromptAdapter(
            onItemClick = {
                dismissPopup()
            },
            onItemLongClick = { _, _ ->
                dismissPopup()
            }, onAddClick = {
                dismissPopup()
            }) {}

        binding.rcvPrompt.apply {
            layoutManager = GridLayoutManager(activity, spanCount)
            adapter = adapterPromt
            // Grid mode with horizontal swiping must agree with the GridLayoutManager above and
            // the column count set next.
            orientation = ListLayoutType.GRID_LIST_WITH_HORIZONTAL_SWIPING
            setNumOfColumnsPerRowInGridList(spanCount)
            itemLayoutId = R.layout.item_promts_main

            dividerDrawableId = null // Sử dụng mặc định
            longPressToStartDragging = true
            enableSwipeDirection(SwipeDirection.DOWN)
            enableSwipeDirection(SwipeDirection.LEFT)
            enableSwipeDirection(SwipeDirection.RIGHT)
            enableSwipeDirection(SwipeDirection.UP)
            behindSwipedItemBackgroundColor = null // Màu mặc định
            behindSwipedItemBackgroundSecondaryColor = null // Màu mặc định
            behindSwipedItemIconDrawableId = null // Không dùng icon mặc định
            behindSwipedItemIconSecondaryDrawableId = null // Không dùng icon mặc định
            behindSwipedItemLayoutId = null// Layout mặc định
            behindSwipedItemSecondaryLayoutId = null
            // onItemDragged fires for each step of a drag, and reorderItems moves the item from
            // the previous to the new position, so the adapter order tracks the finger; drop and
            // select need no extra work.
            dragListener = object :
                DragDropSwipeRecyclerView.OnItemDragListener<Any> {
                override fun onItemDragged(
                    previousPosition: Int,
                    newPosition: Int,
                    item: Any
                ) {
                    adapterPromt.reorderItems(previousPosition, newPosition, item)
                }

                override fun onItemDropped(initialPosition: Int, item: Any) {
                }

                override fun onItemSelected(
                    initialPosition: Int,
                    item: Any
                ) {
                }

            }
        }


        adapterPromtNoChange = PromptNoChangeAdapter(
            onItemClick = {
            },
        )
        // Two spans with every item taking one gives exactly two items per row.
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1 // Chiếm 1 span trên mỗi dòng
                }
            }
        }

        binding.rcvPromptNoChange.apply {
            layoutManager = gridLayoutManager
            adapter = adapterPromtNoChange
            // Fixed size is declared because item changes do not resize the list itself.
            setHasFixedSize(true)
        }



        imagePickerLauncher = registerForActivityResult(
            PickImageContract(1),
        ) { result ->

            if (!(result as? List<Any>).isNullOrEmpty()) {
                promptList = result
            }
        }

        // The non-null cast throws if the argument is missing or of another type, so callers must
        // always pass it.
        categories = arguments?.get("categoriesEnum") as ResCategory.Categories

        categoriesPosition = arguments?.getInt("categoriesPosition") ?: 0
        // Position 0, also the default when the argument is absent, gets the editable grid; every
        // other position gets the fixed one.
        if (categoriesPosition == 0) {
            binding.layoutInfo.show()
            binding.rcvPrompt.show()
            binding.rcvPromptNoChange.hide()
        } else {
            binding.layoutInfo.hide()
            binding.rcvPrompt.hide()
            binding.rcvPromptNoChange.show()
        }

        binding.layoutInfo.setOnClickListener {
        }
    }

    override fun onViewCreatedHook() {
        diComponent.appComponent().liveData.observe(viewLifecycleOwner) {
        }
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            it.fold(onSuccess = { _ ->
                if (isFirstLoad) {
                    binding.rcvPromptNoChange.smoothScrollToPosition(0)
                    isFirstLoad = false
                }
            }, onFailure = {})

        }

        // Skipped entirely once isPromptsLoaded is true. Otherwise a non-empty list is cleared and
        // re-added one prompt at a time, an empty list removes all rows, and failures change
        // nothing.
        viewModel.promptsLiveData.observe(viewLifecycleOwner) {
            it.fold(onSuccess = { listPrompts ->
                if (isPromptsLoaded) return@fold

                if (listPrompts.isNotEmpty()) {
                    adapterPromt.apply {
                        clearData()
                        listPrompts.forEach {

                            addPrompt(it)
                        }
                    }
                } else {
                    adapterPromt.deleteAllRow()
                }

            }, onFailure = {})
        }


        viewModel.favoriteLiveData.observe(viewLifecycleOwner) {
        }


    }

    /**
     * Wrapped in try so a popup that was never created or is already detached cannot crash a click
     * handler.
     */
    fun dismissPopup() {
        try {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun setLayoutGravity(layout: LinearLayout, gravity: Int) {
            // The cast needs the layout's parent to be a LinearLayout; any other parent's params
            // throw ClassCastException. Reassigning the params afterwards requests a new layout so
            // the gravity applies.
            val params = layout.layoutParams as LinearLayout.LayoutParams
            params.gravity = gravity
            layout.layoutParams = params
        }
    }


}
