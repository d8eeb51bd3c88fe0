/*
 * Shows one image full-size in a dialog that closes from its close button, choosing the image
 * source from the two constructor values. An empty urlImage means the bitmap is shown, a value
 * containing "content" is loaded as given, and anything else is treated as a relative path after a
 * fixed base address.
 */
package com.talsania.aiassistant.ui.dialogs

import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.bumptech.glide.Glide
import unnamed.AppViewModel
import unnamed.DialogViewImageBinding
import unnamed.click

class DialogViewImage(
    private val urlImage: String,
    private val bitmapImage: Bitmap
) : BaseDialogFragment<AppViewModel, DialogViewImageBinding>(AppViewModel::class) {

    /**
     * The no-argument form gets an empty URL and a blank 64x64 bitmap, so it falls into the bitmap
     * branch and shows an empty image.
     */
    constructor() : this("", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return DialogViewImageBinding.inflate(inflater)
    }

    override fun initView() {
        binding.btnClose.click {
            dismiss()
        }

        if (urlImage.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(bitmapImage)
                .into(binding.imvImage)
        } else if (urlImage.contains("content")) {
            Glide.with(requireContext())
                .load(urlImage)
                .into(binding.imvImage)
        } else {
            Glide.with(requireContext())
                .load("https://app.example/aieverywhere" + urlImage)
                .into(binding.imvImage)
        }
    }
}
