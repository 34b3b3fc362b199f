/*
 * Shows one forum topic passed in the launching Intent under "bbs_param_topic". onCreate rejects a
 * missing topic or one with an empty id, then prepares the converter and the language flag, and
 * initViews fills the title, type label and body from that parcel. When getShouldLoadFromNetwork()
 * is 1, loadTopic fetches a fresh copy and bindTopic repaints the same views, replacing the shared
 * topic field in place. A long press on the scroll view opens a copy menu at the last touch-down
 * point recorded by dispatchTouchEvent. The share button builds a share link from the topic id and
 * the creator id.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.Analytics;

import com.kk.poem.bean.TopicConst;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicDetailRet;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ClipboardUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.view.ClickableScrollView;
import com.kk.poem.view.TextPopupMenu;
import com.kk.poem.view.dialog.ShareDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import pub.devrel.easypermissions.EasyPermissions;

public class BBSTopicDetailActivity2 extends UserAfkActivity implements View.OnClickListener {
    /**
     * Starts as the parcel from the Intent and is overwritten by the server copy in loadTopic; the
     * share, copy and type-label code all read whichever copy is current when they run.
     */
    private Topic topic;
    /**
     * Set once in onCreate before initViews runs; displayed text goes through converter only when
     * this is true.
     */
    private boolean useTraditional;
    private TextView titleText;
    private TextView typeText;
    private TextView contentText;
    private ImageButton shareButton;
    private ImageButton backButton;
    private ClickableScrollView scrollView;
    private ShareHelper shareHelper;

    private UserManager userManager;
    private String userId;
    private ChineseConverter converter;

    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, used to place the popup menu; both
     * stay 0 until the first touch arrives.
     */
    private int touchX, touchY;

    /**
     * Needs topic, converter and useTraditional already set, so onCreate calls it only after
     * those. typeText must be looked up before updateTypeText runs, because updateTypeText writes
     * into it.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.bbs_topic_item_title_text);
        String text = topic.getTitle();
        if (useTraditional) {
            text = converter.convert(text);
        }
        titleText.setText(text);

        typeText = (TextView) findViewById(R.id.bbs_topic_item_type_text);
        contentText = (TextView) findViewById(R.id.bbs_topic_item_content_text);
        scrollView = findViewById(R.id.bbs_topic__scrollview);
        // Only the long-click callback acts; a plain tap on the scroll view does nothing.
        scrollView.setOnClickListener(new ClickableScrollView.ClickCallback() {
            @Override
            public void onClick() {

            }

            @Override
            public void onLongClick() {
                showPopupMenu(contentText);
            }
        });

        shareButton = (ImageButton) findViewById(R.id.bbs_topic_detail_share_btn);
        shareButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        text = topic.getDescription();
        if (useTraditional) {
            text = converter.convert(text);
        }
        contentText.setText(text);
        updateTypeText();
        FontUtil.applyFont(AppConstants.appContext, titleText, typeText, contentText);
    }

    /**
     * Runs the detail request through RxUtil.observable_io2main() so the callbacks touch views
     * from the main thread. bindUntilEvent ends the subscription at DESTROY, so a late reply does
     * not repaint a destroyed screen.
     */
    private void loadTopic(String topicId) {
        ApiClient.getInstance(BBSTopicDetailActivity2.this)
                .create(ApiService.class)
                .getTopicDetail(topicId).compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<TopicDetailRet>() {
                    @Override
                    public void accept(TopicDetailRet topicDetailRet) throws Exception {
                        // A status of 200 with non-null data replaces topic and repaints; 200 with
                        // null data leaves the parcel copy on screen. A status of -552 shows the
                        // not-exists toast and closes, and any other status is ignored without
                        // feedback.
                        if (topicDetailRet.getStatus() == 200) {
                            if (topicDetailRet.getData() != null) {
                                topic = topicDetailRet.getData();
                                bindTopic();
                            }
                        } else if (topicDetailRet.getStatus() == -552) {
                            showToast(R.string.bbs_topic_not_exists);
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error only shows the network toast, and the parcel content
                        // stays displayed.
                        showToast(R.string.network_disabled);
                    }
                });
    }

    /**
     * Connectivity is checked before the dialog is built, so no share dialog opens while offline.
     */
    private void showShareDialog() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_disabled);
            return;
        }
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform platform) {
                // The link carries the topic's own id and its creator's id, not the viewer's
                // userId field.
                String shareUrl = "https://static.example/poembbs/share/index.html" +
                        "?topicId=" + topic.getTopicId() +
                        "&userId=" + topic.getCreatedUserId();
                if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String title = topic.getTitle();
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content,
                            R.drawable.share_image, shareUrl);
                } else if (platform == ShareHelper.SharePlatform.WEIXIN) {
                    String title = topic.getTitle();
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content,
                            R.drawable.share_image, shareUrl);
                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    // This branch passes an empty title and an empty URL and appends the link to
                    // the content text instead.
                    String content = getString(R.string.share_content) + shareUrl;
                    shareHelper.share(platform, "", content,
                            R.drawable.share_image, "");
                } else if (platform == ShareHelper.SharePlatform.QZONE) {
                    String title = topic.getTitle();
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content,
                            R.drawable.share_image, shareUrl);
                } else if (platform == ShareHelper.SharePlatform.QQ) {
                    // QQ differs from the other titled branches only in using share_image_qq as
                    // its image; a platform matched by no branch shares nothing.
                    String title = topic.getTitle();
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content,
                            R.drawable.share_image_qq, shareUrl);
                }
            }
        });
        dialog.show();
    }

    /**
     * Repeats the text setup from initViews for a newly fetched topic; it relies on initViews
     * having already found the views.
     */
    private void bindTopic() {
        if (topic != null) {
            String text = topic.getTitle();
            if (useTraditional) {
                text = converter.convert(text);
            }
            titleText.setText(text);

            text = topic.getDescription();
            if (useTraditional) {
                text = converter.convert(text);
            }
            contentText.setText(text);

            updateTypeText();
            FontUtil.applyFont(AppConstants.appContext, titleText, typeText, contentText);
        }
    }

    /**
     * The pinned check comes first, so a topic whose getTop() equals TOPIC_TOP shows the top label
     * whatever its type. For example, top = TOPIC_TOP with type = TOPIC_TYPE_GOODS shows the top
     * label, not the goods label. Only the poetry label goes through converter; the other labels
     * are set straight from resource ids.
     */
    private void updateTypeText() {
        if (topic != null) {
            if (topic.getTop() == TopicConst.TOPIC_TOP) {
                typeText.setText(R.string.bbs_topic_type_top);
            } else if (topic.getType() == TopicConst.TOPIC_TYPE_POETRY) {
                String text = getString(R.string.bbs_topic_type_poetry);
                if (useTraditional) {
                    text = converter.convert(text);
                }
                typeText.setText(text);
            } else if (topic.getType() == TopicConst.TOPIC_TYPE_GROUP) {
                typeText.setText(R.string.bbs_topic_type_group);
            } else if (topic.getType() == TopicConst.TOPIC_TYPE_GOODS) {
                typeText.setText(R.string.bbs_topic_type_goods);
            } else {
                typeText.setText(R.string.bbs_topic_type_normal);
            }
        }
    }

    /**
     * Copy takes topic.getDescription() from the model rather than the view, and it is not passed
     * through converter here, even when the screen shows converted text.
     */
    private void showPopupMenu(View view) {
        TextPopupMenu menu = new TextPopupMenu(BBSTopicDetailActivity2.this, view);
        menu.setListener(new TextPopupMenu.PopupMenuListener() {
            @Override
            public void onCopy() {
                if (topic != null &&
                        !TextUtils.isEmpty(topic.getDescription())) {
                    boolean result = ClipboardUtil.copyText(topic.getDescription(), getApplicationContext());
                    // The success toast appears only when ClipboardUtil reports that the copy
                    // worked.
                    if (result) {
                        showToast(R.string.copy_success);
                    }
                }
            }
        });
        menu.setConverter(useTraditional, converter);
        menu.show(touchX, touchY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking removes the pointer-index bits before the comparison. Only ACTION_DOWN updates
        // the coordinates, and every event is still handed to super so normal touch handling
        // continues.
        int action = (ev.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_DOWN) {
            touchX = (int) ev.getRawX();
            touchY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean shouldWrapContent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to shareHelper after the default handling.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the two buttons; any other view does
        // nothing.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(shareButton)) {
            showShareDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent must carry a Topic parcel with a non-empty id. Otherwise the screen closes
        // before setContentView, so no views or helpers are created.
        topic = getIntent().getParcelableExtra("bbs_param_topic");
        if (topic == null || TextUtils.isEmpty(topic.getTopicId())) {
            finish();
            return;
        }
        setContentView(R.layout.ac_bbs_topic_detail2);
        userManager = UserManager.getInstance(getApplicationContext());
        userId = userManager.getUserInfo().getUserId();
        shareHelper = new ShareHelper(this);
        converter = ChineseConverter.getInstance(getApplicationContext());
        // If loading the converter fails, the error is reported to analytics, tagged with this
        // file name and line number from a fresh stack trace, and setup continues.
        try {
            converter.load();
        } catch (IOException e) {
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(),
                    e.toString());
        }
        if (LanguageUtil.isTraditional(getApplicationContext())) {
            useTraditional = true;
        } else {
            useTraditional = false;
        }
        initViews();
        // Only a topic flagged 1 is refreshed from the server; any other value keeps the parcel
        // contents as final.
        if (topic.getShouldLoadFromNetwork() == 1) {
            loadTopic(topic.getTopicId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareHelper is still null when onCreate finished early for a bad topic, hence the check.
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to EasyPermissions so it can dispatch them to this activity's
        // permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the detail-view event on every resume; unlike BaseActivity's tracking, it is not
        // gated by the analytics setting.
        Analytics.onEvent(AppConstants.appContext, "bbs_topic_detail");
    }

}
