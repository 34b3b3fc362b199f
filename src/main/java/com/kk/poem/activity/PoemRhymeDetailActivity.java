/*
 * Runs a rhyme search for a single character typed into a search box, showing the result in a
 * detail fragment placed in content_layout under the tag web_detail_fragment. A search is started
 * by the keyboard's search action or by the search button, and both paths apply the same rules.
 * Members always pass the permission check. Other users pass while PoemRhymeSearchLimit allows,
 * and each pass uses up one search through searchOne. onCreate checks permission once at start: if
 * it is refused, the screen opens MemberVipActivity and closes; if it is allowed, any word passed
 * in the intent is shown right away. The text watcher keeps keyword current, and clearing the text
 * removes the detail fragment.
 */
package com.kk.poem.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.PoemRhymeSearchLimit;
import com.kk.poem.view.fragment.PoemRhymeDetailFragment;

public class PoemRhymeDetailActivity extends UserAfkActivity implements View.OnClickListener {

    /**
     * Intent extra key for a word to look up as soon as the screen opens.
     */
    public static final String PARAM_WORD = "param_word";

    private View backButton, searchButton, clearButton;
    private EditText searchInput;

    /**
     * Holds the trimmed input text. It starts empty rather than null, so keyword.trim() and
     * keyword.length() are safe before any typing.
     */
    private String keyword = "";
    private FragmentManager fragmentManager;
    private PoemRhymeSearchLimit searchLimit;

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled and consumed by returning true. Any other action
            // returns false, so the editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Analytics.onEvent(PoemRhymeDetailActivity.this, "poem_rhyme_detail_search_click");
                if (TextUtils.isEmpty(keyword.trim())) {
                    showToast(R.string.search_hint_text);
                    return true;
                }
                // Permission is checked, and for a non-member one search is used up, before the
                // length rule is applied. The rule then accepts exactly one character.
                if (checkSearchPermission()) {
                    // keyword was already trimmed by the watcher, so an input of " 韵 " counts as
                    // length 1.
                    if (keyword.length() == 1) {
                        toggleKeyboard(false);
                        showDetailFragment(keyword.trim());
                    } else {
                        UIUtil.showShortToast(PoemRhymeDetailActivity.this, R.string.rhyme_search_hint_input_limit);
                    }
                } else {
                    UIUtil.showShortToast(PoemRhymeDetailActivity.this, R.string.member_poem_rhyme_privilege_required);
                    startActivityOfClass(MemberVipActivity.class);
                }
                    return true;
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Compares the raw text with the stored trimmed keyword. For "a " the values differ,
            // so keyword is set to "a" again. Only an exact repeat returns early.
            if (keyword.equals(s.toString())) {
                return;
            }
            keyword = s.toString().trim();
            if (keyword.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
                // Emptying the box also drops any shown result, so a blank query never leaves an
                // old result on screen.
                removeDetailFragment();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_rhyme_detail);

        String word = getIntent().getStringExtra(PARAM_WORD);

        fragmentManager = getSupportFragmentManager();

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);

        clearButton = findViewById(R.id.edit_search_input_clear_btn);
        clearButton.setOnClickListener(this);

        searchInput = findViewById(R.id.edit_search_input);
        searchInput.setOnClickListener(this);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.addTextChangedListener(textWatcher);

        // Must exist before the checkSearchPermission call below, which reads and updates it for
        // non-members.
        searchLimit = new PoemRhymeSearchLimit(this);

        // This check runs whether or not a word was passed in, so for a non-member it uses up a
        // search on every open.
        if (checkSearchPermission()) {
            if (!TextUtils.isEmpty(word)) {
                // setText fires the text watcher, which sets keyword and shows the clear button
                // before the fragment is added.
                searchInput.setText(word);
                // The intent word goes straight to the fragment without the one-character check
                // used for typed searches.
                showDetailFragment(word);
            }
        } else {
            UIUtil.showShortToast(PoemRhymeDetailActivity.this, R.string.member_poem_rhyme_privilege_required);
            startActivityOfClass(MemberVipActivity.class);
            finish();
        }
    }

    private void removeDetailFragment() {
        // The tag must match the one used in showDetailFragment, or the result would never be
        // found and removed.
        Fragment detailFragment = fragmentManager.findFragmentByTag("web_detail_fragment");
        if (detailFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(detailFragment);
            // Allows the removal even after the activity has saved its state; the change may then
            // be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Has a side effect: for a non-member every true result counts as one used search. Callers
     * should call it only when a search is really about to run.
     */
    private boolean checkSearchPermission() {
        if (MemberInfo.isMember()) {
            return true;
        }
        if (searchLimit.isSearchAllow()) {
            searchLimit.searchOne(this);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(searchButton)) {
            Analytics.onEvent(PoemRhymeDetailActivity.this, "poem_rhyme_detail_search_click");
            if (TextUtils.isEmpty(keyword.trim())) {
                showToast(R.string.search_hint_text);
                return;
            }
            if (checkSearchPermission()) {
                if (keyword.length() == 1) {
                    toggleKeyboard(false);
                    showDetailFragment(keyword.trim());
                } else {
                    UIUtil.showShortToast(PoemRhymeDetailActivity.this, R.string.rhyme_search_hint_input_limit);
                }
            } else {
                UIUtil.showShortToast(PoemRhymeDetailActivity.this, R.string.member_poem_rhyme_privilege_required);
                startActivityOfClass(MemberVipActivity.class);
            }
        } else if (v.equals(clearButton)) {
            // Clearing the text goes through the text watcher, which hides the clear button and
            // removes the detail fragment.
            searchInput.setText("");
        }
    }

    /**
     * Passing true toggles the soft keyboard. Passing false hides it using the search box's window
     * token.
     */
    private void toggleKeyboard(boolean open) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    private boolean showDetailFragment(String keyword) {
        PoemRhymeDetailFragment detailFragment = PoemRhymeDetailFragment.newInstance(keyword);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in content_layout, so only the latest result is
        // shown. The method always returns true.
        transaction.replace(R.id.content_layout, detailFragment, "web_detail_fragment");
        transaction.commitAllowingStateLoss();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first open.
        Analytics.onEvent(PoemRhymeDetailActivity.this, "poem_rhyme_detail_resume");
    }
}
