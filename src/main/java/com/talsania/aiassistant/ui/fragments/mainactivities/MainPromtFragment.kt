/*
 * Runs the app's main prompt tab. `initView` creates the permission dialog, the horizontal
 * category list and two two-column staggered prompt grids: one that supports drag and swipe, and
 * one plain. It also registers result launchers and click handlers, and decides whether to show
 * the update dialog or the first-open dialogs. `onViewCreatedHook` then ties numbered
 * `MainPromtUpdateHandler` callbacks to view-model and preference `LiveData`, all scoped to the
 * view lifecycle. `onResume` refreshes the service flag and the no-ads button, and may post the
 * premium tooltip, which `isTooltipPremiumShown` limits to one posting per fragment instance.
 */
package com.talsania.aiassistant.ui.fragments.mainactivities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.customview.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.talsania.aiassistant.ui.dialogs.DialogAskPermissionOverlay
import com.talsania.aiassistant.ui.dialogs.DialogUpdateApp
import com.talsania.aiassistant.ui.services.pref.AppPref
import com.anywhere.ai.R

import unnamed.AuthViewModel
import unnamed.AppController
import unnamed.PromptFavoriteAction
import unnamed.CustomEventDispatcher
import unnamed.PopupMenuAction
import unnamed.AcceptCallback
import unnamed.PromptNoChangeAdapter
import unnamed.BooleanPreferenceOwner
import unnamed.ViewUtils2
import unnamed.ContextBoundCallback
import unnamed.IntProvider
import unnamed.LiveDataObserver
import unnamed.TypedHolder
import unnamed.FragmentMainPromptBinding
import androidx.viewbinding.ViewBinding
import unnamed.kx4
import unnamed.DeferredTask
import unnamed.SwipeDirection
import unnamed.PickImageContract
import unnamed.ListLayoutType
import unnamed.ActivityLauncher
import unnamed.AcknowledgeCallback
import unnamed.AppConfigProvider
import unnamed.CategoryAdapter
import unnamed.AdFormatType
import unnamed.ViewClickUtils
import unnamed.MainPromtUpdateHandler
import unnamed.MainPromptTask
import unnamed.PromptFragmentAction
import unnamed.PromptAdapter
import unnamed.AdSizeType
import unnamed.TooltipDialog
import unnamed.DeviceCompat
import unnamed.CategorySelectHandler
import unnamed.PromptDragListener
import unnamed.MainPromtResultCallback
import unnamed.BindingClickAction
import unnamed.FragmentBindingAction

/**
 * Binds `AuthViewModel` and `FragmentMainPromptBinding` through `BaseFragment`, which supplies
 * `binding`, `viewModel`, `diComponent` and `handler` to every method below.
 */
