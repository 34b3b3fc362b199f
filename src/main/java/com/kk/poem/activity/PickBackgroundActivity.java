/*
 * Shows a horizontal strip of background thumbnails and a larger preview with poem text, and
 * returns the chosen background's key and label to the caller. onCreate builds one BackgroundItem
 * per index of the parallel key, image-id and label arrays. It preselects the item whose key
 * arrives in the intent, or index 0 when none is given, then starts a BackgroundImageTask for the
 * preview and a ThumbnailLoadTask for the strip. Tapping a thumbnail updates the adapter's
 * selected index and decodes that image, ideally into the shared reusable bitmap, which becomes
 * the preview background. The confirm button hands back the last tapped item, and onDestroy
 * recycles the preview and thumbnail bitmaps.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.Analytics;
import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.BitmapBlurUtils;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class PickBackgroundActivity extends UserAfkActivity implements View.OnClickListener {
    public static final String BACKGROUND_LABEL_1 = "\u6768\u67f3\u4f9d\u4f9d";
    public static final String BACKGROUND_LABEL_2 = "\u4e00\u6811\u5bd2\u6885";
    public static final String BACKGROUND_LABEL_3 = "\u7af9\u751f\u7a7a\u91ce";
    public static final String BACKGROUND_LABEL_4 = "\u6c34\u58a8\u4e39\u9752";
    public static final String BACKGROUND_LABEL_5 = "\u8377\u5858\u6708\u8272";
    public static final String BACKGROUND_LABEL_6 = "\u9ed8\u8ba4\u80cc\u666f";
    public static final String BACKGROUND_LABEL_7 = "\u6cdb\u821f\u5c71\u6c34";
    public static final String BACKGROUND_LABEL_8 = "\u697c\u9601\u4ead\u7acb";
    /**
     * Key of index 0 in backgroundKeys, whose image is R.drawable.pick_background_default; passing
     * it as the preselected key selects the first item.
     */
    public static String DEFAULT_BACKGROUND_KEY = "pick_background_default";
    /**
     * Thumbnail target size in pixels, the same 72 by 128 that ThumbnailLoadTask passes as
     * literals to computeSampleSize.
     */
    private static final int THUMB_HEIGHT = 128;
    private static final String LOG_TAG = "PickBackgroundActivity";
    private static final int THUMB_WIDTH = 72;
    /**
     * Weak reference to the bitmap now shown as the preview background; it is set in
     * BackgroundImageTask.onPostExecute and recycled in onDestroy if it is still reachable and
     * valid.
     */
    private WeakReference<Bitmap> backgroundBitmapRef;
    private HorizontalListView backgroundList;
    /**
     * Parallel arrays filled in the constructor, where index i in each describes one background.
     * loadBackgroundImage indexes backgroundImageIds by list position, so all three must keep the
     * same length and order as items.
     */
    private String[] backgroundKeys;
    private int[] backgroundImageIds;
    private String[] backgroundLabels;
    private BackgroundAdapter adapter;
    /**
     * One entry per background in key order; ThumbnailLoadTask writes the thumbnails into their
     * bitmaps and the adapter reads them.
     */
    private ArrayList<BackgroundItem> items;
    /**
     * Last item the user tapped; it stays null until a tap, so confirming without tapping sets no
     * result.
     */
    private BackgroundItem selectedItem;
    // Position to scroll to once the thumbnails have loaded
    private int selectedPosition;
    // Preallocated bitmap reused as decode target for the large background
    private Bitmap reusableBitmap;
    private WeakReference<Bitmap> previousBitmapRef;
    /**
     * Assigned in onCreate before any decode task starts; the tasks read it on background threads.
     */
    protected Resources resources;
    protected DrawableResolver resourceResolver;
    private View previewView;
    private TextView poemNameView;
    private TextView poemAuthorView;
    private TextView poemContentView;

    /**
     * Decodes the given drawable at reduced size and blurs it off the UI thread.
     */
    private void blurBackground(final int resId) {
        new BlurThumbnailTask().execute(resId);
    }

    /**
     * Returns true, so BackgroundImageTask decodes into reusableBitmap whenever that bitmap is
     * valid and never recycles the replaced preview bitmap.
     */
    private boolean supportsBitmapReuse() {
        return true;
    }

    // Largest power of two not exceeding the smaller of the width and height ratios
    private int computeSampleSize(final int width, final int height, final int targetWidth, final int targetHeight) {
        // Example: for a 720x1280 image and a 72x128 target, both ratios are 10. The loop doubles
        // 1 to 2, 4 and 8, stops because 16 exceeds 10, and returns 8, giving a 90x160 decode that
        // is still at least the target size.
        final double min = Math.min((double)width / targetWidth, (double)height / targetHeight);
        float sampleSize = 1.0f;
        while (true) {
            final float doubled = 2.0f * sampleSize;
            if (!(doubled <= min)) {
                return (int)sampleSize;
            }
            sampleSize = doubled;
        }
    }

    private void setupItemClickListener() {
        this.backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // The tapped position is marked and redrawn first, so getView enlarges it and
                // shows its edge before the slower full-size decode starts.
                PickBackgroundActivity.this.adapter.setSelectedIndex(position);
                PickBackgroundActivity.this.adapter.notifyDataSetChanged();
                // The item is read through the adapter view; a null result leaves the previous
                // selection and preview untouched.
                final BackgroundItem selectedItem = (BackgroundItem)adapterView.getItemAtPosition(position);
                if (selectedItem != null) {
                    PickBackgroundActivity.this.selectedItem = selectedItem;
                    PickBackgroundActivity.this.loadBackgroundImage(position);
                }
            }
        });
    }

    /**
     * Allocates an ARGB_8888 bitmap the size of the default background so that later full-size
     * decodes can write into it instead of allocating a new bitmap.
     */
    private void prepareReusableBitmap() {
        if (this.supportsBitmapReuse()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            // inScaled false gives the raw resource size rather than a density-scaled one,
            // matching the unscaled decode in BackgroundImageTask.
            options.inJustDecodeBounds = true;
            options.inScaled = false;
            BitmapFactory.decodeResource(this.resources, R.drawable.pick_background_default, options);
            final int outWidth = options.outWidth;
            final int outHeight = options.outHeight;
            try {
                this.reusableBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            catch (OutOfMemoryError outOfMemoryError) {
                // With reusableBitmap null, BackgroundImageTask falls back to a fresh decode at
                // half of each side.
                this.reusableBitmap = null;
                // The reported location comes from a Throwable created here, so it names this
                // method's frame.
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), outOfMemoryError.toString());
            }
        }
    }

    private void initViews() {
        ((ImageButton)this.findViewById(R.id.image_back)).setOnClickListener(this);
        ((ImageButton)this.findViewById(R.id.pick_confirm_btn)).setOnClickListener(this);
        this.previewView = this.findViewById(R.id.small_background_bg);
        this.poemNameView = (TextView)this.findViewById(R.id.poem_name_tv);
        this.poemAuthorView = (TextView)this.findViewById(R.id.poem_author_tv);
        final TextView contentView = this.poemContentView = (TextView)this.findViewById(R.id.poem_content_tv);
        FontUtil.applyFont(this, this.poemNameView, this.poemAuthorView, contentView);
    }

    /**
     * Every bitmap use is gated on this, because a recycled bitmap must not be drawn or recycled
     * again.
     */
    private boolean isBitmapValid(final Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    private void loadThumbnails() {
        new ThumbnailLoadTask().execute(new Void[0]);
    }

    private void returnSelection() {
        // On confirm the result uses code 500 with the item's key and label as extras. When
        // nothing was tapped, no result is set and the caller only sees the activity finish.
        if (this.selectedItem != null) {
            final Intent intent = new Intent();
            intent.putExtra("pick_background_param_result_name", this.selectedItem.key);
            intent.putExtra("pick_background_param_result_alias", this.selectedItem.alias);
            this.setResult(500, intent);
        }
        this.finish();
    }

    private void loadBackgroundImage(final int position) {
        // The position indexes backgroundImageIds directly, so it must lie within the eight
        // entries built by the constructor.
        new BackgroundImageTask().execute(this.backgroundImageIds[position]);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Back closes the activity without setting a result; confirm goes through returnSelection.
        if (id != R.id.image_back) {
            if (id == R.id.pick_confirm_btn) {
                this.returnSelection();
            }
        }
        else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.ac_pick_background);
        // Reads the preselected background key and the poem name, author and content to show on
        // the preview.
        final String stringExtra = this.getIntent().getStringExtra("pick_background_param_result_name");
        final String stringExtra2 = this.getIntent().getStringExtra("pick_background_param_poem_mingcheng");
        final String stringExtra3 = this.getIntent().getStringExtra("pick_background_param_poem_author");
        final String stringExtra4 = this.getIntent().getStringExtra("pick_background_param_poem_content");
        this.backgroundList = (HorizontalListView)this.findViewById(R.id.background_lsw);
        // The adapter is attached while items is still empty; ThumbnailLoadTask refreshes it once
        // every thumbnail has been decoded.
        this.adapter = new BackgroundAdapter();
        this.backgroundList.setAdapter(this.adapter);
        this.initViews();
        this.setupItemClickListener();
        // resources and resourceResolver must be set before prepareReusableBitmap and the decode
        // tasks, because all of them read these fields.
        this.resources = this.getResources();
        this.resourceResolver = new DrawableResolver(this.resources, this.getApplicationContext());
        // Builds one item per key, taking its label from the same index.
        for (int i = 0; i < this.backgroundKeys.length; ++i) {
            final BackgroundItem e = new BackgroundItem();
            e.key = this.backgroundKeys[i];
            e.alias = this.backgroundLabels[i];
            this.items.add(e);
        }
        // This runs before the first loadBackgroundImage so that even the initial preview decode
        // can reuse the bitmap.
        this.prepareReusableBitmap();
        // A matching key selects and previews that index and records it for scrolling. A key with
        // no match selects nothing and loads no preview.
        if (!TextUtils.isEmpty(stringExtra)) {
            for (int size = this.items.size(), j = 0; j < size; ++j) {
                if (this.items.get(j).key.equals(stringExtra)) {
                    this.adapter.setSelectedIndex(j);
                    this.loadBackgroundImage(j);
                    this.selectedPosition = j;
                    break;
                }
            }
        }
        else {
            // Without a key, index 0 (the default background) is selected and previewed;
            // selectedPosition stays 0, so no scroll follows.
            this.adapter.setSelectedIndex(0);
            this.loadBackgroundImage(0);
        }
        // The poem text is replaced only when all three extras are non-empty; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(stringExtra2) && !TextUtils.isEmpty(stringExtra3) && !TextUtils.isEmpty(stringExtra4)) {
            this.poemNameView.setText(stringExtra2);
            this.poemAuthorView.setText(stringExtra3);
            this.poemContentView.setText(stringExtra4);
        }
        this.loadThumbnails();
    }

    @Override
    protected void onDestroy() {
        Bitmap bitmap;
        // Each weak reference may already be cleared, so it is dereferenced and the bitmap
        // validated before recycling.
        if (this.backgroundBitmapRef != null) {
            bitmap = this.backgroundBitmapRef.get();
        }
        else {
            bitmap = null;
        }
        if (this.isBitmapValid(bitmap)) {
            bitmap.recycle();
        }
        Bitmap previousBitmap;
        if (this.previousBitmapRef != null) {
            previousBitmap = this.previousBitmapRef.get();
        }
        else {
            previousBitmap = null;
        }
        if (this.isBitmapValid(previousBitmap)) {
            previousBitmap.recycle();
        }
        // Recycles every thumbnail and clears the field, so later adapter calls skip it.
        final Iterator<BackgroundItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            final BackgroundItem backgroundItem = iterator.next();
            if (this.isBitmapValid(backgroundItem.bitmap)) {
                backgroundItem.bitmap.recycle();
                backgroundItem.bitmap = null;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(AppConstants.appContext, "pick_background_main");
    }

    public PickBackgroundActivity() {
        // The order here sets the thumbnail order in the strip, with the default background first;
        // items receives the array length as its initial capacity.
        this.backgroundKeys = new String[] { PickBackgroundActivity.DEFAULT_BACKGROUND_KEY, "pick_background_fanzhoushanshui", "pick_background_lougetingli", "pick_background_yangliuyiyi", "pick_background_yishuhanmei", "pick_background_zhushengkongye", "pick_background_shuimodanqing", "pick_background_hetangyuese" };
        this.backgroundImageIds = new int[] { R.drawable.pick_background_default, R.drawable.pick_background_fanzhoushanshui, R.drawable.pick_background_lougetingli, R.drawable.pick_background_yangliuyiyi, R.drawable.pick_background_yishuhanmei, R.drawable.pick_background_zhushengkongye, R.drawable.pick_background_shuimodanqing, R.drawable.pick_background_hetangyuese };
        this.backgroundLabels = new String[] { "\u9ed8\u8ba4\u80cc\u666f", "\u6cdb\u821f\u5c71\u6c34", "\u697c\u9601\u4ead\u7acb", "\u6768\u67f3\u4f9d\u4f9d", "\u4e00\u6811\u5bd2\u6885", "\u7af9\u751f\u7a7a\u91ce", "\u6c34\u58a8\u4e39\u9752", "\u8377\u5858\u6708\u8272" };
        this.items = new ArrayList<BackgroundItem>(this.backgroundKeys.length);
    }

    private class ItemViewHolder
    {
        private ImageView edgeView;
        private View itemLayout;
        private ImageView imageView;
    }

    /**
     * key identifies the background in the result and in drawable lookup. alias is the display
     * label returned with it. bitmap holds the thumbnail, or null before decoding or after a
     * failed decode.
     */
    private class BackgroundItem
    {
        String key;
        Bitmap bitmap;
        String alias;
    }

    private class BackgroundAdapter extends BaseAdapter
    {
        /**
         * Starts at -1, so no row is enlarged until onCreate or a tap sets a position.
         */
        private int selectedIndex;

        public BackgroundAdapter() {
            this.selectedIndex = -1;
        }

        @Override
        public BackgroundItem getItem(final int position) {
            return PickBackgroundActivity.this.items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        public void setSelectedIndex(final int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return PickBackgroundActivity.this.items.size();
        }

        @Override
        public View getView(final int position, View view, final ViewGroup viewGroup) {
            ItemViewHolder viewHolder;
            // A recycled row brings its cached holder, so inflation and view lookups happen only
            // for new rows.
            if (view == null) {
                view = PickBackgroundActivity.this.getLayoutInflater().inflate(R.layout.pick_background_item, null);
                viewHolder = PickBackgroundActivity.this.new ItemViewHolder();

                viewHolder.itemLayout = view.findViewById(R.id.pick_background_img_layout);
                viewHolder.imageView = (ImageView)view.findViewById(R.id.pick_background_img);
                viewHolder.edgeView = (ImageView)view.findViewById(R.id.pick_background_img_edge);
                view.setTag(viewHolder);
            }
            else {
                viewHolder = (ItemViewHolder)view.getTag();
            }
            final BackgroundItem item = this.getItem(position);
            // The selected row is drawn at 60x100 dp with its edge shown, and the others at 47x83
            // dp with the edge gone. Sizes are reset on every call because rows are recycled
            // across positions.
            if (position == this.selectedIndex) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.itemLayout.getLayoutParams();
                // When the row has no params yet, a fill-parent set is created and then
                // overwritten by the sizes below.
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                }
                layoutParams.width = (int)AppUtils.dipToPixels(AppConstants.appContext, 60.0f);
                layoutParams.height = (int)AppUtils.dipToPixels(AppConstants.appContext, 100.0f);
                viewHolder.itemLayout.setLayoutParams(layoutParams);
                viewHolder.edgeView.setVisibility(View.VISIBLE);
            }
            else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.itemLayout.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                }
                layoutParams.width = (int)AppUtils.dipToPixels(AppConstants.appContext, 47.0f);
                layoutParams.height = (int)AppUtils.dipToPixels(AppConstants.appContext, 83.0f);
                viewHolder.itemLayout.setLayoutParams(layoutParams);
                viewHolder.edgeView.setVisibility(View.GONE);
            }
            // An invalid thumbnail leaves the image view showing whatever it already had.
            if (PickBackgroundActivity.this.isBitmapValid(item.bitmap)) {
                viewHolder.imageView.setImageBitmap(item.bitmap);
            }
            return view;
        }
    }

    /**
     * Decodes the thumbnail of every item in order on one background thread, then refreshes the
     * strip once on the UI thread.
     */
    private class ThumbnailLoadTask extends AsyncTask<Void, Integer, Void>
    {
        @Override
        protected Void doInBackground(final Void... array) {
            for (final BackgroundItem backgroundItem : PickBackgroundActivity.this.items) {
                final int resolve = PickBackgroundActivity.this.resourceResolver.getDrawableId(backgroundItem.key);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The first pass reads only the dimensions, which are used to choose the sample
                // size.
                BitmapFactory.decodeResource(PickBackgroundActivity.this.resources, resolve, options);
                final int outWidth = options.outWidth;
                final int outHeight = options.outHeight;
                options.inJustDecodeBounds = false;
                options.inScaled = false;
                // RGB_565 stores two bytes per pixel instead of four, and inScaled false keeps the
                // sampling relative to the raw pixel size.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = PickBackgroundActivity.this.computeSampleSize(outWidth, outHeight, 72, 128);
                Bitmap bitmap = null;
                try {
                    // On OutOfMemoryError the item's bitmap is set to null and the loop continues
                    // with the next item.
                    bitmap = BitmapFactory.decodeResource(PickBackgroundActivity.this.resources, resolve, options);
                }
                catch (OutOfMemoryError outOfMemoryError) {
                    final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                    Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), outOfMemoryError.toString());
                }
                backgroundItem.bitmap = bitmap;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            if (PickBackgroundActivity.this.adapter != null) {
                PickBackgroundActivity.this.adapter.notifyDataSetChanged();
            }
            // Position 0 is already visible, so only a later preselected position is scrolled to,
            // and it is cleared afterwards so the scroll happens once.
            if (PickBackgroundActivity.this.selectedPosition > 0) {
                PickBackgroundActivity.this.backgroundList.setSelection(PickBackgroundActivity.this.selectedPosition);
                PickBackgroundActivity.this.selectedPosition = 0;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Decodes a resource at a quarter of each side as a mutable bitmap and passes it to
     * BitmapBlurUtils.blur with 2 and its mutability flag. It returns the blurred bitmap, or null
     * when decoding fails or runs out of memory.
     */
    private class BlurThumbnailTask extends AsyncTask<Integer, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(final Integer... array) {
            final int intValue = array[0];
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            options.inScaled = false;
            options.inMutable = true;
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeResource(PickBackgroundActivity.this.getResources(), intValue, options);
            }
            catch (OutOfMemoryError outOfMemoryError) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), outOfMemoryError.toString());
                bitmap = null;
            }
            if (bitmap == null) {
                return null;
            }
            boolean mutable = bitmap.isMutable();
            Bitmap blur = BitmapBlurUtils.blur(bitmap, 2, mutable);
            if (!mutable && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return blur;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    private class BackgroundImageTask extends AsyncTask<Integer, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(final Integer... array) {
            final int intValue = array[0];
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            // Without reuse, the image is decoded at half of each side into a new bitmap. With a
            // valid reusable bitmap, it is decoded at full size into that buffer, so its pixels
            // are overwritten on every selection.
            options.inSampleSize = 2;
            if (PickBackgroundActivity.this.supportsBitmapReuse() && PickBackgroundActivity.this.isBitmapValid(PickBackgroundActivity.this.reusableBitmap)) {
                options.inBitmap = PickBackgroundActivity.this.reusableBitmap;
                options.inMutable = true;
                options.inSampleSize = 1;
            }

            Bitmap decodeResource;
            try {
                // If the image does not fit the reusable bitmap, BitmapFactory throws
                // IllegalArgumentException. That exception is caught below and null is returned,
                // so the preview keeps its current background.
                decodeResource = BitmapFactory.decodeResource(PickBackgroundActivity.this.resources, intValue, options);
            }
            catch (Exception | OutOfMemoryError ex) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), ex.toString());
                decodeResource = null;
            }
            return decodeResource;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            // A null result or a missing preview view leaves the preview unchanged.
            if (bitmap != null && PickBackgroundActivity.this.previewView != null) {
                Bitmap bitmap2;
                // The previous preview bitmap is captured before it is replaced.
                if (PickBackgroundActivity.this.backgroundBitmapRef != null) {
                    bitmap2 = PickBackgroundActivity.this.backgroundBitmapRef.get();
                }
                else {
                    bitmap2 = null;
                }
                PickBackgroundActivity.this.previewView.setBackground(new BitmapDrawable(PickBackgroundActivity.this.resources, bitmap));
                PickBackgroundActivity.this.backgroundBitmapRef = new WeakReference<Bitmap>(bitmap);
                // Recycling happens only when reuse is off, because with reuse the old and new
                // preview can be the same reusable bitmap.
                if (PickBackgroundActivity.this.isBitmapValid(bitmap2) && !PickBackgroundActivity.this.supportsBitmapReuse()) {
                    bitmap2.recycle();
                }
            }
            super.onPostExecute(bitmap);
        }
    }
}
