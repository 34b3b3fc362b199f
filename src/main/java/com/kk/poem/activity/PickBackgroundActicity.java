/*
 * Lets the user pick one of six bundled backgrounds for a poem detail screen, with a preview and
 * the poem's text shown on top. The name, author and content come in as intent extras, and a
 * confirmed choice goes back as a result with code 200. Each pick starts two background tasks: one
 * decodes and blurs a large image for the outer view, and one decodes a sharper copy for the inner
 * view. A third task fills in thumbnails for the horizontal list. Decoded bitmaps are held through
 * weak references and recycled when replaced or when the activity is destroyed.
 */
package com.kk.poem.activity;

import android.content.Intent;
import com.kk.common.utils.AppUtils;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.BitmapBlurUtils;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.view.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 选择诗篇详情背景界面
 */
public class PickBackgroundActicity extends BaseActivity implements
        OnClickListener {
    private static final String TAG = "PickBackgroundActicity";

    /**
     * Receives the down-sampled, blurred copy of the selected background.
     */
    private View bigBackgroundView;
    /**
     * Receives the less reduced copy of the selected background, decoded by SmallBackgroundLoader.
     */
    private View smallBackgroundView;
    protected Resources resources;
    protected DrawableResolver resourceLookup;

    /**
     * Weak handles to the bitmaps now shown in the two views; the views' drawables keep them
     * alive, and these handles exist only so the old bitmap can be found and recycled later.
     */
    private WeakReference<Bitmap> bigBitmapRef;
    private WeakReference<Bitmap> smallBitmapRef;

    /**
     * Target for in-place decoding of the small background on Honeycomb and later; sized from
     * detail_bg, and stays null before Honeycomb or after an out-of-memory error.
     */
    private Bitmap reusableBitmap;

    private TextView poemNameView;
    private TextView poemAuthorView;
    private TextView poemContentView;

    private HorizontalListView backgroundList;

    /**
     * The three arrays that follow are read by the same index: names here, drawable ids in
     * backgroundResIds and aliases in backgroundTitles, so they must keep the same length and
     * order.
     */
    private String[] backgroundResNames = { "detail_bg",
            "pick_background_yangliuyiyi",
            "pick_background_hetangyuese",
            "pick_background_yishuhanmei",
            "pick_background_lougetingli",
            "pick_background_zhushengkongye" };

    /**
     * Indexed by list position in selectBackground, while thumbnails are found by name through
     * resourceLookup instead.
     */
    private int[] backgroundResIds = { R.drawable.detail_bg,
                                       R.drawable.pick_background_yangliuyiyi,
                                       R.drawable.pick_background_hetangyuese,
                                       R.drawable.pick_background_yishuhanmei,
                                       R.drawable.pick_background_lougetingli,
                                       R.drawable.pick_background_zhushengkongye };

    /**
     * Titles stored as item aliases and sent back in the result under the alias key.
     */
    public static final String BG_TITLE_0 = "默认背景";
    public static final String BG_TITLE_1 = "杨柳依依";
    public static final String BG_TITLE_2 = "荷塘月色";
    public static final String BG_TITLE_3 = "一树寒梅";
    public static final String BG_TITLE_4 = "楼阁亭立";
    public static final String BG_TITLE_5 = "竹生空野";

    private String[] backgroundTitles = {BG_TITLE_0, BG_TITLE_1, BG_TITLE_2, BG_TITLE_3, BG_TITLE_4, BG_TITLE_5};

    /**
     * Thumbnail size in raw pixels that calcInSampleSize must not shrink below.
     */
    private static final int THUMB_WIDTH = 72;
    private static final int THUMB_HEIGHT = 128;

    /**
     * Filled once in onCreate, in array order, so a list position, an adapter position and an
     * array index all name the same background.
     */
    private ArrayList<BackgroundItem> backgroundItems = new ArrayList<BackgroundItem>(
            backgroundResNames.length);

    BackgroundAdapter adapter;
    /**
     * Assigned only in the list's click listener; confirmSelection sends a result only when it is
     * set.
     */
    BackgroundItem selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pick_background);

        // Keep the screen on while picking a background
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Name of a previously chosen background, matched against backgroundResNames to restore
        // the selection.
        final String oldSelectedImage = getIntent().getStringExtra("pick_background_param_result_name");
        final String poemMingcheng = getIntent().getStringExtra("pick_background_param_poem_mingcheng");
        final String poemAuthor = getIntent().getStringExtra("pick_background_param_poem_author");
        final String poemContent = getIntent().getStringExtra("pick_background_param_poem_content");

        backgroundList = (HorizontalListView) findViewById(R.id.background_lsw);
        adapter = new BackgroundAdapter();
        backgroundList.setAdapter(adapter);

        bindViews();
        bindListeners();

        // Must be set before prepareReusableBitmap and before any loader runs, because they decode
        // through this field.
        resources = getResources();
        resourceLookup = new DrawableResolver(resources, getApplicationContext());

        for (int i = 0; i < backgroundResNames.length; i++) {
            BackgroundItem item = new BackgroundItem();
            item.name = backgroundResNames[i];
	        item.alias = backgroundTitles[i];
	        backgroundItems.add(item);
        }

        // Runs before the first selectBackground, so the first small background can already decode
        // into the reusable bitmap.
        prepareReusableBitmap();

        // Restore the previously selected background
        if (!TextUtils.isEmpty(oldSelectedImage)) {
            // Linear search by name; if nothing matches, no position is selected and no background
            // is loaded.
            for (int i = 0, size = backgroundItems.size(); i < size; i++) {
                BackgroundItem item = backgroundItems.get(i);
                if (item.name.equals(oldSelectedImage)) {
                    adapter.setSelectedPosition(i);

                    selectBackground(i);
                    break;
                }
            }
        } else {
            // With no earlier choice, position 0 (detail_bg, the default) is previewed.
            adapter.setSelectedPosition(0);

            selectBackground(0);
        }

        // Apply poem details
        if (!TextUtils.isEmpty(poemMingcheng) && !TextUtils.isEmpty(poemAuthor) && !TextUtils.isEmpty(poemContent)) {
            // Poem text is shown only when all three extras are non-empty; otherwise the layout's
            // own text stays.
            poemNameView.setText(poemMingcheng);
            poemAuthorView.setText(poemAuthor);
            poemContentView.setText(poemContent);
        }

        // Started after the items exist, because the task walks backgroundItems on a worker
        // thread.
        loadThumbnails();

        ActivityTracker.track(this);
    }

    @Override
    protected void onResume() {
        // Logs a page event on every resume, not only on the first creation.
        super.onResume();

        // 页面统计
        Analytics.onEvent(getApplicationContext(), "pick_background_main");
    }

    private void bindViews() {
	    findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.pick_confirm_btn).setOnClickListener(this);

        bigBackgroundView = findViewById(R.id.big_background_bg);
        smallBackgroundView = findViewById(R.id.small_background_bg);

        final Button wenBtn = (Button) findViewById(R.id.wen_btn);
        final Button zhuBtn = (Button) findViewById(R.id.zhu_btn);
        final Button yiBtn = (Button) findViewById(R.id.yi_btn);
        final Button shangBtn = (Button) findViewById(R.id.shang_btn);
        final Button zuoBtn = (Button) findViewById(R.id.zuo_btn);

        poemNameView = (TextView) findViewById(R.id.poem_name_tv);
        poemAuthorView = (TextView) findViewById(R.id.poem_author_tv);
        poemContentView = (TextView) findViewById(R.id.poem_content_tv);

        // Applies the app font to the five buttons and the three poem text views together.
        FontUtil.applyFont(this, wenBtn, zhuBtn, yiBtn, shangBtn, zuoBtn, poemNameView, poemAuthorView, poemContentView);
    }

    private void bindListeners() {
        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view,
	                                int position, long id) {
		        // Marks the position for getView, starts decoding the new background, remembers
		        // the item for confirmation, then redraws the list so the selected tile is
		        // enlarged.
		        adapter.setSelectedPosition(position);
		        selectBackground(position);
		        selectedItem = adapter.getItemAt(position);
		        adapter.notifyDataSetChanged();
	        }
        });
    }

    private void prepareReusableBitmap() {
        // Reusing bitmap memory through inBitmap needs Honeycomb or later, so older versions skip
        // this step.
        if (isHoneycombOrLater()) {
            // Prepare reusable bitmap
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the raw pixel size of detail_bg without allocating pixels; with inScaled
            // false the size is not changed by screen density.
            options.inJustDecodeBounds = true;
            options.inScaled = false;

            BitmapFactory.decodeResource(resources, R.drawable.detail_bg,
                                                                                    options);
            final int width = options.outWidth;
            final int height = options.outHeight;

            try {
	            // Allocates an empty ARGB_8888 bitmap of that size. On failure the field stays
	            // null and SmallBackgroundLoader decodes a new bitmap each time.
	            reusableBitmap = Bitmap.createBitmap(width,
		            height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                reusableBitmap = null;
                // A fresh Throwable's top stack frame is this method, so the report carries this
                // file and line next to the error text.
                StackTraceElement traceElement = (new Throwable()).getStackTrace()[0];
                String line = traceElement.getFileName() + ":" + traceElement.getLineNumber();
                Analytics.reportError(line, e.toString());
            }
        }
    }

    private void loadThumbnails() {
        new ThumbnailLoader().execute();
    }

    /**
     * Starts two independent tasks for the same drawable id, one per view. Each selection starts
     * new tasks, and nothing cancels earlier ones.
     */
    final void selectBackground(int position) {
        loadBigBackground(backgroundResIds[position]);
        new SmallBackgroundLoader().execute(backgroundResIds[position]);
    }

    /**
     *  Down sample and blur the background image and apply it as the big background.
     */
    private void loadBigBackground(int resId) {
        new BigBackgroundLoader().execute(resId);
    }

    /**
     *  Calculate the largest power-of-two sample size that keeps the image
     *  at least as large as the destination size.
     */
    private int calcInSampleSize(int width_src, int height_src, int width_dest, int height_dest) {
	    // Example: a 720x1280 source and a 72x128 target give scales 10 and 10. Doubling 1, 2, 4,
	    // 8 stops before 16 > 10, so 8 is returned and the decode is 90x160, still at least the
	    // target.
	    double widthScale = (double) width_src / width_dest;
	    double heightScale = (double) height_src / height_dest;
        double minScale = Math.min(widthScale, heightScale);
        float inSampleSize = 1.0f;
        // Uses the smaller of the two scales, so neither decoded side drops below its target. A
        // source smaller than the target gives 1.
        while ((inSampleSize * 2) <= minScale) {
            inSampleSize *= 2;
        }

        return (int) inSampleSize;
    }

    private class ThumbnailLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
	        // Runs off the UI thread and writes each item's thumbnail field, which getView reads
	        // after onPostExecute.
	        for (final BackgroundItem item : backgroundItems) {
                final int resId = resourceLookup.getDrawableId(item.name);
		        final BitmapFactory.Options options = new BitmapFactory.Options();
		        // First pass reads only the bounds, so the sample size can be worked out before
		        // any pixels are allocated.
		        options.inJustDecodeBounds = true;
		        BitmapFactory.decodeResource(resources, resId, options);
		        final int width = options.outWidth;
		        final int height = options.outHeight;

		        options.inJustDecodeBounds = false;
		        options.inScaled = false;
		        // RGB_565 uses two bytes per pixel instead of four, which is enough for small
		        // thumbnails.
		        options.inPreferredConfig = Bitmap.Config.RGB_565;
		        options.inSampleSize = calcInSampleSize(width, height, THUMB_WIDTH, THUMB_HEIGHT);

		        Bitmap bitmap = null;
		        try {
			        bitmap = BitmapFactory.decodeResource(resources, resId, options);
		        } catch (OutOfMemoryError e) {
			        StackTraceElement traceElement = (new Throwable()).getStackTrace()[0];
			        String line = traceElement.getFileName() + ":" + traceElement.getLineNumber();
			        Analytics.reportError(line, e.toString());
		        }

                // Stays null when decoding failed; getView then leaves that tile's image
                // unchanged.
                item.thumbnail = bitmap;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onThumbnailsLoaded runs on the UI thread and redraws the list once all thumbnails
            // are decoded.
            onThumbnailsLoaded(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onThumbnailsLoaded(Void result) {
            super.onPostExecute(result);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    class BackgroundAdapter extends BaseAdapter {
        /**
         * -1 means no tile is highlighted until onCreate or a click sets a position.
         */
        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return backgroundItems.size();
        }

        /**
         * Reads straight from backgroundItems, so positions outside the list throw.
         */
        public BackgroundItem getItemAt(int position) {
            BackgroundItem item = backgroundItems.get(position);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View thisView = convertView;
            ViewHolder viewHolder;
            // Reuses a recycled row together with its ViewHolder tag, and inflates and tags a new
            // row only the first time.
            if (thisView == null) {
                final LayoutInflater inflater = getLayoutInflater();
                thisView = inflater.inflate(R.layout.pick_background_item, null);
                viewHolder = new ViewHolder();
                viewHolder.imageLayout = thisView.findViewById(R.id.pick_background_img_layout);
                viewHolder.image = (ImageView) thisView.findViewById(R.id.pick_background_img);
                viewHolder.edge = (ImageView) thisView.findViewById(R.id.pick_background_img_edge);

                thisView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) thisView.getTag();
            }

            final BackgroundItem item = getItemAt(position);

            // The selected tile is drawn at 50x90 dp with its edge image shown; the others are
            // drawn at 47x83 dp with the edge removed. Both branches set the size, so reused rows
            // never keep an old highlight.
            if (position == selectedPosition) {
                // The cast assumes the image layout sits in a RelativeLayout. If it has no params
                // yet, new ones are made before the size is set.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageLayout.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                layoutParams.width = (int) AppUtils.dipToPixels(getApplicationContext(), 50);
                layoutParams.height = (int) AppUtils.dipToPixels(getApplicationContext(), 90);
                viewHolder.imageLayout.setLayoutParams(layoutParams);
                viewHolder.edge.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageLayout.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                layoutParams.width = (int) AppUtils.dipToPixels(getApplicationContext(), 47);
                layoutParams.height = (int) AppUtils.dipToPixels(getApplicationContext(), 83);
                viewHolder.imageLayout.setLayoutParams(layoutParams);
                viewHolder.edge.setVisibility(View.GONE);
            }

            // A missing or recycled thumbnail is skipped, because drawing a recycled bitmap
            // throws.
            if (isBitmapAlive(item.thumbnail)) {
                viewHolder.image.setImageBitmap(item.thumbnail);
            }

            return thisView;
        }
    }

    /**
     * One entry in the list: the resource name returned as the result, the display alias, and a
     * thumbnail filled in later by ThumbnailLoader.
     */
    class BackgroundItem {
        String name;
        String alias;
        Bitmap thumbnail;
    }

    private class ViewHolder {
        private ImageView image;
        private ImageView edge;
        private View imageLayout;
    }

    /**
     * Makes the blurred large background: it decodes on a worker thread and swaps the view's
     * drawable on the UI thread.
     */
    private class BigBackgroundLoader extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Integer... resIds) {
            return loadBigBitmap(resIds);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applyBigBackground(result);
        }

        protected Bitmap loadBigBitmap(Integer... resIds) {
            final int resId = resIds[0];

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A quarter of the width and height, so about one sixteenth of the pixels, before
            // blurring.
            options.inSampleSize = 4;
            options.inScaled = false;

            // A mutable decode is possible only from Honeycomb on; the flag is passed to the blur
            // call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                options.inMutable = true;
            }

	        Bitmap bitmap = null;
	        try {
                bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            } catch (OutOfMemoryError e) {
                bitmap = null;
		        StackTraceElement traceElement = (new Throwable()).getStackTrace()[0];
		        String line = traceElement.getFileName() + ":" + traceElement.getLineNumber();
		        Analytics.reportError(line, e.toString());
            }

            Bitmap superBitmap = null;
            if (bitmap != null) {
                boolean mutable = bitmap.isMutable();
                superBitmap = BitmapBlurUtils.blur(bitmap, 2, mutable);
                // An immutable source is recycled once the blurred copy exists. A mutable one is
                // left alone here.
                if (!mutable && !bitmap.isRecycled()) {
                   bitmap.recycle();
                }
            }

            return superBitmap;
        }

        protected void applyBigBackground(Bitmap result) {
            super.onPostExecute(result);

            // A null result from a failed decode leaves the current background in place.
            if (result != null) {
                Bitmap oldBitmap = null;
                // The old bitmap is looked up before the new drawable is set, so it can be
                // recycled once it is no longer shown.
                if (bigBitmapRef != null) {
                    oldBitmap = bigBitmapRef.get();
                }

                BitmapDrawable background = new BitmapDrawable(resources, result);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    bigBackgroundView.setBackgroundDrawable(background);
                } else {
                    bigBackgroundView.setBackground(background);
                }

                // set Bitmap
                bigBitmapRef = new WeakReference<Bitmap>(result);

                // recycle previous Bitmap resource in case OOM
                if (isBitmapAlive(oldBitmap)) {
                    // Recycled only after the view has switched to the new drawable, so the view
                    // never draws a recycled bitmap.
                    oldBitmap.recycle();
                }
            }
        }
    }

    private class SmallBackgroundLoader extends AsyncTask<Integer, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Integer... resIds) {
            return decodeSmallBitmap(resIds);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            applySmallBackground(result);
        }

        protected Bitmap decodeSmallBitmap(Integer... resIds){
            // Only the first id is used; selectBackground always passes exactly one.
            final int resId = resIds[0];

            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            // Default path: half size into a new bitmap. The reuse path below decodes at full
            // size, because inBitmap must be large enough for the decoded image.
            options.inSampleSize = 2;
            // When reusableBitmap is live, the pixels are written into it, so each later decode
            // returns that same bitmap object.
            if (isHoneycombOrLater() && isBitmapAlive(reusableBitmap)) {
                options.inBitmap = reusableBitmap;
                options.inMutable = true;
                options.inSampleSize = 1;
            }
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId, options);
            } catch (OutOfMemoryError e) {
                StackTraceElement traceElement = (new Throwable()).getStackTrace()[0];
                String line = traceElement.getFileName() + ":" + traceElement.getLineNumber();
                Analytics.reportError(line, e.toString());
            } catch (Exception e) {
                StackTraceElement traceElement = (new Throwable()).getStackTrace()[0];
                String line = traceElement.getFileName() + ":" + traceElement.getLineNumber();
                Analytics.reportError(line, e.toString());
            }

            return bitmap;
        }

        protected void applySmallBackground(Bitmap bitmap) {
            // Null results keep the current background. The view check covers a task that runs
            // before views are bound.
            if (bitmap != null && smallBackgroundView != null) {
                Bitmap oldBitmap = null;
                if (smallBitmapRef != null) {
                   oldBitmap = smallBitmapRef.get();
                }
                BitmapDrawable background = new BitmapDrawable(resources, bitmap);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    smallBackgroundView.setBackgroundDrawable(background);
                } else {
                    smallBackgroundView.setBackground(background);
                }

                // set Bitmap
                smallBitmapRef = new WeakReference<Bitmap>(bitmap);

                // recycle previous Bitmap resource in case OOM; on Honeycomb and later the bitmap
                // is decoded into reusableBitmap, so it must not be recycled
                if (isBitmapAlive(oldBitmap) && !isHoneycombOrLater()) {
                    oldBitmap.recycle();
                }
            }

            super.onPostExecute(bitmap);
        }
    }

    private boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Guards every draw and recycle in this class, because using a recycled bitmap throws.
     */
    private boolean isBitmapAlive(Bitmap bitmap) {
        return (bitmap != null && !bitmap.isRecycled());
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.pick_confirm_btn:
			confirmSelection();
			break;
		}
	}

    private void confirmSelection() {
        // Without a tapped item, the screen closes with no result set; otherwise the name and
        // alias are returned under code 200.
        if (selectedItem != null) {
            Intent intent = new Intent();
            intent.putExtra(
                    "pick_background_param_result_name",
                    selectedItem.name);
            intent.putExtra(
                    "pick_background_param_result_alias",
                    selectedItem.alias);
            setResult(
                    200,
                    intent);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        // Recycles the bitmaps still shown in the two views; on Honeycomb and later the small one
        // is reusableBitmap itself.
        Bitmap bitmap = null;
        if (smallBitmapRef != null) {
            bitmap = smallBitmapRef.get();
        }
        if (isBitmapAlive(bitmap)) {
            bitmap.recycle();
        }

        bitmap = null;
        if (bigBitmapRef != null) {
            bitmap = bigBitmapRef.get();
        }
        if (isBitmapAlive(bitmap)) {
            bitmap.recycle();
        }

        // recycle the thumbnail bitmaps
        for (BackgroundItem item : backgroundItems) {
            // Thumbnails are also set to null so the adapter cannot hand out recycled bitmaps
            // before the activity finishes tearing down.
            if (isBitmapAlive(item.thumbnail)) {
                item.thumbnail.recycle();
                item.thumbnail = null;
            }
        }

        super.onDestroy();
    }
}
