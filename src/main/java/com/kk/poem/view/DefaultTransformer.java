/*
 * Leaves pages untouched while swiping: the page effect does nothing, and isTranslationFixed
 * reports true to ABaseTransformer.
 */
package com.kk.poem.view;

import android.view.View;

public class DefaultTransformer extends ABaseTransformer {

	@Override
	protected void transformPageEffect(View view, float position) {
		// Do nothing
	}

    @Override
    public boolean isTranslationFixed() {
        return true;
    }

}
