/*
 * Pages through a server list of groups and shows each group's cover, name and topic count, plus a
 * review-status label in the created list. setRequestUrl, setUrlParams and setListType set fields
 * and mirror them into the fragment arguments, so readArguments can restore them when the fragment
 * is recreated. onCreateView starts a refresh. refreshFirstPage and loadNextPage both go through
 * loadPage, which builds the URL, sends an ApiRequest and, on success, fills groups, advances
 * pageIndex and records the page in requestCounts. Tapping a group with status 1 or 2 opens it,
 * and a status-4 group in the created list offers re-editing.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.StrUtil;
import com.kk.poem.R;
import com.kk.poem.activity.BBSCreateGroupActivity;
import com.kk.poem.activity.BBSViewGroupActivity;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.GroupListRet;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.dialog.ConfirmDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MineGroupFragment extends NetFragment {
  private final static String TAG = "MineGroupFragment";

  public final static int TYPE_JOINED = 100;
  public final static int TYPE_CREATED = 200;
  public final static int TYPE_FOLLOWED = 300;
  public final static int TYPE_HISTORY = 400;

  /**
   * Argument keys shared by the setters, which write them, and readArguments, which reads them
   * back.
   */
  private final String requestUrlKey = "requestUrlTag";
  private final String requestUrlParamKey = "requestUrlParamTag";
  private final String listTypeKey = "listTypeTag";

  private String requestUrl;

  /**
   * A LinkedHashMap, so loadPage applies the parameters to the URL in insertion order.
   */
  private LinkedHashMap<String, String> urlParams;

  private MultiListView listView;
  private GroupAdapter adapter;

  /**
   * Zero means unset; readArguments fills it from the arguments only while it is 0.
   */
  public int listType;

  private ChineseConverter dataManager;
  private boolean useTraditional;

  private ArrayList<Group> groups = new ArrayList<>();

  /**
   * pageIndex holds the next page to request and is advanced only on a successful response, so a
   * failed page is requested again on the next load-more.
   */
  private void loadNextPage() {
    loadPage(pageIndex, true);
  }

  /**
   * Clearing requestCounts lets already-loaded pages be fetched again. For example, after pages
   * 1–3 have loaded, a refresh resets pageIndex to 1, and loadPage(1, false) replaces groups with
   * page 1.
   */
  private void refreshFirstPage() {
    requestCounts.clear();
    pageIndex = 1;
    loadPage(1, false);
  }

  private void openEditGroupActivity(Group group) {
    Intent intent = new Intent(getActivity(), BBSCreateGroupActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("bbs_param_group", group);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  private void openViewGroupActivity(Group group) {
    Intent intent = new Intent(getActivity(), BBSViewGroupActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("bbs_param_group", group);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  private void loadPage(final int page, final boolean append) {
    // A page already recorded as loaded is skipped at once, without sending a request.
    if (requestCounts.indexOfKey(page) >= 0) {
      return;
    }
    String url = this.requestUrl;
    // Each extra parameter is set on the base URL, then pageNo and a fixed pageSize of 10. A
    // second page therefore carries pageNo=2 and pageSize=10.
    if (urlParams != null && !urlParams.isEmpty()) {
      for (Map.Entry<String, String> entry : urlParams.entrySet()) {
        url = StrUtil.setUrlParam(url, entry.getKey(), entry.getValue());
      }
    }
    url = StrUtil.setUrlParam(url, "pageNo", "" + page);
    url = StrUtil.setUrlParam(url, "pageSize", "" + 10);
    ApiRequest request = new ApiRequest(url, new Response.Listener<GroupListRet>() {
      @Override
      public void onResponse(GroupListRet response) {
        // A null response leaves the list and counters untouched. Otherwise a non-append load
        // clears groups first, so a refresh replaces the list rather than extending it. An empty
        // page still advances pageIndex and is recorded.
        if (response != null) {
          if (!append) {
            groups.clear();
          }
          pageIndex++;
          requestCounts.put(page, page);
          if (response.getData() != null && !response.getData().isEmpty()) {
            groups.addAll(response.getData());
          }
          adapter.notifyDataSetChanged();
        }
        // Both indicators are closed on every response and on error, since this request may come
        // from either a refresh or a load-more.
        listView.completeRefresh();
        listView.completeLoadMore();
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        listView.completeRefresh();
        listView.completeLoadMore();
      }
    });
    // Tagged with the inherited requestTag so the request can be looked up by tag.
    request.setTag(requestTag);
    request.execute();
  }

  private void showEditConfirmDialog(final Group group) {
    final ConfirmDialog dialog = new ConfirmDialog(getActivity());
    dialog.setMessage(R.string.bbs_group_reedit);
    dialog.setPositiveText(R.string.yes);
    dialog.setNegativeText(R.string.no);
    dialog.setPositiveListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openEditGroupActivity(group);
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

  private class GroupViewHolder {
    View coverLayout;
    ImageView cover;
    View bgDim;
    TextView nameText;
    View topicLayout;
    TextView topicCountText;
    TextView statusText;
  }

  private class GroupAdapter extends BaseAdapter {
    /**
     * The screen width, read on first bind and reused for later rows.
     */
    private int itemWidth;

    @Override
    public Group getItem(int position) {
      return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getCount() {
      return groups.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      GroupViewHolder holder;
      View view = convertView;
      if (convertView == null) {
        holder = new GroupViewHolder();
        view = getActivity().getLayoutInflater().inflate(R.layout.mine_group_list_item, parent, false);
        holder.coverLayout = view.findViewById(R.id.group_list_item_cover_layout);
        holder.cover = (ImageView) view.findViewById(R.id.group_list_item_cover);
        holder.bgDim = view.findViewById(R.id.group_list_item_bg_dim);
        holder.nameText = (TextView) view.findViewById(R.id.group_list_item_name);
        holder.topicLayout = view.findViewById(R.id.group_list_item_topic_layout);
        holder.topicCountText = (TextView) view.findViewById(R.id.group_list_item_topic_count);
        holder.statusText = (TextView) view.findViewById(R.id.group_list_item_status);
        FontUtil.applyFont(getActivity(), holder.nameText, holder.topicCountText, holder.statusText);
        view.setTag(holder);
      } else {
        holder = (GroupViewHolder) convertView.getTag();
      }
      Group group = getItem(position);
      // group name
      String name = group.getName();
      if (useTraditional) {
        name = dataManager.convert(name);
      }
      holder.nameText.setText(name);
      // cover image
      if (itemWidth <= 0) {
        itemWidth = AppUtils.getScreenWidth(getActivity());
      }
      if (itemWidth > 0) {
        ViewGroup.LayoutParams coverParams = holder.coverLayout.getLayoutParams();
        // A fallback AbsListView.LayoutParams is built when the cover layout has none, so width
        // and height can still be set.
        if (coverParams == null) {
          coverParams = new AbsListView.LayoutParams(
              AbsListView.LayoutParams.MATCH_PARENT,
              AbsListView.LayoutParams.WRAP_CONTENT);
        }
        coverParams.width = (int) (itemWidth - AppUtils.dipToPixels(getActivity(), 40f));
        coverParams.height = coverParams.width * 3 / 4;
        holder.coverLayout.setLayoutParams(coverParams);
      }
      holder.bgDim.setVisibility(View.VISIBLE);
      ImageLoader2.loadImage(getActivity(), group.getImg(), holder.cover, R.drawable.bbs_loading_img_shanzi);
      // topic count
      if (group.getStatus() == 4) {
        holder.topicLayout.setVisibility(View.GONE);
        holder.topicCountText.setVisibility(View.GONE);
      } else {
        holder.topicLayout.setVisibility(View.VISIBLE);
        holder.topicCountText.setVisibility(View.VISIBLE);
        String topicText = getString(R.string.bbs_topic_count);
        topicText = String.format(topicText, group.getTopicCount());
        if (useTraditional) {
          topicText = dataManager.convert(topicText);
        }
        holder.topicCountText.setText(topicText);
      }
      // In the created list, status 4 shows the not-passed label and any other status hides the
      // label; the topic layout stays visible either way.
      if (listType == TYPE_CREATED) {
        if (group.getStatus() == 4) {
          holder.topicLayout.setVisibility(View.VISIBLE);
          holder.statusText.setVisibility(View.VISIBLE);
          holder.statusText.setText(R.string.bbs_topic_check_not_pass);
        } else {
          holder.topicLayout.setVisibility(View.VISIBLE);
          holder.statusText.setVisibility(View.GONE);
        }
      }
      return view;
    }
  }

  public MineGroupFragment() {
  }

  /**
   * Each field is taken from the arguments only while it is still empty or 0, so values already
   * set on this instance win.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }
    if (TextUtils.isEmpty(requestUrl)) {
      requestUrl = bundle.getString(requestUrlKey);
    }
    if (listType == 0) {
      listType = bundle.getInt(listTypeKey);
    }
    if (urlParams == null || urlParams.isEmpty()) {
      ArrayList<String> paramList = bundle.getStringArrayList(requestUrlParamKey);
      if (paramList != null && !paramList.isEmpty()) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (String param : paramList) {
          // Entries are stored as "key,value" and split at the first comma, so "tag,a,b" gives key
          // "tag" and value "a,b"; keys must not contain a comma.
          int index = param.indexOf(",");
          map.put(param.substring(0, index), param.substring(index + 1));
        }
        urlParams = map;
      }
    }
  }

  /**
   * The value is also written into the arguments so it survives recreation, when readArguments
   * reads it back.
   */
  public void setListType(int listType) {
    this.listType = listType;
    Bundle bundle = getArguments();
    if (bundle == null) {
      bundle = new Bundle();
    }
    bundle.putInt(listTypeKey, listType);
    setArguments(bundle);
  }

  public void setUrlParams(LinkedHashMap<String, String> params) {
    // A null or empty map is ignored, and the previous parameters stay in place.
    if (params == null || params.isEmpty()) {
      return;
    }
    urlParams = params;
    Bundle bundle = getArguments();
    if (bundle == null) {
      bundle = new Bundle();
    }
    // Each entry is encoded as "key,value", the form readArguments splits.
    ArrayList<String> paramList = new ArrayList<>();
    for (Map.Entry<String, String> entry : urlParams.entrySet()) {
      paramList.add(entry.getKey() + "," + entry.getValue());
    }
    bundle.putStringArrayList(requestUrlParamKey, paramList);
    setArguments(bundle);
  }

  public void setRequestUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    this.requestUrl = url;
    Bundle bundle = getArguments();
    if (bundle == null) {
      bundle = new Bundle();
    }
    bundle.putString(requestUrlKey, url);
    setArguments(bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // after recreation the fields are restored from the arguments
    if (savedInstanceState != null) {
      readArguments();
    }
    dataManager = ChineseConverter.getInstance(getActivity().getApplicationContext());
    try {
      dataManager.load();
    } catch (IOException e) {
      StackTraceElement trace = new Throwable().getStackTrace()[0];
      Analytics.reportError(trace.getFileName() + ":" + trace.getLineNumber(), e.toString());
    }
    // The language is read once here; unlike GroupListFragment2, this fragment does not follow
    // ChangeNotifier.
    if (LanguageUtil.isTraditional(getActivity())) {
      useTraditional = true;
    } else {
      useTraditional = false;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_mine_group_list, null);

    listView = (MultiListView) rootView.findViewById(R.id.mine_group_list);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's Group; status 1 or 2 opens the group view.
        Group group = (Group) parent.getItemAtPosition(position);
        if (group != null) {
          if (group.getStatus() == 1
              || group.getStatus() == 2) {
            openViewGroupActivity(group);
            return;
          }
          // Status 4 only reacts in the created list; in other lists, and for other statuses, the
          // tap does nothing.
          if (group.getStatus() == 4) {
            // 创建的小组未通过审核, 弹出修改对话框
            if (listType == TYPE_CREATED) {
              showEditConfirmDialog(group);
              return;
            }
          }
        }
      }
    });
    listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshFirstPage();
      }

      @Override
      public void onLoadMore() {
        loadNextPage();
      }
    });
    adapter = new GroupAdapter();
    listView.setAdapter(adapter);
    // Starts a refresh as the view is created; the listener above turns each refresh into
    // refreshFirstPage.
    listView.startRefresh();
    return rootView;
  }

}
