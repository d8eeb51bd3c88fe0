package unnamed

import android.net.Uri

/** The image picker the chat opens: TedImagePicker's builder (made from a WeakReference). */
typealias ImagePicker = gun0912.tedimagepicker.builder.TedImagePicker.Builder

fun ImagePicker.pick(onSelected: (Uri) -> Unit) = start(onSelected)
