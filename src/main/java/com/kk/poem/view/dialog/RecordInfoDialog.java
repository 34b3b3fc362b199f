/*
 * Collects settings through setters. show then inflates dialog_poem_record_upload, looks up its
 * views and routes the save, cancel, upload and play buttons to onClick, which dispatches by view
 * id. upload checks the file and sign-in, builds the form fields and posts the file through an
 * anonymous MultipartUpload, whose reply Gson parses into ConvertBasicBean<PoemArticle>. On
 * success, onUploaded removes the saved row and the file, informs resultListener, and then either
 * swaps in the share layout, whose five items also reach onClick, or closes. onFailed re-enables
 * the upload button and shows a toast.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.bean.LocalRecordInfo;
import com.kk.poem.media.MediaController;
import com.kk.poem.media.MediaItem;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.net.upload.MultipartUpload;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ShareHelper.SharePlatform;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import data.LocalRecordDao;

/**
 * What happens to a finished recording: keep it on the device with a description, or upload it
 * (signed in only) as a recitation article of its poem. After an upload from the record screen the
 * dialog offers the share channels; in upload mode (a local record of the list) the list is told
 * which article replaces the local file. An uploaded record leaves the device.
 */
public class RecordInfoDialog implements View.OnClickListener {

    public interface DialogResultListener {
        void onArticleReplaced(String audio, PoemArticle article);
    }

    /**
     * Appended to ApiConfig.getBaseUrl() for the upload request.
     */
    private static final String UPLOAD_PATH = "api/audio/upload.do";

    private final Context context;
    private final Dialog dialog;
    private String poemName;
    private LocalRecordInfo recordInfo;
    private boolean uploadMode;
    private ShareDialog.ShareDialogListener shareListener;
    private DialogResultListener resultListener;
    /**
     * Set only once the share layout is shown after a successful upload; share taps do nothing
     * while it is null.
     */
    private PoemArticle uploadedArticle;
    /**
     * These three views are looked up in show and stay null until it runs.
     */
    private EditText descText;
    private CheckBox recomCheckBox;
    private TextView uploadingText;

    public RecordInfoDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, which here happens only in show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setPoemName(String poemName) {
        this.poemName = poemName;
    }

    /** A saved record is completed from its row: the name and length it was saved with. */
    public void setRecordInfo(LocalRecordInfo recordInfo) {
        this.recordInfo = recordInfo;
        // Reads every saved row on each call and copies from the one whose mId matches. A record
        // with no such row, or a null record, is left as given.
        for (LocalRecordInfo saved : LocalRecordDao.queryAll(context)) {
            if (recordInfo != null && saved.mId == recordInfo.mId) {
                recordInfo.rename = saved.rename;
                recordInfo.recordDuration = saved.recordDuration;
            }
        }
    }

    public void setUploadMode(boolean uploadMode) {
        this.uploadMode = uploadMode;
    }

