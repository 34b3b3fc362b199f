/*
 * Shows a paged list of related users (fans or followed users, picked by listType) and lets the
 * viewer follow or unfollow each one. The host sets baseUrl, extraParams and listType before the
 * view loads. Pull-to-refresh and load-more both go through loadPage, which builds the query URL
 * and fills relatedUsers, the list the adapter reads. Each row's button calls toggleFollow, which
 * updates a user's followStatus only after the server answers, then redraws the list. An empty
 * first page swaps in a one-row adapter that shows a message.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.FocusUserListRet;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.net.request.FocusUserListRequest;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.dialog.ConfirmDialog;

import analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RelatedUserListFragment extends NetFragment {

    /**
     * Set up in onCreateView; swapped out of listView while the empty message is shown, and put
     * back by loadPage when page 1 has data.
     */
    private RelatedUserAdapter adapter;

    private MultiListView listView;

    private String baseUrl;

    /**
     * Query parameters added to every page request, in insertion order.
     */
    private LinkedHashMap<String, String> extraParams;

    /**
     * Converts the empty-list message when traditionalMode is on.
     */
    private ChineseConverter converter;

    private boolean traditionalMode;

    /**
     * Backing data for the adapter; filled only by loadPage's success callback and read by
     * toggleFollow by row position.
     */
    private ArrayList<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();

    // 10: own fans, 11: own focused users, 13: another user's fans, 14: another user's focused users
    private int listType;

    /**
     * Inflated once and reused by every later empty-state adapter.
     */
    private View emptyView;

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * A null or empty map is ignored, so an earlier non-empty map stays in use.
     */
    public void setExtraParams(LinkedHashMap<String, String> extraParams) {
        if (extraParams != null && !extraParams.isEmpty()) {
            this.extraParams = extraParams;
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = ChineseConverter.getInstance(getActivity());
        try {
            converter.load();
        } catch (IOException e) {
            // The error key is the file and line of this new Throwable inside onCreate, not the
            // line where load() failed.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
        if (LanguageUtil.isTraditional(getActivity())) {
            traditionalMode = true;
        } else {
            traditionalMode = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first page is fetched only if the network is up; otherwise the list stays empty
        // until the user pulls to refresh.
        View view = inflater.inflate(R.layout.fragment_relate_user_list, null);
        listView = (MultiListView) view.findViewById(R.id.bbs_relate_user_list);
        adapter = new RelatedUserAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The empty-state adapter returns null from getItem, so tapping the message row
                // opens nothing.
                RelatedUser relatedUser = (RelatedUser) parent.getItemAtPosition(position);
                if (relatedUser != null) {
                    openUserProfile(relatedUser.getUserId(), relatedUser.getNickname(), relatedUser.getPortrait());
                }
            }
        });
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            listView.startRefresh();
        }

        return view;
    }

    /**
     * Login is checked before anything else, so a logged-out user gets the login screen even if
     * the position is invalid. The bounds check guards against a position captured by a row's
     * click listener before the list was cleared or shrunk. Statuses 1 and 3 send a follow request
     * at once. Statuses 2 and 4 ask for confirmation before sending an unfollow. Other values,
     * including 0, do nothing.
     */
    private void toggleFollow(final int position) {
        if (!UserManager.getInstance(getActivity().getApplicationContext()).isLogined()) {
            openLoginScreen();
            return;
        }
        if (position < 0 || position >= relatedUsers.size()) {
            return;
        }
        final RelatedUser user = relatedUsers.get(position);
        if (user.getFollowStatus() == 1 || user.getFollowStatus() == 3) {
            String url = StrUtil.setUrlParam(ApiConfig.getBaseUrl() + "api/profile/follow.do", "uid", user.getUserId());
            BasicRequest request = new BasicRequest(url, new Response.Listener<BasicResp>() {
                @Override
                public void onResponse(BasicResp resp) {
                    // Runs only on a successful reply, on the captured user object: 3 becomes 4
                    // and 1 becomes 2. Failure leaves the status unchanged and shows a toast if
                    // the fragment is still attached.
                    user.setFollowStatus(user.getFollowStatus() == 3 ? 4 : 2);
                    if(adapter!= null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            request.execute();
        } else if (user.getFollowStatus() == 2 || user.getFollowStatus() == 4) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setMessage(R.string.confirm_not_focus_user);
            confirmDialog.setPositiveText(R.string.ok);
            confirmDialog.setNegativeText(R.string.cancel);
            confirmDialog.setPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = StrUtil.setUrlParam(ApiConfig.getBaseUrl() + "api/profile/unfollow.do", "uid", user.getUserId());
                    BasicRequest request = new BasicRequest(url, new Response.Listener<BasicResp>() {
                        @Override
                        public void onResponse(BasicResp resp) {
                            // The reverse of the follow change: 4 becomes 3 and 2 becomes 1.
                            user.setFollowStatus(user.getFollowStatus() == 4 ? 3 : 1);
                            if(adapter!= null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.network_disabled, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    request.execute();
                }
            });
            confirmDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics events are sent only for the viewer's own lists, 10 and 11; types 13 and 14
        // send nothing.
        if (listType == 10) {
            Analytics.onEvent(getActivity(), "bbs_usercenter_fans");
        } else if (listType == 11) {
            Analytics.onEvent(getActivity().getApplicationContext(), "bbs_usercenter_focus");
        }
    }

    private void loadNextPage() {
        // The counter moves forward before the request, and loadPage's error callback moves it
        // back if that page fails.
        pageIndex++;
        loadPage(pageIndex, true);
    }

    private void reloadFirstPage() {
        pageIndex = 1;
        // Uses append=false, so the success callback clears the old rows before adding page 1.
        loadPage(1, false);
    }

    private class RelatedUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return relatedUsers.size();
        }

        @Override
        public RelatedUser getItem(int position) {
            return relatedUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows get the button shown and the role text hidden once. A recycled row keeps
            // whatever the last getView set.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.related_user_list_item, null);
                holder = new ViewHolder();
                holder.portrait = (ImageView) convertView.findViewById(R.id.related_user_item_portrait);
                holder.name = (TextView) convertView.findViewById(R.id.related_user_item_name);
                holder.focusButton = (ImageButton) convertView.findViewById(R.id.related_user_item_focus_btn);
                holder.roleText = (TextView) convertView.findViewById(R.id.related_user_item_role_text);
                holder.focusButton.setVisibility(View.VISIBLE);
                holder.roleText.setVisibility(View.GONE);
                convertView.setTag(holder);
                FontUtil.applyFont(getActivity(), holder.name, holder.roleText);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RelatedUser relatedUser = getItem(position);
            holder.name.setText(relatedUser.getNickname());
            String portraitUrl;
            // A non-empty small portrait URL is used as is. Otherwise the portrait field is
            // expanded with ImageLoader2.getFullUrl.
            if(!TextUtils.isEmpty(relatedUser.getSportrait())){
                portraitUrl = relatedUser.getSportrait();
            }else{
                portraitUrl = ImageLoader2.getFullUrl(relatedUser.getPortrait());
            }
            ImageLoader2.loadImage(getActivity(), portraitUrl, R.drawable.image_placeholder_portrait,
                    holder.portrait);
            // a recycled row may have hidden the button for a status 0 user
            holder.focusButton.setVisibility(View.VISIBLE);
            // Statuses 1, 3 and any unknown non-zero value share the same drawable. 2 and 4 each
            // have their own, and 0 hides the button.
            if (relatedUser.getFollowStatus() == 1) {
                holder.focusButton.setImageResource(R.drawable.bbs_item_focus_user_slt);
            } else if (relatedUser.getFollowStatus() == 2) {
                holder.focusButton.setImageResource(R.drawable.bbs_item_focus_user_already_slt);
            } else if (relatedUser.getFollowStatus() == 3) {
                holder.focusButton.setImageResource(R.drawable.bbs_item_focus_user_slt);
            }else if(relatedUser.getFollowStatus() == 4){
                holder.focusButton.setImageResource(R.drawable.bbs_item_focus_user_eachother_slt);
            }else if (relatedUser.getFollowStatus() == 0) {
                holder.focusButton.setVisibility(View.GONE);
            } else {
                holder.focusButton.setImageResource(R.drawable.bbs_item_focus_user_slt);
            }
            // The listener is replaced on every bind, so a recycled row always toggles its current
            // position.
            holder.focusButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleFollow(position);
                }
            });
            return convertView;
        }

    }

    private void openLoginScreen() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    private void openUserProfile(String userId, String nickname, String portraitUrl) {
        // An empty id opens nothing. The viewer's own id opens MineInfoActivity instead of the
        // public profile screen.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserInfo info = UserManager.getInstance(getActivity().getApplicationContext()).getUserInfo();
        if (info != null) {
            if (userId.equals(info.getUserId())) {
                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                return;
            }
        }
        Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
        intent.putExtra("bbs_param_user_id", userId);
        // Nickname and portrait extras are added only when non-empty, so the profile screen must
        // cope with them being absent.
        if (!TextUtils.isEmpty(nickname)) {
            intent.putExtra("bbs_param_user_nickname", nickname);
        }
        if (!TextUtils.isEmpty(portraitUrl)) {
            intent.putExtra("bbs_param_user_portrait", portraitUrl);
        }
        startActivity(intent);
    }

    /**
     * Example: page 2 with extraParams {uid=7} sets uid=7 on baseUrl, then pageNo=2 and
     * pageSize=20, and passes the result through StrUtil.appendRandomParam. The request carries
     * requestTag so it can be matched by that tag.
     */
    private void loadPage(final int pageNumber, final boolean append) {
        String url = baseUrl;
        if (extraParams != null && !extraParams.isEmpty()) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                url = StrUtil.setUrlParam(url, entry.getKey(), entry.getValue());
            }
        }
        url = StrUtil.setUrlParam(url, "pageNo", pageNumber + "");
        url = StrUtil.setUrlParam(url, "pageSize", String.valueOf(20));
        url = StrUtil.appendRandomParam(url);

        FocusUserListRequest request = new FocusUserListRequest(url, new Response.Listener<FocusUserListRet>() {
            @Override
            public void onResponse(final FocusUserListRet resp) {
                // Clearing happens only in the success path, so a failed refresh keeps the rows
                // already shown.
                if(!append){
                    relatedUsers.clear();
                }
                // An empty or missing data list on page 1 ends both loading indicators and shows
                // the empty message. By then a refresh has already cleared relatedUsers. A null
                // resp skips this and falls through.
                if(pageNumber==1 && resp!=null && (resp.getData()==null || resp.getData().isEmpty())){
                    listView.completeRefresh();
                    listView.completeLoadMore();
                    buildEmptyView();
                    return;
                }
                // A later page with no data adds nothing, but the callback still completes
                // normally, so load-more simply stops growing the list.
                if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
                    relatedUsers.addAll(resp.getData());
                }
                if (pageNumber == 1) {
                    // Re-setting the adapter on page 1 replaces a possible empty-state adapter
                    // from an earlier empty result. Later pages just redraw.
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The counter is rolled back only if no other load moved it since this request.
                // For example, if a refresh reset it to 1 while page 3 was pending, page 3's
                // failure leaves it at 1.
                if (append && pageIndex == pageNumber) {
                    pageIndex--;
                }
                // Both indicators are ended whatever kind of load failed, so neither spinner stays
                // stuck.
                listView.completeRefresh();
                listView.completeLoadMore();
            }
        });
        request.setTag(requestTag);
        request.execute();
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView portrait;
        TextView name;
        ImageButton focusButton;
        TextView roleText;
    }

    private void buildEmptyView(){
        // The message is picked from listType the first time only. A listType outside 10, 11, 13
        // and 14 keeps the layout's own text. Each text is converted when traditionalMode is on.
        if(emptyView == null){
            emptyView = getActivity().getLayoutInflater().inflate(R.layout.item_nodata_view,null);
            TextView textView = (TextView) emptyView.findViewById(R.id.item_nodata_text);
            FontUtil.applyFont(getActivity(),textView);
            if(listType == 11){
                String text = getString(R.string.mine_no_focus_user);
                if(traditionalMode){
                    text = converter.convert(text);
                }
                textView.setText(text);
            }else if(listType == 10){
                String text = getString(R.string.mine_no_fans_user);
                if(traditionalMode){
                    text = converter.convert(text);
                }
                textView.setText(text);
            }else if(listType == 14){
                String text = getString(R.string.user_no_focus_user);
                if(traditionalMode){
                    text = converter.convert(text);
                }
                textView.setText(text);
            }else if(listType == 13){
                String text = getString(R.string.user_no_fans_user);
                if(traditionalMode){
                    text = converter.convert(text);
                }
                textView.setText(text);
            }
        }
        // A fresh single-row adapter is set on every call. Its getItem returns null, which the
        // item click handler checks for.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return emptyView;
            }
        });
    }
}
