package com.kk.poem.view;

import android.content.res.Resources;

import com.kk.poem.utils.DrawableResolver;

/**
 * The life template: a horizontal title on its background over the poem, drawn as the base renderer draws.
 */
public class PosterTemplate100 extends PoemPictureRenderer {

    public PosterTemplate100(Resources res, DrawableResolver pictureSource) {
        super(res, pictureSource);
    }
}
