/*
 * Runs a screen where the user writes a forum topic with a title, content, a required link, an
 * optional app path and up to six images, then posts it in one request. Text watchers copy the two
 * edit boxes into the title and content fields and refresh the remaining-character hints. Each of
 * the six image slots, indexed 0 to 5, goes from pickImage through an ImageUploadPresenter to the
 * ImageSlotView callbacks, which switch the slot between idle, loading and loaded. Two maps keyed
 * by slot index are shared state: selectedImageUrls holds what is submitted, and localImagePaths
 * holds on-device files used for previews. submitTopic checks its inputs in a fixed order before
 * posting, and onDestroy deletes the temporary picture directory on a background thread.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.FileUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.TopicInfoResp;
import com.kk.poem.presenter.ImageUploadContract.ImageSlotView;
import com.kk.poem.presenter.ImageUploadPresenter;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.dialog.ImagePickerDialog;
import com.kk.poem.view.LoadingDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 创建主题贴.
 */

public class BBSCreateTopicGoodsActivity extends UserAfkActivity implements View.OnClickListener,
        ImageSlotView {

    /**
     * Created anew on each submit and kept in a field so both subscribe callbacks can dismiss it;
     * it stays null until the first submit.
     */
    private LoadingDialog loadingDialog;
    private TextView headerTitle;
    private Button submitButton;
    private ImageButton backButton;
    /**
     * Replaced on every select-button tap, so onActivityResult forwards results only to the most
     * recently opened picker.
     */
    private ImagePickerDialog imagePickerDialog;
    private EditText titleEdit;
    private EditText contentEdit;
    private ImageView titleSeparateLine;
    private ImageView contentSeparateLine;
    private EditText linkEdit;
    private EditText appPathEdit;

    /**
     * Preview views; the One to Six order matches slot indexes 0 to 5 used in onClick,
     * onImageLoaded and updateImageSlot.
     */
    private ImageView goodImageOne;
    private ImageView goodImageTwo;
    private ImageView goodImageThree;
    private ImageView goodImageFour;
    private ImageView goodImageFive;
    private ImageView goodImageSix;

    /**
     * Shown when a slot is empty; tapping one calls pickImage with that slot's index.
     */
    private ImageView goodImageOneSelectBtn;
    private ImageView goodImageTwoSelectBtn;
    private ImageView goodImageThreeSelectBtn;
    private ImageView goodImageFourSelectBtn;
    private ImageView goodImageFiveSelectBtn;
    private ImageView goodImageSixSelectBtn;

    /**
     * Shown only once a slot is loaded; tapping one empties the slot and drops it from both maps.
     */
    private ImageView goodImageOneCloseBtn;
    private ImageView goodImageTwoCloseBtn;
    private ImageView goodImageThreeCloseBtn;
    private ImageView goodImageFourCloseBtn;
    private ImageView goodImageFiveCloseBtn;
    private ImageView goodImageSixCloseBtn;

    /**
     * Visible only while a slot is in the loading state.
     */
    private ProgressBar goodImageOneProgress;
    private ProgressBar goodImageTwoProgress;
    private ProgressBar goodImageThreeProgress;
    private ProgressBar goodImageFourProgress;
    private ProgressBar goodImageFiveProgress;
    private ProgressBar goodImageSixProgress;

    /**
     * Slot states passed to updateImageSlot: idle shows only the select button, loading shows the
     * preview with a spinner, loaded shows the preview with a close button.
     */
    private final int stateIdle = 0;
    private final int stateLoading = 1;
    private final int stateLoaded = 2;

    private TextView titleCountWarn;
    private TextView contentCountWarn;

    /**
     * Limits used only to compute the remaining-count hints; a 20-character title would show 15 -
     * 20 = -5.
     */
    private final int maxTitleLength = 15;
    private final int maxContentLength = 120;
    /**
     * Start as empty strings rather than null so confirmExit and submitTopic can test them before
     * anything is typed; title holds trimmed text, content holds text as typed.
     */
    private String title = "";
    private String content = "";
    /**
     * Slot index to the path reported by onImageLoaded; its values are what submitTopic sends. A
     * LinkedHashMap iterates in first-insertion order, so filling slot 2 and then slot 0 submits
     * [slot 2, slot 0], and a slot refilled after removal moves to the end.
     */
    private LinkedHashMap<Integer, String> selectedImageUrls = new LinkedHashMap<>();
    /**
     * Slot index to the on-device file the upload was made from; onImageLoaded uses it to preview
     * the image without going through filePath.
     */
    private LinkedHashMap<Integer, String> localImagePaths = new LinkedHashMap<>();

    /**
     * Turns the base-class ad hook off for this screen.
     */
    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    /**
     * Presenter callback: returns the slot's views to idle and forgets its local preview file.
     */
    @Override
    public void onImageRemoved(int slotIndex) {
        updateImageSlot(slotIndex, stateIdle);
        localImagePaths.remove(slotIndex);
    }

    /**
     * Hides both the select and close buttons while uploading, so the slot cannot be re-picked or
     * cleared until the upload reports back.
     */
    @Override
    public void onImageLoading(int slotIndex) {
        updateImageSlot(slotIndex, stateLoading);
    }

    /**
     * The null check covers results arriving before any select button has been tapped, when no
     * picker exists yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickerDialog != null) {
            imagePickerDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Views are matched by identity. Select buttons map to slot indexes 0 to 5. Close buttons
     * clear their slot inline instead of going through updateImageSlot, and they remove the slot
     * from selectedImageUrls so it is no longer submitted.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            confirmExit();
        } else if (view.equals(goodImageOneSelectBtn)) {
            pickImage(0);
        } else if (view.equals(goodImageTwoSelectBtn)) {
            pickImage(1);
        } else if (view.equals(goodImageThreeSelectBtn)) {
            pickImage(2);
        } else if (view.equals(goodImageFourSelectBtn)) {
            pickImage(3);
        } else if (view.equals(goodImageFiveSelectBtn)) {
            pickImage(4);
        } else if (view.equals(goodImageSixSelectBtn)) {
            pickImage(5);
        } else if (view.equals(goodImageOneCloseBtn)) {
            // Clearing slot 0: hide the preview, bring back the select button, and drop both map
            // entries so neither the submit nor a later preview sees the old image.
            goodImageOne.setVisibility(View.GONE);
            goodImageOneSelectBtn.setVisibility(View.VISIBLE);
            goodImageOneCloseBtn.setVisibility(View.GONE);
            selectedImageUrls.remove(0);
            localImagePaths.remove(0);
        } else if (view.equals(goodImageTwoCloseBtn)) {
            goodImageTwo.setVisibility(View.GONE);
            goodImageTwoSelectBtn.setVisibility(View.VISIBLE);
            goodImageTwoCloseBtn.setVisibility(View.GONE);
            selectedImageUrls.remove(1);
            localImagePaths.remove(1);
        } else if (view.equals(goodImageThreeCloseBtn)) {
            goodImageThree.setVisibility(View.GONE);
            goodImageThreeSelectBtn.setVisibility(View.VISIBLE);
            goodImageThreeCloseBtn.setVisibility(View.GONE);
            selectedImageUrls.remove(2);
            localImagePaths.remove(2);
        } else if (view.equals(goodImageFourCloseBtn)) {
            goodImageFour.setVisibility(View.GONE);
            goodImageFourSelectBtn.setVisibility(View.VISIBLE);
            goodImageFourCloseBtn.setVisibility(View.GONE);
            selectedImageUrls.remove(3);
            localImagePaths.remove(3);
        } else if (view.equals(goodImageFiveCloseBtn)) {
            goodImageFive.setVisibility(View.GONE);
            goodImageFiveSelectBtn.setVisibility(View.VISIBLE);
            goodImageFiveCloseBtn.setVisibility(View.GONE);
            selectedImageUrls.remove(4);
            localImagePaths.remove(4);
        } else if (view.equals(goodImageSixCloseBtn)) {
            goodImageSix.setVisibility(View.GONE);
            goodImageSixSelectBtn.setVisibility(View.VISIBLE);
            goodImageSixCloseBtn.setVisibility(View.GONE);
            selectedImageUrls.remove(5);
            localImagePaths.remove(5);
        } else if (view.equals(submitButton)) {
            submitTopic();
        }
    }

    /**
     * The layout must be set before initViews, because every findViewById there depends on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bbs_create_topic_goods);
        initViews();
    }

    /**
     * Temporary copies made by pickImage on Android Q and above are deleted here, after the screen
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearTempPictures();
    }

    /**
     * The upload is already done here, so the slot is marked loaded and filePath is stored as the
     * value to submit. The preview prefers the local file recorded in pickImage and falls back to
     * loading filePath through ImageLoader2 with a placeholder when no local path exists. A slotId
     * outside 0 to 5 is still stored in the map, but no view changes.
     */
    @Override
    public void onImageLoaded(final int slotId, String filePath) {
        updateImageSlot(slotId, stateLoaded);
        selectedImageUrls.put(slotId, filePath);
        // Same branch for each slot. An empty or missing local path, for example after
        // onImageRemoved cleared it, falls through to the remote load.
        if (slotId == 0) {
            String filePathTemp = localImagePaths.get(slotId);
            if (!TextUtils.isEmpty(filePathTemp)) {
                Glide.with(this).load(new File(filePathTemp)).into(goodImageOne);
            } else {
                ImageLoader2.loadImage(this, filePath, goodImageOne, R.drawable.res_lesson_cover);
            }
        } else if (slotId == 1) {
            String filePathTemp = localImagePaths.get(slotId);
            if (!TextUtils.isEmpty(filePathTemp)) {
                Glide.with(this).load(new File(filePathTemp)).into(goodImageTwo);
            } else {
                ImageLoader2.loadImage(this, filePath, goodImageTwo, R.drawable.res_lesson_cover);
            }
        } else if (slotId == 2) {
            String filePathTemp = localImagePaths.get(slotId);
            if (!TextUtils.isEmpty(filePathTemp)) {
                Glide.with(this).load(new File(filePathTemp)).into(goodImageThree);
            } else {
                ImageLoader2.loadImage(this, filePath, goodImageThree, R.drawable.res_lesson_cover);
            }
        } else if (slotId == 3) {
            String filePathTemp = localImagePaths.get(slotId);
            if (!TextUtils.isEmpty(filePathTemp)) {
                Glide.with(this).load(new File(filePathTemp)).into(goodImageFour);
            } else {
                ImageLoader2.loadImage(this, filePath, goodImageFour, R.drawable.res_lesson_cover);
            }
        } else if (slotId == 4) {
            String filePathTemp = localImagePaths.get(slotId);
            if (!TextUtils.isEmpty(filePathTemp)) {
                Glide.with(this).load(new File(filePathTemp)).into(goodImageFive);
            } else {
                ImageLoader2.loadImage(this, filePath, goodImageFive, R.drawable.res_lesson_cover);
            }
        } else if (slotId == 5) {
            String filePathTemp = localImagePaths.get(slotId);
            if (!TextUtils.isEmpty(filePathTemp)) {
                Glide.with(this).load(new File(filePathTemp)).into(goodImageSix);
            } else {
                ImageLoader2.loadImage(this, filePath, goodImageSix, R.drawable.res_lesson_cover);
            }
        }
    }

    /**
     * Only title and content are checked, so a screen holding just a link or images closes without
     * asking.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            finish();
        } else {
            // Draft present: the positive button finishes the screen, and the negative button only
            // closes the dialog.
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(R.string.bbs_input_topic_exit);
            dialog.setPositiveText(R.string.ok);
            dialog.setNegativeText(R.string.cancel);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Runs on its own thread so the directory walk does not block the main thread during destroy;
     * it removes the whole picturetemp directory that buildTempImagePath writes into.
     */
    private void clearTempPictures() {
        new Thread() {
            public void run() {
                String pictureTempPath = StoragePaths.rootDir + "picturetemp/";
                File pictureTempFile = new File(pictureTempPath);
                if (pictureTempFile.exists() && pictureTempFile.isDirectory()) {
                    FileUtils.deleteDirectory(pictureTempFile);
                }
            }
        }.start();
    }

    /**
     * Checks run in this order, and the first failure stops the submit: title, content, link, at
     * least one image, network, login. Empty title or content opens a one-button dialog, a missing
     * link or image shows a long toast, and no network shows a toast. For example, a title of
     * three spaces is stored as "" by titleWatcher and ends in the title dialog.
     */
    private void submitTopic() {
        if (title != null && !TextUtils.isEmpty(title.trim())) {
            String contentText = content;
            if (contentText != null && !TextUtils.isEmpty(contentText.trim())) {
                // A link made only of spaces counts as empty.
                String linkText = linkEdit.getText().toString();
                if (TextUtils.isEmpty(linkText) || TextUtils.isEmpty(linkText.trim())) {
                    UIUtil.showLongToast(this, R.string.bbs_create_topic_goods_link_empty);
                    return;
                }
                if (selectedImageUrls.isEmpty()) {
                    UIUtil.showLongToast(this, R.string.bbs_create_topic_goods_image_empty);
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast(R.string.network_disabled);
                    return;
                }

                // Login is checked last, so after returning from LoginActivity every field is
                // still filled in; this activity is not finished.
                if (!UserManager.getInstance(this).isLogined()) {
                    gotoLogin();
                    return;
                }

                // The app path is optional and is sent as an empty string when left blank.
                String appPath = appPathEdit.getText().toString();
                if (TextUtils.isEmpty(appPath)) {
                    appPath = "";
                }

                // 显示发表中 dialog
                loadingDialog = new LoadingDialog(BBSCreateTopicGoodsActivity.this);
                // Not cancelable, so the user cannot dismiss it while the request is in flight;
                // both the success and error callbacks dismiss it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // Collects the stored paths in the map's iteration order; Gson then turns them
                // into a JSON array string.
                List<String> retList = new ArrayList<>();
                Iterator<Integer> iterator = selectedImageUrls.keySet().iterator();
                while (iterator.hasNext()) {
                    String imageUrl = selectedImageUrls.get(iterator.next());
                    retList.add(imageUrl);
                }

                // Sends the title, the untrimmed content, the constant 5, the JSON image list, the
                // link and the app path. bindUntilEvent ends the subscription on DESTROY, so
                // neither callback runs against a destroyed activity.
                ApiClient.getInstance(this).create(ApiService.class)
                        .createTopic(title, content, 5, new Gson().toJson(retList), linkText, appPath).compose(RxUtil.<TopicInfoResp>observable_io2main())
                        .compose(this.<TopicInfoResp>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<TopicInfoResp>() {
                            @Override
                            public void accept(TopicInfoResp resp) throws Exception {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // Only status 200 counts as success. Any other status shows the
                                // server message when there is one and otherwise shows nothing,
                                // with the loading dialog already closed.
                                if (resp.getStatus() == 200) {
                                    showPublishSuccessDialog();
                                } else {
                                    if (!TextUtils.isEmpty(resp.getMessage())) {
                                        UIUtil.showLongToast(BBSCreateTopicGoodsActivity.this, resp.getMessage());
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error, including a failure to parse the response, ends here
                                // and shows the same network toast.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                UIUtil.showShortToast(BBSCreateTopicGoodsActivity.this, R.string.network_disabled);
                            }
                        });
            } else {
                // One-button dialog: the positive button is hidden and the negative button only
                // closes it, so the user stays on the form.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(getString(R.string.bbs_input_topic_content_empty));
                dialog.setNegativeVisible(true);
                dialog.setPositiveVisible(false);
                dialog.setNegativeText(R.string.dialog_cancel_text);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            // Same one-button dialog, shown for an empty or whitespace-only title.
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(getString(R.string.bbs_input_topic_title_empty));
            dialog.setNegativeVisible(true);
            dialog.setPositiveVisible(false);
            dialog.setNegativeText(R.string.dialog_cancel_text);
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Each tap builds a new picker and tags it with the slot. The listener uses its own slotId
     * parameter, which shadows the method's. Each pick creates a fresh ImageUploadPresenter
     * attached to this activity, so its progress comes back through onImageLoading, onImageLoaded
     * and onImageRemoved.
     */
    private void pickImage(final int slotId) {
        imagePickerDialog = new ImagePickerDialog(this);
        imagePickerDialog.setSlotIndex(slotId);
        imagePickerDialog.setOnImagePickListener(new ImagePickerDialog.OnImagePickListener() {
            @Override
            public void onImagePicked(int slotId, Uri imageUri) {
                // A null Uri, as from a cancelled pick, leaves the slot unchanged.
                if (imageUri != null) {
                    // From Android Q on, the picked Uri is copied into a file under picturetemp/
                    // and that copy is uploaded. The local path is recorded after the copy, and
                    // onDestroy deletes the whole directory.
                    if (AppUtils.androidQ_Or_Higher()) {
                        try {
                            // The local path is stored before the upload starts, so onImageLoaded
                            // can find it for the preview.
                            String temPath = buildTempImagePath(slotId);
                            FileUtils.copyStream(getContentResolver().openInputStream(imageUri),
                                    new FileOutputStream(temPath));
                            localImagePaths.put(slotId, temPath);
                            ImageUploadPresenter imageUploadPresenter = new ImageUploadPresenter();
                            imageUploadPresenter.attachView(BBSCreateTopicGoodsActivity.this);
                            imageUploadPresenter.uploadImage(temPath, slotId);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            UIUtil.showShortToast(BBSCreateTopicGoodsActivity.this, R.string.style_pic_error);
                        }
                    } else {
                        // Below Android Q the Uri's path is used as a file path directly. If it is
                        // empty or the file does not exist, the pick is ignored without any
                        // message.
                        String selectPath = imageUri.getPath();
                        if (!TextUtils.isEmpty(selectPath) && new File(selectPath).exists()) {
                            localImagePaths.put(slotId, selectPath);
                            ImageUploadPresenter imageUploadPresenter = new ImageUploadPresenter();
                            imageUploadPresenter.attachView(BBSCreateTopicGoodsActivity.this);
                            imageUploadPresenter.uploadImage(selectPath, slotId);
                        }
                    }
                }
            }
        });
        imagePickerDialog.show();
    }

    /**
     * Creates the directory first; mkdirs simply returns false when it already exists. Picking for
     * slot 2 gives picturetemp/2_<current millis>.png, so repeated picks for the same slot do not
     * overwrite earlier copies. The extension is .png whatever the source format.
     */
    private String buildTempImagePath(int slotId) {
        new File(StoragePaths.rootDir + "picturetemp/").mkdirs();
        return StoragePaths.rootDir + "picturetemp/" + slotId + "_" + System.currentTimeMillis()
                + ".png";
    }

    /**
     * Starts login without finishing this screen, so the user comes back to the same form.
     */
    private void gotoLogin() {
        Intent intent = new Intent(BBSCreateTopicGoodsActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The focus listeners refer to the separator lines, which are assigned a few lines later; that
     * works because focus changes happen only after initViews returns. The count-warn views must
     * be found before the two update calls, which show the full 15 and 120 at start.
     */
    private void initViews() {
        headerTitle = (TextView) findViewById(R.id.create_topic_title);
        submitButton = (Button) findViewById(R.id.create_topic_submit_text);
        submitButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.bbs_create_topic_title_edit);
        contentEdit = (EditText) findViewById(R.id.bbs_create_topic_content_edit);
        titleEdit.addTextChangedListener(titleWatcher);
        contentEdit.addTextChangedListener(contentWatcher);
        // While the title box has focus, its separator is tinted yellow; losing focus returns it
        // to the line color.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    titleSeparateLine.setBackgroundResource(R.color.yellow_cead53);
                } else {
                    titleSeparateLine.setBackgroundResource(R.color.line_d3d2d6);
                }
            }
        });
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contentSeparateLine.setBackgroundResource(R.color.yellow_cead53);
                } else {
                    contentSeparateLine.setBackgroundResource(R.color.line_d3d2d6);
                }
            }
        });
        titleSeparateLine = (ImageView) findViewById(R.id.title_seperate_line);
        contentSeparateLine = (ImageView) findViewById(R.id.content_separate_line);
        titleCountWarn = (TextView) findViewById(R.id.title_count_warn_text);
        contentCountWarn = (TextView) findViewById(R.id.content_count_warn_text);
        updateTitleCountWarn(maxTitleLength);
        updateContentCountWarn(maxContentLength);

        // Read only at submit time; these two boxes have no watchers.
        linkEdit = (EditText) findViewById(R.id.bbs_create_topic_goods_link_edit);
        appPathEdit = (EditText) findViewById(R.id.bbs_create_topic_goods_app_path_edit);

        goodImageOne = findViewById(R.id.good_image_one);
        goodImageTwo = findViewById(R.id.good_image_two);
        goodImageThree = findViewById(R.id.good_image_three);
        goodImageFour = findViewById(R.id.good_image_four);
        goodImageFive = findViewById(R.id.good_image_five);
        goodImageSix = findViewById(R.id.good_image_six);

        goodImageOneSelectBtn = findViewById(R.id.good_image_one_select_btn);
        goodImageTwoSelectBtn = findViewById(R.id.good_image_two_select_btn);
        goodImageThreeSelectBtn = findViewById(R.id.good_image_three_select_btn);
        goodImageFourSelectBtn = findViewById(R.id.good_image_four_select_btn);
        goodImageFiveSelectBtn = findViewById(R.id.good_image_five_select_btn);
        goodImageSixSelectBtn = findViewById(R.id.good_image_six_select_btn);
        goodImageOneSelectBtn.setOnClickListener(this);
        goodImageTwoSelectBtn.setOnClickListener(this);
        goodImageThreeSelectBtn.setOnClickListener(this);
        goodImageFourSelectBtn.setOnClickListener(this);
        goodImageFiveSelectBtn.setOnClickListener(this);
        goodImageSixSelectBtn.setOnClickListener(this);

        goodImageOneCloseBtn = findViewById(R.id.good_image_one_close_btn);
        goodImageTwoCloseBtn = findViewById(R.id.good_image_two_close_btn);
        goodImageThreeCloseBtn = findViewById(R.id.good_image_three_close_btn);
        goodImageFourCloseBtn = findViewById(R.id.good_image_four_close_btn);
        goodImageFiveCloseBtn = findViewById(R.id.good_image_five_close_btn);
        goodImageSixCloseBtn = findViewById(R.id.good_image_six_close_btn);
        goodImageOneCloseBtn.setOnClickListener(this);
        goodImageTwoCloseBtn.setOnClickListener(this);
        goodImageThreeCloseBtn.setOnClickListener(this);
        goodImageFourCloseBtn.setOnClickListener(this);
        goodImageFiveCloseBtn.setOnClickListener(this);
        goodImageSixCloseBtn.setOnClickListener(this);

        goodImageOneProgress = findViewById(R.id.good_image_one_progressBar);
        goodImageTwoProgress = findViewById(R.id.good_image_two_progressBar);
        goodImageThreeProgress = findViewById(R.id.good_image_three_progressBar);
        goodImageFourProgress = findViewById(R.id.good_image_four_progressBar);
        goodImageFiveProgress = findViewById(R.id.good_image_five_progressBar);
        goodImageSixProgress = findViewById(R.id.good_image_six_progressBar);
        // The custom font goes to the header, both edit boxes, the submit button and both count
        // hints; the link, app-path and image views keep the default.
        FontUtil.applyFont(AppConstants.appContext, headerTitle, titleEdit, contentEdit, submitButton,
                titleCountWarn, contentCountWarn);
    }

    /**
     * Stores the trimmed title and updates the hint. For example "  abc " becomes "abc" and shows
     * 15 - 3 = 12.
     */
    TextWatcher titleWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input passes the length test, but trimming leaves "", so the hint
            // shows 15 and submitTopic treats the title as empty.
            if (s.toString().length() > 0) {
                title = s.toString().trim();
                updateTitleCountWarn(maxTitleLength - title.length());
            } else {
                title = "";
                // The literal 15 equals maxTitleLength, so clearing the box shows the full
                // allowance again.
                updateTitleCountWarn(15);
            }
        }
    };

    /**
     * Unlike the title, content is kept untrimmed, so spaces and line breaks count: "a b " shows
     * 120 - 4 = 116.
     */
    TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                content = s.toString();
                updateContentCountWarn(maxContentLength - content.length());
            } else {
                content = "";
                // The literal 120 equals maxContentLength.
                updateContentCountWarn(120);
            }
        }
    };

    /**
     * Formats the hint resource with the remaining count, which may be zero or negative.
     */
    private void updateContentCountWarn(int countLeft) {
        String countWarn = String.format(getString(R.string.bbs_input_topic_content_count_warn), countLeft);
        contentCountWarn.setText(countWarn);
    }

    private void updateTitleCountWarn(int countLeft) {
        String countWarn = String.format(getString(R.string.bbs_input_topic_title_count_warn), countLeft);
        titleCountWarn.setText(countWarn);
    }

    /**
     * The dialog closes and the screen finishes either from the button or 2000 ms later through a
     * runnable posted on submitButton, whichever comes first. The isFinishing guard keeps the
     * second path from calling finish again after the first.
     */
    private void showPublishSuccessDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.bbs_topic_publish_success);
        dialog.setPositiveVisible(false);
        dialog.setNegativeVisible(true);
        dialog.setNegativeText(R.string.dialog_cancel_text);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isFinishing()) {
                    finish();
                }
            }
        });
        dialog.show();
        submitButton.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Applies the state table to one slot's four views. A slotId outside 0 to 5 or an unknown
     * state changes nothing.
     */
    private void updateImageSlot(int slotId, int state) {
        if (state == stateIdle) {
            if (slotId == 0) {
                goodImageOne.setVisibility(View.GONE);
                goodImageOneSelectBtn.setVisibility(View.VISIBLE);
                goodImageOneProgress.setVisibility(View.GONE);
                goodImageOneCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 1) {
                goodImageTwo.setVisibility(View.GONE);
                goodImageTwoSelectBtn.setVisibility(View.VISIBLE);
                goodImageTwoProgress.setVisibility(View.GONE);
                goodImageTwoCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 2) {
                goodImageThree.setVisibility(View.GONE);
                goodImageThreeSelectBtn.setVisibility(View.VISIBLE);
                goodImageThreeProgress.setVisibility(View.GONE);
                goodImageThreeCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 3) {
                goodImageFour.setVisibility(View.GONE);
                goodImageFourSelectBtn.setVisibility(View.VISIBLE);
                goodImageFourProgress.setVisibility(View.GONE);
                goodImageFourCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 4) {
                goodImageFive.setVisibility(View.GONE);
                goodImageFiveSelectBtn.setVisibility(View.VISIBLE);
                goodImageFiveProgress.setVisibility(View.GONE);
                goodImageFiveCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 5) {
                goodImageSix.setVisibility(View.GONE);
                goodImageSixSelectBtn.setVisibility(View.VISIBLE);
                goodImageSixProgress.setVisibility(View.GONE);
                goodImageSixCloseBtn.setVisibility(View.GONE);
            }
        } else if (state == stateLoading) {
            // Loading: the preview and spinner are visible, and neither the select nor the close
            // button can be tapped.
            if (slotId == 0) {
                goodImageOne.setVisibility(View.VISIBLE);
                goodImageOneSelectBtn.setVisibility(View.GONE);
                goodImageOneProgress.setVisibility(View.VISIBLE);
                goodImageOneCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 1) {
                goodImageTwo.setVisibility(View.VISIBLE);
                goodImageTwoSelectBtn.setVisibility(View.GONE);
                goodImageTwoProgress.setVisibility(View.VISIBLE);
                goodImageTwoCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 2) {
                goodImageThree.setVisibility(View.VISIBLE);
                goodImageThreeSelectBtn.setVisibility(View.GONE);
                goodImageThreeProgress.setVisibility(View.VISIBLE);
                goodImageThreeCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 3) {
                goodImageFour.setVisibility(View.VISIBLE);
                goodImageFourSelectBtn.setVisibility(View.GONE);
                goodImageFourProgress.setVisibility(View.VISIBLE);
                goodImageFourCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 4) {
                goodImageFive.setVisibility(View.VISIBLE);
                goodImageFiveSelectBtn.setVisibility(View.GONE);
                goodImageFiveProgress.setVisibility(View.VISIBLE);
                goodImageFiveCloseBtn.setVisibility(View.GONE);
            } else if (slotId == 5) {
                goodImageSix.setVisibility(View.VISIBLE);
                goodImageSixSelectBtn.setVisibility(View.GONE);
                goodImageSixProgress.setVisibility(View.VISIBLE);
                goodImageSixCloseBtn.setVisibility(View.GONE);
            }
        } else if (state == stateLoaded) {
            // Loaded: the spinner is hidden and the close button appears, so the slot can be
            // cleared through onClick.
            if (slotId == 0) {
                goodImageOne.setVisibility(View.VISIBLE);
                goodImageOneSelectBtn.setVisibility(View.GONE);
                goodImageOneProgress.setVisibility(View.GONE);
                goodImageOneCloseBtn.setVisibility(View.VISIBLE);
            } else if (slotId == 1) {
                goodImageTwo.setVisibility(View.VISIBLE);
                goodImageTwoSelectBtn.setVisibility(View.GONE);
                goodImageTwoProgress.setVisibility(View.GONE);
                goodImageTwoCloseBtn.setVisibility(View.VISIBLE);
            } else if (slotId == 2) {
                goodImageThree.setVisibility(View.VISIBLE);
                goodImageThreeSelectBtn.setVisibility(View.GONE);
                goodImageThreeProgress.setVisibility(View.GONE);
                goodImageThreeCloseBtn.setVisibility(View.VISIBLE);
            } else if (slotId == 3) {
                goodImageFour.setVisibility(View.VISIBLE);
                goodImageFourSelectBtn.setVisibility(View.GONE);
                goodImageFourProgress.setVisibility(View.GONE);
                goodImageFourCloseBtn.setVisibility(View.VISIBLE);
            } else if (slotId == 4) {
                goodImageFive.setVisibility(View.VISIBLE);
                goodImageFiveSelectBtn.setVisibility(View.GONE);
                goodImageFiveProgress.setVisibility(View.GONE);
                goodImageFiveCloseBtn.setVisibility(View.VISIBLE);
            } else if (slotId == 5) {
                goodImageSix.setVisibility(View.VISIBLE);
                goodImageSixSelectBtn.setVisibility(View.GONE);
                goodImageSixProgress.setVisibility(View.GONE);
                goodImageSixCloseBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
