package com.kk.poem.audio;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.download.DownloadManager;
import com.kk.poem.view.fragment.AudioRecords;

/**
 * End of a poem audio download: a downloaded poem is recorded among the downloaded audio,
 * com.kk.poem.action.broadcast_download_voice_finished tells the screens (result, poem id) and
 * com.kk.poem.action.broadcast_download_finished the detail screen (url, result).
 */
public class AudioDownloadCallback implements DownloadManager.Callback {

    @Override
    public void onDownloadFinished(Context context, String url, String localPath, Object params, boolean success) {
        int poemId = ((AudioCache.DownloadParams) params).poemId;
        if (success) {
            AudioRecords.insertRecord(context, poemId, System.currentTimeMillis());
        }
        Intent intent = new Intent("com.kk.poem.action.broadcast_download_voice_finished");
        intent.putExtra("param_download_voice_result", success);
        intent.putExtra("param_download_voice_poem_id", poemId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.kk.poem.action.broadcast_download_finished")
                .putExtra("param_download_url", url).putExtra("param_download_resname", url)
                .putExtra("param_download_result", success));
    }
}
