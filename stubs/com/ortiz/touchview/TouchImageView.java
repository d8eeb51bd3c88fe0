// Plain stand-in for com.ortiz.touchview.TouchImageView of MikeOrtiz's TouchImageView (no registry on the build's path
// serves it), with the obfuscated members the app's touch listeners use: an image view that keeps a zoom matrix and
// touch state. The stand-in attaches no listeners of its own.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    /** The image matrix being built. */
    public Matrix c = new Matrix();
    /** Whether zooming is enabled. */
    public boolean f = true;
    /** Whether the image may stretch beyond the view while zooming. */
    public boolean g;
    /** Current touch state. */
    public ImageActionState l = ImageActionState.NONE;
    /** Minimum zoom. */
    public float n = 1f;
    /** Maximum zoom. */
    public float q = 3f;
    /** The fling in progress, if any. */
    public Fling v;
    /** View width and height. */
    public int B;
    public int C;
    /** Double-tap and scale gesture detectors. */
    public GestureDetector J;
    public ScaleGestureDetector K;
    /** The user's own touch listener. */
    public View.OnTouchListener M;

    private float currentZoom = 1f;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        B = w;
        C = h;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Sets the touch state. */
    public static void e(TouchImageView view, ImageActionState state) {
        view.l = state;
    }

    /** Height of the image at the current zoom. */
    public static float c(TouchImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0f : drawable.getIntrinsicHeight() * view.currentZoom;
    }

    /** Width of the image at the current zoom. */
    public static float d(TouchImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0f : drawable.getIntrinsicWidth() * view.currentZoom;
    }

    /** Keeps the image inside the view after a translation; the stand-in leaves the matrix as it is. */
    public void h() {
    }

    /** Scales the image by deltaScale around (focusX, focusY), kept between the minimum and maximum zoom. */
    public void o(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float origZoom = currentZoom;
        currentZoom = Math.max(n, Math.min(q, (float) (origZoom * deltaScale)));
        float scale = currentZoom / origZoom;
        c.postScale(scale, scale, focusX, focusY);
        h();
    }

    /** A fling of the image. */
    public static class Fling {
        public Object view;
        public Object scroller;
    }
}
