/*
 * Binds a chat-setting row with fields for its background container, card and label, with two
 * factories: one inflating the layout alone, one inflating it into a given parent.
 */
package unnamed

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.material.card.MaterialCardView

abstract class ItemSettingChatBinding(
    bindingComponent: Any?,
    root: View,
    @JvmField val layoutBackground: LinearLayout,
    @JvmField val card: MaterialCardView,
    @JvmField val label: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSettingChatBinding =
            BindingInflater.inflate(inflater, R.layout.item_setting_chat, null, false, null) as ItemSettingChatBinding

        /**
         * Passes parent and attachToParent on unchanged, unlike the one-argument form, which
         * passes null and false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSettingChatBinding =
            BindingInflater.inflate(inflater, R.layout.item_setting_chat, parent, attachToParent, null) as ItemSettingChatBinding
    }
}

class ItemSettingChatBindingImpl(
    bindingComponent: Any?,
    root: View,
    layoutBackground: LinearLayout,
    card: MaterialCardView,
    label: TextView
) : ItemSettingChatBinding(bindingComponent, root, layoutBackground, card, label) {
    companion object {
        /**
         * Only the background and label ids are listed, at 1 and 2; the card id is absent.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.layoutBackground, 1)
            put(R.id.label, 2)
        }
    }
}

/**
 * Any code naming ListItemBinding gets exactly this chat-setting binding.
 */
typealias ListItemBinding = ItemSettingChatBinding
