// Stand-in for PhotoView's OnPhotoTapListener (tap on the shown photo, coordinates as fractions of the photo).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
