package com.kk.poem.view;

import android.content.res.Resources;

import com.kk.poem.utils.DrawableResolver;

/**
 * The 春意盎然 couplet: drawn as the couplet renderer draws.
 */
public class PosterTemplate110 extends PoemTextRenderer {

    public PosterTemplate110(Resources res, DrawableResolver pictureSource) {
        super(res, pictureSource);
    }
}
