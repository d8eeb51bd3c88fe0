// Plain stand-in for com.developer.messageview.MessageView (a chat-bubble view library no registry serves):
// a plain LinearLayout that holds the bubble's content, without the bubble drawing.
package com.developer.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MessageView extends LinearLayout {
    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
