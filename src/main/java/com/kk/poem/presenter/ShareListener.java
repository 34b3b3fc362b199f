package com.kk.poem.presenter;

import com.kk.poem.utils.ShareHelper;

/**
 * Progress of a share started by {@link ShareManager}.
 */
public interface ShareListener {
    void onStart(ShareHelper.SharePlatform platform);

    void onComplete(ShareHelper.SharePlatform platform);

    void onFailed(ShareHelper.SharePlatform platform);
}
