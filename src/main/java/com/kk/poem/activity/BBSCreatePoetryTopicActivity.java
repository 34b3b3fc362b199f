/*
 * Lets a signed-in user compose a new poetry topic from a template whose id and cover arrive as
 * intent extras. The title and tags are not entered here. Tapping the title opens
 * BBSCreatePoetryTopicEditNameActivity, which posts a BBSPoetryTopicEditEvent on RxBus, and this
 * activity's subscription copies the title and tags into its fields. Save checks that both are
 * present, then publishTopic sends the create request. On success it broadcasts
 * PoetryTagUpdateEvent and finishes; error statuses lead to login, a bind-phone dialog or a toast.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.BBSPoetryTopicEditEvent;
import com.kk.poem.bean.PoetryTagUpdateEvent;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicInfoResp;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.VerticalTextView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class BBSCreatePoetryTopicActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Intent extra keys; a missing template id reads as 0 and a missing cover as null.
     */
    public static final String EXTRA_TEMPLATE_ID = "template_id";
    public static final String EXTRA_TEMPLATE_COVER = "template_cover";

    private VerticalTextView nicknameTextVertical;
    private TextView nicknameText;
    private VerticalTextView titleText;
    private ImageView portraitImage;
    private ImageView coverImage;
    private ImageView backButton;
    private Button saveButton;

    /**
     * Null until an edit event brings a non-empty title, and save refuses to publish while it is
     * empty.
     */
    private String title;
    private int templateId;
    private String templateCover;

    private UserInfo userInfo;

    /**
     * Filled only by edit events, each of which replaces the whole list. It is sent to the server
     * as a JSON array.
     */
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * The same background name goes with every create request.
     */
    private final String backgroundName = "server_poetry_bg_1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_poetry_topic);

        templateId = getIntent().getIntExtra(EXTRA_TEMPLATE_ID, 0);
        templateCover = getIntent().getStringExtra(EXTRA_TEMPLATE_COVER);
        userInfo = UserManager.getInstance(getApplicationContext()).getUserInfo();

        initViews();

        // Delivered on the main thread because the handler updates titleText. bindUntilEvent drops
        // the subscription at DESTROY, so the handler can't run against a destroyed screen.
        RxBus.getDefault().toObservable(BBSPoetryTopicEditEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BBSPoetryTopicEditEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BBSPoetryTopicEditEvent>() {
                    @Override
                    public void accept(BBSPoetryTopicEditEvent event) throws Exception {
                        if (event != null) {
                            // An empty title in the event keeps the previous title, but the tags
                            // are still replaced by the event's list.
                            if (!TextUtils.isEmpty(event.getTitle())) {
                                title = event.getTitle();
                                titleText.setVerticalText(title);
                            }
                            tags.clear();
                            tags.addAll(event.getTagsList());
                        }
                    }
                });
    }

    @Override
    protected boolean usesTransparentStatusBar() {
        // Returning true makes the status bar transparent, which is why initViews pushes the title
        // bar down by the status bar height.
        return true;
    }

    private void showBindPhoneDialog() {
        // The dialog appears only when the user has no bound phone and their third-party type is
        // anything other than "kk". Otherwise nothing is shown.
        if (TextUtils.isEmpty(UserManager.getInstance(this).getUserInfo().getUserBindPhone())
                && !"kk".equals(UserManager.getInstance(this).getUserInfo().getUserThirdType())) {
            // Declared final so both button listeners can dismiss it.
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(R.string.bind_phone_number_publish_before);
            dialog.setTitle("");
            dialog.setNegativeText(R.string.bind_phone_number_next_time);
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BBSCreatePoetryTopicActivity.this, ThirdPartyBindPhoneActivity.class));
                    dialog.dismiss();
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
     * Sends the title, the constant 1, backgroundName, the tags as JSON and templateId. For
     * example, tags [spring, moon] are sent as ["spring","moon"].
     */
    private void publishTopic(String title) {
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .createTopic(title, 1, backgroundName, new Gson().toJson(tags), templateId)
                .compose(RxUtil.<TopicInfoResp>observable_io2main())
                .compose(this.<TopicInfoResp>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<TopicInfoResp>() {
                               @Override
                               public void accept(TopicInfoResp model) throws Exception {
                                   // On status 200 the new-topic toast is shown and
                                   // PoetryTagUpdateEvent is posted so RxBus subscribers can
                                   // react. The screen then closes.
                                   if (model.getStatus() == 200) {
                                       showToast(R.string.bbs_topic_publish_success);
                                       RxBus.getDefault().post(new PoetryTagUpdateEvent());
                                       finish();
                                   } else {
                                       // Known codes are checked first, so a server message is
                                       // shown only for other codes. For example, -548 always
                                       // shows the unauthorized toast whatever the message says,
                                       // and a failure with no message shows the generic
                                       // publish-fail toast.
                                       if (model.getStatus() == -597) {
                                           navigateToLogin();
                                       } else if (model.getStatus() == -599) {
                                           showBindPhoneDialog();
                                       } else if (model.getStatus() == -548) {
                                           showToast(R.string.bbs_create_topic_unauthorized);
                                       } else if (!TextUtils.isEmpty(model.getMessage())) {
                                           showToast(model.getMessage());
                                       } else {
                                           showToast(R.string.bbs_topic_publish_fail);
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error on the stream, not only a network failure, ends up as
                                // the network-disabled toast.
                                showToast(R.string.network_disabled);
                            }
                        }
                );
    }

    private void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void navigateToViewPoetry(Topic topic) {
        // Passes the topic as a Parcelable under "bbs_param_topic", with the edit-first flag set
        // to true.
        Intent intent = new Intent(this, BBSViewPoetryActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("bbs_param_topic", topic);
        b.putBoolean("bbs_param_poetry_edit_first", true);
        intent.putExtras(b);
        startActivity(intent);
    }

    private void initViews() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        // The cast assumes the parent layout gives the title bar margin params; the margin keeps
        // the bar clear of the transparent status bar.
        if (params != null) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = AppUtils.getStatusBarHeight(this);
            titleLayout.setLayoutParams(params);
        }

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.edit_poetry_name_save_btn);
        saveButton.setOnClickListener(this);
        titleText = (VerticalTextView) findViewById(R.id.title_text);
        titleText.setOnClickListener(this);
        nicknameTextVertical = (VerticalTextView) findViewById(R.id.nickname_text_v);
        nicknameText = (TextView) findViewById(R.id.nickname_text);

        portraitImage = (ImageView) findViewById(R.id.portrait_img);

        // On first creation title is still null, so a prompt text is shown in its place until an
        // edit event arrives.
        if (TextUtils.isEmpty(title)) {
            titleText.setVerticalText(getString(R.string.bbs_create_poetry_title_edit_2));
        }

        UserInfo userInfo = UserManager.getInstance(this).getUserInfo();
        if (userInfo != null) {
            // Nicknames that TimeUtil.isLatin or isNumeric accept are drawn with the vertical text
            // view. Any other nickname goes into the plain TextView with the app font, and the
            // unused view is hidden.
            if (TimeUtil.isLatin(userInfo.getNickname()) || TimeUtil.isNumeric(userInfo.getNickname())) {
                nicknameTextVertical.setVisibility(View.VISIBLE);
                nicknameTextVertical.setVerticalText(userInfo.getNickname());
                nicknameText.setVisibility(View.GONE);
            } else {
                nicknameTextVertical.setVisibility(View.GONE);
                nicknameText.setVisibility(View.VISIBLE);
                nicknameText.setText(userInfo.getNickname());
                FontUtil.applyFont(this, nicknameText);
            }

            // The stored portrait path is expanded with getFullUrl, and a placeholder shows while
            // it loads.
            ImageLoader2.loadImage(this, ImageLoader2.getFullUrl(userInfo.getPortraitUrl()), R.drawable.image_placeholder_portrait, portraitImage);
        }

        coverImage = (ImageView) findViewById(R.id.cover_img);
        // The cover comes straight from the intent extra, so it is null when the launcher did not
        // supply it.
        ImageLoader2.loadImage(this, templateCover, coverImage, R.drawable.bbs_loading_img_shanzi);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched against the stored view fields rather than ids.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(titleText)) {
            // The edit screen returns its result through the RxBus event, not through an activity
            // result.
            startActivity(new Intent(this, BBSCreatePoetryTopicEditNameActivity.class));
        } else if (v.equals(saveButton)) {

            // Both checks must pass before any network request is made.
            if (TextUtils.isEmpty(title)) {
                showToast(R.string.bbs_input_poetry_title_hint);
                return;
            }
            if (tags.isEmpty()) {
                showToast(R.string.bbs_create_poetry_tag_empty_prompt);
                return;
            }

            publishTopic(title);

        }

    }
}
