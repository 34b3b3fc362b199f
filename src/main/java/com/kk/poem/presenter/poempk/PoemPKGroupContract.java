package com.kk.poem.presenter.poempk;

import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PKGroupDetail;

/**
 * The group room (PoemPKGroupDetailActivity) and its presenter.
 */
public class PoemPKGroupContract {

    public interface PoemPKGroupView {
        void onGroupDetailLoaded(ConvertBasicBean<PKGroupDetail> result);

        void onStartGameResult(BasicResp result);

        void onReadyResult(BasicResp result);

        /** The user left the group (or the request to leave ended). */
        void onLoadingCancelled();

        void onNetworkError();
    }
}
