/*
 * Checks whether translation models for the user's source and target languages are on the device
 * and downloads any that are missing, reporting each outcome in a message dialog.
 * checkResourcesReady narrows loadLanguages to those two languages and asks getDownloadedModels
 * which are missing. If any are, it offers them in a confirm dialog. downloadResources wraps
 * downloadModels between a waiting dialog and a result dialog. Task callbacks become suspending
 * calls through suspendCoroutine.
 */
package unnamed

import com.talsania.aiassistant.ui.services.pref.AppPref
import com.anywhere.ai.R
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object DownloadManager {

    /**
     * Read on first use by getDownloadedModels or downloadModels, then reused.
     */
    private val modelManagerLazy = lazy { ModelManager.instance }

    /**
     * The waiting dialog is dismissed on both paths. Any exception from downloadModels, including
     * the first failed model, skips the success dialog and shows its message instead.
     */
    suspend fun downloadResources(modelId: List<String>) {
        val dlResDialog = MessageDialog(RoutesToState.appContext()).apply {
            setTitle(RoutesToState.appContext().getString(R.string.title_resources_downloading))
            setMessage(RoutesToState.appContext().getString(R.string.msg_wait_for_resources_downloading) + "\n\n${modelId.joinToString(", ")}")
            setButtonMode(DialogButtonMode.CANCEL_ONLY)
            show()
        }
        try {
            downloadModels(modelId)
            dlResDialog.dismiss()
            MessageDialog(RoutesToState.appContext()).apply {
                setTitle(RoutesToState.appContext().getString(R.string.title_resouces_downloaded))
                setMessage(RoutesToState.appContext().getString(R.string.msg_resouces_downloaded))
                setButtonMode(DialogButtonMode.CONFIRM_ONLY)
                show()
            }
        } catch (e: Exception) {
            dlResDialog.dismiss()
            MessageDialog(RoutesToState.appContext()).apply {
                setTitle(RoutesToState.appContext().getString(R.string.title_downloading_resouces_failed))
                setMessage(e.localizedMessage ?: RoutesToState.appContext().getString(R.string.error_unknown))
                setButtonMode(DialogButtonMode.CONFIRM_ONLY)
                show()
            }
        }
    }

    /**
     * Despite the name, this returns the ids from modelId that are not yet on the device. A failed
     * lookup throws the underlying error.
     */
    suspend fun getDownloadedModels(modelId: List<String>): Any? {
        // A Task ends in either success or failure, so exactly one listener resumes the
        // continuation. If no provider is registered, checkNotNull throws inside the block and the
        // error reaches the caller.
        return suspendCoroutine<Any?> { cont ->
            val manager = modelManagerLazy.value
            // Ask the backend registered for translation models which models are already on the device.
            val task = Preconditions.checkNotNull(manager.modelProviders[TranslationItem::class.java]).get().downloadedModels()
            task.addOnSuccessListener { downloadedModels ->
                val downloadableAvailableModels = ArrayList<String>(modelId)

                // Each downloaded model's language must equal a requested id exactly. For ids [en,
                // de] and a downloaded en model, the result is [de]. Duplicated ids are all
                // removed, because the inner loop visits each copy.
                for (model in downloadedModels) {
                    modelId.forEach {
                        if (model.language == it) {
                            downloadableAvailableModels.remove(it)
                        }
                    }
                }
                cont.resume(downloadableAvailableModels as Any?)
            }.addOnFailureListener {
                cont.resumeWithException(it)
            }
        }
    }

    /**
     * Returns true only when nothing is missing. A failed lookup and missing models both return
     * false; in the second case, downloading is left to the confirm dialog.
     */
    suspend fun checkResourcesReady(scope: CoroutineScopeType): Boolean {
        val languages = loadLanguages()
        val languagesToDownload = languages.filter {
            // Both sides are normalized, but the raw resource code is what gets looked up.
            normalizeLanguageCode(it.code) == normalizeLanguageCode(AppPref.sourceLanguage) || normalizeLanguageCode(it.code) == normalizeLanguageCode(AppPref.targetLanguage)
        }
        val languageCodesToDownload = languagesToDownload.map { it.code }.toList()
        val downloadableAvailableModels: List<*>
        try {
            // A failed lookup throws its error and lands in the catch below.
            downloadableAvailableModels = getDownloadedModels(languageCodesToDownload) as List<*>
        } catch (e: Exception) {
            MessageDialog(RoutesToState.appContext()).apply {
                setTitle(RoutesToState.appContext().getString(R.string.title_failed_to_check_resources))
                setMessage(e.localizedMessage ?: RoutesToState.appContext().getString(R.string.error_unknown))
                setButtonMode(DialogButtonMode.CONFIRM_ONLY)
                show()
            }
            return false
        }
        return if (downloadableAvailableModels.isNotEmpty()) {
            MessageDialog(RoutesToState.appContext()).apply {
                setTitle(RoutesToState.appContext().getString(R.string.title_download))
                setMessage(RoutesToState.appContext().getString(R.string.msg_models_to_download) + "\n\n${downloadableAvailableModels.joinToString(", ")}")
                setButtonMode(DialogButtonMode.CONFIRM_CANCEL)
                // The confirm handler receives the scope and the list of missing ids.
                onConfirm = ActionClickListener(14, scope, downloadableAvailableModels)
                show()
            }
            false
        } else {
            true
        }
    }

    /**
     * Models download one at a time: each pass suspends until its task completes. The first
     * failure throws, so later ids are never attempted; an empty list returns at once.
     */
    suspend fun downloadModels(modelIds: List<String>) {
        for (id in modelIds) {
            suspendCoroutine<Unit> { cont ->
                val manager = modelManagerLazy.value
                val model = TranslationItem(id)
                val conditions = ModelDownloadConditions()
                Preconditions.checkNotNull(model, "RemoteModel cannot be null")
                Preconditions.checkNotNull(conditions, "DownloadConditions cannot be null")
                val providers = manager.modelProviders
                // Only start the download when a backend for translation models is registered.
                val task: Task<Void> = if (providers.containsKey(TranslationItem::class.java)) {
                    Preconditions.checkNotNull(providers[TranslationItem::class.java]).get().download(model, conditions)
                } else {
                    // Without a registered backend, a failed task carrying ModelManagerException
                    // is built, so the caller sees it through the same failure listener as a
                    // download error.
                    Tasks.forException(
                        ModelManagerException(
                            "Feature model '" + TranslationItem::class.java.simpleName + "' doesn't have a corresponding modelmanager registered.",
                            13
                        )
                    )
                }
                task.addOnSuccessListener {
                    cont.resume(Unit)
                }.addOnFailureListener {
                    cont.resumeWithException(it)
                }
            }
        }
    }

    /**
     * Codes and names are paired by index, so both arrays must share one order, and a shorter name
     * array throws. A stored target language missing from the codes is reset to en and saved
     * before any entry is flagged as default.
     */
    suspend fun loadLanguages(): List<TranslationLanguage> {
        val languageCodeArray = RoutesToState.appContext().resources.getStringArray(R.array.google_MLKit_translationLangCode_iso6391)
        val languageNameArray = RoutesToState.appContext().resources.getStringArray(R.array.google_MLKit_translationLangName)
        var defaultLang = AppPref.targetLanguage
        if (!languageCodeArray.contains(defaultLang)) {
            AppPref.targetLanguage = "en"
            defaultLang = "en"
        }
        val languages = languageCodeArray.indices.map { i ->
            TranslationLanguage(languageCodeArray[i], languageNameArray[i], languageCodeArray[i] == defaultLang)
        }
        return languages
    }
}
