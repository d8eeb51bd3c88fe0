/*
 * Shows a popup saying the internet connection failed. It closes either from its close button or
 * from a tap on the surrounding layoutMain, while taps inside layoutPopup are swallowed.
 */
package com.talsania.aiassistant.ui.dialogs

import android.view.LayoutInflater
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import unnamed.AppViewModel2
import unnamed.BindingInflater
import unnamed.DialogConnectInternetFailBinding
import unnamed.ViewBinding
import unnamed.clickWithDebounce

class DialogConnectInternetFail : BaseDialogFragment<AppViewModel2, DialogConnectInternetFailBinding>(AppViewModel2::class) {
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return  BindingInflater.inflate(inflater, R.layout.dialog_connect_internet_fail, null, false, null) as DialogConnectInternetFailBinding
    }

    override fun initView() {
        binding.btnClose.clickWithDebounce { dismissAllowingStateLoss() }

        // layoutMain is the area around the popup, so a tap outside the popup closes the dialog.
        binding.layoutMain.clickWithDebounce { dismissAllowingStateLoss() }

        // Consumes clicks on the popup so they do not reach layoutMain
        binding.layoutPopup.clickWithDebounce {

        }
    }


}
