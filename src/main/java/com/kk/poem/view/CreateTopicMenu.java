/*
 * Builds a full-width popup from a generated binding, shown at the bottom of the activity window,
 * with the group and goods buttons hidden. Taps on the three remaining entries dismiss the popup
 * and reach the listener as indexes 0 to 2. The poetry entry's visibility is toggled by the
 * caller. applyLocale rewrites the entry labels from string resources, optionally through a
 * ChineseConverter.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.databinding.BbsCreateTopicPopwindowBinding;
import com.kk.poem.util.ChineseConverter;

/**
 * The forum's create menu: new topic (0), poetry collection (1), topic review (2); the close button
 * only dismisses it. The poetry item shows only for users with the poetry power.
 */
public class CreateTopicMenu implements View.OnClickListener {

    public interface CreateTopicMenuListener {
        void onMenuItemSelected(int index);
    }

    private final BbsCreateTopicPopwindowBinding binding;
    private final Context context;
    private final PopupWindow popup;
    private CreateTopicMenuListener listener;

    public CreateTopicMenu(Context context) {
        this.context = context;
        binding = BbsCreateTopicPopwindowBinding.inflate(LayoutInflater.from(context));
        // These two buttons of the shared layout are never shown by this menu.
        binding.createGroupBtn.setVisibility(View.GONE);
        binding.createTopicGoodsBtn.setVisibility(View.GONE);
        binding.createTopicBtn.setOnClickListener(this);
        binding.createPoetryBtn.setOnClickListener(this);
        binding.approveTopicBtn.setOnClickListener(this);
        binding.createMenuCloseBtn.setOnClickListener(this);
        popup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        popup.setOutsideTouchable(true);
        // Sets the initial labels from the resources unconverted; a later applyLocale call
        // overwrites them.
        applyLocale(false, null);
    }

    public void setListener(CreateTopicMenuListener listener) {
        this.listener = listener;
    }

    public void showPoetryOption() {
        binding.createPoetryBtn.setVisibility(View.VISIBLE);
    }

    public void hidePoetryOption() {
        binding.createPoetryBtn.setVisibility(View.GONE);
    }

    /** Sets the item texts, in traditional characters when convert is true. */
    public void applyLocale(boolean convert, ChineseConverter converter) {
        setText(binding.createTopicBtn, R.string.bbs_create_topic, convert, converter);
        setText(binding.createPoetryBtn, R.string.bbs_create_poetry, convert, converter);
        setText(binding.approveTopicBtn, R.string.bbs_approve_topic, convert, converter);
    }

    private static void setText(TextView view, int resId, boolean convert, ChineseConverter converter) {
        String text = view.getContext().getString(resId);
        // Conversion needs both the flag and a converter; with a null converter the resource text
        // is used as is.
        view.setText(convert && converter != null ? converter.convert(text) : text);
    }

    public void show() {
        // The constructor's context must be an Activity, or this cast throws. The popup is placed
        // at the bottom of that activity's window.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The close button also lands here: the popup is dismissed, and since it matches none of
        // the branches, no index is reported.
        popup.dismiss();
        if (listener == null) {
            return;
        }
        if (v == binding.createTopicBtn) {
            listener.onMenuItemSelected(0);
        } else if (v == binding.createPoetryBtn) {
            listener.onMenuItemSelected(1);
        } else if (v == binding.approveTopicBtn) {
            listener.onMenuItemSelected(2);
        }
    }
}
