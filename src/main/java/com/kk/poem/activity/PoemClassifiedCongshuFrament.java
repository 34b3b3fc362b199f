/*
 * Shows the Category list loaded through DatabaseManager2 with ask type 10, highlights the name
 * saved as mCongshu in ClassifiedConditionStore, and opens CategoryDetailActivity on a tap.
 * onViewCreated reads the saved condition before asking for data, and onDataBack stores the
 * returned list and calls updateSelection to scroll to and mark the matching row. A tap writes the
 * name into a new Condition and a new ClassifiedCondition, saves both, and passes the Condition
 * and the setPlan values to the detail screen. ChangeNotifier updates, observed between
 * onCreateView and onDestroyView, toggle ChineseConverter conversion of the row text.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.Analytics;

import com.kk.poem.R;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.bean.Condition;
import com.kk.poem.db.DatabaseManager2;
import com.kk.poem.db.PoemQueryHelper.DataCallback;
import com.kk.poem.db.poem.CategoryTable.Category;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.ClassifiedConditionStore;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PoemClassifiedCongshuFrament extends Fragment implements DataCallback, Observer {

	private static final String TAG = "PoemClassifiedChaodai";
	private ListView listView;
	private List<Category> congshuList;
	private CongshuAdapter adapter;
	/**
	 * Filled only by setPlan and sent as the "param_poem_plan_id" extra; without a prior setPlan
	 * call the tap sends 0 and a null detail list.
	 */
	private int planId;
	private ArrayList<Integer> planDetailList;
	private ChineseConverter textConverter;
	
    private boolean showTraditional;

	private ClassifiedCondition condition;

	/**
	 * Safe to call at any point in the lifecycle because each field is checked for null; it clears
	 * the highlight and scrolls to the first row.
	 */
	public void clearSelection() {
		if (adapter != null) {
			adapter.selectPosition(-1);
			adapter.notifyDataSetChanged();
		}
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	public void setPlan(int planId, ArrayList<Integer> detailIdList) {
		this.planId = planId;
		planDetailList = detailIdList;
	}

	// Result comes back through onDataBack with type 10
	private void requestData() {
		DatabaseManager2.getInstance().loadCongshuList(10, 65535L, this);
	}

	/**
	 * An empty mCongshu clears the highlight, while a name found nowhere in the list leaves the
	 * previous highlight unchanged.
	 */
	private void updateSelection() {
		if (adapter != null) {
			if (condition != null && !TextUtils.isEmpty(condition.mCongshu)) {
				String currentSelection = condition.mCongshu;
				if(congshuList != null) {
					int count = congshuList.size();
					for (int i = 0; i < count; i++) {
						Category category = congshuList.get(i);
						// Exact string match; the first equal name is selected and scrolled to,
						// then the loop ends.
						if (currentSelection.equals(category.name)) {
							listView.setSelection(i);
							adapter.selectPosition(i);
							break;
						}
					}
				}
			} else {
				adapter.selectPosition(-1);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		textConverter = ChineseConverter.getInstance(getActivity().getApplicationContext());
		try {
			textConverter.load();
		} catch (IOException e) {
			// The report key is this file name and line taken from a fresh Throwable; conversion
			// continues to be used even after a failed load.
			StackTraceElement element = new Throwable().getStackTrace()[0];
			Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(), e.toString());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_poem_classified_chaodai, null);
		listView = (ListView) view.findViewById(R.id.list_content);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Category item = (Category) adapterView.getItemAtPosition(i);
				if (item == null) {
					return;
				}
				adapter.selectPosition(i);
				adapter.notifyDataSetChanged();
				// Only mCongshu is filled in on each new object, and the same Condition instance
				// travels with the Intent as the "condition" parcelable.
				Condition condition = new Condition();
				condition.mCongshu = item.name;
				ConditionPrefs.save(getActivity(), condition);

				ClassifiedCondition classifiedCondition = new ClassifiedCondition();
				classifiedCondition.mCongshu = item.name;
				ClassifiedConditionStore.save(getActivity(), classifiedCondition);

				Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
				intent.putExtra("param_poem_plan_id", planId);
				intent.putExtra("param_poem_plan_detail_list", planDetailList);
				Bundle b = new Bundle();
				b.putParcelable("condition", condition);
				intent.putExtras(b);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		adapter = new CongshuAdapter();
		listView.setAdapter(adapter);

		// Removed again in onDestroyView, so the observer lives exactly as long as the view.
		ChangeNotifier.getInstance().addObserver(this);
		
		if (LanguageUtil.isTraditional(getActivity())) {
			showTraditional = true;
		} else {
			showTraditional = false;
		}
		// No data yet, so the list shows nothing until onDataBack fills congshuList.
		adapter.notifyDataSetInvalidated();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Read before requestData so updateSelection has the condition even if the callback runs
		// synchronously.
		condition = ClassifiedConditionStore.load(getActivity());
		requestData();
	}

	@Override
	public void onDataBack(int askType, Object result) {
		if(result == null) {
			return;
		}
		// Only ask type 10 is handled; a null result returns early and keeps the current list.
		if (askType == 10) {
			congshuList = (List<Category>) result;
			updateSelection();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ChangeNotifier.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable o, Object arg) {
		// With no event the flag is kept; type 1 selects converted text and every other type
		// selects the stored text.
		ChangeNotifier.NetworkState event = (ChangeNotifier.NetworkState) arg;
		if (event != null) {
			if (event.getType() == 1) {
				showTraditional = true;
			} else {
				showTraditional = false;
			}
		}

		// Setting the adapter resets scrolling, so the first visible position is saved and
		// reapplied when it is above 0.
		int firstVisiblePosition = listView.getFirstVisiblePosition();

		// Re-bind the adapter so every row is drawn again, then restore the scroll position
		listView.setAdapter(null);
		listView.setAdapter(adapter);

		if (firstVisiblePosition > 0) {
			listView.setSelection(firstVisiblePosition);
		}
	}

	private class CongshuAdapter extends BaseAdapter {
		/**
		 * Holds the highlighted position, or -1 for none.
		 */
		private int selectedPosition = -1;

		private void selectPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			// Returning 0 for a null list keeps getItem, which does not check for null, from being
			// called.
			return congshuList == null ? 0 : congshuList.size();
		}

		@Override
		public Category getItem(int i) {
			return congshuList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewGroup) {
			CongshuViewHolder holder = null;
			// A recycled row reuses its holder from the tag, and the font is set only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_classified_chaodai, viewGroup, false);
				holder = new CongshuViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.item_text);
				convertView.setTag(holder);
				FontUtil.applyFont(getActivity(), holder.textView);
			} else {
				holder = (CongshuViewHolder) convertView.getTag();
			}

			Category item = getItem(i);
			String text = item.name;
			// Conversion happens at bind time, so rebinding in update is what makes a new
			// showTraditional value visible.
			if (showTraditional) {
				text = textConverter.convert(text);
			}
			holder.textView.setText(text);
			
			if(i == selectedPosition) {
				holder.textView.setTextColor(getResources().getColor(R.color.yellow_cead53));
			} else {
				holder.textView.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
			}
			
			return convertView;
		}
	}

	private class CongshuViewHolder {
		TextView textView;
	}
}
