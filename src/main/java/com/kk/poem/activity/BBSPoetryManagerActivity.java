/*
 * Shows a horizontally scrolling list of poetry topics from the forum. The list is either the
 * current user's own or another user's, chosen by an intent extra. onCreate sets isOwnPage, loads
 * the converter, builds the views and calls refresh. refresh clears the shared topics list and
 * starts loadTopics at page 1, and each response appends a page and asks for the next while
 * showState flips a ViewFlipper between content, loading and empty views. The adapter reads the
 * same topics list, and a tapped item opens the detail screen with its cover drawable.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.UserInfo;
import analytics.Analytics;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.net.ArticleRequestState;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.net.netbean.TopicList;
import com.kk.poem.net.request.TopicListRequest;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BBSPoetryManagerActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "MinePoetryActivity2";
	private ViewFlipper viewFlipper;
	private RecyclerView recyclerView;
	PoetryManagerAdapter adapter;
	/**
	 * True when no user id extra was passed or it matches the signed-in user; it hides the add
	 * button and picks which list endpoint is queried.
	 */
	private boolean isOwnPage;
	
	private static final String PUB_LIST_PATH = "api/topic/pubList.do";
	private static final String USER_PUB_LIST_PATH = "api/topic/userPubList.do";
	
	/**
	 * Shared between the paging callbacks and the adapter; positions in the adapter index straight
	 * into this list.
	 */
	ArrayList<Topic> topics = new ArrayList<Topic>();
	private final int REQUEST_CODE = 100;
	private ArticleRequestState apiClient = new ArticleRequestState();
	/**
	 * Next page to request; reset to 1 by refresh and advanced by the response handler while pages
	 * remain.
	 */
	int pageNo = 1;
	/**
	 * Set from the language setting in onCreate; when true, bindItemViewHolder passes each title
	 * through poetryStore.convert.
	 */
	private boolean isNetworkConnected;
	private ChineseConverter poetryStore;
	private String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_bbs_mine_poetry);
		
		Intent intent = getIntent();
		userId = intent.getStringExtra("bbs_param_user_id");
		// A missing or empty extra means the screen shows the current user's own topics.
		if(!TextUtils.isEmpty(userId)){
			UserManager accountManager = UserManager.getInstance(getApplicationContext());
			UserInfo userInfo = accountManager.getUserInfo();
			String currentUserId = userInfo.getUserId();
			
			if(userId.equals(currentUserId)){
				isOwnPage = true;
			}else{
				isOwnPage = false;
			}
		}else{
			isOwnPage = true;
		}
		
		poetryStore = ChineseConverter.getInstance(getApplicationContext());
		// A failed load is only reported, so the screen still opens; titles are then converted
		// with whatever state the converter has.
		try {
			poetryStore.load();
		} catch (IOException e) {
			// Element 0 of a fresh Throwable's stack is this method, so the report carries this
			// file name and line.
			StackTraceElement stack = new Throwable().getStackTrace()[0];
			Analytics.reportError(stack.getFileName()+":"
					+stack.getLineNumber(), e.toString());
		}
		if(LanguageUtil.isTraditional(getApplicationContext())){
			isNetworkConnected = true;
		}else{
			isNetworkConnected = false;
		}
		initViews();
		refresh();
		ActivityTracker.track(this);
	}
	
	private void initViews(){
	    findViewById(R.id.image_back).setOnClickListener(this);
		Button addNewBtn = (Button) findViewById(R.id.poetry_manager_add_new_btn);
		addNewBtn.setOnClickListener(this);
		if(!isOwnPage){
			addNewBtn.setVisibility(View.GONE);
		}
		viewFlipper =  (ViewFlipper)findViewById(R.id.poetry_manager_view_flipper);
		
		recyclerView = (RecyclerView) findViewById(R.id.poetry_manager_recyclerView);
		
		LinearLayoutManager layout = new LinearLayoutManager(this);  
		// 0 is LinearLayoutManager.HORIZONTAL, so items scroll sideways.
		layout.setOrientation(0);
		layout.scrollToPosition(0);
		recyclerView.setLayoutManager(layout);
		adapter = new PoetryManagerAdapter();
		adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
			
			@Override
			public void onItemClick(View v, int pos) {
				// the item view carries the cover resource id as its tag
				int backgroundResId = (Integer)v.getTag();
				// pos comes from bindItemViewHolder and indexes topics, which a refresh may have
				// cleared since binding.
				Topic topic = topics.get(pos);
				openTopicDetail(topic,backgroundResId);
			}
		});
		recyclerView.setAdapter(adapter);
		RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
		recyclerView.setItemAnimator(itemAnimator );
		
		TextView poetry_manager_title = (TextView) findViewById(R.id.mine_poetry_title);
		
		View netStatusView = findViewById(R.id.poetry_net_refresh_view_id);
		TextView refreshTextView = (TextView) netStatusView.findViewById(R.id.poetry_net_refresh_text);
		Button refreshBtn = (Button) netStatusView.findViewById(R.id.poetry_net_refresh_btn);
		refreshBtn.setOnClickListener(this);
		
		TextView emptyTextView = (TextView) findViewById(R.id.poetry_manager_loading_text);
		FontUtil.applyFont(getApplicationContext(),poetry_manager_title,addNewBtn,refreshTextView,refreshBtn,emptyTextView);
	}
	
	protected void onResume() {
		super.onResume();
		ActivityTracker.track(this);
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.image_back:
			finish();
			break;
		case R.id.poetry_manager_add_new_btn:
			openCreatePoetry();
			break;
		case R.id.poetry_net_refresh_btn:
			refresh();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Must clear topics and notify the adapter before loading, or pages from the new request would
	 * be appended after the old ones.
	 */
	private void refresh(){
		topics.clear();
		adapter.notifyDataSetChanged();
		pageNo = 1;
		loadTopics(pageNo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for this request code reloads the whole list from page 1.
		if(requestCode==REQUEST_CODE){
			refresh();
		}
	}
	
	private void loadTopics(final int page){
		String url = null;
		// The own list needs no user parameter; another user's list adds their id as fuid.
		if(isOwnPage){
			url = "http://bbs.example/" + PUB_LIST_PATH;
		}else{
			url = UrlBuilder.addParam("http://bbs.example/" + USER_PUB_LIST_PATH, "fuid", userId);
		}
		// Each page request, including follow-up pages, switches the flipper to the loading view
		// first.
		showState(STATE_LOADING);
		url = UrlBuilder.addParam(url, "type", "1");
		url = UrlBuilder.addParam(url, "pageNo", page+"");
		url = UrlBuilder.addParam(url, "pageSize", "10");
		TopicListRequest request = new TopicListRequest(url, new Response.Listener<TopicList>() {

			@Override
			public void onResponse(TopicList response) {
				if(response.getRetcode()==1){
			    	List<Topic> list = response.getItems();
			    	topics.addAll(list);
			    	
			    	// Keeps fetching pages until the list holds the reported count; with a count
			    	// of 25 and pageSize 10, pages 1, 2 and 3 are requested (10 + 10 + 5). A page
			    	// that comes back empty ends the paging, even if the count is not reached.
			    	if(!list.isEmpty() && topics.size()<response.getCount()){
			    		pageNo = pageNo+1;
			    		loadTopics(pageNo);
			    	}
			    	
			    	// The next page request above has already set the loading view, so this call
			    	// overrides it and the loaded items stay visible during paging.
			    	if(topics.isEmpty()){
			    		showState(STATE_EMPTY);
			    	}else{
			    		showState(STATE_CONTENT);
			    	}
			    	adapter.notifyDataSetChanged();
			    }else{
			    	showState(STATE_EMPTY);
			    }
			}
			
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only a failure of the first page switches to the empty view; a failing later
				// page leaves the list as it is.
				if(page==1){
					showState(STATE_EMPTY);
				}
			}
		});
		
		request.setTag(apiClient.requestTag);
		request.send();
	}
	
	/**
	 * Covers are handed out in turn by item position, four in all.
	 */
	private int[] backgroundResIds = new int[]{R.drawable.poetry_manager_bg_01,R.drawable.poetry_manager_bg_02,R.drawable.poetry_manager_bg_03,R.drawable.poetry_manager_bg_04};
	public class PoetryManagerAdapter extends RecyclerView.Adapter {
		OnRecyclerItemClickListener itemClickListener;
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemViewHolder(parent,viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			bindItemViewHolder((PoetryItemViewHolder)holder,position);
		}
		
		public void setOnItemClickListener(OnRecyclerItemClickListener itemClickListener){
			this.itemClickListener = itemClickListener;
		}
		
		public PoetryItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
	        View v = layoutInflater.inflate(R.layout.item_poetry_manager_recyclerview,parent,false);
	        PoetryItemViewHolder holder = new PoetryItemViewHolder(v);
	        return holder;
		}

		/**
		 * Fills the name, the nickname line and a cover, then wires the click to the listener set
		 * on the adapter.
		 */
		public void bindItemViewHolder(final PoetryItemViewHolder holder, final int position) {
			Topic topic = topics.get(position);
			String title = topic.getTitle();
			if(isNetworkConnected){
				title = poetryStore.convert(title);
			}
			holder.mPoetryNameTextView.setText(title);
			String nickname = String.format(getString(R.string.bbs_create_poetry_title_desc_nickname),topic.getCreatedNickname());
			holder.mPoetryNicknameTextView.setText(nickname);
			// Position 5 gives 5 % 4 = 1, so the item gets the second cover. The range check falls
			// back to index 0 should the modulo ever land outside the array.
			int tag = position%backgroundResIds.length;
			if(tag<0 || tag>=backgroundResIds.length){
				tag = 0;
			}
			holder.mPoetryCoverImageView.setBackgroundResource(backgroundResIds[tag]);
			// The drawable id is stored on the item view so onItemClick can pass the same cover to
			// the detail screen.
			holder.itemView.setTag(backgroundResIds[tag]);
			// The click is taken on the inner background view but reported with holder.itemView,
			// since that view carries the cover tag.
			holder.mPoetryItemBackgroundView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Uses the position captured at bind time, not the holder's current position.
					itemClickListener.onItemClick(holder.itemView, position);
				}
			});
		}

		@Override
		public int getItemCount() {
			return topics.size();
		}
		
	}
	
	/**
	 * Looks up the item's child views once per holder and applies the app font to the two text
	 * views.
	 */
	class PoetryItemViewHolder extends RecyclerView.ViewHolder {
		View mPoetryItemBackgroundView;
		ImageView mPoetryCoverImageView;
		TextView mPoetryNameTextView;
		TextView mPoetryNicknameTextView;
		public PoetryItemViewHolder(View itemView) {
			super(itemView);
			mPoetryItemBackgroundView = itemView.findViewById(R.id.poetry_item_bg);
			mPoetryCoverImageView = (ImageView) itemView.findViewById(R.id.poetry_manager_item_cover);
			mPoetryNameTextView = (TextView) itemView.findViewById(R.id.poetry_manager_item_name);
			
			mPoetryNicknameTextView = (TextView) itemView.findViewById(R.id.poetry_manager_item_nickname);
		
			FontUtil.applyFont(getApplicationContext(),mPoetryNameTextView,mPoetryNicknameTextView);
		}
	}
	
	/**
	 * Child indices 0, 1 and 2 of the flipper are the content, loading and empty views; any other
	 * state value leaves the current child shown.
	 */
	final void showState(int state) {
        switch(state) {
            case STATE_CONTENT:
            	viewFlipper.setDisplayedChild(0);
                break;
            case STATE_LOADING:
            	viewFlipper.setDisplayedChild(1);
                break;
            case STATE_EMPTY:
            	viewFlipper.setDisplayedChild(2);
                break;
        }
    }
	private final int STATE_CONTENT = 1,STATE_LOADING = 2,STATE_EMPTY = 3;
	
	
	/**
	 * Passes the topic as a Parcelable together with the cover drawable id chosen for its row.
	 */
	final void openTopicDetail(Topic topic,int coverId){
		Intent intent = new Intent(this,BBSViewPoetryActivity.class);
		Bundle extras = new Bundle();
		extras.putParcelable("bbs_param_topic", topic);
		extras.putInt("bbs_param_poetry_edit_cover", coverId);
		intent.putExtras(extras);
		startActivity(intent);
	}
	
	
	private void openCreatePoetry(){
		Intent intent = new Intent(this, BBSCreatePoetryEditTopicActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Cancelling every request with this tag stops pending pages from delivering callbacks
		// that would touch the views of a finished activity.
		super.onDestroy();
		RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
		if(requestQueue!=null){
			requestQueue.cancelAll(apiClient.requestTag);
		}
	};

}
