/*
 * Shows a list of chat messages in a RecyclerView, with a row layout chosen by each message's
 * role. getItemViewType turns the role into a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the holder back by role and fills it in. Every row renders
 * its content text through Canceler. Assistant and user rows send clicks to the listener with a
 * numeric action code, and user rows also show extra widgets that depend on the message type.
 * Every item in currentList is cast to ResMessageNew.Message.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsania.aiassistant.datas.models.ResMessageNew
import com.anywhere.ai.R
import com.bumptech.glide.Glide

/**
 * showExtension is read on every user-row bind, so one value applies to all user rows for the
 * adapter's lifetime, and onItemClickAdapter receives every click action.
 */
class ChatMessageAdapter(
    val showExtension: Boolean,
    val onItemClickAdapter: MessageListener
) : ChatSettingAdapter(MessageDiffCallback()) {

    override fun getItemCount(): Int = currentList.size

    // View types: 1 assistant, 2 user, 3 typing
    override fun getItemViewType(position: Int): Int {
        // Roles other than assistant and user, including typing, all map to 3, the typing layout.
        return when ((currentList[position] as ResMessageNew.Message).role) {
            "assistant" -> 1
            "user" -> 2
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch's holder cast depends on this role matching the role that getItemViewType
        // saw for the same position.
        val message = getItem(position) as ResMessageNew.Message

        when (message.role) {
            "assistant" -> {
                with(holder as BindingViewHolder) {
                    val totalItemCount = currentList.size
                    Canceler.create(itemView.context).render(
                        binding.txtContent,
                        message.content
                    )

                    // Only the last row shows btnReask; with 5 items, only position 4 shows it.
                    // Other rows hide it explicitly, so a recycled holder does not keep a visible
                    // button from an earlier bind.
                    if (absoluteAdapterPosition == (totalItemCount - 1)) {
                        ViewClickUtils.show(binding.btnReask)
                    } else {
                        ViewClickUtils.hide(binding.btnReask)
                    }
                    // Codes 0 and 1 tell the listener whether btnCopy or btnReask was clicked on
                    // an assistant message; user rows use 2 and 3, so no code is shared between
                    // the two row kinds.
                    ViewClickUtils.setOnClick(binding.btnCopy, MessageClickAction(onItemClickAdapter, message, 0))
                    ViewClickUtils.setOnClick(binding.btnReask, MessageClickAction(onItemClickAdapter, message, 1))
                }
            }

            "user" -> {

                with(holder as UserViewHolder) {
                    Canceler.create(itemView.context).render(
                        binding.txtContent,
                        message.content
                    )

                    // Holders are reused across messages of different types, so each type branch
                    // sets the widgets it relies on to shown or hidden.
                    when (message.type) {
                        "TEXT" -> {
                            ViewClickUtils.hide(binding.layoutDataSpecial)
                            ViewClickUtils.hide(binding.imvType)
                        }

                        "IMAGE" -> {
                            ViewClickUtils.show(binding.layoutDataSpecial)
                            ViewClickUtils.show(binding.materialCardView)
                            ViewClickUtils.hide(binding.cardViewPDF)
                            ViewClickUtils.hide(binding.imvType)


                            // Load image from URI if the type is IMAGE
                            if (message.image_path.startsWith("content")) {
                                // Load from local Uri
                                Glide.with(itemView.context).load(message.image_path)
                                    .into(binding.imvFileSend)
                            } else {
                                // A path that does not start with content is treated as relative
                                // and prefixed with a fixed base before Glide loads it.
                                Glide.with(itemView.context)
                                    .load("https://app.example/api" + message.image_path)
                                    .into(binding.imvFileSend)
                            }

                        }

                        "PDF" -> {
                            // PDF and URL rows share cardViewPDF and differ only in the icon
                            // loaded into imvType; materialCardView is hidden so a recycled image
                            // row does not show its old picture.
                            ViewClickUtils.show(binding.layoutDataSpecial)
                            ViewClickUtils.hide(binding.materialCardView)
                            ViewClickUtils.show(binding.cardViewPDF)
                            ViewClickUtils.show(binding.imvType)
                            Glide.with(itemView.context).load(R.drawable.ic_chat_pdf)
                                .into(binding.imvType)
                        }

                        "URL" -> {
                            ViewClickUtils.show(binding.layoutDataSpecial)
                            ViewClickUtils.hide(binding.materialCardView)
                            ViewClickUtils.show(binding.cardViewPDF)
                            ViewClickUtils.show( binding.imvType)
                            Glide.with(itemView.context).load(R.drawable.ic_chat_web)
                                .into(binding.imvType)
                        }

                        else -> {

                            // An unknown type hides only the outer layoutDataSpecial, and the
                            // inner widgets keep their previous state.
                            ViewClickUtils.hide(binding.layoutDataSpecial)
                        }
                    }
                    if (showExtension) {
                        ViewClickUtils.show(binding.layoutExtension)
                    } else {
                        ViewClickUtils.hide(binding.layoutExtension)
                    }
                    ViewClickUtils.setOnClick(binding.btnCopy, MessageClickAction(onItemClickAdapter, message, 2))
                    ViewClickUtils.setOnClick(binding.imvFileSend, MessageClickAction(onItemClickAdapter, message, 3))
                }
            }

            "typing" -> {
                with(holder as TypingViewHolder) {
                    Canceler.create(itemView.context).render(binding.txtContent, message.content)
                }
            }
        }
    }

    /**
     * These numbers must match getItemViewType, and 3 or any unexpected number produces a typing
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = BindingInflater.inflate(
                    inflater,
                    R.layout.gpt_content_item,
                    parent,
                    false,
                    null
                ) as GptContentItemBinding
                BindingViewHolder(binding)
            }
            2 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = BindingInflater.inflate(
                    inflater,
                    R.layout.user_content_item,
                    parent,
                    false,
                    null
                ) as UserContentItemBinding
                UserViewHolder(binding)
            }
            3 -> ViewHolderFactory.createTypingHolder(parent)
            else -> ViewHolderFactory.createTypingHolder(parent)
        }
    }

}
