// Stand-in for AnimatedGradientTextView of com.mursaat's extended-textview (no registry serves it):
// a plain TextView, without the moving gradient.
package com.mursaat.extendedtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimatedGradientTextView extends TextView {
    public AnimatedGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
