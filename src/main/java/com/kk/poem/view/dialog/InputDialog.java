/*
 * A Dialog subclass whose content comes from the generated view binding. Both buttons share
 * onClick, which tells Cancel from OK by identity.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.kk.poem.databinding.DialogPoemMemoryNewPlanBinding;

/**
 * Asks for one line of text (a plan name). OK hands the trimmed text, when not empty, to the
 * listener, which closes the dialog itself; Cancel closes it.
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private final DialogPoemMemoryNewPlanBinding binding;
    private OnConfirmListener confirmListener;

    public InputDialog(Context context) {
        super(context);
        // Needed before setContentView to drop the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPoemMemoryNewPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.buttonOk.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
    }

    public void setDefaultText(String text) {
        binding.planNameEdit.setText(text);
        if (text != null) {
            // Puts the cursor after the default text so typing continues it.
            binding.planNameEdit.setSelection(text.length());
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the dialog; it never calls the listener.
        if (v == binding.buttonCancel) {
            dismiss();
            return;
        }
        // Surrounding whitespace is trimmed. Blank input, or no listener, leaves the dialog open
        // and reports nothing.
        String text = binding.planNameEdit.getText().toString().trim();
        if (!text.isEmpty() && confirmListener != null) {
            confirmListener.onConfirm(text);
        }
    }
}
