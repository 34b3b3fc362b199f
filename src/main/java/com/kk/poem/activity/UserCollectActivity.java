/*
 * Settings screen with two rows, each opening `EventActivity` on a different web page passed in
 * the "url" extra. The back button closes the screen.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.poem.R;
import com.kk.poem.databinding.ActivityUserCollectBinding;

public class UserCollectActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUserCollectBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout comes from view binding; the back button and title below are still looked up
        // by id.
        binding = ActivityUserCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    private void bindListeners() {
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_only_bar_name)).setText(R.string.user_used_sdk_4);

        binding.settingUserCollect.setOnClickListener(this);
        binding.settingServiceContent.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The clicked view is compared with the two bound rows to pick the page; clicks from other
        // views do nothing.
        if (v.equals(binding.settingUserCollect)) {
            Intent intent = new Intent(this, EventActivity.class);
            intent.putExtra("url", "http://static.example/user/#/index?app=kkpoem");
            startActivity(intent);
        } else if (v.equals(binding.settingServiceContent)) {
            Intent intent = new Intent(this, EventActivity.class);
            intent.putExtra("url", "http://static.example/user/#/order?app=kkpoem");
            startActivity(intent);
        }
    }
}
