// Plain stand-in for com.ortiz.touchview.ImageActionState of MikeOrtiz's TouchImageView (no registry on the build's
// path serves it): what a touch on the image is doing.
package com.ortiz.touchview;

public enum ImageActionState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
