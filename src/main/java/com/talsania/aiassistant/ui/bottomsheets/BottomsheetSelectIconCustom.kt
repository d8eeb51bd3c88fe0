/*
 * Shows a dialog with a four-column grid of icons, read from JSON stored in preferences under
 * "icon_prompt_custom", and marks as selected the entry whose code matches iconChoosed, or the
 * first entry if none match. Tapping the outer layout dismisses the sheet. The choose button
 * accepts at most one tap per 2000 ms and hands off to DispatchingLambda. An instance rebuilt
 * through the no-arg constructor dismisses itself in initView.
 */
package com.talsania.aiassistant.ui.bottomsheets

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.datas.models.ResIconPrompt
import com.anywhere.ai.R
import com.google.gson.Gson
import unnamed.AppViewModel
import unnamed.BottomSheetSelectIconCustomBinding
import unnamed.DispatchingLambda
import unnamed.IconAdapter
import unnamed.IconSelectListener
import unnamed.clickWithDebounce
import unnamed.setOnSafeClickListener

class BottomsheetSelectIconCustom(
    var iconChoosed: ResIconPrompt.IconData,
    val onItemClicked: (Any?) -> Unit,
) : BaseDialogFragment<AppViewModel, BottomSheetSelectIconCustomBinding>(
    AppViewModel::class
) {
    /** The form the fragment manager restores with: the screen to hand the icon to is gone, so it closes. */
    constructor() : this(ResIconPrompt.IconData(), {}) { restored = true }

    /**
     * Set only by the no-arg constructor.
     */
    private var restored = false

    lateinit var adapterIconCustom: IconAdapter
    val iconAdapter: IconAdapter get() = adapterIconCustom
    var iconChosen: ResIconPrompt.IconData
        get() = iconChoosed
        set(value) { iconChoosed = value }

    /**
     * Replaced in initView by the parsed list, or by an empty list if parsing fails.
     */
    var icons: ArrayList<ResIconPrompt.IconData>? = arrayListOf()

    override fun inflateBinding(inflater: LayoutInflater): BottomSheetSelectIconCustomBinding {
        return BottomSheetSelectIconCustomBinding.inflate(inflater)
    }


    override fun initView() {
        // Returning here leaves adapterIconCustom uninitialized, so reading iconAdapter on a
        // restored sheet throws UninitializedPropertyAccessException.
        if (restored) return dismissAllowingStateLoss()
        adapterIconCustom =  IconAdapter(
            iconSelectListener = IconSelectListener(this)
        )
        binding.rcvIcons.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter =adapterIconCustom
        }
        // A missing preference yields "", Gson returns null for empty input, and reading .data
        // then throws; the catch turns that into an empty list.
        icons = try {
            val jsonResult = Gson().fromJson(
                getDiComponent().getAppPrefs().prefs.getString("icon_prompt_custom", "") ?: "",
                ResIconPrompt::class.java
            )
            jsonResult.data.links
        } catch (e: Exception) {
            ArrayList()
        }
        if (!icons.isNullOrEmpty())
        {
            // Every entry whose code matches is marked, so two entries sharing the chosen code are
            // both selected; if none match, only index 0 is selected.
            if(icons!!.any { it.code == iconChoosed.code }){
                icons?.forEach {
                    if(it.code == iconChoosed.code) it.isSelected = true
                }
            }else{
                icons!![0].isSelected = true
            }
        }
        // An empty list is still submitted, which leaves the grid blank.
        adapterIconCustom.submitList(icons)

        binding.layoutView.clickWithDebounce {
            this.dismissAllowingStateLoss()
        }
        binding.btnChoose.setOnSafeClickListener(2000L) {
            DispatchingLambda(this, 3).invoke(binding.btnChoose)
        }
    }
}
