/*
 * Shows a full-screen pager of images whose URLs arrive in the intent, starting at a given index.
 * Each page can be zoomed between 1x and 3x. A missing or empty list closes the screen at once.
 * Tapping any photo flips the shared imageShow flag, which hides or shows the top bar line. The
 * adapter creates one PhotoView per page when the pager asks for it and keeps it by position so
 * that destroyItem can remove it.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * 显示大图片 支持多个图片
 *
 */

public class ScaleImageListActivity extends UserAfkActivity {

    /**
     * Intent extra keys. Callers supply a title string, an ArrayList<String> of image URLs and the
     * index of the first page to show.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_INDEX = "index";

    private ImagePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private String title;
    private ArrayList<String> imageList;
    private int startIndex;
    private TextView titleText;
    private View closeButton;
    private View topBarLine;

    private boolean imageShow;

    @Override
    protected void onCreate(Bundle SavedInstanceState) {
        super.onCreate(SavedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_scale_image_list);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // The start index defaults to 0 when the extra is missing.
        startIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        imageList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);

        // A null or empty list leaves nothing to page through, so the activity finishes before any
        // view is set up.
        if (imageList == null || imageList.isEmpty()) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        topBarLine = findViewById(R.id.top_bar_line);

        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ScaleImageListActivity.this.finish();
            }
        });

        titleText = (TextView) findViewById(R.id.title_text);
        // A null or empty title falls back to a fixed default label.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("图片");
        }
        imageShow = true;

        viewPager = (ViewPager) findViewById(R.id.image_viewpager);
        // Puts a 20-pixel gap between pages. Up to 5 pages on each side of the current one are
        // kept alive, so nearby images stay loaded while the user swipes.
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(5);

        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Page 0 is already the pager's default, so only a positive index needs setCurrentItem.
        if (startIndex > 0) {
            viewPager.setCurrentItem(startIndex);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * Maps each position to the view created for it. instantiateItem overwrites an entry when
         * a page is recreated, and entries are never removed.
         */
        private SparseArray<ImageView> imageViews;

        public ImagePagerAdapter() {
            imageViews = new SparseArray<ImageView>();
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageList.get(position);

            PhotoView photoView = new PhotoView(ScaleImageListActivity.this);
            photoView.setMaximumScale(3.0f);
            photoView.setMinimumScale(1.0f);

            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // The flag is shared by every page, so a tap on any image toggles the same bar
                    // line. Two taps bring it back to where it was.
                    if (imageShow) {
                        imageShow = false;
                        topBarLine.setVisibility(View.GONE);
                    } else {
                        imageShow = true;
                        topBarLine.setVisibility(View.VISIBLE);
                    }
                }
            });

            container.addView(photoView);

            // The placeholder drawable is used while the URL loads.
            ImageLoader2.loadImage(ScaleImageListActivity.this, url, photoView, R.drawable.bbs_loading_img_shanzi);
            imageViews.put(position, photoView);

            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored for this position, not the object passed in. If no view was
            // stored, nothing is removed.
            ImageView imageView = imageViews.get(position);
            if (imageView != null) {
                container.removeView(imageView);
            }
        }
    }

}
