/*
 * Invisible activity that closes itself through onBackPressed each time it resumes, and saves no
 * instance state.
 */
package com.kk.poem.activity;

import android.os.Bundle;

public class OnlyReportActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 不显示界面，恢复后立即返回
		OnlyReportActivity.this.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
