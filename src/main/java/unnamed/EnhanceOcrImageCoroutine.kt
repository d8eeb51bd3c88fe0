/*
 * Suspend block that requests OCR image enhancement from the repository and publishes the outcome
 * through the view model's LiveData. A successful header with a code-200 body has its data
 * decrypted with the view model's secret key and parsed from JSON. Every other response posts an
 * empty Data. Loading is switched off on each path, and a thrown exception posts no message at
 * all.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ReqOCRImage
import com.talsania.aiassistant.datas.models.ResBodyData
import com.talsania.aiassistant.datas.models.ResOCRImage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

class EnhanceOcrImageCoroutine(
    private val prefViewModel: PrefViewModel,
    private val modelKey: String,
    private val reqOCRImage: ReqOCRImage
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        try
        {
            val resOCRImageModelRemote =
                prefViewModel.authRepository.enhanceOcrImage(modelKey, reqOCRImage)
            if (resOCRImageModelRemote.header.success)
            {
                prefViewModel.loadingState.postValue(false)

                // The cast to a nullable type lets a missing body fall into the empty-Data branch
                // instead of failing.
                val body = resOCRImageModelRemote.body as ResBodyData?
                val data = when
                {
                    body == null -> ResOCRImage.Data()
                    body.code == 200 ->
                    {
                        // A payload that cannot be decrypted is treated as empty
                        val message =
                            try
                            {
                                AesDecryptor.decrypt(
                                    body.data,
                                    prefViewModel.secretKey
                                )
                            }
                            catch (e: Exception)
                            {
                                e.printStackTrace()
                                ""
                            }

                        // Gson returns null for an empty string, so an undecryptable payload
                        // falls back to an empty Data.
                        Gson().fromJson(message, ResOCRImage.Data::class.java) ?: ResOCRImage.Data()
                    }

                    else -> ResOCRImage.Data()
                }

                // postValue lets the result be delivered from whatever thread the coroutine runs
                // on.
                prefViewModel.mutableMessage.postValue(data)
            }
            else
            {
                prefViewModel.loadingState.postValue(false)
                prefViewModel.mutableMessage.postValue(ResOCRImage.Data())
            }
        }
        catch (e: Exception)
        {
            // Only the loading flag is reset here, so observers of mutableMessage receive nothing
            // on a network or parsing failure.
            e.printStackTrace()
            prefViewModel.loadingState.postValue(false)
        }
    }
}
