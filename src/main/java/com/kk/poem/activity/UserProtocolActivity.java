/*
 * Agreement screen: the int extra picks a title and a text string resource. The title goes into
 * the header, and both are wrapped into an HTML page loaded into the WebView; the close button
 * finishes the screen.
 */
package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;

import com.kk.poem.R;
import com.kk.poem.databinding.UserProtocolBinding;

/**
 * Shows an agreement by "param_url_type": 10 user agreement (default), 11 privacy policy,
 * 13 membership agreement.
 */
public class UserProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserProtocolBinding binding = UserProtocolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any type other than 11 or 13, or a missing extra, falls through to the user agreement;
        // for example, 12 shows the user agreement.
        int type = getIntent().getIntExtra("param_url_type", 10);
        int title = type == 11 ? R.string.protocol_privacy_title
                : type == 13 ? R.string.protocol_member_title : R.string.protocol_user_title;
        int text = type == 11 ? R.string.protocol_privacy_text
                : type == 13 ? R.string.protocol_member_text : R.string.protocol_user_text;
        binding.settingAboutTitle.setText(title);
        binding.settingCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The text string is inserted into the HTML without escaping, so tags inside it render as
        // markup, under the title repeated as an h3.
        binding.webContent.loadDataWithBaseURL(null, "<html><body><h3>" + getString(title) + "</h3>"
                + getString(text) + "</body></html>", "text/html", "utf-8", null);
    }
}
