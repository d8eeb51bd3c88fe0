/*
 * Runs one of five actions on the main prompt fragment, chosen by selector. They are: setting a
 * preference flag, showing tooltips on the prompt list, recording a premium flag then opening the
 * premium screen, stopping the refresh spinner, or building a chain of three tooltip dialogs. The
 * chain is built back to front, so each dialog's dismiss listener can show one already built, and
 * only the image dialog is shown directly. Each branch reads fragment state only when run
 * executes, so the fragment must be attached and its binding set where binding!! is used.
 */
package unnamed

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import com.talsania.aiassistant.ui.activities.PremiumActivity
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.anywhere.ai.R

class MainPromptTask(val fragment: MainPromtFragment, val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            0 -> fragment.getDiComponent().getPreferences().setFlag(true)
            1 -> {
                // Any exception here, including a null binding from !!, is caught and printed, so
                // the tooltips are skipped without crashing.
                try {
                    val binding = fragment.binding!!
                    // Tooltips are shown only when the prompt list view is present.
                    if (binding.rcvPrompt != null) {
                        fragment.showTooltips(
                            binding.rcvPrompt
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                // The flag is saved before the activity start is tried, so it stays true even if
                // the start throws and is caught below.
                PreferenceHelper.putBoolean(
                    fragment.getDiComponent().getPreferences().sharedPreferences,
                    "key_is_show_premium_when_open_app",
                    true
                )
                try {
                    UiHelper.startActivity(fragment.requireContext(), PremiumActivity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Unlike selector 1, this has no try block: a null binding throws NullPointerException
            // out of run.
            3 -> fragment.binding!!.refreshLayout.setRefreshing(false)
            else -> {
                // Stays 0 if reading window metrics fails, which then makes containerTop 0.
                var screenHeight = 0
                try {
                    // On API 30 and later, system bar insets are subtracted from the window
                    // height; getInsetsIgnoringVisibility counts the bars even while they are
                    // hidden.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowMetrics =
                            fragment.requireActivity().windowManager.currentWindowMetrics
                        val insets =
                            windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                        screenHeight =
                            windowMetrics.bounds.height() - insets.top - insets.bottom
                    } else {
                        // Older APIs read the default display's metrics and use heightPixels with
                        // no inset subtraction.
                        val displayMetrics = DisplayMetrics()
                        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(
                            displayMetrics
                        )
                        screenHeight = displayMetrics.heightPixels
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Integer math puts every tooltip container at four fifths of the height: 2000
                // gives 1600, and 2001 gives 8004 / 5 = 1600.
                val containerTop = 4 * screenHeight / 5
                // ====== PDF Tooltip (shown last) ======
                val pdfListener = TooltipDialog.OnDismissListener { fragment.onOpenWebPage(false) }

                val tooltipPdf = TooltipDialog(fragment.requireContext(), fragment.requireActivity())
                tooltipPdf.setTitle(fragment.getString(R.string.pdf_chat_instantly_understand_your_documents))
                val pdfContent = tooltipPdf.contentTextView
                pdfContent.text = fragment.getString(R.string.upload_a_pdf_ai_anywhere_will_analyze_it_and_answer_your_questions_quick_intelligent_and_efficient)
                pdfContent.visibility = View.VISIBLE
                tooltipPdf.setContainerTop(containerTop)
                tooltipPdf.dismissListener = pdfListener
                // No try covers this branch, so a null binding here throws before any dialog is
                // shown.
                tooltipPdf.addShadedView(fragment.binding!!.btnWorkPDF)

                // ====== Web Tooltip, shows the PDF tooltip when dismissed ======
                val webListener = TooltipDialog.OnDismissListener { tooltipPdf.show() }

                // webListener captures tooltipPdf, which is why the PDF dialog is built before
                // this one.
                val tooltipWeb = TooltipDialog(fragment.requireContext(), fragment.requireActivity())
                tooltipWeb.setTitle(fragment.getString(R.string.web_chat_get_instant_answers_from_any_website))
                val webContent = tooltipWeb.contentTextView
                webContent.text = fragment.getString(R.string.send_a_website_link_and_let_ai_anywhere_detect_and_answer_your_questions_fast_smart_and_effortless)
                webContent.visibility = View.VISIBLE
                tooltipWeb.setContainerTop(containerTop)
                tooltipWeb.dismissListener = webListener
                tooltipWeb.addShadedView(fragment.binding!!.btnAnalyze)

                // ====== Image Tooltip, shows the web tooltip when dismissed ======
                val imageListener = TooltipDialog.OnDismissListener { tooltipWeb.show() }

                // Built last because its listener needs tooltipWeb; all three share containerTop,
                // so they sit at the same height.
                val tooltipImage = TooltipDialog(fragment.requireContext(), fragment.requireActivity())
                tooltipImage.setTitle(fragment.getString(R.string.image_chat_instantly_discover_the_world))
                val imageContent = tooltipImage.contentTextView
                imageContent.text = fragment.getString(R.string.send_images_and_get_instant_details_with_ai_anywhere_experience_smart_easy_and_convenient_communication)
                imageContent.visibility = View.VISIBLE
                tooltipImage.setContainerTop(containerTop)
                tooltipImage.dismissListener = imageListener
                tooltipImage.addShadedView(fragment.binding!!.btnAskPics)

                // ====== Show first tooltip ======
                tooltipImage.show()
            }
        }
    }
}
