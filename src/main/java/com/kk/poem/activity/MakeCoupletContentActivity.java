/*
 * Edits a couplet picture's title and text, with a list of ready-made couplets to pick from. The
 * caller passes a type code and the picture info as JSON. The type chooses the heading, a layout
 * tweak and the asset file the list is loaded from, while Gson parses the JSON to prefill the two
 * fields. Confirm writes the edited text back into the parsed object and returns it as JSON
 * together with the type; close finishes without setting a result. Row taps go to
 * CoupletItemClickListener.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.util.CoupletSearchHelper;
import com.kk.poem.util.CoupletSearchHelper.CoupletItem;
import com.kk.poem.utils.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class MakeCoupletContentActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "MakePoemContentActivity";

	private ListView poemsListView;
	EditText titleEdit;
	EditText contentEdit;

	/**
	 * The list is filled once by loadPoems, and the adapter reads it directly.
	 */
	private List<CoupletItem> poemList = new ArrayList<CoupletItem>();

	private PoemAdapter adapter;

	private ImageButton closeButton;
	private TextView confirmButton;
	private TextView classicText;
	private TextView emptyView;
	
	private LinearLayout contentLayout;

	private PoemPictureInfo poemInfo;

	private String poemJson;
	/**
	 * -1 means the caller gave no type.
	 */
	private int poemType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_poem_content);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			poemType = bundle.getInt("make_poem_param_type", -1);
			poemJson = bundle.getString("make_poem_param_json");
		}
		// Without both a type and JSON there is nothing to edit, so the screen is closed.
		if (poemType == -1 || TextUtils.isEmpty(poemJson)) {
			finish();
		}

		closeButton = (ImageButton) findViewById(R.id.close_button_id);
		confirmButton = (TextView) findViewById(R.id.confirm_button_id);

		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.edit_content_layout);
		
		titleEdit = (EditText) findViewById(R.id.edit_title);
		// The title is limited to 5 characters; the content is limited to 36 characters shown over
		// at most 4 lines.
		titleEdit.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(5)
		});
		
		contentEdit = (EditText) findViewById(R.id.edit_content);
		contentEdit.setMaxLines(4);
		contentEdit.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(36)
		});
		
		titleEdit.setHint(R.string.make_couplet_title);
		contentEdit.setHint(R.string.make_couplet_content);
		
		classicText = (TextView) findViewById(R.id.classic_text);
		
		// Codes 110 to 114 each choose a heading. Code 112 also hides the title field and switches
		// the content background.
		if (poemType == 110) {
			classicText.setText("春意盎然");
		} else if (poemType == 111) {
			classicText.setText("金猴献瑞");
		} else if (poemType == 112) {
			titleEdit.setVisibility(View.GONE);
			contentLayout.setBackgroundResource(R.drawable.textbox_bg);
			classicText.setText("学子励志");
		} else if (poemType == 113) {
			classicText.setText("祝福满满");
		} else if (poemType == 114) {
			classicText.setText("福气春节");
		}
		
		poemsListView = (ListView) findViewById(R.id.poems_lsw);
		adapter = new PoemAdapter();
		poemsListView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.emptyView);

		poemsListView.setOnItemClickListener(new CoupletItemClickListener(this));
		
		poemInfo = parseInfo(poemJson);
		if (poemInfo != null) {
			// The title is copied only when present and not empty. The content is read without a
			// null check, so the JSON must include a content object.
			if (poemInfo.getTitle() != null && !TextUtils.isEmpty(poemInfo.getTitle().getTitle())) {
				titleEdit.setText(poemInfo.getTitle().getTitle());
			}
			contentEdit.setText(poemInfo.getContent().getContent());
		}
		
		FontUtil.applyFont(this, confirmButton, titleEdit, contentEdit, classicText);
		ActivityTracker.track(this);

		// The same codes pick the asset file, and any other type falls back to
		// couplet_chunyiangran.json; for example, type 113 loads couplet_zhufumanman.json.
		String coupletFileName = null;
		if (poemType == 110) {
			coupletFileName = "couplet_chunyiangran.json";
		} else if (poemType == 111) {
			coupletFileName = "couplet_jinhouxianrui.json";
		} else if (poemType == 112) {
			coupletFileName = "couplet_xuezilizhi.json";
		} else if (poemType == 113) {
			coupletFileName = "couplet_zhufumanman.json";
		} else if (poemType == 114) {
			coupletFileName = "couplet_fuqichunjie.json";
		}
		loadPoems(TextUtils.isEmpty(coupletFileName) ? "couplet_chunyiangran.json" : coupletFileName);
	}

	/**
	 * Any parse failure is logged and returns null, which onCreate treats as nothing to prefill.
	 */
	private PoemPictureInfo parseInfo(String json) {
		PoemPictureInfo info = null;
		try {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			info = gson.fromJson(json, PoemPictureInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Gson turns a null poemInfo into the text "null".
	 */
	private String toJson() {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		return gson.toJson(poemInfo);
	}

	private void returnResult() {
		String json = toJson();
		Intent data = new Intent();
		data.putExtra("make_poem_param_result_json", json);
		data.putExtra("make_poem_param_result_type", poemType);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * The loaded couplets are appended to the list. A null or empty load leaves the list
	 * unchanged, but the adapter is still notified.
	 */
	private void loadPoems(String fileName) {
		List<CoupletItem> list = CoupletSearchHelper.loadCouplets(getApplicationContext(), fileName);
		if (list != null && !list.isEmpty()) {
			poemList.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Rows are recycled through a ViewHolder stored as the view tag, so the font is applied only
	 * once per inflated row.
	 */
	private class PoemAdapter extends BaseAdapter {

		class ViewHolder {

			TextView titleView;
			TextView summaryView;
		}

		@Override
		public int getCount() {
			return poemList == null ? 0 : poemList.size();
		}

		@Override
		public Object getItem(int position) {
			return getPoem(position);
		}

		public CoupletItem getPoem(int position) {
			return poemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.mingju_item,
						parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.item_mingcheng);
				holder.summaryView = (TextView) convertView
						.findViewById(R.id.item_zhaiyao);

				convertView.setTag(holder);

				FontUtil.applyFont(getApplicationContext(), holder.titleView,
						holder.summaryView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CoupletItem item = poemList.get(position);

			String title = item.title;
			if (!TextUtils.isEmpty(title)) {
				holder.titleView.setText(title);
			} else {
				// Untitled entries are labelled by their 1-based position; position 0 shows 第1幅.
				holder.titleView.setText("第" + (position + 1) + "幅");
			}

			// The full-width comma is always present, so the summary is never empty, and Java
			// string concatenation shows a missing half as "null".
			String summary = item.first + "，" + item.second;
			if (!TextUtils.isEmpty(summary)) {
				holder.summaryView.setText(summary);
			}

			return convertView;
		}

	}
	
	/**
	 * Inserts a newline after each Chinese or ASCII comma, full stop or question mark. The
	 * inserted newline is the next character checked and is not punctuation, so each mark yields a
	 * single break; for example, "春风，绿。" becomes "春风，\n绿。\n".
	 */
	final String insertLineBreaks(String author) {
		StringBuilder sb = new StringBuilder();
		sb.append(author);
		
		for (int i = 0; i < sb.length(); i++) {
			char c = sb.charAt(i);
			if (c == '，' || c == '。' || c == ',' || c == '.' || c == '？' || c == '?') {
				sb.insert(i + 1, '\n');
			}
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(closeButton)) {
			finish();
		} else if (v.equals(confirmButton)) {
			// Fields are copied only when parsing succeeded, and the title only when the object
			// has one; with a null poemInfo the returned JSON is "null".
			if (poemInfo != null) {
				if (poemInfo.getTitle() != null) {
					poemInfo.getTitle().setTitle(titleEdit.getText().toString());
				}
				poemInfo.getContent().setContent(contentEdit.getText().toString());
			}
			returnResult();
		}
	}
}
