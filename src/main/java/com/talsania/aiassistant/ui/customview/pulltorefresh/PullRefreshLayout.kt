package com.talsania.aiassistant.ui.customview.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh container of the prompt and history lists. */
class PullRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs)
