/*
 * Shows a fixed page of four explanatory texts and one start button, then registers the page with
 * ActivityTracker. Tapping the button always closes this page, and a signed-out user is first sent
 * to the sign-in screen.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kk.poem.R;
import com.kk.poem.databinding.AcApproveTopicDescBinding;
import com.kk.poem.user.UserManager;
import com.kk.poem.util.ActivityTracker;
import com.kk.poem.utils.FontUtil;

/**
 * A static page explaining topic review and how to get the review power. Its button closes the
 * page, after sign-in when the user is not signed in.
 */
public class BBSApproveTopicDescActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcApproveTopicDescBinding binding = AcApproveTopicDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.approve_topic_desc);
        binding.approveText1.setText(R.string.approve_topic_desc_1);
        binding.approveText2.setText(R.string.approve_topic_desc_2);
        binding.approveText3.setText(R.string.approve_topic_desc_3);
        binding.approveText4.setText(R.string.approve_topic_desc_4);
        binding.approveStartBtn.setText(R.string.approve_topic_start);
        binding.approveStartBtn.setOnClickListener(this);
        // Applies one font to the four texts and the button; the title is not included.
        FontUtil.applyFont(getApplicationContext(), binding.approveText1, binding.approveText2,
                binding.approveText3, binding.approveText4, binding.approveStartBtn);
        ActivityTracker.track(this);
    }

    @Override
    public void onClick(View v) {
        // startActivity runs before finish, so sign-in opens as this page closes. A signed-in user
        // simply returns to the screen below.
        if (!UserManager.getInstance(getApplicationContext()).isLogined()) {
            Intent intent = new Intent(this, LoginActivity.class);
            // This is the same close flag that the forum home's openLogin sets.
            intent.putExtra("bbs_param_login_close_flag", true);
            startActivity(intent);
        }
        finish();
    }
}
