/*
 * Runs one of several small UI and service actions chosen by an integer token, on a receiver
 * object that each token casts to its own type. Tokens 0, 1, 2, 12 and 13, and every token above
 * 13 or below 0, build or fetch an object and return it. Tokens 3 to 11 only cause side effects
 * and return Unit. The token and receiver are fixed at construction, so each instance always runs
 * the same branch.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.graphics.Paint

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.ui.activities.AuthenticationActivity
import com.talsania.aiassistant.ui.bottomsheets.BottomSheetLanguageAds
import com.talsania.aiassistant.ui.bottomsheets.BottomsheetSelectIconCustom
import com.talsania.aiassistant.ui.dialogs.DialogEditNameConversation
import com.talsania.aiassistant.ui.dialogs.DialogViewImage
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.talsania.aiassistant.ui.services.floatings.ViewHolderService
import com.talsania.aiassistant.ui.services.wigets.WordBreakTextView
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.identity.Identity

/**
 * If the receiver's type does not match the cast for its token, invoke throws ClassCastException.
 */
class ActionThunk(
    val receiver: Any,
    val token: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val self = receiver
        val shard = token
        when (shard) {
            0 -> {
                val activity = self as AuthenticationActivity
                val client =
                    Identity.getSignInClient(activity.applicationContext)
                return SignInWithGoogleHelper(
                    activity.applicationContext,
                    client
                )
            }
            1 -> {
                // The dialog is viewed as a Fragment and its ViewModelStore is returned; branch 2
                // does the same for BaseFragment.
                val fragment: Fragment = (self as BaseDialogFragment<*, *>)
                return fragment.viewModelStore
            }
            2 -> {
                val fragment: Fragment = (self as BaseFragment<*, *>)
                return fragment.viewModelStore
            }
            3 -> {
                val binding = self as ChatServerBinding
                binding.tvQuestion.setText("")
            }
            4 -> {
                val sheet = self as BottomSheetLanguageAds
                // The optional callback runs before dismiss, and is skipped when it is null.
                sheet.onDismissCallback?.invoke()
                sheet.dismiss()
            }
            5 -> {
                val fragment: DialogFragment = (self as BottomsheetSelectIconCustom)
                fragment.dismiss()
            }
            6 -> {
                val binding = self as ChatMainFragmentBinding
                // Fires the prompt view's click listener as if it were tapped; the Boolean result
                // of callOnClick is dropped.
                binding.tvPrompt.callOnClick()
            }
            7 -> {
                val dialog: DialogFragment = (self as DialogEditNameConversation)
                dialog.dismiss()
            }
            8 -> {
                val dialog: DialogFragment = (self as DialogViewImage)
                dialog.dismiss()
            }
            9 -> {
                val menu =
                    self as FloatingMenuView
                menu.dismiss()
            }
            10 -> {
                val holder = self as GuideTour
                // The counter advances before the check, so each call shows the next step: at 2 it
                // becomes 3 and shows the home icon, and the following call reaches 4 and turns
                // the guide off.
                holder.visibleGuide = holder.visibleGuide + 1
                val textView = holder.tvContent
                val imageView = holder.imgGuide
                val context = holder.mContext
                when (holder.visibleGuide) {
                    1 -> {
                        Glide.with(context)
                            .load(R.drawable.ic_crop_rotate_br)
                            .into(imageView)
                        textView.text = context.getString(R.string.allows_you_to_crop_images_before_sending_them)
                    }
                    2 -> {
                        Glide.with(context)
                            .load(R.drawable.ic_multi_bubble)
                            .into(imageView)
                        textView.text = context.getString(R.string.opens_a_chat_window_to_communicate_with_the_ai)
                    }
                    3 -> {
                        Glide.with(context)
                            .load(R.drawable.ic_home_alt)
                            .into(imageView)
                        textView.text = context.getString(R.string.likely_takes_you_back_to_the_main_screen_of_the_app)
                    }
                    else -> holder.turnOffGuide()
                }
            }
            11 -> (self as PromtsFragment).dismissPopup()
            12 -> {
                val context = self as Context
                // A new anti-aliased Paint is built on every call, with its colour resolved
                // through the given context.
                return Paint().also {
                    it.setAntiAlias(true)
                    it.color = rk0.getColor(context, R.color.resultView_recognizedBoundingBoxes)
                }
            }
            13 -> return (self as ViewHolderService).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            else -> {
                // Any token not matched above lands here, and the receiver must then be a
                // WordBreakTextView.
                val view = self as WordBreakTextView
                return ClassSimpleNameLogger(view::class)
            }
        }
        // The side-effect branches fall through to here and return Unit.
        return Unit
    }

}
