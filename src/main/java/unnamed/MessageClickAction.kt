package unnamed

import com.talsania.aiassistant.datas.models.ResMessageNew

/** A button of a chat message row: 0 and 2 copy, 1 asks again, 3 views the image. */
class MessageClickAction(
    private val listener: MessageListener,
    private val message: ResMessageNew.Message,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> listener.onMessage(message)
            3 -> listener.onImageUrl(message.image_path)
            else -> listener.onDataReceived(message.content)
        }
    }
}
