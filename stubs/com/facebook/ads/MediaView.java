// Plain stand-in for com.facebook.ads.MediaView of Facebook Audience Network (not on the class path): an empty view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.ads.internal.api.AdComponentFrameLayout;

public class MediaView extends AdComponentFrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
