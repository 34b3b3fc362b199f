package com.kk.poem.activity;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the older fragment-hosting screens (main drawer, detail, forum lists). Each screen does
 * its own tracking; this only adds the toast helper they share.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected void showToast(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }
}
