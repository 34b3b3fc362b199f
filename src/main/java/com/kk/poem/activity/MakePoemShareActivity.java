/*
 * Renders a poem poster as a bitmap from a type code and a JSON description, saves it as a JPEG,
 * previews it and shares it to social platforms. onCreate reads the extras, binds the views and
 * starts PosterRenderTask. In the background, that task parses the JSON, picks a renderer by type,
 * draws the bitmap and writes the file. It stores pictureInfo and savedPath on the activity;
 * showResult then reads these on the UI thread to show the preview, notify the media scanner and
 * set the status text. ShareHandler turns messages into UI actions: showing progress, sharing with
 * a request id, or reporting a failed upload. Sharing uses the current platform field, shareBitmap
 * and pictureInfo.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kk.poem.R;
import analytics.Analytics;
import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.ImageUploader;
import com.kk.poem.util.StoragePaths;
import com.kk.poem.view.PoemChunyiangranPainter;
import com.kk.poem.view.PoemPictureRenderer;
import com.kk.poem.view.PoemRealityPainter;
import com.kk.poem.view.PoemSeasonPainter;
import com.kk.poem.view.PoemSeparatePainter;
import com.kk.poem.view.PoemXuezilizhiPainter;
import com.kk.poem.view.PosterTemplate100;
import com.kk.poem.view.PosterTemplate102;
import com.kk.poem.view.PosterTemplate110;
import com.kk.poem.view.PosterTemplate111;
import com.kk.poem.view.PosterTemplate114;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 创建海报分享所在的Activity
 */
