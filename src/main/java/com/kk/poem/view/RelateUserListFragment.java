/*
 * Shows a paged list of users fetched from baseUrl, with a follow button on each row.
 * MultiListView's pull-to-refresh and load-more reach refresh() and loadMore(), which move the
 * shared page counter and call loadUsers. The response callbacks then clear or extend relatedUsers
 * and redraw, or swap in an empty view. The follow button calls onFollowClick, which either sends
 * a follow request or asks before an unfollow; the success callback edits the RelatedUser inside
 * relatedUsers. setBaseUrl, setType and setExtraParams belong before onCreateView, because the
 * first load can start there.
 */
package com.kk.poem.view;

import com.kk.poem.activity.NoDataAdapter;
import android.content.Intent;
import com.kk.poem.utils.FontUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import analytics.Analytics;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.net.request.ObjectRequest;
import com.kk.poem.net.request.PraiseListRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RelateUserListFragment extends BaseBbsFragment {

	private static final String TAG = "RelateUserListFragment";

	private String baseUrl;
	/**
	 * Picks the analytics event in onResume and the empty-list hint; the values 10, 11, 13 and 14
	 * are recognised.
	 */
	private int type;
	/**
	 * Extra query parameters, appended in insertion order before the paging parameters.
	 */
	private LinkedHashMap<String, String> extraParams;
	MultiListView listView;

	RelatedUserAdapter adapter;

	/**
	 * Backing rows for the adapter; the list callbacks clear and extend it, and FollowUserCallback
	 * changes its items in place.
	 */
	ArrayList<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
	private boolean isTraditional;
	private ChineseConverter converter;
	/**
	 * Inflated once by showEmptyView and reused after that.
	 */
	View emptyView;

	public RelateUserListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		converter = ChineseConverter.getInstance(getActivity());
		try {
			converter.load();
		} catch (IOException e) {
			// The top frame of a new Throwable is this method, which gives the file and line for
			// the error report; the failure is otherwise ignored.
			StackTraceElement[] elems = new Throwable().getStackTrace();
			Analytics.reportError(elems[0].getFileName() + ":" + elems[0].getLineNumber(), e.toString());
		}
		// Read once here, so showEmptyView uses the language setting as it was when the fragment
		// was created.
		if (LanguageUtil.isTraditional(getActivity())) {
			isTraditional = true;
		} else {
			isTraditional = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_relate_user_list, null);
		listView = (MultiListView) v.findViewById(R.id.bbs_relate_user_list);

		adapter = new RelatedUserAdapter();
		// The adapter is attached before any data arrives; the first-page response attaches it
		// again in case the empty view had replaced it.
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RefreshLoadListener(this));
		listView.setOnItemClickListener(new UserItemClickListener(this));

		// Without a network the first load does not start here, and the list stays empty.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			listView.startRefresh();
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (type == 10) {
			Analytics.onEvent(getActivity().getApplicationContext(),
					"bbs_usercenter_fans");
		} else if (type == 11) {
			Analytics.onEvent(getActivity().getApplicationContext(),
					"bbs_usercenter_focus");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * A null or empty map is ignored and any earlier map is kept. A non-empty map is kept by
	 * reference, so later changes to it reach the next request.
	 */
	public void setExtraParams(LinkedHashMap<String, String> extraParams) {
		if (extraParams == null || extraParams.isEmpty()) {
			return;
		}
		this.extraParams = extraParams;
	}

	/**
	 * Builds the URL by appending the extra parameters, then pageNo and a fixed pageSize of 20,
	 * and then encodes it; page 2 ends with pageNo=2 and pageSize=20. The callbacks hold page and
	 * the flag, so the error callback can compare its page with the current counter.
	 */
	private void loadUsers(final int page, final boolean refresh) {
		final String pageSize = String.valueOf(20);
		String realUrl = baseUrl;
		if (extraParams != null && !extraParams.isEmpty()) {
			for (Map.Entry<String, String> entry : extraParams.entrySet()) {
				realUrl = UrlBuilder.addParam(realUrl, entry.getKey(),
						entry.getValue());
			}
		}
		realUrl = UrlBuilder.addParam(realUrl, "pageNo", page + "");
		realUrl = UrlBuilder.addParam(realUrl, "pageSize", pageSize);
		realUrl = UrlBuilder.encode(realUrl);

		PraiseListRequest req = new PraiseListRequest(realUrl,
				new FocusUserListCallback(this, refresh, page),
				new FocusUserErrorCallback(this, refresh, page));
		req.setTag(requestTag);
		req.send();
	}

	/**
	 * Resets to page 1 with the flag false, which makes the list callback clear relatedUsers
	 * before adding rows.
	 */
	final void refresh() {
		page = 1;
		loadUsers(page, false);
	}
	
	/**
	 * Advances page before the request and passes the flag true, so rows are appended. If the
	 * request fails, the error callback steps page back, for example from 3 to 2, as long as no
	 * other load has moved it.
	 */
	final void loadMore() {
		page ++;
		loadUsers(page, true);
	}

	/**
	 * Replaces the list's adapter with a NoDataAdapter around the cached empty view, whose hint
	 * depends on type and is converted for traditional users. Any other type keeps the layout's
	 * own text.
	 */
	final void showEmptyView() {
		if (emptyView == null) {
			emptyView = getActivity().getLayoutInflater().inflate(
					R.layout.item_nodata_view, null);
			TextView emptyTv = (TextView)emptyView.findViewById(R.id.item_nodata_text);
			if(type == 11) {
				String hint = getString(R.string.mine_no_focus_user);
				emptyTv.setText(isTraditional ? converter.convert(hint) : hint);
			}
			else if(type == 10) {
				String hint = getString(R.string.mine_no_fans_user);
				emptyTv.setText(isTraditional ? converter.convert(hint) : hint);
			}
			else if(type == 14) {
				String hint = getString(R.string.user_no_focus_user);
				emptyTv.setText(isTraditional ? converter.convert(hint) : hint);
			}
			else if(type == 13) {
				String hint = getString(R.string.user_no_fans_user);
				emptyTv.setText(isTraditional ? converter.convert(hint) : hint);
			}
		}
		listView.setAdapter(new NoDataAdapter(emptyView));
	}

	/**
	 * Logged-out users are sent to login first, and out-of-range positions are ignored. Status 1
	 * or 3 sends a follow request, 2 or 4 asks for confirmation before unfollowing, and 0 or any
	 * other value does nothing.
	 */
	final void onFollowClick(int position) {
		if (!UserManager.getInstance(getActivity().getApplicationContext()).isLogined()) {
			openLogin();
			return;
		}
		if (position >= 0 && position < relatedUsers.size()) {
			RelatedUser u = relatedUsers.get(position);
			if (u.getFollowStatus() == 1 || u.getFollowStatus() == 3) {
				String followUrl = "http://forum.example/api/profile/follow.do";
				followUrl = UrlBuilder.addParam(followUrl, "uid", u.getUserId());
				ObjectRequest req = new ObjectRequest(followUrl,
						new FollowUserCallback(this, u), new FollowErrorCallback(
								this));
				req.send();
			} else if (u.getFollowStatus() == 2 || u.getFollowStatus() == 4) {
				final BbsAlertDialog dlg = new BbsAlertDialog(getActivity());
				dlg.setTitle(R.string.confirm_not_focus_user);
				dlg.setOkText(R.string.ok);
				dlg.setCancelText(R.string.cancel);
				dlg.setOkClickListener(new UnfollowClickListener(this, u));
				dlg.setCancelClickListener(new DialogCancelListener(this, dlg));
				dlg.show();
			}
		}
	}

	/**
	 * An empty uid does nothing. The logged-in user's own id opens MineInfoActivity; any other id
	 * opens NetUserInfoActivity with the id, and with the nickname and portrait when they are
	 * non-empty.
	 */
	final void openUserInfo(String uid, String uname, String uportrait) {
		if (!TextUtils.isEmpty(uid)) {
			UserInfo user = UserManager.getInstance(getActivity().getApplicationContext()).getUserInfo();
			if (user != null && uid.equals(user.getUserId())) {
				Intent intent = new Intent(getActivity(), MineInfoActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), NetUserInfoActivity.class);
				intent.putExtra("bbs_param_user_id", uid);
				if (!TextUtils.isEmpty(uname)) {
					intent.putExtra("bbs_param_user_nickname", uname);
				}
				if (!TextUtils.isEmpty(uportrait)) {
					intent.putExtra("bbs_param_user_portrait", uportrait);
				}
				startActivity(intent);
			}
		}
	}

	private void openLogin() {
		Intent it = new Intent(getActivity(), LoginActivity.class);
		it.putExtra("bbs_param_login_close_flag", true);
		startActivity(it);
	}

	/**
	 * Reads relatedUsers directly, so any change to the list needs notifyDataSetChanged or a fresh
	 * setAdapter before it shows.
	 */
	class RelatedUserAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return relatedUsers.size();
		}

		@Override
		public Object getItem(int position) {
			return getUser(position);
		}

		public RelatedUser getUser(int position) {
			return relatedUsers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView through a ViewHolder tag; the font is applied only when a row is
		 * first inflated.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.related_user_list_item, null);
				holder = new ViewHolder();
				holder.avatar = (CircleImageView) convertView
						.findViewById(R.id.related_user_item_portrait);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.related_user_item_name);
				holder.focusButton = (ImageButton) convertView
						.findViewById(R.id.related_user_item_focus_btn);
				convertView.setTag(holder);
				FontUtil.applyFont(
						RelateUserListFragment.this.getActivity(),
						holder.nameText);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			RelatedUser user = getUser(position);
			holder.nameText.setText(user.getNickname());
			// Uses the small portrait URL when there is one; otherwise a thumbnail URL is derived
			// from the full portrait.
			String portraitUrl = !TextUtils.isEmpty(user.getSportrait()) ? user
					.getSportrait() : ImageLoader2.getThumbnailUrl(user.getPortrait());
			ImageLoader2.loadImage(RelateUserListFragment.this.getActivity().getApplicationContext(), portraitUrl, holder.avatar, R.drawable.ic_launcher);
			// Visibility is reset before the status check because a recycled row may have been
			// hidden by status 0.
			holder.focusButton.setVisibility(View.VISIBLE);
			// Statuses 1 and 3 and unknown values show the follow icon, 2 shows the followed icon
			// and 4 the mutual one.
			if (user.getFollowStatus() == 1) {
				holder.focusButton
						.setImageResource(R.drawable.bbs_item_focus_user_slt);
			} else if (user.getFollowStatus() == 2) {
				holder.focusButton
						.setImageResource(R.drawable.bbs_item_focus_user_already_slt);
			} else if (user.getFollowStatus() == 4) {
				// 我和他相互关注
				holder.focusButton
						.setImageResource(R.drawable.bbs_item_focus_user_eachother_slt);
			} else if (user.getFollowStatus() == 3) {
				holder.focusButton
						.setImageResource(R.drawable.bbs_item_focus_user_slt);
			} else if (user.getFollowStatus() == 0) {
				// 不显示关注按钮
				holder.focusButton.setVisibility(View.GONE);
			} else {
				holder.focusButton
						.setImageResource(R.drawable.bbs_item_focus_user_slt);
			}
			// A new listener is made on each bind with the current position, so a recycled row
			// acts on the row it now shows.
			holder.focusButton.setOnClickListener(new FocusButtonClickListener(RelateUserListFragment.this, position));
			return convertView;
		}

		private class ViewHolder {
			CircleImageView avatar;
			TextView nameText;
			ImageButton focusButton;
		}
	}
}
