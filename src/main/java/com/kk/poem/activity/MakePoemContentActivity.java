/*
 * Lets the user edit the title and content of a poster's poem data and hands the edited data back
 * to the activity that started it, while also listing poems from a paged search. onCreate reads
 * the poster type and JSON extras, parses the JSON with Gson into pictureInfo and fills the two
 * edit fields. On confirm, the edited text is copied back into pictureInfo, serialized again and
 * returned with RESULT_OK. Separately, loadCondition starts a search from a Parcelable condition,
 * and onResult fills the poems list that PoemListAdapter reads, advancing page for later requests.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kk.poem.R;
import com.kk.poem.bean.Condition;
import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.database.DataListenerHub;
import com.kk.poem.database.RequestDispatcher;
import com.kk.poem.dictionary.PairQuery.PoemItem;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;

import java.util.List;

/**
 * 编辑诗词数据界面
 */
public class MakePoemContentActivity extends BaseActivity implements
		View.OnClickListener, DataListenerHub.ResultListener {

	private static final String TAG = "MakePoemContentActivity";

	private ImageButton closeButton;
	private TextView confirmButton;

	EditText titleEdit;

	EditText contentEdit;

	private TextView classicText;

	private ListView poemsList;

	PoemListAdapter adapter;
	
	private TextView emptyView;

	// 海报类型
	private int paramType = -1;
	// 海报页面所需的诗词数据（按照格式转换成JSON）
	private String paramJson;

	// 传入的诗词基本信息
	private PoemPictureInfo pictureInfo;

	Condition condition;

	/**
	 * Next 1-based page to request; searchPoems resets it to 1.
	 */
	int page = 1;

	private final int pageSize = 10;

	/**
	 * Filled by onResult and read by PoemListAdapter; null until the first non-null result, which
	 * getCount treats as an empty list.
	 */
	List<PoemItem> poems;

	SparseIntArray itemPositions = new SparseIntArray();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.make_poem_content);

		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			paramType = extras.getInt(
					"make_poem_param_type", -1);
			paramJson = extras
					.getString("make_poem_param_json");
		}

		// Both extras are required: a missing type keeps the default -1, and a missing or empty
		// JSON string also leads to finish().
		if (paramType == -1 || TextUtils.isEmpty(paramJson)) {
			finish();
		}

		closeButton = (ImageButton) findViewById(R.id.close_button_id);
		confirmButton = (TextView) findViewById(R.id.confirm_button_id);
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		titleEdit = (EditText) findViewById(R.id.edit_title);
		contentEdit = (EditText) findViewById(R.id.edit_content);
		classicText = (TextView) findViewById(R.id.classic_text);

		poemsList = (ListView) findViewById(R.id.poems_lsw);
		adapter = new PoemListAdapter();
		poemsList.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.emptyView);
		poemsList.setOnItemClickListener(new PoemItemClickListener(this));
		poemsList.setOnScrollListener(new PoemScrollListener(this));
		// When the JSON fails to parse, pictureInfo stays null and the edit fields are left
		// unfilled.
		pictureInfo = parsePictureInfo(paramJson);
		if (pictureInfo != null) {
			titleEdit.setText(pictureInfo.getTitle().getTitle());
			contentEdit.setText(pictureInfo.getContent().getContent());
		}

		FontUtil.applyFont(this, confirmButton, titleEdit, contentEdit,
				classicText);

		ActivityTracker.track(this);
		loadCondition();
	}

	/**
	 * 解析JSON格式转换的数据实体类
	 * 
	 * @param json
	 *            按照PoemPictureInfo类属性格式转换的JSON数据
	 * @return 转换好的海报模板所需的实体数据类
	 */
	private PoemPictureInfo parsePictureInfo(String json) {
		// Any exception from Gson is caught and printed, so malformed JSON yields null instead of
		// crashing.
		PoemPictureInfo pictureInfo = null;
		try {
			Gson gson = new Gson();
			pictureInfo = gson.fromJson(json, PoemPictureInfo.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return pictureInfo;
	}

	/**
	 * 将所有参数实体类转换为JSON字符串
	 * 
	 * @return 根据字段名字转换过的JSON格式字符串
	 */
	private String serializePictureInfo() {
		String jsonString = null;
		Gson gson = new Gson();
		// Gson writes a null pictureInfo as the string "null".
		jsonString = gson.toJson(pictureInfo);
		return jsonString;
	}

	/**
	 * 将结果返回到创建海报页面
	 */
	private void submitResult() {

		String result = serializePictureInfo();
		Intent intent = new Intent();
		// The caller reads back the edited JSON and the unchanged poster type under these keys.
		intent.putExtra("make_poem_param_result_json", result);
		intent.putExtra("make_poem_param_result_type", paramType);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	private void loadCondition() {
		// A search runs only when the starting intent carried a Parcelable condition; otherwise
		// the list stays empty.
		Condition condition = getIntent().getParcelableExtra("condition");
	
		if (null != condition) {
			searchPoems(condition);
		}
	}
	
	private void searchPoems(Condition con) {

		condition = con;
		// A new search restarts at page 1 so that onResult replaces the list instead of appending
		// to it.
		page = 1;
		itemPositions.clear();
		RequestDispatcher.getInstance().requestItemsBySearch(
				5, condition.mFenlei,
				buildPageLimit(page), 31L, this);
	}

	private String buildPageLimit(int page) {
		// Turns a 1-based page into an "offset, count" string: page 1 gives "0, 10" and page 3
		// gives "20, 10"; pages below 1 are clamped to offset 0.
		int start = (page - 1) * pageSize;
		if (start < 0) {
			start = 0;
		}
		String limit = start + ", " + pageSize;

		return limit;
	}

	final String insertLineBreaks(String content) {
		StringBuilder builder = new StringBuilder();
		builder.append(content);

		// builder.length() is reread on every pass, so inserted breaks are scanned too, but '\n'
		// is not a matched mark, so each mark gets exactly one break after it: "床前明月光，疑是地上霜。"
		// becomes "床前明月光，\n疑是地上霜。\n".
		for (int i = 0; i < builder.length(); i++) {
			char c = builder.charAt(i);
			if (c == '，' || c == '。' || c == ',' || c == '.' || c == '？'
					|| c == '?') {
				builder.insert(i + 1, '\n');
			}
		}

		return builder.toString();
	}

	@Override
	public void onClick(View view) {
		if (view.equals(closeButton)) {
			finish();
		} else if (view.equals(confirmButton)) {
			// Edits are copied into pictureInfo before serializing; without a parsed pictureInfo,
			// the result is sent without them.
			if (pictureInfo != null) {
				pictureInfo.getTitle().setTitle(titleEdit.getText().toString());
				pictureInfo.getContent().setContent(
						contentEdit.getText().toString());
			}
			submitResult();
		}
	}

	@Override
	public void onResult(int what, Object obj) {
		// Only what equal to 5 is handled, the same value searchPoems passes as the first argument
		// to requestItemsBySearch.
		switch (what) {
		case 5:
			
			// A null result sets the no-result text but leaves the empty view's visibility
			// unchanged.
			if (null == obj) {
				String emptyText = getString(R.string.poems_no_result);
				emptyView.setText(emptyText);
			} else {

				// The first page replaces the list; an empty first page shows the empty view and
				// skips the adapter refresh.
				if (page == 1) {

					poems = (List<PoemItem>) obj;
					if (poems.size() == 0) {
						String emptyText = getString(R.string.poems_no_result);
						emptyView.setText(emptyText);
						emptyView.setVisibility(View.VISIBLE);
						break;
					}

				} else {
					List<PoemItem> newPoems = (List<PoemItem>) obj;
					poems.addAll(newPoems);
				}

				// page advances only once the list holds at least pageSize items, so a first page
				// of fewer than 10 poems leaves page at 1.
				if (poems.size() >= pageSize) {
					page++;
				}
				
				adapter.notifyDataSetChanged();
			}
			
			break;
		
		default:
			break;
		}

	}

	class PoemListAdapter extends BaseAdapter {

		private PoemListAdapter() {
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return getPoem(position);
		}

		@Override
		public int getCount() {
			return poems == null ? 0 : poems.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			PoemItemViewHolder viewHolder;

			// A row is inflated and given fonts only when there is no recycled view; recycled rows
			// reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.mingju_item,
						parent, false);
				viewHolder = new PoemItemViewHolder();
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.item_mingcheng);
				viewHolder.summaryView = (TextView) convertView
						.findViewById(R.id.item_zhaiyao);
				convertView.setTag(viewHolder);
				FontUtil.applyFont(getApplicationContext(),
						viewHolder.titleView, viewHolder.summaryView);
			} else {
				viewHolder = (PoemItemViewHolder) convertView.getTag();
			}

			// 设置视图数据
			PoemItem poem = poems.get(position);
			String title = poem.title;

			viewHolder.titleView.setText(title);
			String summaryText = poem.summary;
			// An empty summary clears the view's current text.
			if (!TextUtils.isEmpty(summaryText)) {
				viewHolder.summaryView.setText(summaryText);
			} else {
				viewHolder.summaryView.setText("");
			}

			return convertView;
		}

		class PoemItemViewHolder {
			TextView titleView;
			TextView summaryView;
		}

		public PoemItem getPoem(int position) {
			return poems.get(position);
		}
	}
}
