/*
 * Shows a group chat's members as a letter-sectioned list with a side index, and lets the user
 * open a member's profile or confirm kicking a member out. onCreate reads the Group from the
 * intent, refetches it when flagged, then requests the first page of members. Member batches go
 * through MemberLoadTask, which sets a pinyin sort key on each off the main thread, then appends,
 * sorts and reindexes them on the main thread. allMembers is the one list shared by the adapter,
 * sectionIndexer and removeMember. Every request carries one shared tag so onDestroy can cancel
 * them together.
 */
package com.kk.poem.rongim.ui;

import com.kk.poem.activity.NoDataAdapter;
import android.content.Intent;
import com.kk.common.utils.AppUtils;
import com.kk.poem.utils.LanguageUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import com.kk.poem.activity.BaseActivity;
import com.kk.poem.activity.MineInfoActivity;
import com.kk.poem.activity.NetUserInfoActivity;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.http.RequestQueueHolder;
import analytics.Analytics;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.Group;
import com.kk.poem.net.netbean.RelatedUser;
import com.kk.poem.net.request.ApiStringRequest;
import com.kk.poem.net.request.GroupMembersRequest;
import com.kk.poem.net.request.KickMemberRequest;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.util.PinyinUtils;
import com.kk.poem.util.SectionIndexer;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatMemberActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Page numbers start at 1; onCreate requests this page first.
	 */
	public static final int FIRST_PAGE_NO = 1;
	private static final String MEMBERS_PATH = "api/im/getGroupMembers.do";
	// 获得群信息
	private static final String GROUP_GET_PATH = "api/group/get.do";
	// 踢用户出群聊
	private static final String KICK_GROUP_PATH = "api/im/kickGroup.do";
	/**
	 * Group passed in by the caller; it must be non-null with a non-empty id or onCreate finishes
	 * the activity, and getView reads its creator id for every row.
	 */
	Group group;
	public int fromGroupChatFlag;

	ListView memberList;
	MemberAdapter adapter;

	private TextView emptyView;
	private boolean useTraditionalChinese;
	private ChineseConverter chineseConverter;
	UserManager accountManager;

	SectionIndexer sectionIndexer;
	View overlayView;
	TextView overlayText;
	LetterListView letterView;
	View noDataView;
	/**
	 * Backing list for MemberAdapter and sectionIndexer; it is changed in onPostExecute and
	 * removeMember, and each change is followed by an index rebuild and an adapter notify.
	 */
	private List<RelatedUser> allMembers = new ArrayList<RelatedUser>();
	List<RelatedUser> memberCache = new ArrayList<RelatedUser>();
	/**
	 * Section letters: '#' followed by 'A' to 'Z', 27 in all.
	 */
	char[] letters = new char[] { '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
			'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
	/**
	 * One tag shared by every request this screen sends, so onDestroy can cancel them in a single
	 * cancelAll call.
	 */
	private ArticleRequestState requestTag = new ArticleRequestState();
	public static final int TYPE_MEMBER_KICK = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_group_chat_member_list);
		group = getIntent().getParcelableExtra("bbs_param_group");
		// Without a group id no request URL can be built, so the screen closes;
		// DebugUtil.assertFalse flags this path first.
		if (group == null || TextUtils.isEmpty(group.getGroupId())) {
			DebugUtil.assertFalse();
			finish();
			return;
		}
		fromGroupChatFlag = getIntent().getIntExtra("bbs_param_from_group_chat_flag", 0);
		chineseConverter = ChineseConverter.getInstance(getApplicationContext());
		try {
			chineseConverter.load();
		} catch (IOException e) {
			// Frame 0 of a new Throwable is this method, so the report is keyed by this file and
			// line; a load failure is not fatal and onCreate goes on.
			StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
		// Must be set before initViews, which uses it to convert the title.
		if (LanguageUtil.isTraditional(getApplicationContext())) {
			useTraditionalChinese = true;
		} else {
			useTraditionalChinese = false;
		}

		accountManager = UserManager.getInstance(getApplicationContext());
		sectionIndexer = new SectionIndexer();
		initViews();

		// Only a group with this flag set to 1 is refetched; the member request is sent right
		// after and does not wait for it.
		if (group.getShouldLoadFromNetwork() == 1) {
			loadGroup(group.getGroupId());
		}
		loadMembers(FIRST_PAGE_NO);

	}

	private void initViews() {
		findViewById(R.id.image_back).setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.title_only_bar_name);
		// 群聊成员
		String cutGroupMember = getString(R.string.bbs_group_chat_members).substring(0, 4);
		titleText.setText(useTraditionalChinese ? chineseConverter.convert(cutGroupMember) : cutGroupMember);
		findViewById(R.id.title_only_bar_divider).setVisibility(View.VISIBLE);
		overlayView = findViewById(R.id.groupViewOverlay);
		overlayText = (TextView) findViewById(R.id.groupTextOverlay);
		letterView = (LetterListView) findViewById(R.id.letterView);
		letterView.setOnTouchingLetterChangedListener(letterChangeListener);
		memberList = (ListView) findViewById(R.id.member_list);
		adapter = new MemberAdapter();
		memberList.setAdapter(adapter);
		// scrollListener and letterChangeListener are field initializers, so they already exist
		// when onCreate reaches here.
		memberList.setOnScrollListener(scrollListener);
		memberList.setOnItemClickListener(new ItemClickListener(this));
		memberList.setOnItemLongClickListener(new ItemLongClickListener(this));
		emptyView = (TextView) findViewById(R.id.emptyView);
		memberList.setEmptyView(emptyView);

		FontUtil.applyFont(this, titleText, overlayText, emptyView);
	}

	private void loadGroup(String groupId) {
		String url = UrlBuilder.addParam("https://bbs.example/api/group/get.do", "groupId", groupId);
		ApiStringRequest request = new ApiStringRequest(url, new GroupInfoListener(this), new GroupInfoErrorListener(
				this));
		request.setTag(requestTag.requestTag);
		request.send();
	}

	void loadMembers(int pageNo) {
		String url = UrlBuilder.addParam("https://bbs.example/api/im/getGroupMembers.do", "groupId",
				group.getGroupId());
		// Pages hold 10 members; the same pageNo is also passed to MembersListener.
		url = UrlBuilder.addParam(url, "pageNo", Integer.toString(pageNo));
		url = UrlBuilder.addParam(url, "pageSize", Integer.toString(10));
		GroupMembersRequest request = new GroupMembersRequest(url, new MembersListener(this, pageNo),
				new MembersErrorListener(this));
		request.setTag(requestTag.requestTag);
		request.send();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		default:
			break;
		}
	}

	final void showEmptyState() {
		// The placeholder view is inflated once and reused on later calls.
		if (noDataView == null) {
			noDataView = getLayoutInflater().inflate(R.layout.item_nodata_view, null);
			TextView emptyViewTv = (TextView) noDataView.findViewById(R.id.item_nodata_text);
			FontUtil.applyFont(this, emptyViewTv);
			// Formats the members string with a count of 0.
			String title = String.format(getString(R.string.bbs_group_chat_members), Integer.toString(0));
			emptyViewTv.setText(useTraditionalChinese ? chineseConverter.convert(title) : title);
		}
		// Replaces MemberAdapter on the list with a single no-data row; adapter itself keeps its
		// data.
		memberList.setAdapter(new NoDataAdapter(noDataView));
	}

	/**
	 * Shows a yes/no dialog; only the positive button gets a listener here, and that listener
	 * receives the user id.
	 */
	final void confirmKick(final String userId) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(R.string.kick_user_out_group_chat);
		dialog.setPositiveText(R.string.yes);
		dialog.setNegativeText(R.string.no);
		// 确认踢人监听
		dialog.setPositiveListener(new ConfirmKickListener(this, userId));
		dialog.show();
	}

	final void kickMember(final String groupId, final String userId) {
		// Builds kickGroup.do with groupId and uid parameters; the shared tag means onDestroy also
		// cancels a pending kick.
		String url = UrlBuilder.addParam("https://bbs.example/api/im/kickGroup.do", "groupId", groupId);
		url = UrlBuilder.addParam(url, "uid", userId);
		KickMemberRequest request = new KickMemberRequest(url, new KickSuccessListener(this, userId),
				new KickErrorListener(this));
		request.setTag(requestTag.requestTag);
		request.send();
	}

	/**
	 * Removes only the first member whose id equals userId, found by linear search, so each
	 * earlier member must have a non-null id. With no match the list is unchanged but the adapter
	 * is still notified.
	 */
	final void removeMember(final String userId) {
		int count = allMembers.size();
		int index = -1;
		for (int i = 0; i < count; i++) {
			if (allMembers.get(i).getUserId().equals(userId)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			allMembers.remove(index);
			// Removing shifts later positions, so section start positions must be recomputed.
			sectionIndexer.buildIndex(allMembers);
		}
		adapter.notifyDataSetChanged();
	}

	private void setPinyinForMembers(List<RelatedUser> users) {
		for (RelatedUser user : users) {
			if (!TextUtils.isEmpty(user.getNickname())) {
				String nick = user.getNickname();
				char first = nick.charAt(0);
				if (Character.isDigit(first)) {
					user.setPinyin("#" + nick);
				} else if (isHanOrLetter(first)) {
					String pinyin = PinyinUtils.getInstance().toPinyin(nick);
					user.setPinyin(pinyin);
				} else {
					user.setPinyin("#" + nick); // 非汉字标记为'#'
				}
			} else {
				user.setPinyin("#1");
			}
		}
	}

	/**
	 * Accepts ASCII letters, U+3007 alone, CJK Extension A (U+3400 to U+4DB5) and CJK Unified
	 * Ideographs U+4E00 to U+9FA5; full-width letters and other scripts return false.
	 */
	private boolean isHanOrLetter(char c) {
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '\u3007' && c <= '\u3007')
				|| (c >= 0x3400 && c <= 0x4DB5) || (c >= '\u4E00' && c <= '\u9FA5');
	}

	/**
	 * Sorts in place; the order comes from UserComparator, built with this activity.
	 */
	private void sortMembers(List<RelatedUser> members) {
		Collections.sort(members, new UserComparator(this));
	}

	/**
	 * Sets pinyin keys in the background on a batch that is not yet in allMembers, then merges it
	 * on the main thread, where the list and adapter are touched.
	 */
	class MemberLoadTask extends AsyncTask<Void, Void, Void> {

		private List<RelatedUser> members;

		public MemberLoadTask(List<RelatedUser> members) {
			this.members = members;
		}

		@Override
		protected Void doInBackground(Void... params) {
			setPinyinForMembers(members);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (members != null)
				allMembers.addAll(members);
			// The whole list is resorted, not just the new batch, so a later page can interleave
			// with earlier ones; the index is built after sorting because its positions refer to
			// the sorted order.
			sortMembers(allMembers);
			sectionIndexer.buildIndex(allMembers);
			// 更新
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Does nothing for an empty id. The signed-in user's own id opens MineInfoActivity with no
	 * extras; any other id opens NetUserInfoActivity with the id and, when non-empty, the nickname
	 * and portrait.
	 */
	final void openUserInfo(final String userId, final String nickname, final String portrait) {
		if (!TextUtils.isEmpty(userId)) {
			UserInfo user = UserManager.getInstance(getApplicationContext()).getUserInfo();
			if (user != null && userId.equals(user.getUserId())) {
				Intent intent = new Intent(this, MineInfoActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, NetUserInfoActivity.class);
				intent.putExtra("bbs_param_user_id", userId);
				if (!TextUtils.isEmpty(nickname)) {
					intent.putExtra("bbs_param_user_nickname", nickname);
				}
				if (!TextUtils.isEmpty(portrait)) {
					intent.putExtra("bbs_param_user_portrait", portrait);
				}
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue can be null, in which case nothing is cancelled.
		RequestQueue queue = RequestQueueHolder.getRequestQueue();
		if (queue != null) {
			queue.cancelAll(requestTag.requestTag);
		}
	}

	/**
	 * Caches a row's child views in the row's tag so getView avoids repeated findViewById calls.
	 */
	private class ViewHolder {
		CircleImageView portrait;
		TextView nameText;
		ImageButton focusButton;
		TextView roleText;
		TextView letterText;
	}

	/**
	 * Reads allMembers directly, so any code that changes the list must notify this adapter; item
	 * ids are simply positions.
	 */
	class MemberAdapter extends BaseAdapter {

		private MemberAdapter() {
		}

		@Override
		public Object getItem(int position) {
			return getMember(position);
		}

		@Override
		public int getCount() {
			return allMembers.size();
		}

		public RelatedUser getMember(int position) {
			return allMembers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Get a View that displays the data at the specified position in the
		 * data set. You can either create a View manually or inflate it from an
		 * XML layout file. When the View is inflated, the parent View (GridView,
		 * ListView...) will apply layout parameters using
		 * {@link ViewGroup.LayoutParams} that you should specify in the XML file
		 * for the top-level elements.
		 * 
		 * Here we can avoid repeated construction by using the convertView if
		 * available.
		 * 
		 * @param position
		 *            The position of the item within the adapter's data set of
		 *            the item whose view we want.
		 * @param convertView
		 *            The old view to reuse, if possible. Note: You should check
		 *            that this view is non-null and of an appropriate type
		 *            before using. If it is not possible to convert this view to
		 *            display the correct data, this method can create a new
		 *            view.
		 * @param parent
		 *            The parent that this view will eventually be attached to
		 * @return A View corresponding to the data at the specified position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.related_user_list_item, null);
				holder = new ViewHolder();
				holder.portrait = (CircleImageView) convertView.findViewById(R.id.related_user_item_portrait);
				holder.nameText = (TextView) convertView.findViewById(R.id.related_user_item_name);
				holder.focusButton = (ImageButton) convertView.findViewById(R.id.related_user_item_focus_btn);
				holder.roleText = (TextView) convertView.findViewById(R.id.related_user_item_role_text);
				holder.letterText = (TextView) convertView.findViewById(R.id.related_user_item_groupTextOverlay);
				// The follow button is hidden on every row of this list.
				holder.focusButton.setVisibility(View.GONE);
				holder.roleText.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
				FontUtil.applyFont(getApplicationContext(), holder.nameText, holder.roleText, holder.letterText);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			RelatedUser user = getMember(position);
			holder.nameText.setText(user.getNickname());
			// Prefers the small portrait URL; otherwise the portrait path is turned into a full
			// URL.
			String portraitUrl = !TextUtils.isEmpty(user.getSportrait()) ? user.getSportrait() : ImageLoader2.getFullUrl(user.getPortrait());
			ImageLoader2.loadImage(getApplicationContext(), portraitUrl, holder.portrait, R.drawable.ic_launcher);
			// Role text is shown only for the group's creator
			if (!TextUtils.isEmpty(group.getCreatedUserId())) {
				// Each member needs a non-null user id here.
				if (user.getUserId().equals(group.getCreatedUserId())) {
					holder.roleText.setVisibility(View.VISIBLE);
				} else {
					holder.roleText.setVisibility(View.GONE);
				}
			} else {
				holder.roleText.setVisibility(View.GONE);
			}

			// The letter header shows only on the first row of its section: if a section starts at
			// row 4, row 4 shows the letter and that section's later rows hide it.
			int section = sectionIndexer.getSectionForPosition(position);
			if (position == sectionIndexer.getPositionForSection(section)) {
				holder.letterText.setText("" + sectionIndexer.getSectionLetter(section));
				holder.letterText.setVisibility(View.VISIBLE);
			} else {
				holder.letterText.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * Created during construction, so initViews can attach it; the listener holds this activity.
	 */
	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	private LetterListView.OnTouchingLetterChangedListener letterChangeListener = new LetterListener(
			this);
}
