/*
 * Builds and shows a full-screen PopupWindow that overlays a card on a list item, for one of three
 * fragments chosen by kind. Each branch casts the three arguments to a position, an item view and
 * row data, and inflates a layout. It then sizes the card to the item, places it with
 * PopupGeometry.calculatePosition, fills in the text and buttons, and wires the buttons to methods
 * of the fragment. The window is stored in the fragment's popupWindow, and every branch closes it
 * when the root is tapped. The two prompt branches show nothing unless their guards pass, and they
 * animate the item view half a second later.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.datas.models.ConversationData
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.HistoryGroupChatFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.anywhere.ai.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Kind 0 expects a HistoryGroupChatFragment and conversation data, and kind 1 expects a
 * MainPromtFragment and a template. Any other value expects a PromtsFragment and a template. If
 * the fragment has a different type, the fragment cast throws.
 */
class PopupMenuAction(
    val fragment: BaseFragment<*, *>,
    val kind: Int,
) : TriFunction<Any?, Any?, Any?, Any?> {
    /**
     * The arguments are positional: the adapter position as Int, the item's View, then the row
     * data. Each cast throws when its value is null or of another type. The method always returns
     * Unit.
     */
    override fun invoke(
        both: Any?,
        both2: Any?,
        both3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val position = both as Int
                val itemView = both2 as View
                val historyItem = both3 as ConversationData
                // The nested with blocks make the fragment the receiver, so unqualified names such
                // as popupWindow and checkBeforeOpenPopup resolve against it.
                with(fragment as HistoryGroupChatFragment) {
                    with(this) {
                        val inflater =
                            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val popupView = inflater.inflate(R.layout.popup_menu_group_chat, null)
                        // Passing true makes the window focusable. Storing it on the fragment lets
                        // the click handlers below reach it through popupWindow.
                        popupWindow =
                            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
                        val rootPopUp = popupView.requireViewById<FrameLayout>(R.id.rootView)
                        val layoutPopup = popupView.requireViewById<LinearLayout>(R.id.layoutPopup)
                        val cardViewRoot = popupView.requireViewById<MaterialCardView>(R.id.cardViewRoot)
                        val btnEditGroupChat = popupView.requireViewById<LinearLayout>(R.id.btnEditGroupChat)
                        val btnDeleteGroupChat = popupView.requireViewById<LinearLayout>(R.id.btnDeleteGroupChat)
                        val tvGroupName = popupView.requireViewById<TextView>(R.id.tvGroupName)
                        val textTime = popupView.requireViewById<TextView>(R.id.tvTime)

                        // The card takes the item's current size so that it matches the item; an
                        // item that has not been laid out yet gives 0 by 0.
                        val cardWidth = itemView.width
                        val cardHeight = itemView.height

                        cardViewRoot.layoutParams.width = cardWidth
                        cardViewRoot.layoutParams.height = cardHeight
                        cardViewRoot.requestLayout()

                        // Computes a pair from the screen positions of the item and the popup root
                        // plus the card size; its two values become the card's left and top
                        // margins below.
                        val (adjustedX, adjustedY) =
                            PopupGeometry.calculatePosition(
                                itemView.screenLocation(),
                                rootPopUp.screenLocation(),
                                cardWidth,
                                cardHeight,
                            )

                        (cardViewRoot.layoutParams as FrameLayout.LayoutParams)
                            .apply {
                                leftMargin = adjustedX.toInt()
                                // The top margin is 100 less than the computed y, so a y of 500
                                // gives 400.
                                topMargin = adjustedY.toInt() - 100
                            }.also {
                                // updateViewLayout reapplies the changed params to the card inside
                                // the root FrameLayout, so the new size and margins take effect.
                                rootPopUp.updateViewLayout(cardViewRoot, it)
                            }
                        // This waits until layoutPopup has been laid out, so checkBeforeOpenPopup
                        // runs with layoutPopup already measured.
                        layoutPopup.onLayoutReady {
                            checkBeforeOpenPopup(itemView, rootPopUp, layoutPopup)
                        }
                        if (position % 2 == 0) {
                            alignLayoutEnd(btnEditGroupChat)
                            alignLayoutEnd(btnDeleteGroupChat)
                        } else {
                            alignLayoutEnd(btnEditGroupChat)
                            alignLayoutEnd(btnDeleteGroupChat)
                        }
                        // The root fills the window, so a tap on the root area closes the popup;
                        // the safe call does nothing when popupWindow is null.
                        rootPopUp.setOnClick {
                            popupWindow?.dismiss()
                        }

                        tvGroupName.text = historyItem.conversationName
                        // Date reads the timestamp as milliseconds since the epoch. The pattern
                        // gives day.month.year, two spaces, then 24-hour time, using the default
                        // locale and time zone.
                        val timestamp = historyItem.timestamp
                        val date = Date(timestamp)
                        val formattedDate = SimpleDateFormat("dd.MM.yyyy  HH:mm").format(date)
                        textTime.text = formattedDate
                        // Edit makes the popup content transparent and fully faded, then navigates
                        // with the command built from this conversation. The window is not
                        // dismissed here.
                        btnEditGroupChat.setOnClick {
                            popupWindow!!.contentView.setBackgroundColor(
                                rk0.getColor(requireContext(),R.color.no_color),
                            )
                            popupWindow!!.contentView.alpha = 0f
                            NavigationUtils.navigateTo( setNavigationCommand( historyItem )
                            )
                        }
                        // Delete hands the conversation to the fragment and leaves the popup open.
                        btnDeleteGroupChat.setOnClick {
                            requestDeleteConversation( historyItem )
                        }

                        // Holds the item's on-screen bounds; only the left and bottom edges are
                        // read below.
                        val location = IntArray(2)
                        itemView.getLocationOnScreen(location)
                        val rect =
                            Rect(
                                location[0],
                                location[1],
                                location[0] + itemView.width,
                                location[1] + itemView.height,
                            )

                        popupWindow!!.contentView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        )

                        // The window's top-left corner goes at the item's bottom-left corner; for
                        // example, an item at (40, 600) with height 120 gives (40, 720).
                        val x = rect.left
                        val y = rect.bottom

                        // With NO_GRAVITY, x and y are used as given; itemView supplies the window
                        // token.
                        popupWindow!!.showAtLocation(itemView, Gravity.NO_GRAVITY, x, y)
                    }
                }
            }

            1 -> {
                val getPosition = both as Int
                val itemViewMain = both2 as View
                val itemMainUi = both3 as ResCategory.Templates
                with(fragment as MainPromtFragment) {
                    // Shows nothing unless pendingIndex is 0, the item is not at position 0 and
                    // its id is not "plus_promt". If any check fails, control falls through to
                    // return Unit.
                    if (pendingIndex == 0) {
                        if (getPosition != 0) {
                            if (itemMainUi.prompt_id != "plus_promt") {
                                val inflater =
                                    requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val popupView = inflater.inflate(R.layout.popup_menu_promt, null)
                                // This is the same full-screen focusable window as kind 0, kept in
                                // this fragment's popupWindow.
                                popupWindow =
                                    PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

                                val rootPopUp = popupView.requireViewById<FrameLayout>(R.id.rootView)
                                val layoutPopup = popupView.requireViewById<LinearLayout>(R.id.layoutPopup)
                                val cardViewRoot = popupView.requireViewById<MaterialCardView>(R.id.cardViewRoot)
                                val btnEditPromtOld = popupView.requireViewById<LinearLayout>(R.id.btnEditPromt)
                                val btnAddToQuickOld = popupView.requireViewById<LinearLayout>(R.id.btnAddToQuick)
                                val btnRemoveQuickOld = popupView.requireViewById<LinearLayout>(R.id.btnRemoveQuick)
                                val btnDeletePromtOld = popupView.requireViewById<LinearLayout>(R.id.btnDeletePromt)
                                val imvPromtOld = popupView.requireViewById<ImageView>(R.id.imvPromt)
                                val textTitleOld = popupView.requireViewById<TextView>(R.id.text_title)
                                val tvDescriptionOld = popupView.requireViewById<TextView>(R.id.tvDescription)

                                val cardWidth = itemViewMain.width
                                val cardHeight = itemViewMain.height

                                cardViewRoot.layoutParams.width = cardWidth
                                cardViewRoot.layoutParams.height = cardHeight
                                cardViewRoot.requestLayout()

                                val (adjustedX, adjustedY) =
                                    PopupGeometry.calculatePosition(
                                        itemViewMain.screenLocation(),
                                        rootPopUp.screenLocation(),
                                        cardWidth,
                                        cardHeight,
                                    )

                                (cardViewRoot.layoutParams as FrameLayout.LayoutParams)
                                    .apply {
                                        leftMargin = adjustedX.toInt()
                                        topMargin = adjustedY.toInt() - 100
                                    }.also {
                                        rootPopUp.updateViewLayout(cardViewRoot, it)
                                    }

                                layoutPopup.onLayoutReady {
                                    checkBeforeOpenPopup(itemViewMain, rootPopUp, layoutPopup)
                                }
                                // Even positions put the four buttons at the start and odd
                                // positions put them at the end; for example, position 3 aligns
                                // them to the end.
                                if (getPosition % 2 == 0) {
                                    setLayoutGravity(btnEditPromtOld, Gravity.START)
                                    setLayoutGravity(btnAddToQuickOld, Gravity.START)
                                    setLayoutGravity(btnRemoveQuickOld, Gravity.START)
                                    setLayoutGravity(btnDeletePromtOld, Gravity.START)
                                } else {
                                    setLayoutGravity(btnEditPromtOld, Gravity.END)
                                    setLayoutGravity(btnAddToQuickOld, Gravity.END)
                                    setLayoutGravity(btnRemoveQuickOld, Gravity.END)
                                    setLayoutGravity(btnDeletePromtOld, Gravity.END)
                                }

                                rootPopUp.setOnClick {
                                    popupWindow?.dismiss()
                                }

                                // Glide loads the icon asynchronously from a fixed base URL
                                // followed by prompt_icon, into the card's image view.
                                Glide
                                    .with(requireContext())
                                    .load("https://app.example/aieverywhere" + itemMainUi.prompt_icon)
                                    .into(imvPromtOld)
                                // Exactly one of the add-to-quick and remove-quick buttons is
                                // visible, chosen by liked.
                                if (itemMainUi.liked) {
                                    btnRemoveQuickOld.show()
                                    btnAddToQuickOld.gone()
                                } else {
                                    btnRemoveQuickOld.gone()
                                    btnAddToQuickOld.show()
                                }
                                // Templates with is_from_app get the user-created card colour plus
                                // edit and delete buttons; the others get the admin colour and
                                // neither button.
                                if (itemMainUi.is_from_app) {
                                    cardViewRoot.setCardBackgroundColor(
                                        rk0.getColor(requireContext(), R.color.card_color_user_create),
                                    )
                                    btnDeletePromtOld.show()
                                    btnEditPromtOld.show()
                                } else {
                                    cardViewRoot.setCardBackgroundColor(
                                        rk0.getColor(requireContext(), R.color.card_color_admin_create),
                                    )
                                    btnDeletePromtOld.gone()
                                    btnEditPromtOld.gone()
                                }

                                textTitleOld.text = itemMainUi.prompt_name
                                tvDescriptionOld.text = itemMainUi.prompt_description
                                // Each button passes the template to a fragment method; none of
                                // them dismisses the popup here.
                                btnEditPromtOld.setOnClick {
                                    editPromt( itemMainUi )
                                }

                                btnAddToQuickOld.setOnClick {
                                    addQuickPrompt( itemMainUi )
                                }

                                btnRemoveQuickOld.setOnClick {
                                    deleteQuickPrompt( itemMainUi )
                                }

                                btnDeletePromtOld.setOnClick {
                                    deletePromt( itemMainUi )
                                }
                                // After 500 ms, anim runs on the main thread for the item view,
                                // even if the popup has been closed by then.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    anim(itemViewMain)
                                }, 500)
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here and repeats the kind 1 flow for a
                // PromtsFragment.
                val getPositionCate = both as Int
                val itemViewCate = both2 as View
                val itemCateUi = both3 as ResCategory.Templates
                with(fragment as PromtsFragment) {
                    // The guard here is categoriesPosition rather than pendingIndex; the position
                    // and "plus_promt" checks match kind 1.
                    if (categoriesPosition == 0) {
                        if (getPositionCate != 0) {
                            if (itemCateUi.prompt_id != "plus_promt") {
                                val inflater =
                                    requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val popupView = inflater.inflate(R.layout.popup_menu_promt, null)
                                popupWindow =
                                    PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

                                val rootPopUp = popupView.requireViewById<FrameLayout>(R.id.rootView)
                                val layoutPopup = popupView.requireViewById<LinearLayout>(R.id.layoutPopup)
                                val cardViewRoot = popupView.requireViewById<MaterialCardView>(R.id.cardViewRoot)
                                val btnEditPromtOr = popupView.requireViewById<LinearLayout>(R.id.btnEditPromt)
                                val btnAddToQuickOr = popupView.requireViewById<LinearLayout>(R.id.btnAddToQuick)
                                val btnRemoveQuickOr = popupView.requireViewById<LinearLayout>(R.id.btnRemoveQuick)
                                val btnDeletePromtOr = popupView.requireViewById<LinearLayout>(R.id.btnDeletePromt)
                                val imvPromtOr = popupView.requireViewById<ImageView>(R.id.imvPromt)
                                val textTitleOr = popupView.requireViewById<TextView>(R.id.text_title)
                                val tvDescriptionOr = popupView.requireViewById<TextView>(R.id.tvDescription)

                                val cardWidth = itemViewCate.width
                                val cardHeight = itemViewCate.height

                                cardViewRoot.layoutParams.width = cardWidth
                                cardViewRoot.layoutParams.height = cardHeight
                                cardViewRoot.requestLayout()

                                val (adjustedX, adjustedY) =
                                    PopupGeometry.calculatePosition(
                                        itemViewCate.screenLocation(),
                                        rootPopUp.screenLocation(),
                                        cardWidth,
                                        cardHeight,
                                    )

                                (cardViewRoot.layoutParams as FrameLayout.LayoutParams)
                                    .apply {
                                        leftMargin = adjustedX.toInt()
                                        topMargin = adjustedY.toInt() - 100
                                    }.also {
                                        rootPopUp.updateViewLayout(cardViewRoot, it)
                                    }

                                layoutPopup.onLayoutReady {
                                    checkBeforeOpenPopup(itemViewCate, rootPopUp, layoutPopup)
                                }
                                if (getPositionCate % 2 == 0) {
                                    setLayoutGravity(btnEditPromtOr, Gravity.START)
                                    setLayoutGravity(btnAddToQuickOr, Gravity.START)
                                    setLayoutGravity(btnRemoveQuickOr, Gravity.START)
                                    setLayoutGravity(btnDeletePromtOr, Gravity.START)
                                } else {
                                    setLayoutGravity(btnEditPromtOr, Gravity.END)
                                    setLayoutGravity(btnAddToQuickOr, Gravity.END)
                                    setLayoutGravity(btnRemoveQuickOr, Gravity.END)
                                    setLayoutGravity(btnDeletePromtOr, Gravity.END)
                                }

                                // Unlike kind 1, the dismiss goes through runOnUiThread, which
                                // runs it immediately when called on the UI thread.
                                rootPopUp.setOnClick {
                                    requireActivity().apply {
                                        runOnUiThread {
                                            popupWindow?.dismiss()
                                        }
                                    }
                                }

                                Glide
                                    .with(requireContext())
                                    .load("https://app.example/aieverywhere" + itemCateUi.prompt_icon)
                                    .into(imvPromtOr)
                                if (itemCateUi.liked) {
                                    btnRemoveQuickOr.show()
                                    btnAddToQuickOr.gone()
                                } else {
                                    btnRemoveQuickOr.gone()
                                    btnAddToQuickOr.show()
                                }
                                if (itemCateUi.is_from_app) {
                                    cardViewRoot.setCardBackgroundColor(
                                        rk0.getColor(requireContext(), R.color.card_color_user_create),
                                    )
                                    btnDeletePromtOr.show()
                                    btnEditPromtOr.show()
                                } else {
                                    cardViewRoot.setCardBackgroundColor(
                                        rk0.getColor(requireContext(), R.color.card_color_admin_create),
                                    )
                                    btnDeletePromtOr.gone()
                                    btnEditPromtOr.gone()
                                }

                                textTitleOr.text = itemCateUi.prompt_name
                                tvDescriptionOr.text = itemCateUi.prompt_description
                                btnEditPromtOr.setOnClick {
                                    editPromt( itemCateUi )
                                }

                                btnAddToQuickOr.setOnClick {
                                    addQuickPrompt( itemCateUi )
                                }

                                btnRemoveQuickOr.setOnClick {
                                    deleteQuickPrompt( itemCateUi )
                                }

                                btnDeletePromtOr.setOnClick {
                                    deletePromt( itemCateUi )
                                }
                                // This is the same 500 ms delayed anim as kind 1, applied to this
                                // branch's item view.
                                Handler(Looper.getMainLooper()).postDelayed( {
                                    anim(itemViewCate)
                                }, 500)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
