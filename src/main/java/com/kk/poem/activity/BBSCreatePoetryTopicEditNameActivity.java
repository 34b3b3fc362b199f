/*
 * Lets the user enter a topic title and pick tags from a list fetched from the server, then hands
 * both back over RxBus. onCreate binds the views, then loadTags fetches the tags; each tag becomes
 * a clickable TextView in the flow layout and is recorded in tagViews and tagSelection. Clicks
 * toggle a tag's entry in tagSelection and repaint every tag. Save requires a non-blank title and
 * one to five selected tags. It then posts BBSPoetryTopicEditEvent with the title and the selected
 * tag names and closes the screen.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import io.reactivex.functions.Consumer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.internal.FlowLayout;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.BBSPoetryTopicEditEvent;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoetryTagRet;
import com.kk.poem.utils.FontUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSCreatePoetryTopicEditNameActivity extends UserAfkActivity implements View.OnClickListener {

    private EditText titleEdit;
    private ImageButton backButton;
    private Button saveButton;

    /**
     * tagViews keeps display order for repainting, while tagSelection holds each view's on/off
     * state. The map is keyed by view identity, and as a HashMap it iterates in no fixed order.
     */
    private ArrayList<TextView> tagViews = new ArrayList<>();
    private HashMap<TextView, Boolean> tagSelection = new HashMap<>();

    private FlowLayout tagsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_poetry_topic_name);

        initViews();
        loadTags();
    }

    private TextView createTagView() {
        TextView tagView = new TextView(this);
        // 12dp horizontally and half that vertically; at a density of 2 this gives 24px and 12px.
        int padding = (int) AppUtils.dipToPixels(this, 12);
        tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tagView.setPadding(padding, padding/2, padding, padding/2);
        tagView.setTextColor(getResources().getColor(R.color.text_gray_808080));
        tagView.setBackgroundResource(R.drawable.shape_speech_button_normal);
        tagView.setMaxLines(1);
        // The size is in sp, the default unit for setTextSize.
        tagView.setTextSize(14);

        tagView.setOnClickListener(tagClickListener);

        FontUtil.applyFont(this, tagView);

        return tagView;
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView v1 = (TextView) v;
            // Only views registered by addTags have an entry, so a null lookup means the click is
            // ignored.
            Boolean selected = tagSelection.get(v1);
            if (selected != null) {
                tagSelection.put(v1, !selected);
                refreshTagStyles();
            }
        }
    };

    private void addTags(List<PoetryTagRet.PoetryTag> tags) {
        if (tags != null) {
            for (PoetryTagRet.PoetryTag tag : tags) {
                TextView tagView = createTagView();
                tagView.setText(tag.getName());
                tagsLayout.addView(tagView);

                tagViews.add(tagView);
                // Every fetched tag starts unselected.
                tagSelection.put(tagView, false);
            }
        }
    }

    /**
     * All tags are reset before the selected ones are highlighted. Reversing the two passes would
     * wipe out the highlight.
     */
    private void refreshTagStyles() {
        // reset states
        for (TextView tagView : tagViews) {
            tagView.setTextColor(getResources().getColor(R.color.text_gray_808080));
            tagView.setBackgroundResource(R.drawable.shape_speech_button_normal);
        }

        for (Map.Entry<TextView, Boolean> tagSelectionPair : tagSelection.entrySet()) {
            TextView tagView = tagSelectionPair.getKey();

            if (tagSelectionPair.getValue()) {
                tagView.setTextColor(getResources().getColor(R.color.white));
                tagView.setBackgroundResource(R.drawable.shape_speech_button_pressed);
            }
        }
    }

    private void loadTags() {
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getPoetryTags()
                .compose(RxUtil.<ConvertBasicBean<PoetryTagRet>>observable_io2main())
                .compose(this.<ConvertBasicBean<PoetryTagRet>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PoetryTagRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoetryTagRet> model) throws Exception {
                        // Tags are added only on status 200. Any other status leaves the list
                        // empty with no message.
                        if (model.getStatus() == 200) {
                            addTags(model.getData().getTags());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // load failures are reported to the user
                        showToast(R.string.network_disabled);
                    }
                });
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.edit_poetry_name_save_btn);
        saveButton.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        // Focus starts on the title so the user can type at once.
        titleEdit.requestFocus();

        tagsLayout = (FlowLayout) findViewById(R.id.tags_flowlayout);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(saveButton)) {
            // The first check rejects an empty field and the second a whitespace-only one, so "
            // " fails. An accepted title is posted with its surrounding spaces kept.
            String title = titleEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
                showToast(R.string.bbs_input_poetry_title_hint);
                return;
            }
            if (TextUtils.isEmpty(title.trim())) {
                showToast(R.string.bbs_input_poetry_title_hint);
                return;
            }

            // analyse tags
            boolean hasTag = false;
            // The first loop only finds whether any tag is selected. The second counts them, so 0
            // selected shows the empty prompt, 6 shows the max prompt, and 1 to 5 pass.
            for (Map.Entry<TextView, Boolean> tagSelectionPair : tagSelection.entrySet()) {
                if (tagSelectionPair.getValue()) {
                    hasTag = true;
                    break;
                }
            }

            if (hasTag) {
                int selectedCount = 0;
                for (Map.Entry<TextView, Boolean> tagSelectionPair : tagSelection.entrySet()) {
                    if (tagSelectionPair.getValue()) {
                        selectedCount++;
                    }
                }

                if (selectedCount > 5) {
                    showToast(R.string.bbs_create_poetry_tag_max_prompt);
                    return;
                }
            } else {
                showToast(R.string.bbs_create_poetry_tag_empty_prompt);
                return;
            }

            ArrayList<String> tags = new ArrayList<>();

            // Selected tag names are collected in HashMap iteration order, which may differ from
            // the order shown on screen.
            for (Map.Entry<TextView, Boolean> tagSelectionPair : tagSelection.entrySet()) {
                TextView tagView = tagSelectionPair.getKey();
                if (tagSelectionPair.getValue()) {
                    tags.add(tagView.getText().toString());
                }
            }

            // BBSCreatePoetryTopicActivity's subscription receives this event and copies the title
            // and tags before this screen closes.
            RxBus.getDefault().post(new BBSPoetryTopicEditEvent(title, tags));

            finish();

        }
    }

}
