/*
 * Handles view clicks by choosing, from a fixed token, what to do with two captured objects that
 * are cast to per-token types. Tokens 0 and 1 read the clicked row's adapter position and act on
 * that item. Token 2, token 3 and every other token pass the two objects and the clicked view on
 * to library handlers.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.X6


class ClickDispatcher2(val token: Int, val left: Any, val right: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (token) {
            0 -> {
                val adapter = left as nr2
                val wrapper = right as jd

                // Clicks on a holder with no adapter position are ignored.
                wrapper.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                    val media = adapter.b(it) as kr2
                    val host = wrapper.e as nr2
                    val bundle = b6.a(host.m, (wrapper.c as m42).t, media.c().toString()).toBundle()
                    val imageUri = media.c()
                    val activity = host.m
                    // The zoom screen is named as a string, so its class is looked up only when
                    // the activity is started.
                    val intent = Intent().setClassName(activity, "gun0912.tedimagepicker.zoom.TedImageZoomActivity")
                    intent.putExtra("EXTRA_URI", imageUri)
                    activity.startActivity(intent, bundle)
                }
            }
            1 -> {
                val adapter = left as lz3
                val holder = right as lr2

                holder.adapterPosition.takeIf({ it != RecyclerView.NO_POSITION })?.let {
                    val uri = adapter.b(it) as Uri
                    adapter.l?.invoke(uri)
                }
            }
            2 -> LibraryCalls.invoke(left as Snackbar, "lambda\$setAction\$0", right as View.OnClickListener, v)
            3 -> com.ironsource.hg.b(left as com.ironsource.hg, right as com.ironsource.hg.b, v)
            else -> com.inmobi.media.y7.a(left as com.inmobi.media.y7, right as X6, v)
        }
    }
}
