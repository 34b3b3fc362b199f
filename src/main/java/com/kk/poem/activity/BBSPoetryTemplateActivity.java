/*
 * Shows a two-column grid of poetry topic templates from the server and opens the topic creation
 * screen for the one the user picks. onCreate builds the views, then loadTemplates fetches the
 * list and replaces the shared templates list, which the adapter reads for its item count and
 * bindings. A tap goes through onTemplateSelected, which checks the membership rule before
 * starting BBSCreatePoetryTopicActivity with the template's id and cover and closing this screen.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.TopicTemplateResp;
import com.kk.poem.net.netbean.TopicTemplateResp.TopicTemplate;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;

public class BBSPoetryTemplateActivity extends UserAfkActivity {

    private ImageButton backButton;
    /**
     * Shared by the adapter and the load callback; it starts empty, so the grid shows no items
     * until the first successful response.
     */
    private ArrayList<TopicTemplate> templates = new ArrayList<>();
    private RecyclerView recyclerView; // 模板列表
    private TemplateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_template);
        // initViews must run first because the response callback calls notifyDataSetChanged on the
        // adapter, which is null before initViews creates it.
        initViews();
        loadTemplates();
    }

    private void initViews() {
        backButton = (ImageButton) this.findViewById(R.id.image_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView = (TextView)findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.bbs_create_poetry_template_select);

        recyclerView = (RecyclerView) this.findViewById(R.id.content_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new TemplateAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void onTemplateSelected(TopicTemplate template) {
        // A template opens when it is tacit, or when it is not the case that it is VIP-only and
        // the user is not a member. Example: tacit 0, vip 1, non-member gives false || !(true) =
        // false, so the toast shows; tacit 1 with the same values opens it.
        if(template.getTacit()==1 || !(template.getVip()==1 && !MemberInfo.isMember())) {
            Intent intent = new Intent(this, BBSCreatePoetryTopicActivity.class);
            intent.putExtra("template_id", template.getId());
            intent.putExtra("template_cover", template.getCover());
            this.startActivity(intent);
            // Finishing removes the picker from the back stack, so going back from the creation
            // screen does not return here.
            finish();
        }else {
            UIUtil.showLongToast(this, R.string.member_poetry_create_template_privilege_required);
        }
    }

    private class TemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {

        @Override
        public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = BBSPoetryTemplateActivity.this.getLayoutInflater()
                    .inflate(R.layout.item_topic_template_select, parent, false);
            TemplateViewHolder holder = new TemplateViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final TemplateViewHolder holder, int position) {
            TopicTemplate template = templates.get(position);
            ImageLoader2.loadImage(BBSPoetryTemplateActivity.this, template.getCover(), holder.coverView,
                    R.drawable.image_placeholder_rect_gray);
            holder.titleView.setText(template.getName());
            // Exactly one label is visible per cell: tacit templates show the tacit label, and all
            // others show the price label, whose text is set below to the VIP or free string.
            if(template.getTacit()==1) {
                holder.tacitView.setVisibility(View.VISIBLE);
                holder.vipView.setVisibility(View.GONE);
            }else {
                holder.tacitView.setVisibility(View.GONE);
                holder.vipView.setVisibility(View.VISIBLE);
            }
            if(template.getVip()==1){
                holder.vipView.setText(R.string.member_vip);
            }else {
                holder.vipView.setText(R.string.pay_free);
            }
            FontUtil.applyFont(BBSPoetryTemplateActivity.this, holder.titleView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of using the bound position,
                    // because items can shift after binding; NO_POSITION means the holder no
                    // longer maps to data, so the click is ignored.
                    int position = holder.getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TopicTemplate template = templates.get(position);
                    onTemplateSelected(template);
                }
            });
        }

        @Override
        public int getItemCount() {
            return templates.size();
        }
    }

    private class TemplateViewHolder extends RecyclerView.ViewHolder{
        private ImageView coverView;
        private TextView titleView;
        private TextView vipView;
        private TextView tacitView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.cover_image);
            titleView = (TextView) itemView.findViewById(R.id.title_text);
            vipView = (TextView) itemView.findViewById(R.id.vip_text);
            tacitView = (TextView) itemView.findViewById(R.id.tacit_text);
        }
    }

    private void loadTemplates(){
        ApiClient.getInstance(this).create(ApiService.class).getTopicTemplates()
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<TopicTemplateResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<TopicTemplateResp> resp) throws Exception {
                        // A response that arrives but is not successful leaves the list and grid
                        // unchanged and shows no message; only errors reach the toast below.
                        if(resp.success()) {
                            // Clearing before adding replaces the list, so a second load does not
                            // duplicate entries.
                            templates.clear();
                            templates.addAll(resp.getData().getTemplates());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every error reaching this callback shows the same network message,
                        // whatever its cause.
                        UIUtil.showShortToast(BBSPoetryTemplateActivity.this, R.string.network_disabled);
                    }
                });
    }
}
