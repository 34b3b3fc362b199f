package com.kk.poem.view;

import android.content.res.Resources;

import com.kk.poem.utils.DrawableResolver;

/**
 * The 金猴献瑞 couplet: drawn as the couplet renderer draws.
 */
public class PosterTemplate111 extends PoemTextRenderer {

    public PosterTemplate111(Resources res, DrawableResolver pictureSource) {
        super(res, pictureSource);
    }
}
