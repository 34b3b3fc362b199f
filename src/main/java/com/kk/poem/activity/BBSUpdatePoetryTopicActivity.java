/*
 * Lets the user change the tags of a poetry topic passed in the Intent under "bbs_param_topic".
 * onCreate fills the header and cover from the topic, then loadTags fetches the full tag list and
 * addTagViews adds one clickable TextView per tag, preselecting the ones the topic already has.
 * tagViews and tagSelection share the same views: a click flips a view's flag, and updateTagColors
 * repaints everything from the map. Saving requires one to five selected tags and a network
 * connection. submitTags then sends the selected names as a JSON array and, on success, posts a
 * sticky PoetryTagUpdateEvent and closes.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.Gson;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.PoetryTagUpdateEvent;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoetryTagRet;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.user.PoetryCoverManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.DrawableResolver;
import com.kk.poem.utils.FontUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 诗词贴标签修改页面
 */

public class BBSUpdatePoetryTopicActivity extends UserAfkActivity implements View.OnClickListener {
    private Topic topic;
    private UserInfo userInfo;
    private PoetryCoverManager coverManager;
    /**
     * Holds every tag view so updateTagColors can reset them all; tagSelection uses these same
     * views as its keys.
     */
    private ArrayList<TextView> tagViews = new ArrayList<>();
    // true - selected, false - not selected
    private HashMap<TextView, Boolean> tagSelection = new HashMap<>();
    private FlowLayout tagsLayout;

    /**
     * Only views registered in tagSelection toggle, so a view without an entry is ignored. Every
     * toggle repaints all the tags.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView tag = (TextView) view;
            Boolean selected = tagSelection.get(tag);
            if (null != selected) {
                tagSelection.put(tag, !selected);
                updateTagColors();
            }
        }
    };

    /**
     * Builds a chip with the unselected look: gray text, the normal background, one line and text
     * size 14. The vertical padding is half the horizontal padding, rounded down by integer
     * division, so 31 px horizontal gives 15 px vertical.
     */
    private TextView createTagView() {
        TextView tag = new TextView(this);
        int padding = (int) AppUtils.dipToPixels(this, 12);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        tag.setLayoutParams(layoutParams);
        tag.setPadding(padding, padding / 2, padding, padding / 2);
        tag.setTextColor(getResources().getColor(R.color.text_gray_808080));
        tag.setBackgroundResource(R.drawable.shape_speech_button_normal);
        tag.setMaxLines(1);
        tag.setTextSize(14);
        tag.setOnClickListener(tagClickListener);
        FontUtil.applyFont(this, tag);
        return tag;
    }

