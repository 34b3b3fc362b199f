/*
 * Shows a consent dialog that cannot be cancelled, with body text holding two tappable 《…》 links
 * and a refuse and an agree button. onCreateDialog builds a titleless window, onCreateView
 * inflates the layout and routes both buttons to onClick, and onViewCreated finds the two
 * bracketed ranges in the string resource and attaches AgreementSpan and PrivacySpan to them. Each
 * span opens UserProtocolActivity with its own url type extra. A button click dismisses the dialog
 * and then forwards the click to the listener stored by setRefuseListener or setAgreeListener,
 * which is read only at click time and skipped when null.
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

public class UserPrivacyGuideDialog2 extends DialogFragment implements View.OnClickListener {

    private TextView contentText;
    private TextView refuseButton;
    private TextView agreeButton;

    private View.OnClickListener agreeListener;
    private View.OnClickListener refuseListener;

    @Override
    public void onClick(View view) {
        // Dismissal happens before the callback, so a listener that opens another screen or dialog
        // runs after this one is gone; views other than the two buttons are ignored.
        if (view.equals(refuseButton)) {
            dismiss();
            if (refuseListener != null) refuseListener.onClick(view);
        } else if (view.equals(agreeButton)) {
            dismiss();
            if (agreeListener != null) agreeListener.onClick(view);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.loading_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, neither a back press nor a tap outside closes the dialog, so only
        // the two buttons end it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_privacy_guide2, container, false);

        contentText = view.findViewById(R.id.text_content);
        refuseButton = view.findViewById(R.id.btn_refuse);
        agreeButton = view.findViewById(R.id.btn_agree);

        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String content = getResources().getString(R.string.user_privacy_guide_desc_8);
        // Each search starts from the previous index, so the second pair is found after the first
        // closing bracket. For "A《x》B《y》" the indices are 1, 3, 5 and 7, and the spans cover 1–4
        // and 5–8, because setSpan's end is exclusive and needs the +1. The string must contain
        // two such pairs.
        int agreementFromIndex = content.indexOf("《");
        int agreementEndIndex = content.indexOf("》", agreementFromIndex);
        int privacyFromIndex = content.indexOf("《", agreementEndIndex);
        int privacyEndIndex = content.indexOf("》", privacyFromIndex);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new AgreementSpan(), agreementFromIndex, agreementEndIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacySpan(), privacyFromIndex, privacyEndIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        // 设置Textview的movementMethod
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The fragment-level flag is set as well as the Dialog's own, because DialogFragment
        // applies its own cancelable setting to the dialog it shows.
        setCancelable(false);
    }

    public void setRefuseListener(View.OnClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    private class AgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(UserPrivacyGuideDialog2.this.getActivity(), UserProtocolActivity.class);
            // The extra value 10 here and 11 in PrivacySpan is the only thing that differs between
            // the two link targets.
            intent.putExtra("param_url_type", 10);
            UserPrivacyGuideDialog2.this.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overrides the default link look: the colour comes from a resource and the underline
            // is removed. The same styling is used in PrivacySpan.
            ds.setColor(getResources().getColor(R.color.text_bbs_article_publish));
            ds.setUnderlineText(false);
        }
    }

    private class PrivacySpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(UserPrivacyGuideDialog2.this.getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 11);
            UserPrivacyGuideDialog2.this.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_bbs_article_publish));
            ds.setUnderlineText(false);
        }
    }
}
