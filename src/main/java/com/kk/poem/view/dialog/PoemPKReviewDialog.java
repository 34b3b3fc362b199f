/*
 * Lists the PK questions the user answered wrongly inside a cancellable dialog sized from the
 * screen width. The caller passes the question list through setSubjects before the view exists.
 * onViewCreated then inflates one row per wrong subject into contentLayout and numbers the rows
 * consecutively. onStart sets the window size once the dialog is shown.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;
import com.kk.poem.net.netbean.PKSubject;

import java.util.List;

public class PoemPKReviewDialog extends DialogFragment {
    private LinearLayout contentLayout;
    private List<PKSubject> subjects;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_poem_pk_review, container,false);
        contentLayout = (LinearLayout)view.findViewById(R.id.content_linearlayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the fragment's flag to match the dialog, so both back presses and outside taps
        // close it.
        setCancelable(true);
        addWrongAnswerViews();
    }

    private void addWrongAnswerViews() {
        // If no list was set, the dialog shows only its empty layout.
        if(subjects==null){
            return;
        }
        int size = subjects.size();
        // Counts only wrong answers, so row labels have no gaps: if items 0 and 2 are wrong, they
        // read "1." and "2.".
        int number = 0;
        for(int i=0; i<size; i++){
            PKSubject pkSubject = subjects.get(i);
            // 2 marks a wrong answer
            if(pkSubject.getIsUserAnswerCorrect()==2){
                number++;
                // Each pass inflates a new row without a parent and then appends it to
                // contentLayout.
                LinearLayout poemLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.item_poem_pk_review, null);

                TextView numText = poemLayout.findViewById(R.id.text_num);
                TextView userAnswerText = poemLayout.findViewById(R.id.text_user_answer);
                TextView poemText = poemLayout.findViewById(R.id.text_poem_answer);

                numText.setText(String.valueOf(number)+".");
                // A null or empty user answer is shown as blank text.
                if(TextUtils.isEmpty(pkSubject.getUserAnswer())){
                    userAnswerText.setText("");
                }else{
                    userAnswerText.setText(pkSubject.getUserAnswer());
                }
                // Rebuilds the full verse from its shown half and hidden half, joined by a
                // full-width comma.
                poemText.setText(pkSubject.getShowLine()+"，"+pkSubject.getHideLine());
                contentLayout.addView(poemLayout);
            }
        }
    }

    public void setSubjects(List<PKSubject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        if(null!=win){
            int width = (int)(AppUtils.getScreenWidth(getActivity())*0.9f);
            // Height is four thirds of the width, e.g. a 1080 px screen gives a window of 972 by
            // 1296 px.
            int height = width*4/3;
            win.setLayout(width, height);
        }
    }
}
