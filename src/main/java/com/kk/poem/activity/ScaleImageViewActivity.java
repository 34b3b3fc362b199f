/*
 * Shows one zoomable image whose URL comes from the bbs_param_user_portrait_url extra, and closes
 * at once when that extra is empty. Loading waits until the window first gains focus, and
 * imageLoaded makes sure it happens only once. Tapping the image or pressing back finishes the
 * screen with the scaleimage_out exit animation.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kk.poem.R;
import com.kk.poem.utils.ImageLoader2;
import com.polites.android.GestureImageView;

/**
 * 显示一张大图片
 *
 */

public class ScaleImageViewActivity extends UserAfkActivity

        implements View.OnClickListener {

    private static final String TAG = ScaleImageViewActivity.class.getSimpleName();

    private String imageUrl;
    private GestureImageView imageView;

    private void bindViews() {
        imageView = (GestureImageView) findViewById(R.id.scale_image_large);
        findViewById(R.id.scale_image_large).setOnClickListener(this);
    }

    private void loadImage() {
        // A placeholder of 0 is passed, so no placeholder resource is given while loading.
        ImageLoader2.loadImage(this, imageUrl, imageView, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_scale_image);
        imageUrl = getIntent().getStringExtra("bbs_param_user_portrait_url");

        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }

        bindViews();
    }

    /**
     * Set on the first gain of focus, so later focus changes do not reload the image.
     */
    private boolean imageLoaded;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !imageLoaded) {
            imageLoaded = true;
            loadImage();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // An enter animation of 0 means none for the screen underneath. Only the exit animation
        // plays.
        this.overridePendingTransition(0, R.anim.scaleimage_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scale_image_large) {
            finish();
            this.overridePendingTransition(0, R.anim.scaleimage_out);
        }
    }

}
