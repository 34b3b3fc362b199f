/*
 * Edits the signed-in user's profile. Nickname, gender and birthday are held on the screen until
 * save sends them together, while a new portrait and the school take effect on their own. onCreate
 * leaves at once without a login; otherwise it copies the stored UserInfo into the form, and each
 * row's tap in onClick opens a dialog, a picker or another screen. Both save and a picked photo go
 * through upload. On success, upload updates and saves UserInfo, runs the caller's step, then
 * sends the refresh broadcast that MineInfoActivity listens for. Logout clears the session and
 * broadcasts logout so that screen closes too.
 */
package com.kk.poem.activity;

import android.app.Dialog;
import com.kk.poem.utils.TimeUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.EditUserInfo;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.PhotoPickerDialog;
import com.kk.poem.view.WheelAdapter;
import com.kk.poem.view.WheelView;
import com.kk.poem.view.fragment.UserGradeFragment;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * 编辑资料: nickname, gender and birthday are saved together through updateInfo.do; a new portrait
 * and the school grade are sent as soon as they are chosen. Logging out clears the session here.
 */
public class MineInfoEditActivity extends BaseActivity implements View.OnClickListener,
        UserGradeFragment.GradeSelectListener, PhotoPickerDialog.OnPhotoPickedListener {
    /**
     * The form save and the portrait upload both post to this one path, differing only in params
     * and image.
     */
    private static final String UPDATE_PATH = "api/profile/updateInfo.do";

    /**
     * The UserManager's profile object. Its setters change only memory until saveUserInfo writes
     * it out, which happens after a successful upload or a grade change.
     */
    private UserInfo userInfo;
    private EditText nicknameEdit;
    private TextView genderText;
    private TextView birthText;
    private TextView schoolText;
    private TextView bindPhoneText;
    private ImageView portraitView;
    private PhotoPickerDialog photoPicker;
    private UserGradeFragment gradeFragment;
    /**
     * Pending gender as showGender reads it: 0 unset, 1 male, 2 female. Only the gender dialog
     * changes it, and only save sends it.
     */
    private int gender;
    /**
     * Pending birthday in epoch milliseconds. Zero or below means unset and shows "not filled in";
     * only the birthday dialog changes it.
     */
    private long birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserManager.getInstance(this).isLogined()) {
            finish();
            return;
        }
        setContentView(R.layout.ac_mine_info_edit);
        userInfo = UserManager.getInstance(this).getUserInfo();
        nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
        genderText = (TextView) findViewById(R.id.edit_gender);
        birthText = (TextView) findViewById(R.id.edit_birth);
        schoolText = (TextView) findViewById(R.id.edit_school);
        bindPhoneText = (TextView) findViewById(R.id.edit_bind_phone);
        portraitView = (ImageView) findViewById(R.id.edit_mine_info_portrait);
        ((TextView) findViewById(R.id.edit_kknum)).setText(userInfo.getUserNumber());
        // The logoff row is hidden, so logout is the only session action offered here.
        findViewById(R.id.logoff_btn).setVisibility(View.GONE);
        for (int id : new int[]{R.id.image_back, R.id.edit_mine_info_save, R.id.logout_btn, R.id.edit_nickname_clear_btn,
                R.id.edit_mine_info_portrait_layout, R.id.edit_mine_info_portrait, R.id.gender_layout_bg, R.id.edit_gender,
                R.id.birth_layout_bg, R.id.edit_birth, R.id.school_layout_bg, R.id.edit_school,
                R.id.bindphone_layout_bg, R.id.edit_bind_phone}) {
            findViewById(id).setOnClickListener(this);
        }
        // The form starts from the stored values, so saving without edits sends them back
        // unchanged.
        nicknameEdit.setText(userInfo.getNickname());
        gender = userInfo.getGender();
        birthday = userInfo.getBirthday();
        showGender();
        showBirthday();
        showSchool();
        ImageLoader2.loadImage(this, ImageLoader2.getFullUrl(userInfo.getPortraitUrl()),
                R.drawable.image_placeholder_portrait, portraitView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the early-finish path of onCreate, where neither userInfo nor the views were set.
        if (userInfo == null) {
            return;
        }
        // The bind-phone screen may have changed it.
        String phone = userInfo.getUserBindPhone();
        // An empty phone shows the bind prompt in place of a number.
        bindPhoneText.setText(TextUtils.isEmpty(phone) ? getString(R.string.bind_phone_number) : phone);
    }

    private void showGender() {
        genderText.setText(gender == 1 ? R.string.bbs_edit_gender_male
                : gender == 2 ? R.string.bbs_edit_gender_female : R.string.not_fill_in);
    }

    private void showBirthday() {
        birthText.setText(birthday > 0 ? TimeUtil.formatDate(birthday) : getString(R.string.not_fill_in));
    }

    private void showSchool() {
        // Major and minor are joined by a space. With both empty the trimmed text is empty and
        // "not filled in" shows; with one empty the trim drops the stray space.
        String school = userInfo.getUserMajor() + " " + userInfo.getUserMinor();
        schoolText.setText(TextUtils.isEmpty(school.trim()) ? getString(R.string.not_fill_in) : school.trim());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.edit_nickname_clear_btn) {
            // Only clears the field; save then refuses the empty nickname.
            nicknameEdit.setText("");
        } else if (id == R.id.edit_mine_info_save) {
            save();
        } else if (id == R.id.logout_btn) {
            // The session is cleared before the logout broadcast, which closes MineInfoActivity,
            // and then this screen closes.
            UserManager.getInstance(this).logout();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.kk.poem.action.broadcast_bbs_logout"));
            finish();
        } else if (id == R.id.edit_mine_info_portrait_layout || id == R.id.edit_mine_info_portrait) {
            // Created once and reused, so onActivityResult hands results to the same instance that
            // asked for them.
            if (photoPicker == null) {
                photoPicker = new PhotoPickerDialog(this);
                photoPicker.setOnPhotoPickedListener(this);
            }
            photoPicker.show();
        } else if (id == R.id.gender_layout_bg || id == R.id.edit_gender) {
            pickGender();
        } else if (id == R.id.birth_layout_bg || id == R.id.edit_birth) {
            pickBirthday();
        } else if (id == R.id.school_layout_bg || id == R.id.edit_school) {
            // A new dialog on each tap; the reference is kept so onGradeSelected can dismiss it.
            gradeFragment = new UserGradeFragment();
            gradeFragment.show(getSupportFragmentManager(), "user_grade_dialog");
        } else if (id == R.id.bindphone_layout_bg || id == R.id.edit_bind_phone) {
            // The bind screen opens only while no phone is bound; a bound number cannot be changed
            // from here.
            if (TextUtils.isEmpty(userInfo.getUserBindPhone())) {
                startActivity(new Intent(this, ThirdPartyBindPhoneActivity.class));
            }
        }
    }

    /** Nickname, gender and birthday go up together; they are stored here once the server took them. */
    private void save() {
        // Trimmed first, so a nickname of only spaces counts as empty and nothing is sent.
        final String nickname = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            UIUtil.showShortToast(this, R.string.edit_info_nickname_empty);
            return;
        }
        // Gender and birthday go up as decimal strings; for example, a birthday of 946684800000 is
        // sent as "946684800000", and an unset gender as "0".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("nickname", nickname);
        params.put("gender", String.valueOf(gender));
        params.put("birthday", String.valueOf(birthday));
        // No image for a text save. The step commits the three fields to UserInfo only after the
        // server accepted them, so a failure leaves the stored profile untouched and the screen
        // open for another try.
        upload(params, null, new Runnable() {
            @Override
            public void run() {
                userInfo.setNickname(nickname);
                userInfo.setGender(gender);
                userInfo.setBirthday(birthday);
                userInfo.saveUserInfo();
                UIUtil.showShortToast(MineInfoEditActivity.this, R.string.edit_info_saved);
                finish();
            }
        });
    }

    /**
     * A new uploader is made for each call. Failure codes show the network toast, and server
     * errors show the server's own message. onStart does nothing.
     */
    private void upload(LinkedHashMap<String, String> params, final String imagePath, final Runnable onSuccess) {
        final EditUserInfo.UserInfoUploader uploader = new EditUserInfo.UserInfoUploader();
        uploader.setCallback(new EditUserInfo.UserInfoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // A new portrait's address is stored before the mine tab is told to redraw.
                if (imagePath != null) {
                    // The portrait address comes from the uploader's reply and is saved before the
                    // caller's step and the broadcast.
                    userInfo.setPortraitUrl(uploader.getPortrait());
                    userInfo.saveUserInfo();
                }
                // For a text save, this step has already called finish before the refresh
                // broadcast goes out; the broadcast is still sent.
                onSuccess.run();
                LocalBroadcastManager.getInstance(MineInfoEditActivity.this)
                        .sendBroadcast(new Intent("com.kk.poem.action.broadcast_refresh_user_info"));
            }

            @Override
            public void onFailure(int code) {
                UIUtil.showShortToast(MineInfoEditActivity.this, R.string.network_disabled);
            }

            @Override
            public void onError(int status, String message) {
                UIUtil.showShortToast(MineInfoEditActivity.this, message);
            }
        });
        uploader.upload(ApiConfig.getBaseUrl() + UPDATE_PATH, params, imagePath);
    }

    @Override
    public void onPhotoPicked(final Uri uri) {
        // Empty params, so only the image is sent; the preview switches to the picked file only
        // after the upload succeeds.
        upload(new LinkedHashMap<String, String>(), uri.getPath(), new Runnable() {
            @Override
            public void run() {
                portraitView.setImageURI(uri);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the picker that made the request; when no picker exists yet, they are
        // dropped.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The grade dialog stored and sent the new school itself. */
    @Override
    public void onGradeSelected() {
        if (gradeFragment != null) {
            gradeFragment.dismiss();
        }
        // Writes the profile locally, then redraws the school row from the updated major and
        // minor.
        userInfo.saveUserInfo();
        showSchool();
    }

    private void pickGender() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gender_setting_popup);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two gender buttons carry this listener, so any id other than male means
                // female. The choice stays pending until save.
                gender = v.getId() == R.id.gender_male_id ? 1 : 2;
                showGender();
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.gender_male_id).setOnClickListener(listener);
        dialog.findViewById(R.id.gender_female_id).setOnClickListener(listener);
        dialog.show();
    }

    private void pickBirthday() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.birth_dialog);
        final Calendar calendar = Calendar.getInstance();
        // Read before the calendar is moved, so it is the current year and caps the year wheel.
        final int thisYear = calendar.get(Calendar.YEAR);
        // With no birthday, the calendar is moved to 1 January 2000 so the wheels open on a middle
        // year.
        calendar.setTimeInMillis(birthday > 0 ? birthday : 0);
        if (birthday <= 0) {
            calendar.set(2000, Calendar.JANUARY, 1);
        }
        // Wheel positions are offsets from each range's start: year minus 1900, Calendar month
        // (0-based) as is, day minus 1. For example, 15 March 1990 opens the wheels at 90, 2 and
        // 14.
        final WheelView year = wheel(dialog, R.id.birth_dialog_year, 1900, thisYear, calendar.get(Calendar.YEAR));
        final WheelView month = wheel(dialog, R.id.birth_dialog_month, 1, 12, calendar.get(Calendar.MONTH) + 1);
        final WheelView day = wheel(dialog, R.id.birth_dialog_day, 1, 31, calendar.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() zeroes the time fields, so the stored birthday is midnight local time of
                // the chosen day.
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(Calendar.YEAR, 1900 + year.getCurrentItem());
                // Year and month are set before the day so getActualMaximum sees the chosen month.
                // For example, year index 101, month index 1 and day index 30 give 28 February
                // 2001.
                chosen.set(Calendar.MONTH, month.getCurrentItem());
                // Days past the month's end fall back to its last day.
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getCurrentItem() + 1, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // Stays pending until save, like gender.
                birthday = chosen.getTimeInMillis();
                showBirthday();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns a value into its row index by subtracting first; for example, year 2000 on a wheel
     * starting at 1900 is row 100.
     */
    private static WheelView wheel(Dialog dialog, int id, int first, int last, int current) {
        WheelView wheel = (WheelView) dialog.findViewById(id);
        wheel.setAdapter(new NumberAdapter(first, last));
        wheel.setCurrentItem(current - first);
        return wheel;
    }

    /** The numbers first..last as wheel rows. */
    private static class NumberAdapter implements WheelAdapter {
        private final int first;
        private final int last;

        NumberAdapter(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getCount() {
            // The range is inclusive at both ends: 1..12 gives 12 rows, and 1900..thisYear gives
            // thisYear - 1899.
            return last - first + 1;
        }

        @Override
        public String getItem(int index) {
            // An index outside 0..getCount()-1 yields null rather than a number beyond the range.
            return index >= 0 && index < getCount() ? String.valueOf(first + index) : null;
        }

        @Override
        public int getMaxItemLength() {
            // The digit count of last: 4 for the year wheel, 2 for month and day. This is the
            // longest row because these ranges hold only positive numbers.
            return String.valueOf(last).length();
        }
    }
}
