// Stand-in for PhotoView (an ImageView that zooms between a minimum and maximum scale and reports taps).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private OnPhotoTapListener tapListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumScale(float scale) {
        minimumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maximumScale = scale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null && getWidth() > 0 && getHeight() > 0) {
            // Unlike PhotoView, every lift counts and x, y are fractions of the view, not of the
            // photo.
            tapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
        }
        return true;
    }
}
