/*
 * Shows a dialog that cannot be cancelled, with two buttons and body text holding two tappable 《…》
 * titles. onCreateDialog builds a title-less window that ignores back presses and outside touches.
 * onCreateView inflates the layout and routes both buttons to onClick, and onViewCreated then
 * turns the two bracketed titles into links. Each button first runs the listener the caller set,
 * if any, and then dismisses, so listeners must be set before a tap. Each link opens
 * UserProtocolActivity with its own param_url_type value.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.poem.R;
import com.kk.poem.activity.UserProtocolActivity;

public class ExitBaseModeDialog extends DialogFragment implements View.OnClickListener {
    private TextView contentText;
    private TextView refuseButton;
    private TextView agreeButton;
    /**
     * Both listeners are optional; if one is null, its button only dismisses the dialog.
     */
    private View.OnClickListener refuseListener,agreeListener;

    @Override
    public void onClick(View v) {
        // Buttons are told apart by matching against the views found in onCreateView; a click from
        // any other view falls through and does nothing.
        if(v.equals(refuseButton)){
            if(null!=refuseListener){
                refuseListener.onClick(v);
            }
            dismiss();
        }else if(v.equals(agreeButton)){
            if(null!=agreeListener){
                agreeListener.onClick(v);
            }
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the fragment flag set in onViewCreated, this leaves the two buttons as the
        // only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_base_mode, container, false);
        contentText = (TextView)view.findViewById(R.id.text_content);
        refuseButton = (TextView)view.findViewById(R.id.btn_refuse);
        agreeButton = (TextView)view.findViewById(R.id.btn_agree);
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String desc11 = getResources().getString(R.string.user_privacy_guide_desc_11);
        // The text must hold two 《…》 pairs in order; each search starts at the previous mark, so
        // the second pair is always looked for after the first.
        int firstIndex = desc11.indexOf("《");
        int secondIndex =  desc11.indexOf("》", firstIndex);
        int thirdIndex =  desc11.indexOf("《", secondIndex);
        int fourthIndex = desc11.indexOf("》", thirdIndex);
        SpannableString spannableString = new SpannableString(desc11);
        // The span end is exclusive, hence the +1 to include the closing mark; for "a《b》c《d》" the
        // first span covers indices 1 to 3 and the second 5 to 7.
        spannableString.setSpan(new UserAgreementSpan(), firstIndex, secondIndex  + 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyPolicySpan(), thirdIndex, fourthIndex + 1,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        setCancelable(false);
    }

    public void setRefuseListener(View.OnClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    private class UserAgreementSpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            // The two spans differ only in this extra value: 10 here, 11 in PrivacyPolicySpan.
            intent.putExtra("param_url_type", 10);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Recolours the link text and removes the default link underline; PrivacyPolicySpan
            // applies the same styling.
            ds.setColor(getResources().getColor(R.color.text_bbs_article_publish));
            ds.setUnderlineText(false);
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan{

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 11);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_bbs_article_publish));
            ds.setUnderlineText(false);
        }
    }
}
