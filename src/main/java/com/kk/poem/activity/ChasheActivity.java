/*
 * The forum's entrance screen: it plays a smoke animation and keeps the screen on. Tapping the
 * smoke layout opens BBSMainActivity with CLEAR_TOP and finishes this screen; back goes to
 * MainActivity instead. A ChasheEnterRunnable holding this activity is posted on the layout to run
 * after 3.5 seconds.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kk.poem.R;
import com.kk.poem.util.ActivityTracker;

/**
 * Describe: 社区入口界面
 */

public class ChasheActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "ChasheActivity";

	private View smokeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chashe_ac_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		smokeLayout = findViewById(R.id.smoke_bbs_layout);
		smokeLayout.setOnClickListener(this);

		ImageView imageView = (ImageView) findViewById(R.id.smoke_bbs);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
		animationDrawable.start();

		ActivityTracker.track(this);

		// Posted on the view, so it runs on the UI thread 3500 ms later.
		smokeLayout.postDelayed(new ChasheEnterRunnable(this), 3500L);
	}

	@Override
	public void onClick(View v) {
		// The isFinishing check keeps a tap after finishing from starting the main screen again.
		if (v.equals(smokeLayout) && !isFinishing()) {
			Intent intent = new Intent(this, BBSMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (!isFinishing()) {
			navigateToMain();
		}
	}

	final void navigateToMain() {
		Intent intent= new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

}
