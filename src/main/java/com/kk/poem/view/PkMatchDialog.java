/*
 * Builds a title-less dialog from a view binding, fills its texts and hides the extra speech
 * option. The manual and speech taps both go through choose, which stores the mode in the static
 * AppConstants.inputMode, dismisses the dialog and calls the listener. Cancel only dismisses, so
 * inputMode keeps its earlier value.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.kk.poem.R;
import com.kk.poem.databinding.DialogPoempkVoiceInputSelectBinding;
import com.kk.poem.utils.AppConstants;

/**
 * Chosen before a one-to-one match: answer by picking characters from the option grid
 * (AppConstants.inputMode 1) or by voice (2). Either choice starts the match.
 */
public class PkMatchDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final Dialog dialog;
    private OnConfirmListener onConfirmListener;

    public PkMatchDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogPoempkVoiceInputSelectBinding binding = DialogPoempkVoiceInputSelectBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.textContent.setText(R.string.poem_pk_input_select_tip);
        binding.inputTypeManual.setText(R.string.poem_pk_input_manual);
        binding.inputTypeSpeech.setText(R.string.poem_pk_input_speech);
        // Only two input types are offered; this third row stays hidden.
        binding.inputTypeHmsSpeech.setVisibility(View.GONE);
        binding.buttonCancel.setText(R.string.cancel);
        binding.inputTypeManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        binding.inputTypeSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2);
            }
        });
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void choose(int inputMode) {
        // The mode is written before the listener runs, so code in onConfirm already sees it: 1
        // for picking from the grid, 2 for voice.
        AppConstants.inputMode = inputMode;
        dialog.dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