class MainPromtFragment :
    BaseFragment<AuthViewModel, FragmentMainPromptBinding>(AuthViewModel::class) {

    @JvmField
    var isServiceRunning = false

    @JvmField
    var category = ResCategory.Categories()

    /**
     * This is the same list instance that `initView` passes to `adapterCatePromts.submitList`.
     */
    @JvmField
    val promptList: ArrayList<ResCategory.Categories> = ArrayList()

    /**
     * Adapter for `rcvPromt`, the drag-and-swipe grid. It is lateinit, so it can be read only
     * after `initView` has run.
     */
    lateinit var adapterPromt: PromptAdapter

    /**
     * Adapter for `rcvPromtNoChange`, the plain grid. It is also assigned only in `initView`.
     */
    lateinit var adapterPromtNoChange: PromptNoChangeAdapter

    /**
     * Adapter for the horizontal `rcvCategory` list. Category clicks reach `CategorySelectHandler`
     * together with the content binding.
     */
    lateinit var adapterCatePromts: CategoryAdapter

    /**
     * Set just before the premium tooltip task is posted in `onResume`, so later resumes of this
     * instance do not post it again. It is not persisted, so a new fragment starts at false.
     */
    @JvmField
    var isTooltipPremiumShown = false

    @JvmField
    var isFirstLoad = true

    /**
     * Passed to `setNumOfColumnsPerRowInGridList`. Both `StaggeredGridLayoutManager`s in
     * `initView` also use a literal 2, so a column change has to touch all three places.
     */
    @JvmField
    val numOfColumns = 2

    @JvmField
    var selectedIndex: Int = -1

    /**
     * Null until `initView` registers it with result callback mode 0.
     */
    @JvmField
    var overlayPermissionLauncher: ActivityLauncher? = null

    /**
     * Null until `initView` registers it with result callback mode 1.
     */
    @JvmField
    var notificationPermissionLauncher: ActivityLauncher? = null

    /**
     * Lateinit with no assignment in this class. `dismissPopup` reads it inside a try block, so a
     * call made before it is set is caught and only printed.
     */
    lateinit var popupWindow: PopupWindow

    /**
     * Built in `initView`, where `PromptFragmentAction` modes 7 and 8 are attached as its accept
     * and dismiss handlers.
     */
    @JvmField
    var dialogAskPermissionOverlay: DialogAskPermissionOverlay? = null

    @JvmField
    var pendingIndex: Int = 0

    @JvmField
    var templates: List<ResCategory.Templates> = emptyList()

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, as AndroidX requires. `requestOverlayPermission` launches it, and the result
     * goes to callback mode 2.
     */
    @JvmField
    val overlaySettingsLauncher: ActivityLauncher =
        registerForActivityResult(PickImageContract(1), MainPromtResultCallback(this, 2))

    /**
     * Registered at construction like the launcher above. Its result goes to callback mode 3.
     */
    @JvmField
    val goToAddPromt: ActivityLauncher =
        registerForActivityResult(PickImageContract(1), MainPromtResultCallback(this, 3))

    // Chat screens opened from this tab (LaunchChatAction); their result is not used.
    @JvmField
    val launcherChatActivity: ActivityLauncher = registerForActivityResult(PickImageContract(1)) {}

    companion object {
        /**
         * Changes the gravity of `layout` inside its parent. The existing params are cast to
         * `LinearLayout.LayoutParams`, so the parent must be a `LinearLayout` or the cast throws.
         * Setting the params again makes the view lay itself out with the new gravity.
         */
        @JvmStatic
        public fun setLayoutGravity(layout: LinearLayout, gravity: Int) {
            val layoutParams = layout.getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.gravity = gravity
            layout.setLayoutParams(layoutParams)
        }
    }

    /**
     * Inflates `fragment_main_promt` without attaching it to a parent. The result is then used
     * everywhere as `FragmentMainPromptBinding`.
     */
    public override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val mainBinding = kx4.H(inflater, R.layout.fragment_main_promt, null, false, null) as FragmentMainPromptBinding
        return mainBinding
    }

    /**
     * Sets up the whole screen in a fixed order: launchers and dialogs, then the three lists, then
     * the update or first-open decision, the device check, the token fetch and finally the click
     * listeners.
     */
    public override fun initView() {
        this.overlayPermissionLauncher = registerForActivityResult(PickImageContract(1), MainPromtResultCallback(this, 0))
        val mainBinding = binding as FragmentMainPromptBinding
        val onAccept = PromptFragmentAction(this, 7)
        val onDismiss = PromptFragmentAction(this, 8)
        val overlay = DialogAskPermissionOverlay()
        overlay.onAccept = onAccept
        overlay.onDismiss = onDismiss
        this.dialogAskPermissionOverlay = overlay
        val contentBinding = binding as FragmentMainPromptBinding
        val categoryHandler = CategorySelectHandler(this, contentBinding)
        adapterCatePromts = CategoryAdapter(categoryHandler)
        val view = contentBinding.rcvCategory
        // Orientation 0 is horizontal and the layout is not reversed, so categories scroll
        // sideways.
        view.layoutManager = LinearLayoutManager(requireContext(), 0, false)
        val cateAdapter = adapterCatePromts
        view.adapter = cateAdapter
        val cateAdapter2 = adapterCatePromts
        // Fills the category list with whatever `promptList` holds at this moment.
        cateAdapter2.submitList(promptList)
        val onPromptUpdate = MainPromtUpdateHandler(this, 6)
        val onPopupMenu = PopupMenuAction(this, 1)
        val onFavorite = PromptFavoriteAction(this, 0)
        val intProvider = IntProvider(24)
        // The prompt adapter receives update, popup-menu and favorite callbacks, plus
        // `IntProvider(24)`.
        adapterPromt = PromptAdapter(onPromptUpdate, onPopupMenu, onFavorite, intProvider)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val view1 = contentBinding.rcvPromt
        view1.layoutManager = manager
        view1.adapter = adapterPromt
        // Grid mode with horizontal swiping. The calls below set one item layout, no divider,
        // long-press to start a drag and all four swipe directions.
        view1.setOrientation(ListLayoutType.GRID_LIST_WITH_HORIZONTAL_SWIPING)
        view1.setNumOfColumnsPerRowInGridList(numOfColumns)
        view1.setItemLayoutId(R.layout.item_promts_main)
        view1.setDividerDrawableId(null)
        view1.setLongPressToStartDragging(true)
        view1.addDirectionFlag(SwipeDirection.DOWN)
        view1.addDirectionFlag(SwipeDirection.LEFT)
        view1.addDirectionFlag(SwipeDirection.RIGHT)
        view1.addDirectionFlag(SwipeDirection.UP)
        // Each null passed here clears one of the visuals drawn behind a swiped item: colors,
        // icons or layouts.
        view1.setBehindSwipedItemBackgroundColor(null)
        view1.setBehindSwipedItemBackgroundSecondaryColor(null)
        view1.setBehindSwipedItemIconDrawableId(null)
        view1.setBehindSwipedItemIconSecondaryDrawableId(null)
        view1.setBehindSwipedItemLayoutId(null)
        view1.setBehindSwipedItemSecondaryLayoutId(null)
        view1.setDragListener(PromptDragListener(this))
        try {
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val onNoChangeUpdate = MainPromtUpdateHandler(this, 7)
        adapterPromtNoChange = PromptNoChangeAdapter(onNoChangeUpdate)
        val manager1 = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val view2 = contentBinding.rcvPromtNoChange
        view2.layoutManager = manager1
        view2.adapter = adapterPromtNoChange
        // Tells the RecyclerView that adapter content changes never change its own size, so
        // updates skip a full relayout of the list.
        view2.setHasFixedSize(true)
        val appConfig = AppConfigProvider.appConfig
        // The update dialog is shown only when all three checks pass: it was not marked shown
        // before, the remote `lastVersionCode` is above 16, and `showUpdate` is true. For example,
        // 17 with `showUpdate` true shows the dialog, while 16 goes to `checkFirstOpenDialogs`
        // instead. The first-open dialogs are skipped whenever the update dialog is shown.
        if (!diComponent.preferences().prefs.getBoolean("key_is_show_dialog_update_app", false) && 16 < appConfig.lastVersionCode && appConfig.showUpdate) {
            val acceptCallback = AcceptCallback(12)
            val onUpdateDismiss = PromptFragmentAction(this, 2)
            val dialogUpdate = DialogUpdateApp(acceptCallback, onUpdateDismiss)
            dialogUpdate.show(getParentFragmentManager(), dialogUpdate.getTag())
        } else {
            checkFirstOpenDialogs()
        }
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val sdkInt = Build.VERSION.SDK_INT
        // Builds a signature of the form `manufacturer,model,sdk` that is compared with the value
        // saved on the previous run.
        val deviceInfo = "$manufacturer,$model,$sdkInt"
        DeviceCompat.logger.value.javaClass
        // Device specific handling runs only when the stored device signature changed
        if (deviceInfo != AppPref.deviceInfo) {
            // `handleDeviceChange` is called only for Xiaomi or Blackshark devices on SDK 31 or
            // higher, or for any device on SDK 34 or higher. For example, another maker on SDK 33
            // gets no call.
            if (manufacturer.contains("Xiaomi", ignoreCase = true) && sdkInt >= 31) {
                DeviceCompat.handleDeviceChange()
            } else if (manufacturer.contains("Blackshark", ignoreCase = true) && sdkInt >= 31) {
                DeviceCompat.handleDeviceChange()
            } else if (sdkInt >= 34) {
                DeviceCompat.handleDeviceChange()
            }
        }
        // Saved after the check, so the branch above runs again only after the manufacturer, model
        // or SDK level changes.
        AppPref.deviceInfo = deviceInfo
        // An empty stored access token makes the view model fetch one.
        if (diComponent.preferences().accessToken().length == 0) {
            (this.viewModel as AuthViewModel).fetchAccessToken()
        }
        val notificationLauncher = registerForActivityResult(PickImageContract(1), MainPromtResultCallback(this, 1))
        notificationPermissionLauncher = notificationLauncher
        mainBinding.swipeRefreshLayout.setOnRefreshListener(AcknowledgeCallback(14, this, mainBinding))
        val btnStartService = mainBinding.btnStartService
        // Every button listener goes through `setOnSingleClick`. The actions are either
        // fragment-bound (`PromptFragmentAction` or `FragmentBindingAction`) or bound only to the
        // binding (`BindingClickAction`), each picked by its mode number.
        ViewClickUtils.setOnSingleClick(btnStartService, FragmentBindingAction(this, mainBinding, 0))
        val switchService = mainBinding.switchService
        ViewClickUtils.setOnSingleClick(switchService, BindingClickAction(mainBinding, 2))
        val btnSettingApp = mainBinding.btnSettingApp
        ViewClickUtils.setOnSingleClick(btnSettingApp, PromptFragmentAction(this, 3))
        val btnAskPics = mainBinding.btnAskPics
        ViewClickUtils.setOnSingleClick(btnAskPics, PromptFragmentAction(this, 4))
        val btnAnalyze = mainBinding.btnAnalyze
        ViewClickUtils.setOnSingleClick(btnAnalyze, PromptFragmentAction(this, 5))
        val btnFindOnline = mainBinding.btnFindOnline
        ViewClickUtils.setOnSingleClick(btnFindOnline, BindingClickAction(mainBinding, 0))
        val btnWorkPDF = mainBinding.btnWorkPDF
        ViewClickUtils.setOnSingleClick(btnWorkPDF, PromptFragmentAction(this, 0))
        val btnNoAds = mainBinding.btnNoAds
        ViewClickUtils.setOnSingleClick(btnNoAds, BindingClickAction(mainBinding, 1))
        val layoutCountAskAI = mainBinding.layoutCountAskAI
        ViewClickUtils.setOnSingleClick(layoutCountAskAI, PromptFragmentAction(this, 1))
    }

    /**
     * Requests a native ad into `layoutAds` as an adaptive banner in the small format, using the
     * `native_home` unit id.
     */
    public override fun onPreViewReady() {
        val adsLoader = diComponent.adsLoader()
        val activity = requireActivity()
        val mainBinding = binding as FragmentMainPromptBinding
        val layoutAds = mainBinding.layoutAds
        val sizeType = AdSizeType.ADAPTIVE_BANNER
        val formatType = AdFormatType.SMALL
        val adUnitId = getString(R.string.native_home)
        adsLoader.loadAd("native", activity, layoutAds, sizeType, formatType, false, adUnitId, CustomEventDispatcher(10))
    }

    /**
     * Every observer is bound to `viewLifecycleOwner`, so each one stops when the view is
     * destroyed and is added again when the view is recreated.
     */
    public override fun onViewCreatedHook() {
        val categoriesData = (viewModel as AuthViewModel).categoriesData
        val onCategories = MainPromtUpdateHandler(this, 8)
        categoriesData.observe(viewLifecycleOwner, LiveDataObserver(18, onCategories))
        // User state is subscribed twice, here with mode 9 and below with mode 1, so each emission
        // runs both handlers.
        val userState = diComponent.preferences().userStateLiveData()
        val onUserState = MainPromtUpdateHandler(this, 9)
        userState.observe(viewLifecycleOwner, LiveDataObserver(18, onUserState))
        val preferences = diComponent.preferences()
        // Exposes the `is_service_running_key` preference as observable data. `onResume` writes
        // this value through `setServiceRunning`.
        val serviceRunning = BooleanPreferenceOwner(preferences.prefs, "is_service_running_key")
        val onServiceRunning = MainPromtUpdateHandler(this, 10)
        serviceRunning.observe(viewLifecycleOwner, LiveDataObserver(18, onServiceRunning))
        val configState = diComponent.preferences().configLiveData()
        val onConfigState = MainPromtUpdateHandler(this, 11)
        configState.observe(viewLifecycleOwner, LiveDataObserver(18, onConfigState))
        val preferences1 = diComponent.preferences()
        // The purchase flag is observed the same way, under the key `isAppPurchased`.
        val appPurchased = BooleanPreferenceOwner(preferences1.prefs, "isAppPurchased")
        val onAppPurchased = MainPromtUpdateHandler(this, 0)
        appPurchased.observe(viewLifecycleOwner, LiveDataObserver(18, onAppPurchased))
        val userState1 = diComponent.preferences().userStateLiveData()
        val onUserState1 = MainPromtUpdateHandler(this, 1)
        userState1.observe(viewLifecycleOwner, LiveDataObserver(18, onUserState1))
        val promptsData = (viewModel as AuthViewModel).promptsData
        val onPrompts = MainPromtUpdateHandler(this, 2)
        promptsData.observe(viewLifecycleOwner, LiveDataObserver(18, onPrompts))
        val promptUpdated = (viewModel as AuthViewModel).promptUpdated
        val onLoading = MainPromtUpdateHandler(this, 3)
        promptUpdated.observe(viewLifecycleOwner, LiveDataObserver(18, onLoading))
        val errorState = (viewModel as AuthViewModel).errorState
        val onError = MainPromtUpdateHandler(this, 4)
        errorState.observe(viewLifecycleOwner, LiveDataObserver(18, onError))
        val refreshState = (viewModel as AuthViewModel).refreshState
        val onRefresh = MainPromtUpdateHandler(this, 5)
        refreshState.observe(viewLifecycleOwner, LiveDataObserver(18, onRefresh))
    }

    // Puts the "add prompt" entry at the head of the list unless it is already there
    fun addPlusPromptItem(list: ArrayList<ResCategory.Templates>) {
        // The entry is recognised only by the `prompt_id` value `plus_promt`, so repeated calls
        // are harmless. For example, [A, B] becomes [plus, A, B], and a second call leaves it
        // unchanged.
        val hasPlus = list.any { it.prompt_id == "plus_promt" }
        if (hasPlus) return
        // The title and description come from string resources, so the entry follows the app's
        // locale.
        val plusTitle = requireContext().getString(R.string.add_prompts)
        val plusDescription = requireContext().getString(R.string.add_prompts_to_your_liking)
        val plusItem = ResCategory.Templates(
            prompt_id = "plus_promt",
            prompt_name = plusTitle,
            prompt_description = plusDescription,
            is_favorite = false,
            is_pinned = false,
            created_by = "admin"
        )
        // Index 0 places the entry first, and an empty list becomes a single-element list.
        list.add(0, plusItem)
    }

    fun requestOverlayPermission() {
        val launcher = overlaySettingsLauncher
        // Opens the overlay-permission screen for this package only.
        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + requireContext().getPackageName()))
        // The flag is set before launching, so it is already true when the system screen appears.
        ViewUtils2.isOpeningSystemSettings = true
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the overlay intent, the general application settings screen
            // is opened through the same launcher, so the same result callback still runs.
            launcher.launch(Intent("android.settings.APPLICATION_SETTINGS"))
        }
    }

    public override fun onResume() {
        super.onResume()
        // Copies the live running state from `AppController` into preferences. This feeds the
        // `is_service_running_key` observer set up in `onViewCreatedHook`.
        val isRunning = AppController.getInstance().isRunning
        diComponent.preferences().setServiceRunning(isRunning)
        val mainHandler = handler
        // Posts `DeferredTask(16)` on the fragment handler to run 2000 ms later.
        mainHandler.postDelayed(DeferredTask(16), 2000L)
        // Premium users have the no-ads button hidden, and all others have it shown. This is
        // checked on every resume.
        if (diComponent.preferences().isPremium()) {
            val btnNoAds = (binding as FragmentMainPromptBinding).btnNoAds
            ViewClickUtils.hide(btnNoAds)
        } else {
            val btnNoAds = (binding as FragmentMainPromptBinding).btnNoAds
            ViewClickUtils.show(btnNoAds)
        }
        // All three conditions must hold: the tooltip was never marked shown, the chat has been
        // used at least once, and this instance has not posted it yet. For example, a count of 0
        // posts nothing, while a count of 1 with the flag unset posts task 4 after 1000 ms.
        if (!diComponent.preferences().prefs.getBoolean("key_is_show_tool_tip_premium_feature", false) && diComponent.preferences().prefs.getInt("key_count_use_chat_in_app", 0) >= 1 && !isTooltipPremiumShown) {
            isTooltipPremiumShown = true
            mainHandler.postDelayed(MainPromptTask(this, 4), 1000L)
        }
    }

    /**
     * Closes the popup if it is showing. Any failure, including reading the popup before it is
     * set, is only printed.
     */
    fun dismissPopup() {
        try {
            val window = popupWindow
            if (window.isShowing) {
                val window1 = popupWindow
                window1.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Builds both onboarding tooltips; only the second one is shown here, the first follows on its dismissal
    fun showTooltips(view: DragDropSwipeRecyclerView) {
        // The first tooltip's dismiss callback is bound to the fragment with mode 29.
        val onFirstDismiss = ContextBoundCallback(this, 29)
        val location = intArrayOf(0, 0)
        // Every `!!` here needs adapter positions 0 and 1 to have laid-out view holders, otherwise
        // a `NullPointerException` is thrown.
        val holder1 = view.findViewHolderForAdapterPosition(1)!!
        holder1.itemView.getLocationInWindow(location)
        val context = requireContext()
        val activity = requireActivity()
        val tooltip = TooltipDialog(context, activity)
        val string = view.getContext().getString(R.string.use_pre_made_prompts_for_various_tasks_and_workflows)
        tooltip.setTooltipText(string)
        val locationX = location[0]
        val holder2 = view.findViewHolderForAdapterPosition(1)!!
        // The first tooltip is placed at the horizontal center of item 1, at that item's top edge
        // in window coordinates.
        TooltipDialog.placeTooltip(tooltip, holder2.itemView.width / 2 + locationX, location[1])
        tooltip.dismissListener = onFirstDismiss
        val holder3 = view.findViewHolderForAdapterPosition(1)!!
        val itemView = holder3.itemView
        tooltip.addShadedView(itemView)
        // The second tooltip's dismiss handler holds the first tooltip, which is how the first one
        // follows after the second is dismissed.
        val onSecondDismiss = TypedHolder(18, this, tooltip)
        val location1 = intArrayOf(0, 0)
        val holder4 = view.findViewHolderForAdapterPosition(1)!!
        holder4.itemView.getLocationInWindow(location1)
        val context1 = requireContext()
        val activity1 = requireActivity()
        val tooltip1 = TooltipDialog(context1, activity1)
        val string1 = view.getContext().getString(R.string.create_custom_prompts_tailored_to_your_preferences)
        tooltip1.setTooltipText(string1)
        val locationX1 = location1[0]
        val holder5 = view.findViewHolderForAdapterPosition(0)!!
        // x is item 1's window-left plus half of item 0's width. For example, a left of 40 with a
        // width of 300 gives 190.
        val anchorX = locationX1 + holder5.itemView.width / 2
        val locationY1 = location1[1]
        val holder6 = view.findViewHolderForAdapterPosition(0)!!
        // y is item 1's window top minus item 0's height, which lifts the anchor above the row.
        TooltipDialog.placeTooltip(tooltip1, anchorX, locationY1 - holder6.itemView.height)
        tooltip1.dismissListener = onSecondDismiss
        val holder7 = view.findViewHolderForAdapterPosition(0)!!
        val itemView1 = holder7.itemView
        tooltip1.addShadedView(itemView1)
        // The second tooltip is shown only while the add-prompt tooltip flag is unset. Otherwise
        // neither tooltip appears.
        if (!diComponent.preferences().prefs.getBoolean("key_is_show_tooltip_add_prompt", false)) {
            tooltip1.show()
        }
    }

    /**
     * Posts at most one first-open dialog task, using two flags and the premium state.
     */
    fun checkFirstOpenDialogs() {
        val isShown = diComponent.preferences().prefs.getBoolean("key_is_show_dialog_ask_permission_first_open_app", false)
        val mainHandler = handler
        // On the first call ever, the flag is written before the task is posted, so task 1 runs
        // only once across launches. `apply` writes asynchronously.
        if (!isShown) {
            val editor = diComponent.preferences().prefs.edit()
            editor.putBoolean("key_is_show_dialog_ask_permission_first_open_app", true)
            editor.apply()
            mainHandler.postDelayed(MainPromptTask(this, 1), 500L)
        } else if (!diComponent.preferences().prefs.getBoolean("key_is_show_premium_when_open_app", false) && !diComponent.preferences().isPremium()) {
            mainHandler.postDelayed(MainPromptTask(this, 2), 1000L)
        }
    }
}
