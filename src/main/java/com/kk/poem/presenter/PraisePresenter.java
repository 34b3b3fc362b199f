package com.kk.poem.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The praise presenter of the screens that know articles by id: the same requests as
 * {@link PraisePresenterImpl}, with results reported by article id.
 */
public class PraisePresenter extends PraisePresenterImpl implements PraiseListener {
    private final List<String> pending = new ArrayList<String>();
    private PraiseCallback callback;

    public PraisePresenter(Context context) {
        super(context);
        setListener(this);
    }

    public void setCallback(PraiseCallback callback) {
        this.callback = callback;
    }

    /** Praises (1) or unpraises (-1) the article. */
    public void praise(String articleId, int status) {
        pending.add(articleId);
        praise(articleId, status, pending.size() - 1);
    }

    public void changePraise(String articleId, int status) {
        praise(articleId, status);
    }

    @Override
    public void onPraiseResult(int state, int position) {
        if (callback != null && position >= 0 && position < pending.size()) {
            callback.onPraiseChanged(state, pending.get(position));
        }
    }

    @Override
    public void onPraiseFailed(int state) {
        if (callback != null) {
            callback.onPraiseFailed(state);
        }
    }
}
