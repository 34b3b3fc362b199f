/*
 * Shows the signed-in user's own profile from the locally stored UserInfo, then fills the fan and
 * follow counts from a myInfo.do request. onCreate leaves at once when nobody is logged in.
 * Otherwise it binds the views, routes every tappable row to onClick, registers a local broadcast
 * receiver and runs showProfile then loadCounts. The receiver closes the screen on logout and
 * repeats both steps on either refresh broadcast, so changes saved in MineInfoEditActivity appear
 * here. onDestroy unregisters the receiver and cancels outstanding requests by the shared
 * requestTag.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.MineInfoRet;
import com.kk.poem.net.netbean.NetUser;
import com.kk.poem.net.request.MineInfoRequest;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.MineInfoItemView;

/**
 * 我的资料: the signed-in user's own profile, opened on one's own avatar. Shows the stored profile,
 * then the counts from myInfo.do; the edit button opens MineInfoEditActivity.
 */
public class MineInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Relative path, appended to ApiConfig.getBaseUrl() in loadCounts to form the full request
     * address.
     */
    private static final String MY_INFO_PATH = "api/profile/myInfo.do";

    /**
     * Compared by identity only, so tagging each counts request with it lets onDestroy cancel
     * exactly this screen's requests and no others.
     */
    private final Object requestTag = new Object();
    private ImageView portraitView;
    private ImageView portraitHatView;
    private ImageView vipStatusView;
    private TextView titleText;
    private TextView nicknameText;
    private TextView userDescText;
    private TextView userTagText;
    private TextView fansText;
    private TextView focusText;
    /**
     * Registered in onCreate for three actions; anything other than logout counts as a refresh, so
     * both the info and the portrait broadcasts reload the stored profile and re-request the
     * counts.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The screen only makes sense for a logged-in user, so logout closes it instead of
            // redrawing.
            if ("com.kk.poem.action.broadcast_bbs_logout".equals(intent.getAction())) {
                finish();
            } else {
                showProfile();
                loadCounts();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView also skips binding views and registering the receiver.
        if (!UserManager.getInstance(this).isLogined()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_mine_info);
        portraitView = (ImageView) findViewById(R.id.mine_info_portrait);
        portraitHatView = (ImageView) findViewById(R.id.mine_info_portrait_hat);
        vipStatusView = (ImageView) findViewById(R.id.netuser_vip_status);
        titleText = (TextView) findViewById(R.id.mine_info_title);
        nicknameText = (TextView) findViewById(R.id.mine_info_nickname);
        userDescText = (TextView) findViewById(R.id.mine_info_user_desc);
        userTagText = (TextView) findViewById(R.id.mine_info_user_tag);
        fansText = (TextView) findViewById(R.id.mine_info_fans_btn);
        focusText = (TextView) findViewById(R.id.mine_info_focus_btn);
        ((MineInfoItemView) findViewById(R.id.mine_topic_btn)).setText(getString(R.string.bbs_mine_topic));
        ((MineInfoItemView) findViewById(R.id.mine_group_btn)).setText(getString(R.string.bbs_mine_group));
        ((MineInfoItemView) findViewById(R.id.mine_poetry_btn)).setText(getString(R.string.bbs_mine_poetry));
        ((MineInfoItemView) findViewById(R.id.mine_record_btn)).setText(getString(R.string.mine_record_text));
        // Every id here goes to the same onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.image_back, R.id.mine_info_edit_btn, R.id.mine_info_fans_btn, R.id.mine_info_focus_btn,
                R.id.mine_topic_btn, R.id.mine_group_btn, R.id.mine_poetry_btn, R.id.mine_record_btn}) {
            findViewById(id).setOnClickListener(this);
        }
        IntentFilter filter = new IntentFilter("com.kk.poem.action.broadcast_bbs_logout");
        filter.addAction("com.kk.poem.action.broadcast_refresh_user_info");
        filter.addAction("com.kk.poem.action.broadcast_refresh_user_info_portrait");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // Both counts start at zero so the labels read correctly before the request answers, or if
        // it fails.
        fansText.setText(String.format(getString(R.string.bbs_mine_info_fans), 0));
        focusText.setText(String.format(getString(R.string.bbs_mine_info_focus), 0));
        showProfile();
        loadCounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Cancelling by requestTag makes Volley drop the responses of requests still in flight, so
        // their listeners do not write into a destroyed screen.
        RequestQueue queue = RequestQueueHolder.getRequestQueue();
        if (queue != null) {
            queue.cancelAll(requestTag);
        }
    }

    /**
     * Reads only the locally stored user, with no network call. A doctor flag of 1 shows the hat
     * over the portrait, an approve-auth of 2 shows the verified line, and empty tags hide the tag
     * line.
     */
    private void showProfile() {
        UserInfo userInfo = UserManager.getInstance(this).getUserInfo();
        titleText.setText(userInfo.getNickname());
        nicknameText.setText(userInfo.getNickname());
        ImageLoader2.loadImage(this, ImageLoader2.getFullUrl(userInfo.getPortraitUrl()),
                R.drawable.image_placeholder_portrait, portraitView);
        portraitHatView.setVisibility(userInfo.getDoctor() == 1 ? View.VISIBLE : View.GONE);
        vipStatusView.setVisibility(MemberInfo.isMember() ? View.VISIBLE : View.GONE);
        if (userInfo.getApproveAuth() == 2) {
            userDescText.setText(R.string.bbs_mine_approve_auth);
            userDescText.setVisibility(View.VISIBLE);
        } else {
            userDescText.setVisibility(View.GONE);
        }
        userTagText.setText(userInfo.getUserTags());
        userTagText.setVisibility(TextUtils.isEmpty(userInfo.getUserTags()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Each call sends a new request. A null response or null data leaves the current counts as
     * they are, while a network error only shows a toast.
     */
    private void loadCounts() {
        MineInfoRequest request = new MineInfoRequest(ApiConfig.getBaseUrl() + MY_INFO_PATH, new Response.Listener<MineInfoRet>() {
            @Override
            public void onResponse(MineInfoRet response) {
                NetUser user = response == null ? null : response.getData();
                if (user != null) {
                    fansText.setText(String.format(getString(R.string.bbs_mine_info_fans), user.getFans()));
                    focusText.setText(String.format(getString(R.string.bbs_mine_info_focus), user.getFollow()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.network_disabled);
            }
        });
        // Without the tag, onDestroy could not cancel this request.
        request.setTag(requestTag);
        request.send();
    }

    @Override
    public void onClick(View v) {
        // Ids are compared in an if chain, so an id missing from the chain is ignored.
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.mine_info_edit_btn) {
            startActivity(new Intent(this, MineInfoEditActivity.class));
        } else if (id == R.id.mine_info_fans_btn || id == R.id.mine_info_focus_btn) {
            // List types 10 (fans) and 11 (follows), as the mine tab sends them.
            startActivity(list("BBSFriendRelateActivity").putExtra("bbs_param_list_type", id == R.id.mine_info_fans_btn ? 10 : 11));
        } else if (id == R.id.mine_topic_btn) {
            startActivity(list("BBSMineTopicActivity"));
        } else if (id == R.id.mine_group_btn) {
            startActivity(list("BBSMineGroupActivity"));
        } else if (id == R.id.mine_poetry_btn) {
            startActivity(list("BBSPoetryManagerActivity"));
        } else if (id == R.id.mine_record_btn) {
            startActivity(list("MinePoemRecordListActivity"));
        }
    }

    /**
     * One of the user's lists, named rather than referenced: some thirty screens open this one, so
     * it does not depend on the list screens' classes.
     */
    private Intent list(String activity) {
        // Builds the full class name from the fixed package; for example "BBSMineTopicActivity"
        // becomes com.kk.poem.activity.BBSMineTopicActivity. If no activity by that name is
        // declared, startActivity throws ActivityNotFoundException.
        return new Intent().setClassName(this, "com.kk.poem.activity." + activity);
    }
}