    /**
     * Checks run in a fixed order: at least one tag selected, then the count limit, then the
     * network. Only after all three pass is submitTags called, with the topic's existing id and
     * title, so this screen never changes the title.
     */
    private void saveTags() {
        Iterator iter = tagSelection.entrySet().iterator();
        boolean selected = false;
        while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry) iter.next();
            if (((Boolean)pair.getValue()).booleanValue()) {
                selected = true;
                break;
            }
        }
        if (!selected) {
            showToast(R.string.bbs_create_poetry_tag_empty_prompt);
            return;
        }

        int count = 0;
        Iterator iterator = tagSelection.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry tagPair = (Map.Entry) iterator.next();
            if (((Boolean)tagPair.getValue()).booleanValue()) {
                count++;
            }
        }
        // Six or more selected tags are rejected with the max prompt; exactly five passes.
        if (count > 5) {
            showToast(R.string.bbs_create_poetry_tag_max_prompt);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_disabled);
            return;
        }
        submitTags(topic.getTopicId(), topic.getTitle());
    }

    /**
     * A null list adds nothing. Each tag's initial flag depends on whether the topic already lists
     * that exact name, compared with equals, so a name that differs in case or spacing starts
     * unselected. A name repeated in the list produces two separate views.
     */
    private void addTagViews(List<PoetryTagRet.PoetryTag> tags) {
        if (tags == null) {
            return;
        }
        for (PoetryTagRet.PoetryTag t : tags) {
            TextView tag = createTagView();
            tag.setText(t.getName());
            tagsLayout.addView(tag);
            tagViews.add(tag);
            if (isTagSelected(t.getName())) {
                tagSelection.put(tag, true);
            } else {
                tagSelection.put(tag, false);
            }
        }
        updateTagColors();
    }

    private void loadTags() {
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getPoetryTags().compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoetryTagRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoetryTagRet> ret) throws Exception {
                        // Only status 200 adds views; any other status leaves the tag area empty.
                        if (ret.getStatus() == 200) {
                            addTagViews(ret.getData().getTags());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Request failures are silent, and the tag area stays empty.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The topic title goes into contentText, while titleText keeps its layout text and only
     * receives the font. The cover background is found by mapping the topic's cover value to a
     * local drawable name and then to a resource id.
     */
    private void initViews() {
        findViewById(R.id.image_back).setOnClickListener(this);
        Button button = (Button) findViewById(R.id.edit_poetry_name_save_btn);
        button.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.edit_poetry_title);
        TextView contentText = (TextView) findViewById(R.id.edit_poetry_content);
        contentText.setText(topic.getTitle());
        TextView nicknameText = (TextView) findViewById(R.id.edit_poetry_nickname);
        // The nickname view keeps its layout text when there is no user info or the nickname is
        // empty.
        if (null != userInfo &&
                !TextUtils.isEmpty(userInfo.getNickname())) {
            nicknameText.setText(userInfo.getNickname());
        }
        tagsLayout = (FlowLayout) findViewById(R.id.tags_flowlayout);

        DrawableResolver drawableResolver = new DrawableResolver(getResources(),
                getApplicationContext());
        View coverContainer = findViewById(R.id.edit_poetry_cover);
        coverContainer.setBackgroundResource(drawableResolver.getDrawableId(
                coverManager.getLocalCoverDrawableName(topic.getCover())));

        FontUtil.applyFont(AppConstants.appContext, titleText, contentText, nicknameText, button);
    }

    /**
     * A null or empty tag list on the topic means nothing is preselected. The tag argument must be
     * non-null, because equals is called on it.
     */
    private boolean isTagSelected(String tag) {
        List<String> selectedTags = topic.getTags();
        if (selectedTags == null || selectedTags.isEmpty()) {
            return false;
        }
        for (String t : selectedTags) {
            if (tag.equals(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets every view to the unselected look, then paints only the entries whose flag is true,
     * so the screen ends up matching tagSelection.
     */
    private void updateTagColors() {
        for (TextView tag : tagViews) {
            tag.setTextColor(getResources().getColor(R.color.text_gray_808080));
            tag.setBackgroundResource(R.drawable.shape_speech_button_normal);
        }
        Iterator iter = tagSelection.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry) iter.next();
            TextView tag = (TextView) pair.getKey();
            boolean selected = ((Boolean) pair.getValue()).booleanValue();
            if (selected) {
                tag.setTextColor(getResources().getColor(R.color.white));
                tag.setBackgroundResource(R.drawable.shape_speech_button_pressed);
            }
        }
    }

    private void submitTags(final String topicId, final String title) {
        // Names are collected in HashMap iteration order, which need not match the order on
        // screen. The list is then sent as a JSON array string, with the constant 1 as the third
        // argument.
        ArrayList<String> tags = new ArrayList<>();
        Iterator iter = tagSelection.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry pair = (Map.Entry) iter.next();
            TextView tag = (TextView) pair.getKey();
            boolean selected = ((Boolean) pair.getValue()).booleanValue();
            if (selected) {
                tags.add(tag.getText().toString());
            }
        }
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .updateTopic(topicId, title,
                        1, new Gson().toJson(tags))
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) throws Exception {
                        // A status of 200 shows the success toast, posts the update event and
                        // closes. A status of -597 opens LoginActivity and leaves this screen
                        // open. A status of -548 shows the unauthorized toast. Any other status
                        // shows the server message if there is one, otherwise the generic failure
                        // toast.
                        if (resp.getStatus() == 200) {
                            UIUtil.showShortToast(BBSUpdatePoetryTopicActivity.this, R.string.bbs_edit_change_ok);
                            RxBus.getDefault().postSticky(new PoetryTagUpdateEvent());
                            finish();
                        } else if (resp.getStatus() == -597) {
                            startLoginActivity();
                        } else if (resp.getStatus() == -548) {
                            showToast(R.string.bbs_create_topic_unauthorized);
                        } else if (!TextUtils.isEmpty(resp.getMessage())) {
                            showToast(resp.getMessage());
                        } else {
                            showToast(R.string.bbs_edit_change_fail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error shows only the network toast, and the selections stay
                        // as they were so the user can save again.
                        showToast(R.string.network_disabled);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; only the back and save buttons react.
        if (v.getId() == R.id.image_back){
            finish();
            return;
        }
        if (v.getId() == R.id.edit_poetry_name_save_btn){
            saveTags();
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_poetry_update_topic);
        // setContentView runs before the topic check, so the layout is inflated even when the
        // screen then closes because the topic is missing.
        topic = getIntent().getParcelableExtra("bbs_param_topic");

        if (topic == null) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        // userInfo may be null; initViews checks it before reading the nickname.
        userInfo = UserManager.getInstance(this).getUserInfo();
        coverManager = new PoetryCoverManager();
        initViews();
        // Tags load after initViews, so tagsLayout is already found when addTagViews adds views to
        // it.
        loadTags();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
