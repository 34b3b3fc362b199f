package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.utils.HttpUploadHelper;
import com.kk.poem.utils.TimeUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.LinkedHashMap;

/**
 * The activity is its own click listener, so a single onClick method handles all nine bound views
 * by identity.
 */
public class FeedbackCopyrightActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;

    /**
     * The text each tag shows becomes the feedback type, and selectFeedbackType changes their
     * backgrounds so only the last tapped tag looks selected.
     */
    private TextView tagText1;
    private TextView tagText2;
    private TextView tagText3;
    private TextView tagText4;
    private TextView tagText5;
    private TextView tagText6;

    private EditText contentEdit;

    /**
     * Once an image is accepted, the add button is hidden and feedbackImage is shown in its place.
     */
    private View addImageButton;
    private ImageView feedbackImage;

    private EditText contactEdit;

    private View submitButton;

    /**
     * Static, with a weak reference, so queued messages do not hold the activity. Messages
     * arriving after it is collected are dropped.
     */
    private static class FeedbackHandler extends Handler {
        /**
         * Every message checks this reference first, so a pending message cannot keep a finished
         * activity in memory.
         */
        WeakReference<FeedbackCopyrightActivity> activityRef;
        public FeedbackHandler(FeedbackCopyrightActivity activity) {
            activityRef = new WeakReference<FeedbackCopyrightActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // get returns null once the activity has been collected, and the message is then
            // ignored.
            FeedbackCopyrightActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SUBMITTING:
                        Toast.makeText(activity, "正在提交反馈，请稍候...", Toast.LENGTH_SHORT).show();
                        break;

                    // The server answered. arg1 is the status parsed from the body. Only 200
                    // closes the form; otherwise the server's message is shown, or the code if the
                    // message is empty.
                    case MSG_SUCCESS: {
                        int resultCode = msg.arg1;
                        // The sender sets obj only to a non-empty String, and instanceof also
                        // rejects null, so an empty respMsgStr means no server message came back.
                        String respMsgStr = "";
                        if (msg.obj instanceof String) {
                            respMsgStr = msg.obj.toString();
                        }

                        if (resultCode == 200) {
                            Toast.makeText(activity, "反馈成功", Toast.LENGTH_LONG).show();
                            activity.finish();
                        } else {
                            if (!TextUtils.isEmpty(respMsgStr)) {
                                Toast.makeText(activity, respMsgStr, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "提交反馈失败 code(" + resultCode + ")", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }

                    case MSG_FAILED: {
                        // errCode comes from the upload callback, either from an event 103 or from
                        // a body on event 102 that could not be parsed.
                        int errCode = msg.arg1;
                        Toast.makeText(activity, "提交反馈失败 code(" + errCode + ")", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    case MSG_NETWORK_DISABLED: {
                        Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    default: {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Fields stay null until set. type comes from a tag's text, content and contact are read at
     * submit time, and imagePath is set only by an accepted pick.
     */
    private class FeedbackData {
        public String type;
        public String content;
        public String imagePath;
        public String contact;
    }

    /**
     * One instance lives as long as the activity, so a second submit reuses the type and image
     * chosen before.
     */
    private FeedbackData feedbackData;

    /**
     * Message ids used between the upload callback and FeedbackHandler.
     */
    private static final int MSG_SUBMITTING = 301;
    private static final int MSG_SUCCESS = 302;
    private static final int MSG_FAILED = 303;
    private static final int MSG_NETWORK_DISABLED = 304;

    /**
     * Built with the no-argument Handler constructor in onCreate, so it is bound to the main
     * thread's looper, and messages sent from the upload thread are handled there.
     */
    private FeedbackHandler handler;

    /**
     * The endpoint that submitFeedback passes to HttpUploadHelper.upload.
     */
    private final String feedbackUrl = "https://api.feedback.example/api/feedback/add";
    private final int defaultValue = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_copyright);

        // Must follow setContentView, because findViewById needs the inflated layout.
        initViews();
        // Both objects are created before onCreate returns, so they exist by the time any click or
        // upload callback can use them.
        feedbackData = new FeedbackData();
        handler = new FeedbackHandler(this);
    }

    private void initViews() {
        // The back button finishes the screen without saving or sending anything.
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(this);

        tagText1 = findViewById(R.id.text_tag_1);
        tagText2 = findViewById(R.id.text_tag_2);
        tagText3 = findViewById(R.id.text_tag_3);
        tagText4 = findViewById(R.id.text_tag_4);
        tagText5 = findViewById(R.id.text_tag_5);
        tagText6 = findViewById(R.id.text_tag_6);

        tagText1.setOnClickListener(this);
        tagText2.setOnClickListener(this);
        tagText3.setOnClickListener(this);
        tagText4.setOnClickListener(this);
        tagText5.setOnClickListener(this);
        tagText6.setOnClickListener(this);

        contentEdit = findViewById(R.id.edit_content);

        addImageButton = findViewById(R.id.btn_add_img);
        addImageButton.setOnClickListener(this);
        feedbackImage = findViewById(R.id.feedback_img);

        contactEdit = findViewById(R.id.edit_contact);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * The value sent is the tag's visible text. All six tags are reset before the chosen one is
     * highlighted.
     */
    private void selectFeedbackType(TextView v) {
        // The value stored is exactly what the tag shows, so a changed label changes the type that
        // is sent.
        feedbackData.type = v.getText().toString();

        // Every tag is reset, including v, before v is highlighted, so tapping the same tag again
        // leaves the same result.
        tagText1.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_gray_8dp));
        tagText2.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_gray_8dp));
        tagText3.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_gray_8dp));
        tagText4.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_gray_8dp));
        tagText5.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_gray_8dp));
        tagText6.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_gray_8dp));

        v.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_yellow_8dp));
    }

    private void pickImage() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 1 must match the case in onActivityResult. If no picker can start, an
            // error toast is shown.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            String fileName = stackTrace[0].getFileName();
            int lineNumber = stackTrace[0].getLineNumber();
            e.toString();
            Toast.makeText(this, R.string.style_pic_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the base class still sees every result before this code
        // returns early.
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick gives null data. resultCode itself is not checked.
        if (data == null) {
            return;
        }

        // Only request code 1, the image pick, is handled; other codes fall through to default.
        switch (requestCode) {
            case 1:
                // URI
                if (data.getData() != null) {
                    // The content URI is turned into a file path so the file's existence and size
                    // can be checked on disk.
                    String path = TimeUtil.getPathFromUri(this, data.getData());
                    // check
                    File biggerImgFile = new File(path);
                    if (!biggerImgFile.exists()) {
                        Toast.makeText(this, R.string.style_pic_error, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Limit is 1024 * 1024 = 1,048,576 bytes. A file of exactly that size is
                    // accepted.
                    if (biggerImgFile.length() > 1024 * 1024) {
                        Toast.makeText(this, R.string.style_pic_over_size, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Set only after both checks pass. The add button is hidden, so at most one
                    // image is picked.
                    feedbackData.imagePath = path;

                    // hide add button
                    addImageButton.setVisibility(View.GONE);
                    feedbackImage.setVisibility(View.VISIBLE);
                    // Decoding runs on a background task, so a large file does not block the main
                    // thread.
                    loadImage(path, feedbackImage);
                }
                break;

            default:
                break;
        }
    }

    private void loadImage(String fileUrl, ImageView imageView) {
        // A new task is created for each call, because an AsyncTask can be executed only once.
        ImageLoadTask task = new ImageLoadTask(imageView);
        task.execute(fileUrl);
    }

    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;
        /**
         * Target size in pixels for loadBitmapFromFile with ResizeMode.Fill.
         */
        int width;
        int height;

        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
            // Square 48dp target in pixels; at density 3.0 that is 144 px.
            width = height = (int) AppUtils.dipToPixels(FeedbackCopyrightActivity.this, 48);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String filePath = params[0];

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inSampleSize = 4;

            Bitmap bitmap = null;
            try {
                // On failure the bitmap stays null and onPostExecute leaves the view unchanged.
                bitmap = BitmapUtils.loadBitmapFromFile(new File(filePath), width, height, BitmapUtils.ResizeMode.Fill);
            } catch (Exception e) {

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A bitmap that has been recycled cannot be drawn, so it is skipped just like a null
            // one.
            if (bitmap != null && !bitmap.isRecycled()) {
                if (this.imageView != null) {
                    this.imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Each tap that passes the checks starts its own upload thread with the current feedbackData.
     * Nothing here stops a second upload while one is still running.
     */
    private void submitFeedback() {
        // The text is not trimmed, so input of only spaces counts as filled for the checks below.
        feedbackData.content = contentEdit.getText().toString();
        feedbackData.contact = contactEdit.getText().toString();

        // Checks run in order type, content, contact; the first empty one shows its toast and
        // stops. The image is optional.
        if (TextUtils.isEmpty(feedbackData.type)) {
            Toast.makeText(this, R.string.user_copyright_feedback_type_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(feedbackData.content)) {
            Toast.makeText(this, R.string.user_copyright_feedback_content_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(feedbackData.contact)) {
            Toast.makeText(this, R.string.user_copyright_feedback_contact_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        // The upload runs off the main thread. Every UI effect of the callback goes through the
        // handler.
        Thread submitThread = new Thread() {
            @Override
            public void run() {
                // A new helper and callback are made for each submit, and the callback runs on the
                // thread that calls it, not on the main thread.
                HttpUploadHelper httpHelper = new HttpUploadHelper();
                HttpUploadHelper.Callback onResponse = new HttpUploadHelper.Callback() {
                    @Override
                    public void onEvent(int eventId, long total, long contentLength, int errCode, String stringResult) {
                        // 100 announces submission, 101 is ignored, 102 carries the response body
                        // and 103 carries errCode.
                        switch (eventId) {
                            case 100:
                                // Sending through the handler moves the toast onto the main
                                // thread.
                                handler.sendEmptyMessage(MSG_SUBMITTING);
                                break;

                            case 101:
                                break;

                            case 102: {
                                // Gson returns null for a null body, so getStatus then throws.
                                // That and any parse error end up as MSG_FAILED with the
                                // callback's errCode.
                                try {
                                    Gson gson = new Gson();
                                    BasicResp response = gson.fromJson(stringResult, BasicResp.class);
                                    int resultCode = response.getStatus();
                                    String respMsg = response.getMessage();

                                    // obtainMessage takes a pooled Message already aimed at this
                                    // handler, which is why sendToTarget can deliver it without
                                    // naming the handler.
                                    Message message = handler.obtainMessage();
                                    message.what = MSG_SUCCESS;
                                    message.arg1 = resultCode;
                                    if (!TextUtils.isEmpty(respMsg)) {
                                        // Left null when the message is empty, so the handler
                                        // falls back to the code text.
                                        message.obj = respMsg;
                                    }
                                    message.sendToTarget();
                                }
                                catch (Exception e) {
                                    // obtainMessage(MSG_FAILED) sets what, so only arg1 needs
                                    // filling before sending.
                                    Message message = handler.obtainMessage(MSG_FAILED);
                                    message.arg1 = errCode;
                                    handler.sendMessage(message);
                                }
                                break;
                            }

                            case 103: {
                                // 2000: network unavailable
                                if (errCode == 2000) {
                                    // Network unavailable gets its own string resource instead of
                                    // the generic code toast.
                                    handler.sendEmptyMessage(MSG_NETWORK_DISABLED);
                                } else {
                                    Message message = handler.obtainMessage(MSG_FAILED);
                                    message.arg1 = errCode;
                                    handler.sendMessage(message);
                                }
                                break;
                            }

                            default:
                                // Unknown event ids trip a debug assertion and are otherwise
                                // ignored.
                                DebugUtil.assertFalse();
                                break;
                        }
                    }
                };

                // The callback must be set before upload is called, or no events would reach the
                // handler.
                httpHelper.setCallback(onResponse);

                // LinkedHashMap keeps the fields in insertion order.
                AbstractMap<String,String> fields = new LinkedHashMap<>();
                // These values are read on the upload thread after the main thread has checked
                // them, in the order type, content, contact, app.
                fields.put("type", feedbackData.type);
                fields.put("content", feedbackData.content);
                fields.put("contact", feedbackData.contact);
                // A fixed value sent with every submission.
                fields.put("app", "YOUR_APP_ID");

                // These two entries are added only when an image was picked; imagePath is passed
                // to upload either way.
                if (!TextUtils.isEmpty(feedbackData.imagePath)) {
                    fields.put("Content-Type", "image/jpeg");
                    fields.put("Key-Content-Name", "image");
                }

                // imagePath is null when no image was picked, and the same call is made either
                // way.
                httpHelper.upload(feedbackUrl, fields, feedbackData.imagePath);
            }
        };

        // start thread
        submitThread.start();
    }

    /**
     * Views not listed below fall through every branch and are ignored.
     */
    @Override
    public void onClick(View v) {
        // equals on views is identity, so each branch matches exactly one bound view.
        if (v.equals(backButton)) {
            finish();

        } else if (v.equals(tagText1)) {
            selectFeedbackType(tagText1);

        } else if (v.equals(tagText2)) {
            selectFeedbackType(tagText2);

        } else if (v.equals(tagText3)) {
            selectFeedbackType(tagText3);

        } else if (v.equals(tagText4)) {
            selectFeedbackType(tagText4);

        } else if (v.equals(tagText5)) {
            selectFeedbackType(tagText5);

        } else if (v.equals(tagText6)) {
            selectFeedbackType(tagText6);

        } else if (v.equals(addImageButton)) {
            pickImage();

        } else if (v.equals(submitButton)) {
            submitFeedback();
        }
    }
}
