/*
 * Non-cancelable consent dialog with two protocol links and refuse and agree buttons. The links
 * open UserProtocolActivity with param_url_type 10 or 11 and leave the dialog open. The buttons
 * dismiss it first and then call the listener the caller set, if there is one. A listener must be
 * set before its button is tapped, because a null listener is skipped.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

public class UserPrivacyGuideDialog extends DialogFragment implements View.OnClickListener {

    private TextView protocolText;
    private TextView privacyProtocolText;
    private TextView refuseButton;
    private TextView agreeButton;

    /**
     * Supplied by the caller through the setters; each receives the tapped button view after
     * dismissal has been requested.
     */
    private View.OnClickListener refuseListener;
    private View.OnClickListener agreeListener;

    @Override
    public void onClick(View v) {
        if (v.equals(protocolText)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 10);
            startActivity(intent);
        } else if (v.equals(privacyProtocolText)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 11);
            startActivity(intent);
        } else if (v.equals(refuseButton)) {
            // Dismissal is requested before the listener runs, in both the refuse and agree
            // branches.
            dismiss();
            if (refuseListener != null) {
                refuseListener.onClick(v);
            }
        } else if (v.equals(agreeButton)) {
            dismiss();
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press and outside touches do not close it; only the refuse and agree buttons do.
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_user_privacy_guide, container, false);
        protocolText = (TextView) root.findViewById(R.id.text_user_protocol);
        privacyProtocolText = (TextView) root.findViewById(R.id.text_user_privacy_protocol);
        refuseButton = (TextView) root.findViewById(R.id.btn_refuse);
        agreeButton = (TextView) root.findViewById(R.id.btn_agree);

        protocolText.setOnClickListener(this);
        privacyProtocolText.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DialogFragment applies its own cancelable flag to the dialog, so it is set false here
        // too.
        setCancelable(false);
    }

    public void setRefuseListener(View.OnClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
