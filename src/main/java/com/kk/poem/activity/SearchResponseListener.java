/*
 * Turns a search response into result items for the query it was made with. On status 200 with
 * data, the old results are replaced, each returned poem is copied into a PoemItem, and the result
 * page is shown scrolled to the top.
 */
package com.kk.poem.activity;

import com.android.volley.Response;
import com.kk.poem.net.netbean.SearchPoemRet;

import java.util.List;

class SearchResponseListener implements Response.Listener<SearchPoemRet> {

	final PoemSearchActivity activity;
	final String query;

	SearchResponseListener(PoemSearchActivity activity, String query){
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void onResponse(SearchPoemRet arg0) {
		boolean success = false;
		if(arg0 != null && arg0.getStatus() == 200){
			if(arg0.getData() != null){
				//解析数据
				SearchPoemRet.WrapperData data =  arg0.getData();
				activity.results.clear();
				final List<SearchPoemRet.SearchPoem> searchPoems = data.getData();
				if(searchPoems != null){
					// Success needs a non-empty list. An empty or missing list still shows the
					// result page but then calls searchResults(false), as does a null or non-200
					// response.
					success = !searchPoems.isEmpty();
					for(SearchPoemRet.SearchPoem spoem : searchPoems){
						final PoemSearchActivity.PoemItem poem = activity.new PoemItem();
						poem.id = spoem.getId();
						poem.title = spoem.getMingcheng();
						poem.author = spoem.getZuozhe();
						poem.summary = spoem.getZhaiyao();
						poem.playFlag = spoem.getVoice();
						activity.results.add(poem);
					}
				}
				activity.showPage(3);
				activity.resultAdapter.setResults(query, activity.results);
				activity.resultAdapter.notifyDataSetChanged();
				activity.resultList.setSelection(0);
			}
		}
		if(!success){
			activity.searchResults(false);
		}
	}

}
