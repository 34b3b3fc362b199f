/*
 * Stores one poem's fetched text in the activity's poemCache. A status 200 response with a
 * non-empty title becomes a Poem under the requested id, and the list is refreshed.
 */
package com.kk.poem.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.kk.poem.dictionary.PoemQuery;
import com.kk.poem.net.netbean.PoemYuanwenRet;

class YuanwenResponseListener implements Response.Listener<PoemYuanwenRet>{
	
	final PoemReadListActivity activity;
	final int poemId;
	
	YuanwenResponseListener(PoemReadListActivity activity, int poemId){
		this.activity = activity;
		this.poemId = poemId;
	}

	@Override
	public void onResponse(PoemYuanwenRet arg0) {
		boolean succ = false;
		if(arg0.getStatus() == 200){
			if(arg0.getData() != null){
				PoemYuanwenRet.Yuanwen data = arg0.getData();
				if(data != null && !TextUtils.isEmpty(data.getMingcheng())){
					final PoemQuery.Poem poemObj = new PoemQuery.Poem();
					poemObj.id = poemId;
					poemObj.title = data.getMingcheng();
					poemObj.author = data.getZuozhe();
					poemObj.dynasty = data.getChaodai();
					poemObj.summary = data.getZhaiyao();
					poemObj.content = data.getYuanwen();
					activity.poemCache.put(poemId, poemObj);
					succ = true;
				}
			}

			activity.listAdapter.notifyDataSetChanged();
		}
		// When nothing was cached, including a 200 response without a title, the id is removed
		// from requestedIds. The list is still refreshed on any 200 response.
		if(!succ){
			activity.requestedIds.delete(poemId);
		}
	}

}