    public void setShareListener(ShareDialog.ShareDialogListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setResultListener(DialogResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void show() {
        // The content is set here, so every show inflates fresh views and drops any earlier text.
        dialog.setContentView(R.layout.dialog_poem_record_upload);
        descText = (EditText) dialog.findViewById(R.id.upload_record_desc_text_1);
        recomCheckBox = (CheckBox) dialog.findViewById(R.id.audio_recom_checkbox);
        uploadingText = (TextView) dialog.findViewById(R.id.uploading_text);
        uploadingText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(poemName)) {
            descText.setHint(poemName);
        }
        if (recordInfo != null && !TextUtils.isEmpty(recordInfo.rename)) {
            descText.setText(recordInfo.rename);
        }
        dialog.findViewById(R.id.audio_save_btn).setVisibility(uploadMode ? View.GONE : View.VISIBLE);
        // All four buttons share onClick; the save button is wired even while it is hidden.
        for (int id : new int[]{R.id.audio_save_btn, R.id.upload_cancel_btn, R.id.upload_start_btn,
                R.id.upload_record_play_btn}) {
            dialog.findViewById(id).setOnClickListener(this);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.upload_cancel_btn) {
            dialog.dismiss();
        } else if (id == R.id.audio_save_btn) {
            // Only a record with a saved row (positive mId) is renamed; otherwise the dialog just
            // closes.
            if (recordInfo != null && recordInfo.mId > 0) {
                recordInfo.rename = descText.getText().toString().trim();
                LocalRecordDao.updateRename(context, recordInfo.mId, recordInfo.rename);
                UIUtil.showShortToast(context, R.string.record_saved);
            }
            dialog.dismiss();
        } else if (id == R.id.upload_record_play_btn) {
            // Plays the local file through the shared MediaController and switches the button to
            // the pause icon.
            if (recordInfo != null && !TextUtils.isEmpty(recordInfo.localFile)) {
                ((ImageButton) v).setImageResource(R.drawable.record_music_pause_small);
                MediaController.getInstance(context).play(new MediaItem(recordInfo.poemId, poemName, recordInfo.localFile));
            }
        } else if (id == R.id.upload_start_btn) {
            upload();
        } else if (uploadedArticle != null && shareListener != null) {
            dialog.dismiss();
            shareListener.onShare(id == R.id.relative_weixin ? SharePlatform.WEIXIN
                    : id == R.id.relative_weixin_circle ? SharePlatform.WEIXIN_CIRCLE
                    : id == R.id.relative_qq ? SharePlatform.QQ
                    : id == R.id.relative_qzone ? SharePlatform.QZONE : SharePlatform.SINA, uploadedArticle);
        }
    }

    private void upload() {
        // The checks run in order: a missing path or file shows an error, and then a signed-out
        // user is sent to LoginActivity. The dialog stays open either way.
        if (recordInfo == null || TextUtils.isEmpty(recordInfo.localFile) || !new File(recordInfo.localFile).exists()) {
            UIUtil.showShortToast(context, R.string.record_upload_error_msg_file_error);
            return;
        }
        if (!UserManager.getInstance(context.getApplicationContext()).isLogined()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        MediaController.getInstance(context).stop();
        final String content = descText.getText().toString().trim();
        // Key-Content-Name and Content-Type travel in the same map as the form fields, and
        // LinkedHashMap keeps insertion order.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("poemId", String.valueOf(recordInfo.poemId));
        params.put("content", content);
        params.put("recom", recomCheckBox.isChecked() ? "1" : "0");
        params.put("duration", String.valueOf(recordInfo.recordDuration));
        params.put("Key-Content-Name", "audio");
        params.put("Content-Type", "audio/mpeg");
        // The button stays disabled until onFailed, so a second tap cannot start another upload
        // while one is running.
        dialog.findViewById(R.id.upload_start_btn).setEnabled(false);
        uploadingText.setText(R.string.record_uploading);
        uploadingText.setVisibility(View.VISIBLE);
        final String url = ApiConfig.getBaseUrl() + UPLOAD_PATH;
        final String file = recordInfo.localFile;
        new MultipartUpload() {
            void send(Map<String, String> fields) {
                post(url, fields, file);
            }

            @Override
            protected void onReply(String body) {
                ConvertBasicBean<PoemArticle> reply = null;
                try {
                    // Gson throws JsonSyntaxException, a RuntimeException, for a body that is not
                    // valid JSON.
                    reply = new Gson().fromJson(body, new TypeToken<ConvertBasicBean<PoemArticle>>() { }.getType());
                } catch (RuntimeException e) {
                    // handled as a failed upload below
                }
                // Success needs status 200 and data. Otherwise the server's message is shown, or
                // file_upload_fail when it is empty: status 500 with message "x" shows "x".
                if (reply != null && reply.getStatus() == 200 && reply.getData() != null) {
                    onUploaded(reply.getData());
                } else {
                    String msg = reply == null ? null : reply.getMessage();
                    onFailed(TextUtils.isEmpty(msg) ? context.getString(R.string.file_upload_fail) : msg);
                }
            }

            @Override
            protected void onFailure(int status) {
                // Every transport failure shows the network_disabled text, whatever the status.
                onFailed(context.getString(R.string.network_disabled));
            }
        }.send(params);
    }

    private void onFailed(String message) {
        uploadingText.setVisibility(View.GONE);
        dialog.findViewById(R.id.upload_start_btn).setEnabled(true);
        UIUtil.showShortToast(context, message);
    }

    private void onUploaded(PoemArticle article) {
        // The path is taken first; the file at it is then deleted, and the path is passed to
        // resultListener as the entry being replaced.
        String localFile = recordInfo.localFile;
        // Only a record with a saved row has one to delete; the file is deleted in every case.
        if (recordInfo.mId > 0) {
            LocalRecordDao.delete(context, recordInfo.mId);
        }
        new File(localFile).delete();
        UIUtil.showShortToast(context, R.string.record_upload_success);
        if (resultListener != null) {
            resultListener.onArticleReplaced(localFile, article);
        }
        // The share layout appears only when there is a share listener and the dialog is still
        // open; otherwise the dialog closes.
        if (shareListener != null && dialog.isShowing()) {
            uploadedArticle = article;
            // This replaces the upload layout, so descText and the other looked-up views no longer
            // belong to what is shown.
            dialog.setContentView(R.layout.dialog_poem_record_finish_share);
            for (int id : new int[]{R.id.relative_weixin, R.id.relative_weixin_circle, R.id.relative_qq,
                    R.id.relative_qzone, R.id.relative_sina_weibo}) {
                dialog.findViewById(id).setOnClickListener(this);
            }
        } else {
            dialog.dismiss();
        }
    }
}
