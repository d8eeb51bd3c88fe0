package unnamed

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.anywhere.ai.R
import java.util.UUID

object AppUtil {
    /** The app's container, as the Application made it. */
    val appContainer: LazyValue<AppContainer> get() = LazyUtils.create { App.instance.appContainer }

    val lazyValue: LazyValue<AppContainer> get() = appContainer

    fun randomString(): String = UUID.randomUUID().toString().replace("-", "")

    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    fun requestNotificationPermission(activity: Activity) {
        if (!hasNotificationPermission(activity)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 11255)
        }
    }

    fun shareApp(context: Context) {
        val link = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, link)
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.app_name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The store page of this app, or its web page where no store app is installed. */
    fun openUpdatePage(context: Context) {
        try {
            openUrl(context, "market://details?id=" + context.packageName)
        } catch (e: ActivityNotFoundException) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    /** The store page where the user rates the app. */
    fun openStoreForRating(context: Context) = openUpdatePage(context)

    // chat: files picked into the chat are copied into the cache (removed when the chat closes);
    // a template's guide answers become one prompt.
    fun getFileFromContentUri(context: Context, uri: Uri): java.io.File {
        val name = getFileName(context, uri)?.substringAfterLast('/') ?: "file_${System.currentTimeMillis()}"
        val file = java.io.File(java.io.File(context.cacheDir, "chat_files").apply { mkdirs() }, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** The image at [uri] as Base64 JPEG text (what the chat sends), or null when unreadable. */
    fun encodeImage(uri: Uri): String? = try {
        App.instance.contentResolver.openInputStream(uri)?.use { android.graphics.BitmapFactory.decodeStream(it) }?.let {
            val bytes = java.io.ByteArrayOutputStream()
            it.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, bytes)
            java.util.Base64.getEncoder().encodeToString(bytes.toByteArray())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The display name of the file at [uri], or null. */
    fun getFileName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment
    } catch (e: Exception) {
        uri.lastPathSegment
    }

    fun deleteTempFiles(context: Context) {
        java.io.File(context.cacheDir, "chat_files").deleteRecursively()
    }

    fun clearCache(context: Context) = deleteTempFiles(context)

    /** The template's command, then each guide question with the answer that followed it. */
    fun combinePromptMessages(commands: String, messages: List<Any>): String {
        val prompt = StringBuilder(commands)
        var question = ""
        messages.filterIsInstance<com.talsania.aiassistant.datas.models.ResMessageNew.Message>().forEach {
            if (it.role == "user") {
                if (prompt.isNotEmpty()) prompt.append('\n')
                prompt.append(if (question.isEmpty()) it.content else "$question ${it.content}")
                question = ""
            } else {
                question = it.content
            }
        }
        return prompt.toString()
    }
}
