/*
 * Lets the user choose between two AI providers and saves the choice as "GOOGLE" or "OPENAI" in
 * the preferences key aiModelGlobalKey. The choice is kept in selectedProvider while the dialog is
 * open. Tapping a card only updates that field and restyles both cards. Only the accept button
 * writes the value back, invokes onAcceptClick and dismisses, so the back button discards the
 * change. Each selection is shown in two ways that are always applied together: a scale animation
 * from highlightCards and a colour scheme from the matching style method.
 */
package com.talsania.aiassistant.ui.dialogs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView
import unnamed.AdFormatType
import unnamed.AdSizeType
import unnamed.AppConfig
import unnamed.AppViewModel2
import unnamed.BindingInflater
import unnamed.ColorResolver
import unnamed.DialogChooseAssistantsBinding
import unnamed.ViewBinding
import unnamed.clickWithDebounce

class DialogChooseAssistants : BaseDialogFragment<AppViewModel2, DialogChooseAssistantsBinding>(AppViewModel2::class) {

    /**
     * Invoked after the new provider has been written to preferences, so the callback already
     * reads the updated value.
     */
    var onAcceptClick: (() -> Unit)? = null
    /**
     * Read once when the fragment object is constructed, not when its view is built. A value other
     * than the two handled strings leaves both cards at their layout defaults until one is tapped.
     */
    var selectedProvider = diComponent.preferences().aiModelGlobalKey

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return BindingInflater.inflate(inflater, R.layout.dialog_choose_assistant, null, false, null) as DialogChooseAssistantsBinding
    }

    override fun initView() {
        // There is no else branch. An unknown stored value applies neither scaling nor colours.
        when (selectedProvider) {
            "GOOGLE" -> {
                highlightCards(binding.btnGemini, binding.btnGPT)
                styleGoogleSelected()
            }
            "OPENAI" -> {
                highlightCards(binding.btnGPT, binding.btnGemini)
                styleOpenAiSelected()
            }
        }
        binding.btnBack.clickWithDebounce {
            dismissAllowingStateLoss()
        }

        binding.btnGemini.clickWithDebounce {
            selectedProvider = "GOOGLE"
            highlightCards(binding.btnGemini, binding.btnGPT)
            styleGoogleSelected()
        }
        binding.btnGPT.clickWithDebounce {
            selectedProvider = "OPENAI"
            highlightCards(binding.btnGPT, binding.btnGemini)
            styleOpenAiSelected()
        }
        binding.btnAccept.clickWithDebounce {
            // The write comes before the callback and the dismiss, so anything reacting to
            // onAcceptClick sees the new provider.
            diComponent.preferences().aiModelGlobalKey = selectedProvider
            onAcceptClick?.invoke()
            dismissAllowingStateLoss()
        }
    }
    override fun onViewReady() {
        // Loads an adaptive banner into layoutAds using the configured unit. The result callback
        // is left empty.
        diComponent.adsLoader().loadBanner(AppConfig.baner_splash_main, requireActivity(), binding.layoutAds, AdFormatType.BANNER, AdSizeType.ADAPTIVE_BANNER) { }
    }
    /**
     * Sets every colour on both cards, not just the selected one. Calling either style method in
     * any order therefore leaves a consistent pair, with the chosen card on the dark teal scheme
     * and the other on the light grey scheme.
     */
    private fun styleGoogleSelected() {
        // Selected card
        binding.tvGeminiName.setTextColor(ColorResolver.getColor(requireContext(), R.color.white))
        binding.tvGeminiFirstLine.setTextColor(ColorResolver.getColor(requireContext(), R.color.white))
        binding.tvGeminiSecondLine.setTextColor(ColorResolver.getColor(requireContext(), R.color.white))
        binding.btnGemini.setCardBackgroundColor(Color.parseColor("#276972"))
        binding.btnGemini.strokeColor = Color.parseColor("#69E14B")
        binding.cardGeminiFirstTag.setCardBackgroundColor(Color.WHITE)
        binding.cardGeminiSecondTag.setCardBackgroundColor(Color.WHITE)

        // Unselected card
        binding.tvGptName.setTextColor(Color.parseColor("#021E23"))
        binding.tvGptFirstLine.setTextColor(Color.parseColor("#021E23"))
        binding.tvGptSecondLine.setTextColor(Color.parseColor("#021E23"))
        binding.btnGPT.setCardBackgroundColor(Color.parseColor("#F5F5F5"))
        binding.btnGPT.strokeColor = Color.parseColor("#D2D2D2")
        binding.cardGptFirstTag.setCardBackgroundColor(Color.parseColor("#021E23"))
        binding.cardGptSecondTag.setCardBackgroundColor(Color.parseColor("#021E23"))
    }

    /**
     * Mirror image of styleGoogleSelected with the roles of the two cards swapped.
     */
    private fun styleOpenAiSelected() {
        // Selected card
        binding.tvGptName.setTextColor(ColorResolver.getColor(requireContext(), R.color.white))
        binding.tvGptFirstLine.setTextColor(ColorResolver.getColor(requireContext(), R.color.white))
        binding.tvGptSecondLine.setTextColor(ColorResolver.getColor(requireContext(), R.color.white))
        binding.btnGPT.setCardBackgroundColor(Color.parseColor("#276972"))
        binding.btnGPT.strokeColor = Color.parseColor("#69E14B")
        binding.cardGptFirstTag.setCardBackgroundColor(Color.WHITE)
        binding.cardGptSecondTag.setCardBackgroundColor(Color.WHITE)

        // Unselected card
        binding.tvGeminiName.setTextColor(Color.parseColor("#021E23"))
        binding.tvGeminiFirstLine.setTextColor(Color.parseColor("#021E23"))
        binding.tvGeminiSecondLine.setTextColor(Color.parseColor("#021E23"))
        binding.btnGemini.setCardBackgroundColor(Color.parseColor("#F5F5F5"))
        binding.btnGemini.strokeColor = Color.parseColor("#D2D2D2")
        binding.cardGeminiFirstTag.setCardBackgroundColor(Color.parseColor("#021E23"))
        binding.cardGeminiSecondTag.setCardBackgroundColor(Color.parseColor("#021E23"))
    }

    /**
     * ObjectAnimator is given a single value, so each axis animates from the card's current scale
     * to targetScale. Tapping the already selected card again animates from 1.1 to 1.1 and shows
     * no visible change.
     */
    private fun MaterialCardView.animateCardScale(
        targetScale: Float,
    ) {
        // Both axes share this 300 ms duration and start together, so the card scales uniformly.
        val duration = 300L

        val scaleX = ObjectAnimator.ofFloat(
            this,
            "scaleX",
            targetScale
        )
        val scaleY = ObjectAnimator.ofFloat(
            this,
            "scaleY",
            targetScale
        )

        scaleX.duration = duration
        scaleY.duration = duration

        AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * For example, switching from Gemini to GPT grows the GPT card from 0.8 to 1.1 while the
     * Gemini card shrinks from 1.1 to 0.8.
     */
    private fun highlightCards(selectedCard: MaterialCardView, unselectedCard: MaterialCardView) {
        selectedCard.animateCardScale(1.1f)
        unselectedCard.animateCardScale(0.8f)
    }

    /**
     * Public entry point that only forwards to the private highlightCards.
     */
    fun highlightCard(selectedCard: MaterialCardView, unselectedCard: MaterialCardView) = highlightCards(selectedCard, unselectedCard)

    /**
     * Public entry points that only forward to the private style methods, with no change to
     * selectedProvider.
     */
    fun onGeminiChosen() = styleGoogleSelected()

    fun onGptChosen() = styleOpenAiSelected()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applies the dialog's own window animation style for enter and exit. This is skipped
            // when there is no window.
            window?.attributes?.windowAnimations = R.style.DialogChooseAsissistantAnimation
        }
    }


}
