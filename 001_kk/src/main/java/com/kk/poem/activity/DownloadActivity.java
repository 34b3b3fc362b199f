package com.kk.poem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.poem.R;
import com.kk.poem.databinding.DownloadBinding;
import com.kk.poem.db.PoemQueryHelper;

/**
 * The poem content packages (full poem texts, authors, annotations, translations, appreciations)
 * and their state. All of them are part of the poem data shipped with the app, so "downloading"
 * one installs that data and reports the package as finished.
 */
public class DownloadActivity extends BaseActivity {

    private static final String[] SHIPPED = {"poem_full", "poem_zuozhe", "poem_zhujie", "poem_yiwen", "poem_shangxi"};

    private DownloadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textDownloadPath.setText(PoemQueryHelper.getDbPath());
        View[] hidden = {binding.imageDownloadPoemFull, binding.imageDownloadZuozhe, binding.imageDownloadZhujie,
                binding.imageDownloadYiwen, binding.imageDownloadShangxi, binding.imageContinuePoemFull,
                binding.imageContinueZuozhe, binding.imageContinueZhujie, binding.imageContinueYiwen,
                binding.imageContinueShangxi, binding.imageUpgradePoemFull, binding.imageUpgradeZuozhe,
                binding.imageUpgradeZhujie, binding.imageUpgradeYiwen, binding.imageUpgradeShangxi,
                binding.progressDownloadPoemFull, binding.progressDownloadZuozhe, binding.progressDownloadZhujie,
                binding.progressDownloadYiwen, binding.progressDownloadShangxi, binding.progressDeletePoemFull,
                binding.progressDeleteZuozhe, binding.progressDeleteZhujie, binding.progressDeleteYiwen,
                binding.progressDeleteShangxi};
        for (View view : hidden) {
            view.setVisibility(View.GONE);
        }
        int state = PoemQueryHelper.install() ? R.string.download_package_ready : R.string.setting_download_downloading_text;
        binding.textDownloadStatusPoemFull.setText(state);
        binding.textDownloadStatusZuozhe.setText(state);
        binding.textDownloadStatusZhujie.setText(state);
        binding.textDownloadStatusYiwen.setText(state);
        binding.textDownloadStatusShangxi.setText(state);
    }

    /**
     * The question asked before a package is fetched over mobile data.
     */
    public static int getDownloadTextRes(String scope) {
        if ("poem_zhujie".equals(scope)) {
            return R.string.wifi_download_zhujie_package;
        } else if ("poem_yiwen".equals(scope)) {
            return R.string.wifi_download_yiwen_package;
        } else if ("poem_shangxi".equals(scope)) {
            return R.string.wifi_download_shangxi_package;
        } else if ("poem_zuozhe".equals(scope)) {
            return R.string.wifi_download_zuozhe_package;
        }
        return R.string.wifi_download_poem_full_package;
    }

    /**
     * Installs a shipped package in the background and then sends
     * com.kk.poem.action.broadcast_functionpackage_&lt;package&gt;_download_finish locally.
     * Packages the app does not ship are unknown and ignored.
     */
    public static void startDownload(final String packageName, FragmentActivity activity) {
        boolean shipped = false;
        for (String name : SHIPPED) {
            shipped |= name.equals(packageName);
        }
        if (!shipped) {
            return;
        }
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PoemQueryHelper.install()) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
                            "com.kk.poem.action.broadcast_functionpackage_" + packageName + "_download_finish"));
                }
            }
        }).start();
    }
}
