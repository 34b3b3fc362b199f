/*
 * Routes taps on the poetry list in BBSViewPoetryActivity. A tap opens that article's detail, and
 * a long press asks the user to confirm deleting the article by its id.
 */
package com.kk.poem.activity;

import android.view.View;

import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.net.netbean.Article;

class PoetryItemClickListener implements OnRecyclerItemClickListener {

    final BBSViewPoetryActivity activity;
    
    PoetryItemClickListener(BBSViewPoetryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        // Positions past the end are ignored, e.g. position 5 with 5 articles.
        if (!activity.articles.isEmpty() && activity.articles.size() > position) {
            Article article = activity.articles.get(position);
            activity.openArticleDetail(article);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press also ignores negative positions, as well as positions past the end.
        if (position >= 0 && position < activity.articles.size()) {
            Article article = activity.articles.get(position);
            activity.showDeleteConfirm(position, article.getArticleId());
        }
    }

}
