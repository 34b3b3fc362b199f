/*
 * Guide screen whose button and back key both go through onBackPressed, which opens MainActivity
 * and finishes this screen instead of just closing it.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kk.poem.databinding.AcSpringCoupletBinding;

/**
 * One-time spring couplet guide shown after the old splash guide; its button enters the app.
 */
public class SpringCoupletGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcSpringCoupletBinding binding = AcSpringCoupletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.coupletGuideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and drops the activities above it,
        // so no second main screen is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
