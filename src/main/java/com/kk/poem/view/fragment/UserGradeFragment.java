/*
 * Shows a full-screen dialog that can't be closed by back press or an outside touch, where the
 * user picks a school type and, for three of the types, a grade. Each school-type button stores
 * its text as the user's major in UserManager and posts it to the profile update endpoint. The
 * primary, middle and high buttons also refill the shared gradeIds list that GradeAdapter feeds to
 * the wheel, and confirming the wheel stores and posts the chosen grade as the minor. Completion
 * is reported through GradeSelectListener, which onAttach picks up only when the host implements
 * it.
 */
package com.kk.poem.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.EditUserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.view.WheelAdapter;
import com.kk.poem.view.WheelView;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 学年和学校选择
 */
public class UserGradeFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Relative path appended to ApiConfig.getBaseUrl() for every upload made by uploadUserInfo.
     */
    private final String updatePath = "api/profile/updateInfo.do";

    /**
     * String resource ids of the grades now offered on the wheel, in wheel order; refilled on each
     * grade-bearing school click and read live by GradeAdapter.
     */
    private List<Integer> gradeIds;
    private TextView skipButton;
    private TextView smallSchoolButton;
    private TextView meddleSchoolButton;
    private TextView highSchoolButton;
    private TextView bigSchoolButton;
    private TextView otherSchoolButton;
    private TextView cancelButton;
    private TextView okButton;
    private TextView finishButton;
    private RelativeLayout gradeListLayout;
    private WheelView wheelView;

    private UserManager userManager;
    private Resources resources;
    private GradeAdapter gradeAdapter;
    /**
     * Stays null when the host does not implement GradeSelectListener; every notify site checks
     * for null, so selection then ends with no callback.
     */
    private GradeSelectListener listener;

    private void bindViews(View view) {
        skipButton = (TextView) view.findViewById(R.id.login_skip);
        // The skip button is made visible only for a cancelable fragment; otherwise it keeps the
        // visibility set in the layout.
        if (isCancelable()) {
            skipButton.setVisibility(View.VISIBLE);
        }
        smallSchoolButton = (TextView) view.findViewById(R.id.school_small_button);
        meddleSchoolButton = (TextView) view.findViewById(R.id.school_meddle_button);
        highSchoolButton = (TextView) view.findViewById(R.id.school_high_button);
        bigSchoolButton = (TextView) view.findViewById(R.id.school_big_button);
        otherSchoolButton = (TextView) view.findViewById(R.id.school_other_button);
        cancelButton = (TextView) view.findViewById(R.id.login_selete_grade_cantel_button);
        okButton = (TextView) view.findViewById(R.id.login_selete_grade_ok_button);
        finishButton = (TextView) view.findViewById(R.id.btn_finish_school_type);
        gradeListLayout = (RelativeLayout) view.findViewById(R.id.login_grade_list_line);
        wheelView = (WheelView) view.findViewById(R.id.whell_view);

        skipButton.setOnClickListener(this);
        smallSchoolButton.setOnClickListener(this);
        meddleSchoolButton.setOnClickListener(this);
        highSchoolButton.setOnClickListener(this);
        bigSchoolButton.setOnClickListener(this);
        otherSchoolButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // The list and adapter are created here, so GradeAdapter and the grade branches of onClick
        // depend on bindViews having run from onCreateView.
        gradeIds = new LinkedList<>();
        gradeAdapter = new GradeAdapter();
        wheelView.textSize = getResources().getDimensionPixelSize(R.dimen.text_size_16sp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GradeSelectListener) {
            listener = (GradeSelectListener) context;
        }
    }

    /**
     * Posts one key/value pair to the profile update URL, and sends nothing when either is null or
     * empty. The callback methods are empty, so the outcome is never reported, and the value
     * already set on the local UserInfo stays even if the upload fails.
     */
    private void uploadUserInfo(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        String url = ApiConfig.getBaseUrl() + updatePath;
        AbstractMap<String, String> map = new LinkedHashMap<String, String>();
        map.put(key, value);
        EditUserInfo.UserInfoUploader uploader = new EditUserInfo.UserInfoUploader();
        uploader.setCallback(new EditUserInfo.UserInfoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int method) {

            }

            @Override
            public void onError(int method, String message) {

            }
        });
        uploader.upload(url, map, null);
    }

    /**
     * Dispatches on the clicked view. Only skip calls dismiss(); the other completion paths only
     * notify the listener and leave closing to the host.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(skipButton)) {
            dismiss();
        } else if (v.equals(smallSchoolButton)) {
            // Primary school offers six grades. The wheel is reset to index 0 so that a position
            // left over from a longer list can't point past the end of a shorter one when OK reads
            // it.
            final String major = resources.getString(R.string.small_school);
            userManager.getUserInfo().setUserMajor(major);
            gradeListLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            gradeIds.clear();
            gradeIds.add(R.string.grade1);
            gradeIds.add(R.string.grade2);
            gradeIds.add(R.string.grade3);
            gradeIds.add(R.string.grade4);
            gradeIds.add(R.string.grade5);
            gradeIds.add(R.string.grade6);
            wheelView.setAdapter(gradeAdapter);
            wheelView.setCurrentItem(0);
            uploadUserInfo("major", major);
        } else if (v.equals(meddleSchoolButton)) {
            // Middle and high school fill the same three ids, grade1 to grade3, and differ only in
            // the major they store.
            final String major = resources.getString(R.string.meddle_school);
            userManager.getUserInfo().setUserMajor(major);
            gradeListLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            gradeIds.clear();
            gradeIds.add(R.string.grade1);
            gradeIds.add(R.string.grade2);
            gradeIds.add(R.string.grade3);
            wheelView.setAdapter(gradeAdapter);
            wheelView.setCurrentItem(0);
            uploadUserInfo("major", major);
        } else if (v.equals(highSchoolButton)) {
            final String major = resources.getString(R.string.high_school);
            userManager.getUserInfo().setUserMajor(major);
            gradeListLayout.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            gradeIds.clear();
            gradeIds.add(R.string.grade1);
            gradeIds.add(R.string.grade2);
            gradeIds.add(R.string.grade3);
            wheelView.setAdapter(gradeAdapter);
            wheelView.setCurrentItem(0);
            uploadUserInfo("major", major);
        } else if (v.equals(bigSchoolButton)) {
            // University and other need no grade: the major is stored and posted and the listener
            // is notified at once, without showing the wheel.
            final String major = resources.getString(R.string.big_school);
            userManager.getUserInfo().setUserMajor(major);
            uploadUserInfo("major", major);
            if (listener != null) {
                listener.onGradeSelected();
            }
        } else if (v.equals(otherSchoolButton)) {
            final String major = resources.getString(R.string.other_school);
            userManager.getUserInfo().setUserMajor(major);
            uploadUserInfo("major", major);
            if (listener != null) {
                listener.onGradeSelected();
            }
        } else if (v.equals(cancelButton)) {
            // Hides the wheel without touching the minor; the major chosen before stays set.
            gradeListLayout.setVisibility(View.GONE);
        } else if (v.equals(okButton)) {
            gradeListLayout.setVisibility(View.GONE);
            // Maps the wheel position back to a resource id. For example, after the middle-school
            // button with the wheel on index 2, gradeIds.get(2) is R.string.grade3, and its text
            // becomes the minor.
            final String userMinor = resources.getString(gradeIds.get(wheelView.getCurrentItem()));
            userManager.getUserInfo().setUserMinor(userMinor);
            uploadUserInfo("minor", userMinor);
            if (listener != null) {
                listener.onGradeSelected();
            }
        } else if (v.equals(finishButton)) {
            // Finish needs a major. Any school-type button sets one, so the toast appears only
            // when none was picked and the user info holds no earlier major.
            if (TextUtils.isEmpty(userManager.getUserInfo().getUserMajor())) {
                UIUtil.showShortToast(getActivity(), R.string.perfect_info_prompt_text);
            } else {
                if (listener != null) {
                    listener.onGradeSelected();
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Transparent dialog with no title that back press and outside touches can't close.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_grade, container, false);
        // resources and userManager are set here because onClick uses both.
        resources = getResources();
        userManager = UserManager.getInstance(getActivity());
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Sizes the dialog window to the full screen width and height reported by AppUtils.
            window.setLayout(AppUtils.getScreenWidth(getActivity()), AppUtils.getScreenHeight(getActivity()));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Wheel adapter over the live gradeIds list, so one instance serves every school type once
     * setAdapter is called again after a refill.
     */
    public class GradeAdapter implements WheelAdapter {

        @Override
        public int getCount() {
            return gradeIds.size();
        }

        @Override
        public int getMaxItemLength() {
            // Length of the longest grade label in String.length units, or 0 when the list is
            // empty.
            int maxLength = 0;
            for (int id : gradeIds) {
                String string = resources.getString(id);
                int length = string.length();
                if (length > maxLength) {
                    maxLength = length;
                }
            }
            return maxLength;
        }

        @Override
        public String getItem(int index) {
            // An out-of-range index returns null instead of throwing.
            if (index >= 0 && index < getCount()) {
                return resources.getString(gradeIds.get(index));
            }

            return null;
        }
    }

    /**
     * Implemented by the host activity to learn that the school and grade choice is finished.
     */
    public interface GradeSelectListener {
        void onGradeSelected();
    }
}
