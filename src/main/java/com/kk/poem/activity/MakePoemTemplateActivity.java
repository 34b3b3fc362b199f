/*
 * Loads the poster templates from a JSON asset with Gson and shows their thumbnails in a grid. A
 * tapped template's type and layout, plus its category for a poem template, go to a content editor
 * started for a result. A RESULT_OK reply is then forwarded to the share screen. The adapter reads
 * the same templates list, and the selected index decides which cell shows the highlight edge.
 */
package com.kk.poem.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.poem.R;
import com.kk.poem.bean.Condition;
import com.kk.poem.bean.PoemPictureInfo;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.DrawableResolver;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 海报模板选择界面: the poster templates of the asset make_poem_templates.json. A poem template
 * (types 100 to 104) opens MakePoemContentActivity with the poems of its 分类, a couplet template
 * (110 to 114) MakeCoupletContentActivity; the edited template then goes to MakePoemShareActivity.
 */
public class MakePoemTemplateActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Request code that links onActivityResult to the editor started in onItemClick.
	 */
	private static final int REQUEST_CONTENT = 1;

	/** One template of the asset: its type, picture, the 分类 of its poems and its layout. */
	static class Template {
		/**
		 * A type of 110 or more opens the couplet editor; anything lower opens the poem editor.
		 */
		int type;
		String thumb;
		String fenlei;
		PoemPictureInfo info;
	}

	private final List<Template> templates = new ArrayList<Template>();
	/**
	 * Index of the tapped template, or -1 while none has been tapped. Only the grid highlight
	 * reads it.
	 */
	private int selected = -1;
	private DrawableResolver drawables;
	private TemplateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_poem_template);
		drawables = new DrawableResolver(getResources(), getApplicationContext());
		findViewById(R.id.close_button_id).setOnClickListener(this);
		try {
			// Gson fills the Template fields by name from the JSON. Any exception, including
			// addAll on a null list from an empty asset, is only logged, which leaves an empty
			// list and an empty grid.
			Reader reader = new InputStreamReader(getAssets().open("make_poem_templates.json"), "UTF-8");
			List<Template> list = new Gson().fromJson(reader, new TypeToken<List<Template>>() {
			}.getType());
			reader.close();
			templates.addAll(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GridView grid = (GridView) findViewById(R.id.template_lsw);
		adapter = new TemplateAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		ActivityTracker.track(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.close_button_id) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The highlight moves to the tapped cell before the editor opens.
		selected = position;
		adapter.notifyDataSetChanged();
		Template template = templates.get(position);
		Intent intent;
		// Only poem templates get a Condition that carries their fenlei. Couplet templates get no
		// condition at all.
		if (template.type >= 110) {
			intent = new Intent(this, MakeCoupletContentActivity.class);
		} else {
			intent = new Intent(this, MakePoemContentActivity.class);
			Condition condition = new Condition();
			condition.mFenlei = template.fenlei;
			intent.putExtra("condition", condition);
		}
		intent.putExtra("make_poem_param_type", template.type);
		// The layout is passed as JSON text, not as an object. A null info becomes the string
		// "null".
		intent.putExtra("make_poem_param_json", new Gson().toJson(template.info));
		startActivityForResult(intent, REQUEST_CONTENT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor, or one that returns no data, leaves this screen as it was.
		if (requestCode == REQUEST_CONTENT && resultCode == Activity.RESULT_OK && data != null) {
			Intent intent = new Intent(this, MakePoemShareActivity.class);
			// The editor's result type and JSON are passed on under the same keys this screen sent
			// to the editor. A missing type becomes -1.
			intent.putExtra("make_poem_param_type", data.getIntExtra("make_poem_param_result_type", -1));
			intent.putExtra("make_poem_param_json", data.getStringExtra("make_poem_param_result_json"));
			startActivity(intent);
		}
	}

	private class TemplateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return templates.size();
		}

		@Override
		public Object getItem(int position) {
			return templates.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, since templates have none of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused. The image and the edge are set on every call, so a reused
			// cell keeps nothing from its last template.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.make_poem_template_item, parent, false);
			}
			Template template = templates.get(position);
			((ImageView) convertView.findViewById(R.id.template_img)).setImageResource(drawables.getDrawableId(template.thumb));
			// INVISIBLE, unlike GONE, keeps the edge's space in the layout whether or not the cell
			// is selected.
			convertView.findViewById(R.id.template_img_edge).setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}
