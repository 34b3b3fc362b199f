package com.kk.poem.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kk.poem.R;
import com.kk.poem.databinding.DownloadBinding;
import com.kk.poem.db.PoemQueryHelper;
import com.kk.poem.download.DownloadManager;

/**
 * The poem content packages (full poem texts, authors, annotations, translations, appreciations)
 * and their state. All of them are part of the poem data shipped with the app, so they show as
 * installed once that data is.
 */
public class DownloadActivity extends BaseActivity {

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
     * Starts getting the package; the poem packages are installed from the shipped data.
     */
    public static void startDownload(String packageName, FragmentActivity activity) {
        DownloadManager.startDownload(activity, packageName, false);
    }
}
