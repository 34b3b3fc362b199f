/*
 * Shows a full-screen splash poster for a recommended goods item, read from cached JSON, before
 * the user moves on to the main tab. onCreate posts a 5-second fallback and calls
 * loadRecommendGoods. When there is no poster, no downloaded banner, or the count limit is
 * reached, that method leaves straight away; otherwise it records one showing and decodes the
 * banner off the main thread. Tapping the banner or the detail button opens the main tab, plus
 * goods detail when the target type is 1. Skip opens only the main tab, and the back key is
 * swallowed.
 */
package com.kk.poem.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.download.DownloadHelper;
import com.kk.poem.net.netbean.PoemGoodsPosterRet;
import com.kk.poem.user.RecommendGoodsCountLimit;
import com.kk.poem.user.cache.RecommendSplashGoods;
import com.kk.poem.utils.ConfigUtil;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

@Deprecated
public class ShopRecommendGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The "input_search" extra from the launching intent. It is forwarded to ChasheActivity, or to
     * PoemSearchActivity on top of the main tab.
     */
    private String searchKeyword;
    private ImageView bigBannerImage;
    private TextView appNameText;
    private TextView loadingText;

    private RecommendGoodsCountLimit countLimit;

    /**
     * Stays null until loadRecommendGoods parses the cached JSON, so onClick checks for null
     * before reading it.
     */
    private PoemGoodsPosterRet.PoemGoodsPoster poster;

    /**
     * Besides being clickable, this view's queue holds timeoutRunnable, so every removeCallbacks
     * call on it cancels the fallback.
     */
    private ImageView viewDetailButton;

    private TextView skipView;

    /**
     * The isFinishing check stops the timeout from opening the main tab a second time once another
     * path has already navigated away and finished.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                openMainTab();
                finish();
            }
        }
    };

    @TargetApi(28)
    private void applyCutoutFullscreen() {
        if (hasDisplayCutout()) {
            setImmersiveWindow(getWindow());
        }
    }

    // Largest power of two not exceeding the smaller of the width/height ratios.
    private int computeSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Example: a 2160x3840 image on a 1080x1920 screen gives d = 2; tmp 2 ≤ 2 makes the size
        // 2, then tmp 4 > 2 returns 2. A 1000x1000 image gives d ≈ 0.52, so 1 is returned at once.
        double d = Math.min((double) width / reqWidth, (double) height / reqHeight);
        float inSampleSize = 1.0F;

        while (true) {
            float tmp = inSampleSize * 2.0F;
            if (!((double) tmp <= d)) {
                return (int) inSampleSize;
            }
            inSampleSize = tmp;
        }
    }

    private void openCacheActivity() {
        // Cancels the pending timeout so it cannot fire after this navigation. Callers still
        // finish the activity themselves.
        viewDetailButton.removeCallbacks(timeoutRunnable);
        Intent intent = new Intent(this, ChasheActivity.class);
        if (!TextUtils.isEmpty(searchKeyword)) {
            intent.putExtra("input_search", searchKeyword);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    private void openMainTab() {
        viewDetailButton.removeCallbacks(timeoutRunnable);
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Main tab starts first, so the search screen opened next for a non-empty keyword sits
        // above it.
        startActivity(intent);

        if (!TextUtils.isEmpty(searchKeyword)) {
            openSearchActivity(searchKeyword);
        }
    }

    private void openSearchActivity(String searchKeyword) {
        Intent intent = new Intent(this, PoemSearchActivity.class);
        intent.putExtra("input_search", searchKeyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @TargetApi(28)
    private boolean hasDisplayCutout() {
        try {
            // getRootWindowInsets is null until the view is attached, so this is reached only from
            // onAttachedToWindow. Any exception counts as no cutout.
            WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout displayCutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
            return displayCutout != null;
        } catch (Exception e) {
            return false;
        }
    }

    private void loadRecommendGoods() {
        String posterJson = RecommendSplashGoods.getPoemRecommendGoods(this);
        if (TextUtils.isEmpty(posterJson)) {
            // The flag is set before navigating, so only the very first empty-cache launch goes to
            // ChasheActivity; later ones go to the main tab.
            if (!ConfigUtil.isFirstLaunchHandled(this)) {
                ConfigUtil.setFirstLaunchHandled(this);
                openCacheActivity();
            } else {
                openMainTab();
            }
            finish();
            return;
        }
        Gson gson = new Gson();
        poster = gson.fromJson(posterJson, PoemGoodsPosterRet.PoemGoodsPoster.class);
        // The detail button is shown before the banner checks, which may still send the user away.
        viewDetailButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(poster.getBigBanner())
                && DownloadHelper.isDownloaded(poster.getBigBanner())) {
            // The count limit is consulted only when a banner is already downloaded. The showing
            // is counted before decoding, so a later decode failure still uses one up.
            if (!countLimit.isRecommendGoodsAllow()) {
                openMainTab();
                finish();
                return;
            }
            countLimit.recommendGoodsOne(this);
            loadBannerBitmap();
        } else {
            openMainTab();
            finish();
        }
    }

    @TargetApi(28)
    public static void setImmersiveWindow(Window window) {
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Android Pie and newer.
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Short-edges mode lets the window lay out into the cutout area; the changed attributes
        // take effect only after setAttributes.
        CutoutCompat.setLayoutInDisplayCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        window.setAttributes(attributes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Cutout handling runs only on API 28 and above, once the window exists and insets can
            // be read.
            applyCutoutFullscreen();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        if (view.equals(viewDetailButton) || view.equals(bigBannerImage)) {
            if (poster == null) {
                openMainTab();
                finish();
                return;
            }

            // The main tab is started before the detail screen so that, after finish, the detail
            // screen sits on top and back returns to the main tab.
            openMainTab();

            // Only target type 1 opens goods detail, passing the article id and target URL. Any
            // other type just lands on the main tab.
            if (poster.getTargetType() == 1) {
                Intent intent = new Intent(this, ShopGoodsDetailActivity.class);
                intent.putExtra("goods_id", poster.getArticleId());
                intent.putExtra("title", getString(R.string.new_rec_poem_goods));
                String url = poster.getTargetValue();
                intent.putExtra("url", url);
                startActivity(intent);
            }
            finish();
        } else if (view.equals(skipView)) {
            openMainTab();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and fullscreen flag must be set before setContentView for them to
        // apply.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop_recommend_goods);

        searchKeyword = getIntent().getStringExtra("input_search");

        bigBannerImage = (ImageView) findViewById(R.id.goods_big_banner_image);
        bigBannerImage.setOnClickListener(this);
        appNameText = (TextView) findViewById(R.id.text_app);
        loadingText = (TextView) findViewById(R.id.text_loading);
        viewDetailButton = (ImageView) findViewById(R.id.btn_view_goods_detail);
        viewDetailButton.setOnClickListener(this);
        // The 5000 ms fallback is posted before loading, so the splash closes on its own even if
        // the user never taps.
        viewDetailButton.postDelayed(timeoutRunnable, 5000);

        skipView = (TextView) findViewById(R.id.skip_view);
        skipView.setOnClickListener(this);

        // Created before loadRecommendGoods, which reads and updates it.
        countLimit = new RecommendGoodsCountLimit(this);
        loadRecommendGoods();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these key codes keeps the splash open until the timeout, a tap or skip.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    private void loadBannerBitmap() {
        String bannerFile = DownloadHelper.getDownloadPath(poster.getBigBanner());
        File file = new File(bannerFile);
        // A missing or zero-length file skips decoding and goes to the main tab.
        if (!file.exists() || file.length() <= 0) {
            openMainTab();
            finish();
            return;
        }

        Observable.just(bannerFile)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String path) throws Exception {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // The first decode reads only the dimensions, so the sample size can be
                        // picked before allocating pixels.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, opts);
                        int outWidth = opts.outWidth;
                        int outHeight = opts.outHeight;
                        opts.inJustDecodeBounds = false;
                        // Disabling inScaled keeps the decoded size to the sampling alone, with no
                        // density scaling on top.
                        opts.inScaled = false;
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

                        int sampleSize = computeSampleSize(outWidth, outHeight, AppUtils.getScreenWidth(ShopRecommendGoodsActivity.this), AppUtils.getScreenHeight(ShopRecommendGoodsActivity.this));

                        opts.inSampleSize = sampleSize;

                        // decodeFile returns null for an undecodable file. In RxJava 2 a null from
                        // map becomes an error, which is handled by the error consumer below.
                        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                        return bitmap;
                    }
                })
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (!bitmap.isRecycled()) {
                            // The loading text is swapped for the app name and skip control only
                            // once the bitmap is shown. The timeout is still pending.
                            loadingText.setVisibility(View.GONE);
                            appNameText.setVisibility(View.VISIBLE);
                            skipView.setVisibility(View.VISIBLE);
                            bigBannerImage.setImageBitmap(bitmap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure during decoding or delivery falls back to the main tab and
                        // closes the splash.
                        openMainTab();
                        finish();
                    }
                });
    }
}
