/*
 * A rating dialog that swaps between a smiling and a sad image as the star value moves, and hands
 * the rating bar and typed message to a listener on submit. A restored instance carries no
 * listener, so it dismisses itself before wiring any views.
 */
package com.talsania.aiassistant.ui.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.viewbinding.ViewBinding
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.ui.activities.SettingAppActivity
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import unnamed.AppViewModel
import unnamed.DialogCustomRatebarBinding
import unnamed.OnClickRateDialogListener
import unnamed.click
import unnamed.hide
import unnamed.show

class RateDialogNew(
    activity: SettingAppActivity?,
    private val onClickRateDialog: OnClickRateDialogListener,
) : BaseDialogFragment<AppViewModel, DialogCustomRatebarBinding>(AppViewModel::class),
    RatingBar.OnRatingBarChangeListener {
    /** The form the fragment manager restores with: its listener is gone, so it closes. */
    constructor() : this(null, OnClickRateDialogListener { _, _ -> }) { restored = true }

    /**
     * This initializer runs inside the primary constructor, before the secondary constructor's
     * body sets the flag to true, so the restored form keeps true.
     */
    private var restored = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return DialogCustomRatebarBinding.inflate(inflater)
    }

    var hostActivity: Activity? = null

    private val showRatingMode: Boolean = true  // True for rating mode, False for exit mode
    private val ratingThreshold = 4.0f
    val goodRatingThreshold: Float get() = ratingThreshold
    val handleRating: Boolean get() = showRatingMode

    override fun initView() {
        // Dismissing without a state check avoids an exception when restoration happens after
        // saved state.
        if (restored) return dismissAllowingStateLoss()
        binding.ratingBar.onRatingBarChangeListener = this
        // Because showRatingMode is a fixed true, the submit button label comes from
        // R.string.rating.
        if (showRatingMode) {
            binding.btnExit.text = getString(R.string.rating)
        } else {
            binding.btnExit.text = getString(R.string.exit)
        }

        // Close dialog
        binding.btnCancel.click {
            dismiss()
        }

        binding.layoutMain.click {
            dismiss()
        }

        binding.layoutPopup.click {
            // Swallow clicks inside the popup
        }

        // Handle submit button click
        binding.btnExit.click {
                // Submitting passes the bar and message to the listener but does not close the
                // dialog; closing is left to the listener or the cancel paths.
                onClickRateDialog.onClick(binding.ratingBar,binding.edtMessage.text.toString())

        }
    }

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // With the 4.0 threshold, 3.5 stars shows the message field with the sad image, while 4.0
        // or 5.0 hides it and shows the smile.
        if (rating >= ratingThreshold) {
            Glide.with(requireContext())
                .load(R.drawable.imv_smile_rate) // Update the image when rating >= 4
                .into(binding.imvRate)
            hide(binding.edtMessage)


        } else {
            show(binding.edtMessage)
            Glide.with(requireContext())
                .load(R.drawable.imv_sad_rate) // Update the image when rating < 4
                .into(binding.imvRate)
        }
    }

}
