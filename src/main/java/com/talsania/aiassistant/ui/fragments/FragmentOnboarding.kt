/*
 * One onboarding page whose image is picked by an integer argument. Positions 1, 2 and 3 each load
 * their own drawable; any other value, including the default 0 when the argument is missing,
 * leaves the image view as the layout set it.
 */
package com.talsania.aiassistant.ui.fragments

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import unnamed.AppViewModel
import unnamed.FragmentItemOnboardingBinding

class FragmentOnboarding : BaseFragment<AppViewModel, FragmentItemOnboardingBinding>(AppViewModel::class) {
    var onboardPosition : Int = 0
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentItemOnboardingBinding.inflate(inflater)
    }

    override fun initView() {
        // The key is read as "omboardPosition", so callers must use that exact spelling.
        onboardPosition = arguments?.getInt("omboardPosition") ?: 0

        if (onboardPosition == 1){
            Glide.with(requireContext())
                .load(R.drawable.imv_onboard_1)
                .into(binding.imvOnboard)
        }else if(onboardPosition == 2){
            Glide.with(requireContext())
                .load(R.drawable.imv_onboard_2)
                .into(binding.imvOnboard)
        }else if(onboardPosition == 3){
            Glide.with(requireContext())
                .load(R.drawable.imv_onboard_3)
                .into(binding.imvOnboard)
        }
    }


}
