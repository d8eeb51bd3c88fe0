// Plain stand-in for com.facebook.ads.internal.api.AdComponentViewParentApi of Facebook Audience Network (not on the
// class path): the view-parent calls an ad component forwards.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void addView(View child);

    void addView(View child, int index);

    void addView(View child, ViewGroup.LayoutParams params);

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void addView(View child, int width, int height);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onWindowFocusChanged(boolean hasWindowFocus);

    void onVisibilityChanged(View changedView, int visibility);

    void bringChildToFront(View child);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setMeasuredDimension(int measuredWidth, int measuredHeight);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
