package unnamed

import com.talsania.aiassistant.datas.models.ResMessageNew

/** The actions on a chat message row: ask again, copy a text, view an image. */
interface MessageListener {
    fun onMessage(data: ResMessageNew.Message) {}
    fun onDataReceived(data: String) {}
    fun onImageUrl(urlImage: String) {}
}