public class MakePoemShareActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "MakePoemShareActivity";

	// 类型参数
	private int paramType = -1;
	// JSON参数
	private String paramJson;
	/**
	 * Set on the UI thread once rendering succeeds; shareImage requires it to be non-null and not
	 * recycled.
	 */
	Bitmap shareBitmap;
	// 帮助类
	private DrawableResolver resourceHelper;
	// 资源
	private Resources resources;
	// UI控件
	private ImageView previewImage;
	private TextView saveText;
	private TextView previewText;
	private ProgressBar progressBar;
	// 各大分享按钮
	private TextView weixinCircleText;
	private TextView weixinText;
	private TextView sinaText;
	private TextView qqText;
	private TextView qqZoneText;
	// 海报图片在SD卡的保存路径
	String savedPath;
	// 传入的诗词信息
	private PoemPictureInfo pictureInfo;
	/**
	 * Target passed to ShareHelper.share; shareImage uses whatever value this holds when
	 * MSG_SHARE_READY is handled.
	 */
	ShareHelper.SharePlatform platform;

	/**
	 * Message codes handled by ShareHandler: show the progress bar, start sharing with a String
	 * request id in msg.obj, or report a failed upload.
	 */
	static final int MSG_PROGRESS_SHOW = 100;
	static final int MSG_SHARE_READY = 200;
	static final int MSG_UPLOAD_FAIL = 300;
	ShareHandler handler;

	// 图片上传相关
	static final String UPLOAD_URL = "http://image.game.example/editor/upload.do";
	static final String APP_CODE = "your_app_code";
	static final String IMAGE_SIZE = "2560x1600";

	// 应该显示给用户看的默认标题和内容
	private String festivalTitle = "送祝福";
	/**
	 * Together with festivalTitle, this replaces the share title and text for poster types 110
	 * through 114 in shareImage.
	 */
	private String festivalContent = "春节到，祝福到，古诗词典真奇妙，贴副对联送亲友，祝您年年幸福到";

	/**
	 * Both listeners are built in field initializers and receive this activity.
	 */
	View.OnClickListener shareClickListener = new MakePoemShareClickListener(
			this);

	// 图片上传结果监听
	ImageUploader.UploadCallback uploadListener = new UploadResultListener(this);

	/*
	 * 初始化此类
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.make_poem_share);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		paramType = getIntent().getIntExtra(
				"make_poem_param_type", -1);
		paramJson = getIntent().getStringExtra(
				"make_poem_param_json");

		// Both extras are required: a missing type keeps -1, and a missing or empty JSON string
		// also leads to finish().
		if (paramType == -1 || TextUtils.isEmpty(paramJson)) {
			finish();
		}

		resources = getResources();
		resourceHelper = new DrawableResolver(getResources(),
				getApplicationContext());
		handler = new ShareHandler(this);
		initViews();

		FontUtil.applyFont(this, previewText, weixinCircleText,
				weixinText, sinaText, qqText, qqZoneText);
		// Parsing, drawing and file writing run off the UI thread; showResult hides the progress
		// bar when the task ends.
		new PosterRenderTask(paramType).execute(paramJson);
		ActivityTracker.track(this);
	}

	/*
	 * 初始化各种UI控件
	 */
	private void initViews() {
		findViewById(R.id.close_button_id).setOnClickListener(this);

		previewImage = (ImageView) findViewById(R.id.share_preview_img);
		saveText = (TextView) findViewById(R.id.share_bitmap_save_text);
		previewText = (TextView) findViewById(R.id.share_preview_text);

		progressBar = (ProgressBar) findViewById(R.id.loading_progress);

		weixinCircleText = (TextView) findViewById(R.id.share_preview_text_weixin_circle);
		weixinText = (TextView) findViewById(R.id.share_preview_text_weixin);
		sinaText = (TextView) findViewById(R.id.share_preview_text_sina);
		qqText = (TextView) findViewById(R.id.share_preview_text_qq);
		qqZoneText = (TextView) findViewById(R.id.share_preview_text_qqzone);

		weixinCircleText.setOnClickListener(shareClickListener);
		weixinText.setOnClickListener(shareClickListener);
		sinaText.setOnClickListener(shareClickListener);
		qqText.setOnClickListener(shareClickListener);
		qqZoneText.setOnClickListener(shareClickListener);

		FontUtil.applyFont(getApplicationContext(), saveText,
				previewText, weixinCircleText, weixinText, sinaText, qqText,
				qqZoneText);
	}

	/**
	 * 海报渲染任务的异步线程
	 */
	private class PosterRenderTask extends
			AsyncTask<String, Void, Bitmap> {

		private int type;

		public PosterRenderTask(int type) {
			super();
			this.type = type;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return renderPoster(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			showResult(result);
		}

		protected Bitmap renderPoster(String... params) {
			// Runs on the background thread and stores the parsed info on the activity so that
			// shareImage can later read its title.
			PoemPictureInfo pictureInfo = parsePictureInfo(params[0]);
			MakePoemShareActivity.this.pictureInfo = pictureInfo;
			PoemPictureRenderer preview = null;
			// Each known type code picks a renderer built from the same resources; an unknown code
			// leaves preview null, so the task returns null and showResult reports failure.
			switch (type) {
			case 100:
				preview = new PosterTemplate100(resources, resourceHelper);
				break;
			case 101:
				preview = new PoemSeparatePainter(resources, resourceHelper);
                break;
			case 102:
				preview = new PosterTemplate102(resources, resourceHelper);
				break;
			case 103:
				preview = new PoemRealityPainter(resources, resourceHelper);
				break;
			case 104:
				preview = new PoemSeasonPainter(resources, resourceHelper);
				break;
			case 110:
				preview = new PosterTemplate110(resources, resourceHelper);
				break;
			case 111:
				preview = new PosterTemplate111(resources, resourceHelper);
				break;
			case 112:
				preview = new PoemXuezilizhiPainter(resources, resourceHelper);
				break;
			case 113:
				preview = new PoemChunyiangranPainter(resources, resourceHelper);
				break;
			case 114:
				preview = new PosterTemplate114(resources, resourceHelper);
				break;
			default:
				break;
			}
			if (preview != null) {
				preview.setPictureInfo(pictureInfo);
				Bitmap result = preview.createBitmap();
				if (result != null) {
					// The file is named after the current time to the second, under picture/ in
					// StoragePaths.rootDir.
					String path = StoragePaths.rootDir + "picture/";
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd-HH-mm-ss");
					String fileName = dateFormat.format(new Date()) + ".jpg";
					String savePath = path + fileName;
					savedPath = savePath;
					File file = new File(savePath);
					// JPEG quality 100. When writing fails, savedPath is cleared so that the
					// screen reports the failure.
					if (!saveBitmap(result, file, 100)) {
						savedPath = null;
					}
					// The bitmap is returned even when saving failed, so the preview still shows
					// and sharing still works.
					return result;
				}
			}
			return null;
		}

		protected void showResult(Bitmap result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			// There are three outcomes: no bitmap, a saved bitmap, or a bitmap that is shown but
			// not saved; only the saved case triggers the media scan.
			if (result != null) {
				shareBitmap = result;
				previewImage.setImageBitmap(result);
				if (!TextUtils.isEmpty(savedPath)) {
					File file = new File(savedPath);
					notifyMediaScanner(file);
					saveText.setText(R.string.make_poem_saved);
				} else {
					saveText.setText(R.string.make_poem_fail);
				}
			} else {

				saveText.setText(R.string.make_poem_fail);
			}

		}
	}

	/**
	 * 解析JSON实体类数据
	 */
	private PoemPictureInfo parsePictureInfo(String json) {
		PoemPictureInfo pictureInfo = null;
		try {
			Gson gson = new Gson();
			pictureInfo = gson.fromJson(json, PoemPictureInfo.class);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return pictureInfo;
	}

	/**
	 * 保存图片到本地
	 */
	private boolean saveBitmap(Bitmap bitmap, File file, int compress) {
		// Returns true only after both the JPEG encode and the flush succeed; every other path
		// returns false.
		if (bitmap == null || file == null) {
			return false;
		} else {
			FileOutputStream fOut = null;
			try {
				// Missing parent folders are created first, because opening the output stream
				// fails when the directory does not exist.
				if(!file.getParentFile().exists()){
					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				fOut = new FileOutputStream(file);
				// When compress reports failure, the method returns false; the finally block still
				// closes the stream.
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, compress, fOut)) {
					return false;
				}
				fOut.flush();
			} catch (Exception e) {
				// The top frame of a new Throwable is this method, so the error report names this
				// file and line.
				StackTraceElement stackEle = (new Throwable()).getStackTrace()[0];
				Analytics.reportError(stackEle.getFileName() + ":"
						+ stackEle.getLineNumber(), e.toString());
				return false;
			} finally {
				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException e) {
						Log.e(TAG, "Could not close stream");
					}
				}
			}
			// 写入成功时返回true
			return true;
		}
	}

	/**
	 * Notifies the system's media scanner to scan the given file.
	 * 
	 * @param file
	 *            New media file to be scanned
	 */
	private void notifyMediaScanner(File file) {
		// The broadcast asks the media scanner to index the saved JPEG so that galleries list it;
		// nothing is sent when the file is absent.
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(file));
			sendBroadcast(intent);
		}
	}

	/**
	 * 分享图片到各大平台
	 */
	private void shareImage(String requestId) {

		// The title falls back to the app name, then to the poem title; types 110 to 114 replace
		// it with festivalTitle, but only when pictureInfo parsed. For example, type 112 with
		// pictureInfo gets festivalTitle, while type 112 without it keeps the app name.
		String defaultTitle = getString(R.string.app_name);
		if (null != pictureInfo) {
			defaultTitle = pictureInfo.getTitle().getTitle();
			if (paramType == 110 || paramType == 111 || paramType == 112
					|| paramType == 113 || paramType == 114) {
				defaultTitle = festivalTitle;
			}
		}

		String defaultContent = getString(R.string.share_content);

		// Unlike the title, the festival content override does not depend on pictureInfo.
		if (paramType == 110 || paramType == 111 || paramType == 112
				|| paramType == 113 || paramType == 114) {
			defaultContent = festivalContent;
		}
		ShareHelper handler = new ShareHelper(this);
		// Sharing needs a live bitmap; a missing or recycled one shows the failure toast instead.
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			handler.share(platform, defaultTitle,
					defaultContent, shareBitmap, requestId);
		} else {
			showToast(R.string.share_faild);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_button_id:
			finish();
			break;
		default:
			break;
		}

	}

	private boolean isHoneycombOrLater() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
	}

	@Override
	protected void onDestroy() {
		// Recycling is done only below Honeycomb (API 11); on later versions the bitmap is left to
		// the garbage collector.
		if (!isHoneycombOrLater() && shareBitmap != null
				&& !shareBitmap.isRecycled()) {
			shareBitmap.recycle();
		}
		ShareHelper resultHandler = new ShareHelper(this);
		resultHandler.release();
		super.onDestroy();
	}

	/**
	 * 线程间消息传递
	 */
	static class ShareHandler extends Handler {
		/**
		 * The weak reference lets queued messages outlive the activity without keeping it in
		 * memory; messages that arrive after it has been collected are ignored.
		 */
		private WeakReference<MakePoemShareActivity> activityRef;

		public ShareHandler(MakePoemShareActivity activity) {
			activityRef = new WeakReference<MakePoemShareActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MakePoemShareActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case MSG_PROGRESS_SHOW:
					activity.progressBar.setVisibility(View.VISIBLE);
					break;
				case MSG_SHARE_READY:

					// Sharing starts only when msg.obj is a String request id; the progress bar is
					// hidden either way.
					if (msg.obj instanceof String) {
						String requestId = (String) msg.obj;
						activity.shareImage(requestId);
					}

					activity.progressBar.setVisibility(View.GONE);
					break;

				case MSG_UPLOAD_FAIL:
					activity.showToast(R.string.make_poem_share_file_upload_fail);
					activity.progressBar.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}
		}
	}
}
