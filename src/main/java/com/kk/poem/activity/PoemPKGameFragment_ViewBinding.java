/*
 * Butter Knife binding that copies views from the fragment's inflated layout into its @BindView
 * fields on construction and sets them back to null in unbind. Each lookup throws if the id is
 * missing or the view is of the wrong type, naming the field in the message. unbind works only
 * once, because it clears target before clearing the fields.
 */
package com.kk.poem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.poem.R;

public class PoemPKGameFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null after unbind, which is how a second unbind is
     * detected.
     */
    private PoemPKGameFragment target;

    @UiThread
    public PoemPKGameFragment_ViewBinding(PoemPKGameFragment target, View source) {
        this.target = target;

        // Adding a bound field to the fragment needs a matching lookup here and a matching clear
        // in unbind.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.poem_main_text, "field 'mTitleTextView'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'mScrollView'", ScrollView.class);
        target.mPortraitHat = Utils.findRequiredViewAsType(source, R.id.mine_info_portrait_hat, "field 'mPortraitHat'", ImageView.class);
        target.mPortraitImageView = Utils.findRequiredViewAsType(source, R.id.mine_info_portrait, "field 'mPortraitImageView'", ImageView.class);
        target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.mine_info_nickname, "field 'mNicknameTextView'", TextView.class);
        target.mGameLevelTextView = Utils.findRequiredViewAsType(source, R.id.mine_info_level, "field 'mGameLevelTextView'", TextView.class);
        // The button containers are declared as plain View, so they use the untyped lookup with no
        // class check.
        target.mBtnPoemDrawGuess = Utils.findRequiredView(source, R.id.btn_poem_draw_guess, "field 'mBtnPoemDrawGuess'");
        target.mPoemDrawGuessTextView = Utils.findRequiredViewAsType(source, R.id.poem_draw_guess_text, "field 'mPoemDrawGuessTextView'", TextView.class);
        target.mBtnPoemPk = Utils.findRequiredView(source, R.id.btn_poem_pk, "field 'mBtnPoemPk'");
        target.mPoemPKTextView = Utils.findRequiredViewAsType(source, R.id.poem_pk_text, "field 'mPoemPKTextView'", TextView.class);
        target.mPoemPkOnlineNum = Utils.findRequiredViewAsType(source, R.id.pk_online_num, "field 'mPoemPkOnlineNum'", TextView.class);
        target.mPoemPkOnlineNumSuffix = Utils.findRequiredViewAsType(source, R.id.pk_online_num_suffix, "field 'mPoemPkOnlineNumSuffix'", TextView.class);
        target.mBtnPoemZongheng = Utils.findRequiredView(source, R.id.btn_poem_zongheng, "field 'mBtnPoemZongheng'");
        target.mPoemZonghengTextView = Utils.findRequiredViewAsType(source, R.id.poem_zongheng_text, "field 'mPoemZonghengTextView'", TextView.class);
        target.mBtnPoemFeihuajue = Utils.findRequiredView(source, R.id.btn_poem_feihuajue, "field 'mBtnPoemFeihuajue'");
        target.mPoemFeihuajueTextView = Utils.findRequiredViewAsType(source, R.id.poem_feihuajue_text, "field 'mPoemFeihuajueTextView'", TextView.class);
        target.mLessonLayout = Utils.findRequiredView(source, R.id.lesson_layout, "field 'mLessonLayout'");
        target.mLessonImageView = Utils.findRequiredViewAsType(source, R.id.lesson_img, "field 'mLessonImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoemPKGameFragment target = this.target;
        // A second unbind call fails here instead of clearing an already cleared fragment.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the view references; any later access to them, such as a late
        // callback, finds null.
        target.mTitleTextView = null;
        target.mScrollView = null;
        target.mPortraitHat = null;
        target.mPortraitImageView = null;
        target.mNicknameTextView = null;
        target.mGameLevelTextView = null;
        target.mBtnPoemDrawGuess = null;
        target.mPoemDrawGuessTextView = null;
        target.mBtnPoemPk = null;
        target.mPoemPKTextView = null;
        target.mPoemPkOnlineNum = null;
        target.mPoemPkOnlineNumSuffix = null;
        target.mBtnPoemZongheng = null;
        target.mPoemZonghengTextView = null;
        target.mBtnPoemFeihuajue = null;
        target.mPoemFeihuajueTextView = null;
        target.mLessonLayout = null;
        target.mLessonImageView = null;
    }
}
