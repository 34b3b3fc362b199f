/*
 * Entry screen for the PK mode, offering random matching, a group list, and sharing. The person
 * and group buttons each require a logged-in user and a network connection. The person path asks
 * for confirmation in PkMatchDialog before starting PoemPKMatchingActivity, while the group path
 * goes straight to PoemPKGroupListActivity. Either way this screen finishes. A group tap made
 * while logged out is remembered in pendingGroupEntry, so onResume continues to the group list
 * once the user comes back logged in. Activity results are forwarded to ShareHelper and permission
 * results to EasyPermissions.
 */
package com.kk.poem.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.Analytics;
import com.kk.poem.util.NetworkUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.view.PkMatchDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.view.dialog.ShareDialog;
import pay.WxPayHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PoemPKEnterActivity extends UserAfkActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    /**
     * Passed with the permission request so that the EasyPermissions callbacks can recognise its
     * result.
     */
    private final static int RECORD_AUDIO_REQUEST_CODE = 100;

    private static final int MODE_GROUP = 1;
    private static final int MODE_PERSON = 2;
    private static final int MODE_MATCH = 3;
    private final int minCount = 5;
    private final int maxCount = 1;

    private TextView titleText;
    private TextView shareButton;
    private TextView personButton;
    private TextView groupButton;

    private String label;
    private WxPayHelper cancelable;
    private LoadingDialog loadingDialog;

    private ShareHelper shareHelper;
    /**
     * Set only by a group tap while logged out. It stays set until this screen finishes, which
     * startGroupList does.
     */
    private boolean pendingGroupEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_pk_enter);
        // Created before any listener or onActivityResult can use it, since onActivityResult
        // dereferences it unconditionally.
        shareHelper = new ShareHelper(this);

        titleText = (TextView) findViewById(R.id.edit_mine_info_title);
        shareButton = (TextView) findViewById(R.id.btn_share);

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        personButton = (TextView) findViewById(R.id.btn_person);
        personButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the login check, so taps by logged-out users are
                // counted too.
                Analytics.onEvent(PoemPKEnterActivity.this,"poem_pk_match_click");
                if (!UserManager.getInstance(PoemPKEnterActivity.this).isLogined()) {
                    Intent loginIntent = new Intent(PoemPKEnterActivity.this, LoginActivity.class);
                    // Unlike the group button, no pending flag is set here, so after logging in
                    // the user must tap again.
                    startActivity(loginIntent);
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable(PoemPKEnterActivity.this)) {
                    UIUtil.showShortToast(PoemPKEnterActivity.this, R.string.network_disabled);
                    return;
                }

                PkMatchDialog pkMatchDialog = new PkMatchDialog(PoemPKEnterActivity.this);
                pkMatchDialog.setOnConfirmListener(new PkMatchDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Set before startMatching so the value is in place when the matching
                        // screen is launched.
                        AppConstants.matchMode = 1;
                        startMatching();
                    }
                });
                pkMatchDialog.show();
            }
        });

        groupButton = (TextView) findViewById(R.id.btn_group);
        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance(PoemPKEnterActivity.this).isLogined()) {
                    pendingGroupEntry = true;
                    Intent loginIntent = new Intent(PoemPKEnterActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable(PoemPKEnterActivity.this)) {
                    UIUtil.showShortToast(PoemPKEnterActivity.this, R.string.network_disabled);
                    return;
                }

                startGroupList();
            }
        });

        FontUtil.applyFont(this, titleText, shareButton, groupButton, personButton);
    }

    /**
     * Finishing removes this screen from the back stack, so pressing back from the group list does
     * not return here.
     */
    private void startGroupList() {
        Intent intent = new Intent(this, PoemPKGroupListActivity.class);
        startActivity(intent);
        finish();
    }

    private void startMatching() {
        Intent intent = new Intent(this, PoemPKMatchingActivity.class);
        startActivity(intent);
        finish();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is not offered at all when offline.
     */
    private void showShareDialog() {
        if (!NetworkUtils.isNetworkAvailable(PoemPKEnterActivity.this)) {
            showToast(R.string.network_disabled);
            return;
        }
        final ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform platform) {
                String title = getString(R.string.poem_pk_share_title);
                // Every platform uses share_content and a link, except that the SINA branch passes
                // an empty title and link and appends the link to the text instead. QQ uses its
                // own image, and a platform not listed here shares nothing.
                if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content, R.drawable.share_image,
                            "https://share.example/poem/pk/share/index.html");
                } else if (platform ==
                        ShareHelper.SharePlatform.WEIXIN) {
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content, R.drawable.share_image,
                            "https://share.example/poem/pk/share/index.html");
                } else if (platform == ShareHelper.SharePlatform.SINA) {
                    String content = getString(R.string.share_content)
                            + "https://share.example/poem/pk/share/index.html";
                    shareHelper.share(platform, "", content, R.drawable.share_image, "");
                } else if (platform == ShareHelper.SharePlatform.QZONE) {
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content, R.drawable.share_image,
                            "https://share.example/poem/pk/share/index.html");
                } else if (platform == ShareHelper.SharePlatform.QQ) {
                    String content = getString(R.string.share_content);
                    shareHelper.share(platform, title, content, R.drawable.share_image_qq,
                            "https://share.example/poem/pk/share/index.html");
                }
            }
        });
        dialog.show();
    }

    /**
     * The rationale string is shown if needed, and the outcome arrives through
     * onRequestPermissionsResult under RECORD_AUDIO_REQUEST_CODE.
     */
    private void requestRecordAudioPermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_permissions_record_audio),
                RECORD_AUDIO_REQUEST_CODE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Any dialog already showing is dismissed first, so at most one is visible; the new one can be
     * cancelled with back.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            for (String permission : list) {
                if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareHelper needs the results of activities it started to finish a share.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        dismissLoadingDialog();
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions maps the raw result onto this activity's PermissionCallbacks methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs on the first start, when the flag is false. After returning from login
        // logged in, it carries on to the group list.
        if (pendingGroupEntry && UserManager.getInstance(this).isLogined()) {
            startGroupList();
        }
    }
}
