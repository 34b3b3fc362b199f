/*
 * Screen that either creates a new group or edits an existing one, depending on whether a Group
 * arrives in the launching Intent. Two TextWatchers copy the name and description fields into
 * groupName and groupDescription, and validateAndSubmit reads those fields instead of the views.
 * coverUri holds the chosen cover and the clear button drops it. Submitting checks name,
 * description, a cover file (new groups only), network and login in that order, then shows a
 * LoadingDialog and posts a multipart form to the add or update path with a GroupAddCallback.
 * onActivityResult forwards results to the photo picker dialog, whose listener is a
 * CoverPickedListener bound to this activity.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.upload.FormDataImageRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.BbsAlertDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.view.PhotoPickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * 创建圈子, 修改圈子
 * 
 * 圈子名称: 不能为空
 * 圈子介绍: 不能为空
 * 圈子封面: 修改圈子可以为空, 新建圈子不能为空
 */
public class BBSCreateGroupActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BBSCreateGroupActivity";
    /** 发布圈子*/
    private static final String GROUP_ADD_PATH = "api/group/add.do";
    /** 修改 */
    private static final String GROUP_UPDATE_PATH = "api/group/update.do";

    /**
     * Set in initViews when LanguageUtil reports traditional Chinese, and passed to the cover
     * picker together with textConverter.
     */
    private boolean isTraditionalChinese;

    private TextView titleText; // 标题, 创建圈子/修改圈子
    private EditText titleEdit; // 圈子名称编辑框
    private EditText contentEdit; // 圈子介绍编辑框
    TextView submitText; // 确定

    // 封面
    ImageButton coverButton; // 点击选择封面
    View coverLayout; // 封面根布局
    ImageView coverImage; // 预览封面
    private TextView coverDesc; // 封面描述
    /**
     * Only its path is used at submit time; validateAndSubmit treats a null Uri, an empty path or
     * a path to a missing file as no cover.
     */
    Uri coverUri; // 封面

    /** 修改圈子时的群组*/
    private Group group;

    /**
     * Shared instance from getInstance; onCreate calls load() on it before initViews can call
     * convert(), and a failed load is only reported, so the screen still opens.
     */
    private ChineseConverter textConverter;

    // Text
    String groupName = "";
    /**
     * Kept in step with the text views by the watchers below; both start empty, so an untouched
     * form fails the name check.
     */
    String groupDescription = "";
    private PhotoPickerDialog coverPicker; // 选择封面
    LoadingDialog progressDialog; // 提交中......

    /**
     * Copies the full name text after every change, including the programmatic setText in
     * bindGroupData, so edit mode starts with groupName already holding the existing name.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            groupName = s.toString();
        }
    };

    /**
     * Same mirroring for the description field into groupDescription, which also picks up the text
     * set by bindGroupData.
     */
    private TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            groupDescription = s.toString();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_create_group);
        // A null extra means create mode; a non-null Group switches titles, button text and the
        // cover rule to edit mode across the class.
        group = getIntent().getParcelableExtra("bbs_param_group");

        textConverter = ChineseConverter.getInstance(getApplicationContext());
        try {
            textConverter.load();
        } catch (IOException e) {
            // The top frame of a fresh Throwable is onCreate itself, so flag becomes a file:line
            // tag for the error report.
            StackTraceElement[] ste = new Throwable().getStackTrace();
            String flag = ste[0].getFileName() + ":" + ste[0].getLineNumber();
            Analytics.reportError(flag, e.toString());
        }

        // 界面
        initViews();
        ActivityTracker.track(this);
    }

    /** 初始化UI*/
    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.create_group_title);

        submitText = (TextView) findViewById(R.id.create_group_submit_text);
        submitText.setOnClickListener(this);
        // 圈子名称/圈子介绍
        titleEdit = (EditText) findViewById(R.id.bbs_create_group_title_edit);
        contentEdit = (EditText) findViewById(R.id.bbs_create_group_content_edit);
        titleEdit.addTextChangedListener(nameWatcher);
        contentEdit.addTextChangedListener(descriptionWatcher);
        // Each field's separator line shows the pressed drawable while that field has focus and
        // the normal drawable otherwise.
        final ImageView groupNameLine = (ImageView) findViewById(R.id.group_name_seperate_line);
        final ImageView contentLine = (ImageView) findViewById(R.id.content_separate_line);
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    groupNameLine.setImageResource(R.drawable.member_cion_break_line_pressed);
                } else {
                    groupNameLine.setImageResource(R.drawable.member_cion_break_line_normal);
                }
            }
        });
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contentLine.setImageResource(R.drawable.member_cion_break_line_pressed);
                } else {
                    contentLine.setImageResource(R.drawable.member_cion_break_line_normal);
                }
            }
        });

        // 圈子封面
        coverButton = (ImageButton) findViewById(R.id.bbs_create_group_select_cover_btn);
        coverButton.setOnClickListener(this);
        coverLayout = findViewById(R.id.convert_layout);
        coverImage = (ImageView) findViewById(R.id.bbs_create_group_cover_img);
        coverDesc = (TextView) findViewById(R.id.bbs_create_group_cover_desc);
        ImageButton clearCoverBtn = (ImageButton) findViewById(R.id.bbs_create_group_cover_clear_btn);
        clearCoverBtn.setOnClickListener(this);

        // 展示修改的群组
        bindGroupData();

        // Runs after bindGroupData, so in traditional mode the converted edit-mode title and
        // button text from applyTranslations replace the ones bindGroupData just set.
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            isTraditionalChinese = true;
            applyTranslations(true);
        } 

        // 设置字体
        FontUtil.applyFont(getApplicationContext(),
                titleText, titleEdit, contentEdit, submitText, coverDesc);
    }

    /**
     * Edit mode only: fills both fields from the group, hides the cover picker button and shows
     * the cover preview instead. When the group has no image, logo stays null and that null URL is
     * passed to the loader with the placeholder drawable.
     */
    private void bindGroupData() {
        if (group != null) {
            titleText.setText(R.string.bbs_update_group); // 修改圈子
            submitText.setText(R.string.bbs_modify); // 修改
            titleEdit.setText(group.getName()); // 圈子名称
            contentEdit.setText(group.getDescription()); // 圈子介绍
            coverButton.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
            String logo = null;
            if (!TextUtils.isEmpty(group.getImg())) {
                logo = ImageLoader2.getFullUrl(group.getImg());
            }
            ImageLoader2.loadImage(this.getApplicationContext(), logo, coverImage,
                            R.drawable.bbs_loading_img_shanzi);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker is created lazily on the first cover click, so results that arrive before
        // that are not forwarded anywhere.
        if (coverPicker != null) {
            coverPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.create_group_submit_text: // 确定
                hideKeyboard();
                validateAndSubmit();
                break;
            case R.id.bbs_create_group_select_cover_btn: // 封面
                showCoverPicker();
                break;
            // Clearing only drops the Uri and swaps the views back. In edit mode the cover check
            // is skipped, so a later submit sends a null image path.
            case R.id.bbs_create_group_cover_clear_btn:
                coverUri = null; // 清空封面
                coverButton.setVisibility(View.VISIBLE); // 点击选择封面
                coverLayout.setVisibility(View.GONE); // 封面
                break;
        }
    }

    /**
     * 选择封面
     */
    private void showCoverPicker() {
        // One dialog instance is reused, but a new listener and the language settings are attached
        // again before every show.
        if (coverPicker == null) {
            coverPicker = new PhotoPickerDialog(this);
        }

        coverPicker.setOnPhotoPickedListener(new CoverPickedListener(this));
        coverPicker.setLanguage(isTraditionalChinese, textConverter);
        coverPicker.show();
    }

    /**
     * 检查新建/修改圈子的输入内容
     */
    private void validateAndSubmit() {
        // Checks stop at the first failure. Whitespace-only input counts as empty: a name of three
        // spaces trims to an empty string and shows the name dialog.
        if (groupName == null || TextUtils.isEmpty(groupName.trim())) { // 圈子名称空判断
            // Each failure dialog shows only a cancel button, and its listener receives both this
            // activity and the dialog.
            BbsAlertDialog dialog = new BbsAlertDialog(this);
            dialog.setTitle(R.string.bbs_create_group_name_empty);
            dialog.setShowCancel(true);
            dialog.setShowOk(false);
            dialog.setCancelText(R.string.dialog_cancel_text);
            dialog.setCancelClickListener(new NameEmptyDialogListener(this, dialog));
            dialog.show();
        } else if (groupDescription == null || TextUtils.isEmpty(groupDescription.trim())) { // 圈子介绍
            BbsAlertDialog dialog = new BbsAlertDialog(this);
            dialog.setTitle(R.string.bbs_create_group_description_empty);
            dialog.setShowCancel(true);
            dialog.setShowOk(false);
            dialog.setCancelText(R.string.dialog_cancel_text);
            dialog.setCancelClickListener(new DescriptionEmptyDialogListener(this, dialog));
            dialog.show();
        } else { // 圈子封面
            // A cover counts only if the Uri has a non-empty path and a file exists at that path;
            // a Uri whose path is not a real file therefore counts as no cover.
            String imagePath = null;
            if (coverUri != null) {
                imagePath = coverUri.getPath();
            }
            boolean hasCover = !TextUtils.isEmpty(imagePath);
            if (hasCover) {
                File file = new File(imagePath);
                hasCover = file.exists();
            }
            // Edit mode accepts a missing cover. imagePath may then be null or point to a missing
            // file, and it is still passed on to updateGroup.
            if (group == null && !hasCover) { // 圈子封面空判断
                BbsAlertDialog dialog = new BbsAlertDialog(this);
                dialog.setTitle(R.string.bbs_create_group_cover_empty);
                dialog.setShowCancel(true);
                dialog.setShowOk(false);
                dialog.setCancelText(R.string.dialog_cancel_text);
                dialog.setCancelClickListener(new CoverEmptyDialogListener(this, dialog));
                dialog.show();
            } else if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) { // 网络检查
                showToast(R.string.network_disabled);
            } else if (!UserManager.getInstance(getApplicationContext()).isLogined()) { // 是否登录
                gotoLogin();
            } else { // 提交群组的信息到服务器
                // Kept in a field rather than a local, with a new instance on each submit; it is
                // cancelable, so the user can close it while the request is running.
                progressDialog = new LoadingDialog(BBSCreateGroupActivity.this);
                progressDialog.setCancelable(true);
                progressDialog.show();
                if (group == null) {
                    addGroup(groupName, groupDescription, imagePath);
                } else {
                    updateGroup(group.getGroupId(), groupName, groupDescription, imagePath);
                }
            }
        }
    }

    /** 创建圈子*/
    private void addGroup(String name, String description, String img) {
        // A LinkedHashMap keeps the parameters in insertion order. Besides name and description,
        // it carries Content-Type set to media and Key-Content-Name set to img. The image path is
        // passed to post separately.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("name", name);
        params.put("description", description);
        params.put("Content-Type", "media");
        params.put("Key-Content-Name", "img");

        FormDataImageRequest formData = new FormDataImageRequest();
        formData.setCallback(new GroupAddCallback(this));
        formData.post("http://forum.example/" + GROUP_ADD_PATH, params, img);
    }

    /**
     * 修改圈子
     */
    private void updateGroup(String groupId, String name, String description, String img) {
        // Same form as addGroup with groupId first, sent through postForUpdate. It also uses
        // GroupAddCallback, so create and update results go to the same handler type.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("groupId", groupId);
        params.put("name", name);
        params.put("description", description);
        params.put("Content-Type", "media");
        params.put("Key-Content-Name", "img");

        FormDataImageRequest formData = new FormDataImageRequest();
        formData.setCallback(new GroupAddCallback(this));
        formData.postForUpdate("http://forum.example/" + GROUP_UPDATE_PATH, params, img);
    }

    /**
     * Cancel-only dialog whose title depends on mode: create mode shows the checking message, edit
     * mode the change-ok message.
     */
    final void showCheckingDialog() {
        final BbsAlertDialog dialog = new BbsAlertDialog(this);
        if (group == null) {
            dialog.setTitle(R.string.bbs_create_group_checking);
        } else {
            dialog.setTitle(R.string.bbs_edit_change_ok);
        }
        dialog.setShowOk(false);
        dialog.setShowCancel(true);
        dialog.setCancelText(R.string.dialog_cancel_text);
        dialog.setCancelClickListener(new SubmittedDialogListener(this, dialog));
        dialog.show();
        // Posting through submitText's handler runs SubmittedDialogCloseTask on the main thread
        // 2000 ms later with the same dialog, independently of the cancel listener.
        submitText.postDelayed(new SubmittedDialogCloseTask(this, dialog), 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown work runs on a separately started CreateGroupDestroyThread that holds a
        // reference to this activity.
        startBackgroundTask();
    }

    private void startBackgroundTask() {
        new CreateGroupDestroyThread(this).start();
    }

    /**
     * Reads the mode-specific title and submit label, the two hints and the cover text from
     * resources. Only when translate is true are they converted with textConverter and written to
     * the views; otherwise the views keep their layout or bindGroupData text.
     */
    private void applyTranslations(boolean translate) {
        String title = getString(group == null ? R.string.bbs_create_group : R.string.bbs_update_group);
        String submit = getString(group == null ? R.string.bbs_create_topic_submit : R.string.bbs_modify);
        String hint1 = getString(R.string.bbs_create_group_name);
        String hint2 = getString(R.string.bbs_create_group_description);
        String cover = getString(R.string.bbs_create_group_cover);
        if (translate) {
            title = textConverter.convert(title);
            submit = textConverter.convert(submit);
            hint1 = textConverter.convert(hint1);
            hint2 = textConverter.convert(hint2);
            cover = textConverter.convert(cover);
            titleText.setText(title);
            submitText.setText(submit);
            titleEdit.setHint(hint1);
            contentEdit.setHint(hint2);
            coverDesc.setText(cover);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The window token from titleEdit closes the soft keyboard for the whole window, whichever
        // field has focus.
        imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
    }

    /**
     * The login screen is started on top with the close flag set to true, and this screen stays on
     * the back stack beneath it.
     */
    final void gotoLogin() {
        Intent login = new Intent(this, LoginActivity.class);
        login.putExtra("bbs_param_login_close_flag", true);
        startActivity(login);
    }
}
