/*
 * Runs a screen where the user records themselves reading a poem, with optional background music,
 * then saves the recording locally and offers it for sharing. The state button drives an
 * AudioRecorder through idle, recording and paused states. Each state change reaches
 * recorderListener, which updates the wave view, the labels and the music player, and starts or
 * stops a one-second tick on RecordHandler. The tick counts recordSeconds into recordInfo and the
 * duration label. Cancel, restart and finish release the recorder; cancel and restart also delete
 * the file and its database row, while finish stores them and opens a dialog whose share callback
 * builds a link for the chosen platform.
 */
package com.kk.poem.activity;

import com.kk.poem.util.StoragePaths;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.poem.R;
import com.kk.poem.bean.LocalRecordInfo;
import com.kk.poem.bean.SelectMusicEvent;
import com.kk.poem.media.AudioPlayer;
import com.kk.poem.media.AudioRecorder;
import com.kk.poem.media.MediaController;
import com.kk.poem.net.netbean.PoemArticle;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.ClickerTextView;
import com.kk.poem.view.MyWaveView;
import com.kk.poem.view.TextPopup;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.dialog.RecordInfoDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import analytics.Analytics;
import data.LocalRecordDao;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class PoemRecordActivity extends UserAfkActivity implements View.OnClickListener, ShareDialog.ShareDialogListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Message codes for RecordHandler. TICK repeats each second, RESET hides and zeroes the
     * duration label, and START_RECORD is posted with a delay by a confirmed restart.
     */
    private static final int MSG_TICK = 1001;
    private static final int MSG_RESET = 1002;
    private static final int MSG_START_RECORD = 1003;

    /**
     * Request code passed to EasyPermissions; the grant and deny callbacks only react to results
     * that carry it.
     */
    private static final int REQUEST_RECORD_AUDIO = 200;

    private int poemId;
    private String poemName;
    private String poemAuthor;
    private String poemContent;
    private ClickerTextView nameTextView;
    private ClickerTextView authorTextView;
    private ClickerTextView contentTextView;
    private ImageButton backButton;
    private TextView cancelButton;
    private TextView musicButton;
    private ImageButton stateButton;
    private MyWaveView waveView;
    private TextView stateText;
    private TextView durationText;
    private TextView restartButton;
    private TextView finishButton;

    private AudioRecorder recorder;
    /**
     * True once prepareRecorder has built a recorder and recordInfo for a new file;
     * releaseRecorder sets it back to false so the next start prepares a fresh file.
     */
    private boolean recorderPrepared;
    private LocalRecordInfo recordInfo;
    /**
     * Whole seconds spent in the recording state, counted up by MSG_TICK and set to zero by
     * releaseRecorder.
     */
    private int recordSeconds;

    /**
     * Shared buffer for formatDuration; the Formatter writes into this builder, so it must be
     * cleared before each format.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;

    private RecordHandler handler;

    private AudioManager audioManager;
    private int maxVolume;

    private RelativeLayout musicLayout;
    private ImageView musicCloseButton;
    private TextView musicTitleText;
    private ImageView musicPlayButton;
    private SeekBar musicVolumeSeekBar;
    private TextView musicVolumeText;
    /**
     * Music volume on a 0 to 1000 scale, where 1000 is 100% of the stream's maximum; 0 means no
     * value has been chosen yet.
     */
    private int volumeProgress;

    private ShareHelper shareHelper;
    private TextPopup textPopup;

    private String musicName;   // 音乐名称
    private String musicUrl;    // 音乐播放地址
    private AudioPlayer musicPlayer;
    /**
     * Set when the user or a recorder pause paused the music, so a later play resumes the same
     * player instead of creating a new one.
     */
    private boolean musicPaused;

    /**
     * Holds the activity through a weak reference, so queued or delayed messages do not keep a
     * destroyed activity alive; messages that arrive after it has been collected are dropped.
     */
    private static class RecordHandler extends Handler {
        private WeakReference<PoemRecordActivity> activityRef;

        public RecordHandler(PoemRecordActivity poemRecordActivity) {
            super();
            activityRef = new WeakReference<PoemRecordActivity>(poemRecordActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            PoemRecordActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_TICK: {
                    // 录音中（状态2）时每秒累计时长，超过一小时自动完成
                    if (activity.recorder.getState() == 2) {
                        // Counts only while the recorder is recording, but the tick is always
                        // rescheduled below, so the count continues as soon as recording resumes.
                        activity.recordSeconds++;
                        // After one hour the recording is finished and saved as if the user tapped
                        // finish. The break skips the reschedule, so the tick chain stops here.
                        if (activity.recordSeconds > 3600) {
                            activity.finishButton.performClick();
                            break;
                        }
                        activity.recordInfo.recordDuration = activity.recordSeconds;
                        // The seconds are converted back to milliseconds because formatDuration
                        // takes milliseconds; for example, 65 s becomes 65000 and shows as 01:05.
                        String duration = activity.formatDuration(activity.recordSeconds * 1000);
                        activity.durationText.setText(duration);

                    }

                    sendEmptyMessageDelayed(MSG_TICK, 1000);

                }
                break;
                case MSG_RESET: {
                    activity.durationText.setVisibility(View.GONE);
                    activity.durationText.setText("00:00");
                }
                break;
                case MSG_START_RECORD: {
                    activity.startRecord();
                }
                default:break;
            }
        }
    }
    /**
     * Shared by the name, author and content views; the popup is created on the first tap and
     * reused for every later tap.
     */
    private ClickerTextView.OnTextClickListener textClickListener = new ClickerTextView.OnTextClickListener() {
        @Override
        public void onTextClick(View textView, String text, int length, int byteLen) {
            if (textPopup == null) {
                textPopup = new TextPopup(PoemRecordActivity.this);
            }

            textPopup.show(text);
        }
    };

    private AudioPlayer.PlayerListener playerListener = new AudioPlayer.PlayerListener() {
        @Override
        public void onPlayerEvent(String type, int event, int flag, int current, int duration) {
            // Event -1 shows a failure toast and marks the player paused. Event 3 marks it paused.
            // Any event other than 0, 1, 4 and 5 is ignored and leaves the icon as it is.
            if (event == -1) {
                UIUtil.showShortToast(PoemRecordActivity.this, R.string.poem_play_fail);
                musicPlayer.setPaused(true);
            } else if (event == 3) {
                musicPlayer.setPaused(true);
            } else if (event != 0 && event != 1 && event != 4 && event != 5) {
                return;
            }

            updateMusicIcon(event);
        }
    };

    private void updateMusicIcon(int event) {
        // Events 1 and 2 swap in an animated loading drawable and start it; the cast assumes that
        // resource is an AnimationDrawable.
        if (event == 1 || event == 2) {
            musicPlayButton.setImageResource(R.drawable.audio_loading_54_circle);
            AnimationDrawable aniDrawable = (AnimationDrawable) musicPlayButton
                    .getDrawable();
            aniDrawable.start();
            return;
        }
        if (event == 3) {
            musicPlayButton.setImageResource(R.drawable.record_music_pause_small);
        }
        else if (event == 4) {
            musicPlayButton.setImageResource(R.drawable.record_music_play_small);
        }
        else {
            musicPlayButton.setImageResource(R.drawable.record_music_play_small);
        }
    }

    /**
     * The only place that reacts to recorder state changes. State 2 is recording, 3 is paused, 1
     * is the state start() is called from, and 4 is treated as an error.
     */
    private AudioRecorder.RecorderStatusListener recorderListener = new AudioRecorder.RecorderStatusListener() {
        @Override
        public void onRecordStatusChanged(int state) {
            switch (state) {
                case 2: {
                    // Starts the one-second tick chain that RecordHandler keeps going; the other
                    // states remove it so it stops.
                    handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    // Background music follows the recorder. A selected track is started with a
                    // new player when none exists, or resumed if a pause left it paused.
                    if (PoemRecordActivity.this.hasMusicSelected()){
                        if (musicPlayer == null){
                            PoemRecordActivity.this.playMusic();
                        }else if (musicPaused){
                            PoemRecordActivity.this.resumeMusic();
                        }
                    }
                    waveView.start();
                    stateText.setText(R.string.record);
                    stateText.setVisibility(View.GONE);
                    durationText.setVisibility(View.VISIBLE);
                }
                break;
                case 1: {
                    handler.removeMessages(MSG_TICK);
                    waveView.reset();
                    stateText.setText(R.string.record);
                    stateText.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.GONE);
                    if (hasMusicSelected() && musicPlayer != null){
                        pauseMusic();
                    }
                }
                break;
                case 3: {
                    handler.removeMessages(MSG_TICK);
                    // Music is paused only if it is actually playing, so the musicPaused flag is
                    // not set for a player that was already stopped.
                    if (hasMusicSelected() && musicPlayer != null && musicPlayer.isPlaying()){
                        pauseMusic();
                    }

                    waveView.reset();
                    stateText.setText(R.string.poem_record_pause);
                    stateText.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.VISIBLE);


                }
                break;
                case 4: {
                    handler.removeMessages(MSG_TICK);

                    Toast.makeText(PoemRecordActivity.this, R.string.record_error, Toast.LENGTH_SHORT).show();

                    // After an error the recorder is released and the partly written file and its
                    // row are deleted. deleteRecord also clears recordInfo, so the next start
                    // prepares everything again.
                    releaseRecorder();

                    deleteRecord();
                }
                break;
                default:
                    DebugUtil.assertFalse("onRecordStatusChanged error: status=" + state);
                    break;
            }

        }
    };

    /**
     * Pauses only when the caller passes state 3 and the recorder is currently recording. In any
     * other case, or when nothing is prepared, it does nothing.
     */
    public void pauseRecording(int state){
        if (recorder == null || recordInfo == null) {
            return;
        }

        if (state == 3 && recorder.getState() == 2) {
            recorder.pause();
        }
    }

    /**
     * Removes the database row when it was inserted (mId > 0) and the audio file, then drops
     * recordInfo so the dialogs and toggleRecording treat the recording as gone.
     */
    private void deleteRecord() {
        if (recordInfo == null || recordInfo.poemId <= 0) {
            return;
        }
        if (recordInfo.mId > 0) {
            LocalRecordDao.delete(this, recordInfo.mId);
        }
        if (!TextUtils.isEmpty(recordInfo.localFile)) {
            deleteLocalFile(recordInfo.localFile);
        }
        recordInfo = null;
    }

    private void deleteLocalFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        file.delete();
    }

    /**
     * Builds a new recorder writing to a timestamped .mp3 in the record_audio folder. recordInfo
     * is created only when prepare() succeeds, so a failed prepare leaves the previous recordInfo
     * untouched and returns false.
     */
    private boolean prepareRecorder() {
        String baseDir = StoragePaths.rootDir + "record_audio/";
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // A file name looks like 2020-01-31-14-05-09.mp3, built from the current local time down
        // to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String filePath = baseDir + sdf.format(new Date()) + ".mp3";

        if (!TextUtils.isEmpty(filePath)) {
            recorder = new AudioRecorder(filePath);
            recorder.setStatusListener(recorderListener);
            boolean recorderReadyToStart = recorder.prepare();
            if (recorderReadyToStart) {
                // 准备recordinfo
                recordInfo = new LocalRecordInfo();
                recordInfo.localFile = filePath;
                recordInfo.poemId = this.poemId;
                return true;
            }
        }


        return false;
    }

    /**
     * Drops sub-second milliseconds and shows hours only when there is at least one. For example,
     * 3725000 ms is 3725 s, so hours 1, minutes 2 and seconds 5 give "1:02:05", while 65000 ms
     * gives "01:05".
     */
    private String formatDuration(int durationMilli) {
        int duration = durationMilli / 1000;

        final int seconds = duration % 60;
        final int minutes = (duration / 60) % 60;
        final int hours = duration / 3600;

        // Without this reset the Formatter would append to the previous result and return both
        // durations joined together.
        timeBuilder.setLength(0);
        if (hours > 0) {
            return timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return timeFormatter.format("%02d:%02d", minutes, seconds)
                    .toString();
        }
    }

    private void initViews() {
        nameTextView = (ClickerTextView) findViewById(R.id.poem_record_name_tv);
        authorTextView = (ClickerTextView) findViewById(R.id.poem_record_author_tv);
        contentTextView = (ClickerTextView) findViewById(R.id.poem_record_content_tv);
        nameTextView.setOnTextClickListener(textClickListener);
        authorTextView.setOnTextClickListener(textClickListener);
        contentTextView.setOnTextClickListener(textClickListener);
        nameTextView.setText(poemName);
        authorTextView.setText(poemAuthor);
        contentTextView.setText(poemContent);
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.poem_record_cancel_btn);
        musicButton = (TextView) findViewById(R.id.poem_record_music_btn);
        stateButton = (ImageButton) findViewById(R.id.poem_record_state_btn);
        waveView = (MyWaveView) findViewById(R.id.wave_view);
        stateText = (TextView) findViewById(R.id.poem_record_state_text);
        restartButton = (TextView) findViewById(R.id.poem_record_restart_btn);
        finishButton = (TextView) findViewById(R.id.poem_record_finish_btn);

        cancelButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        stateButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        durationText = (TextView) findViewById(R.id.poem_record_duration_text);

        musicLayout = (RelativeLayout) findViewById(R.id.record_music_layout);
        musicCloseButton = (ImageView) findViewById(R.id.record_music_close_btn);
        musicTitleText = (TextView) findViewById(R.id.record_music_title_text);
        musicPlayButton = (ImageView) findViewById(R.id.record_music_play_btn);
        musicVolumeSeekBar = (SeekBar) findViewById(R.id.music_volume_seekbar);
        musicVolumeSeekBar.setOnSeekBarChangeListener(volumeListener);
        musicVolumeText = (TextView) findViewById(R.id.music_volume_text);

        musicCloseButton.setOnClickListener(this);
        musicPlayButton.setOnClickListener(this);

        FontUtil.applyFont(this, nameTextView, authorTextView, contentTextView, stateText, cancelButton,
                musicButton, durationText, restartButton, finishButton, musicTitleText);

        // The wave color depends on both the night theme and the app's dark mode flag; white is
        // used only when both are on, red otherwise.
        waveView.setDuration(5000L);
        waveView.setStyle(Paint.Style.FILL_AND_STROKE);
        // 暗黑模式下修改波浪线颜色
        if (DarkModeUtil.isNightTheme(this) && DarkModeUtil.isDarkMode()){
            waveView.setColor(getResources().getColor(R.color.const_white));
        }else{
            waveView.setColor(getResources().getColor(R.color.red_ff3b30));
        }
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
    }

    /**
     * Maps the seek bar's 0 to 1000 range onto the music stream volume. For example, progress 200
     * shows "20%", and with a stream maximum of 15 it sets (int)(0.2 × 15) = 3. Changes made in
     * code (fromUser false) are ignored here.
     */
    private SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser){
                this.progress = progress;
                volumeProgress = progress;
                musicVolumeText.setText(this.progress/10 + "%");
                // The stream is touched only when the device reports a positive maximum, to avoid
                // setting it to zero.
                if (maxVolume > 0){
                    int value = (int)(this.progress / 1000.0F * maxVolume);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,value,0);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Music counts as selected only when both a name and a URL are present; clearMusic empties
     * both.
     */
    private boolean hasMusicSelected(){
        return !TextUtils.isEmpty(musicName) && !TextUtils.isEmpty(musicUrl);
    }

    private void refreshMusicPanel(){
        if (hasMusicSelected()){
            musicLayout.setVisibility(View.VISIBLE);
            musicTitleText.setText(musicName);
            // The first time a track is shown, the volume defaults to 200 (20%). The stream volume
            // is applied right away even though the seek bar update below does not trigger the
            // listener.
            if (volumeProgress == 0){
                volumeProgress = 200;
            }
            int volume = (int)(volumeProgress / 1000.0F * maxVolume);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
            musicVolumeSeekBar.setProgress(volumeProgress);
            musicVolumeText.setText(volumeProgress/10 + "%");
        }else{
            musicTitleText.setText("");
            musicPlayButton.setImageResource(R.drawable.record_music_play_small);
            musicLayout.setVisibility(View.GONE);
        }
    }

    private void clearMusic(){
        musicName = null;
        musicUrl = null;
    }
    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            // Leaving while a recording is in progress or paused goes through the cancel dialog
            // with forceCancel, so the activity finishes only after the user confirms.
            if (recorder != null && (recorder.getState() == 2 || recorder.getState() == 3)) {
                confirmCancel(true);
                return;
            }
            finish();
            return;
        }

        if (view.equals(musicButton)){
            // 跳转到音乐列表页面
            Intent intent = new Intent(PoemRecordActivity.this,PoemRecordMusicListActivity.class);
            startActivity(intent);
            return;
        }

        if (view.equals(stateButton)) {
            Analytics.onEvent(this,"poem_start_record_click");
            // 检查录音权限和存储权限
            if (!AppUtils.androidQ_Or_Higher() && !TimeUtil.hasStoragePermission()) {
                UIUtil.showShortToast(this, R.string.rationale_permissions_storage_deny);
                return;
            }
            if (!TimeUtil.hasRecordAudioPermission()) {
                // 弹窗引导
                showPermissionDialog();
                return;
            }

            // With both permissions, the same button starts, pauses or resumes depending on the
            // recorder state; see toggleRecording.
            startRecord();
            return;
        }

        if (view.equals(cancelButton)) {
            confirmCancel(false);
            return;
        }

        if (view.equals(restartButton)) {
            confirmRestart();
            return;
        }

        if (view.equals(finishButton)) {
            // Saving also releases the recorder, so tapping finish ends the current recording.
            saveRecord();
            Analytics.onEvent(this,"poem_save_record_click");
            return;
        }

        //音乐播放器事件相关
        if (view.equals(musicCloseButton)){
            // The fields are cleared before the panel refresh so it takes its hidden branch, then
            // the player is stopped and released.
            clearMusic();
            refreshMusicPanel();
            stopMusic();
            return;
        }

        if (view.equals(musicPlayButton)){
            // Toggles playback. A playing player is paused, a paused one is resumed, and otherwise
            // a new player is started from musicUrl.
            if (musicPlayer != null){
                if (musicPlayer.isPlaying()){
                    pauseMusic();
                }else{
                    if (musicPaused){
                        resumeMusic();
                    }else{
                        playMusic();
                    }
                }
            }else{
                playMusic();
            }
            return;
        }
    }

    /**
     * Callers check that musicPlayer is non-null first; this method uses it directly.
     */
    private void pauseMusic(){
        musicPlayer.pause();
        musicPaused = true;
        // reset music play button
        musicPlayButton.setImageResource(R.drawable.record_music_play_small);
    }

    /**
     * Creates a new player on each call and registers playerListener, so loading, failure and
     * pause events update the play icon. Nothing happens when no URL is set.
     */
    private void playMusic(){
        if (!TextUtils.isEmpty(musicUrl)){
            musicPlayer = new com.kk.poem.media.AudioPlayer(this);
            musicPlayer.setPlayerListener(playerListener);
            musicPlayer.play();
            musicPlayer.setDataSource(musicUrl);
        }
    }

    /**
     * Drops the player reference after releasing it, so the next play goes through playMusic and
     * builds a new one.
     */
    private void stopMusic(){
        if (musicPlayer != null){
            musicPlayer.stop();
            musicPlayer.release(true,false);
            musicPlayer = null;
            // reset music play button
            musicPlayButton.setImageResource(R.drawable.record_music_play_small);
        }
    }

    private void resumeMusic(){
        musicPaused = false;
        musicPlayer.play();
        musicPlayButton.setImageResource(R.drawable.record_music_pause_small);
    }

    /**
     * Pauses the recording before asking, so time does not keep counting while the dialog is open.
     * On confirm, the recorder is released, the file and row deleted and the duration label reset;
     * with forceCancel the activity also finishes. With no prepared recording, no dialog is shown.
     */
    private void confirmCancel(final boolean forceCancel) {
        pauseRecording(3);
        if (recordInfo == null) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(R.string.confirm_cancel_record);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveText(R.string.cancel_record);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseRecorder();
                deleteRecord();
                handler.sendEmptyMessage(MSG_RESET);
                dialog.dismiss();

                if (forceCancel) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Pauses first, like cancel. On confirm, it discards the current recording and posts
     * MSG_START_RECORD after 500 ms. Because recorderPrepared is false by then, startRecord
     * prepares a new file and starts at once.
     */
    private void confirmRestart() {
        pauseRecording(3);
        if (recordInfo == null) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(R.string.confirm_restart_record);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveText(R.string.restart_record);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                releaseRecorder();
                deleteRecord();
                handler.sendEmptyMessage(MSG_RESET);
                handler.sendEmptyMessageDelayed(MSG_START_RECORD, 500);
            }
        });
        dialog.show();
    }

    /**
     * Broadcasts an action and stops all playback through MediaController before recording. The
     * recorder is prepared lazily on first use or after a release; if preparing fails, a toast is
     * shown and nothing starts.
     */
    private void startRecord(){
        sendBroadcast(new Intent("com.kk.poem.action.broadcast_close_record"));
        // 停止播放
        MediaController.getInstance(this).stopAll();
        if (!recorderPrepared) {
            recorderPrepared = prepareRecorder();
            if (!recorderPrepared) {
                Toast.makeText(this, R.string.record_init_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        toggleRecording();
    }

    private void saveRecord() {
        // The recorder is released before the file is checked. This also resets recordSeconds and
        // recorderPrepared, while recordInfo is kept for the dialog below.
        handler.sendEmptyMessage(MSG_RESET);
        releaseRecorder();
        if (recordInfo == null) {
            return;
        }
        File file = new File(recordInfo.localFile);
        if (!file.exists()) {
            // 文件不存在
            Toast.makeText(this, R.string.record_upload_error_msg_file_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty file is reported as too short and is neither stored nor shown.
        if (file.length() <= 0) {
            Toast.makeText(this, R.string.record_upload_file_short, Toast.LENGTH_SHORT).show();
            return;
        }

        saveRecordToDb(recordInfo);

        // The info dialog is skipped when the activity is already finishing, for example when the
        // one-hour limit triggers during teardown.
        if (!isFinishing()) {
            RecordInfoDialog dialog = new RecordInfoDialog(this);
            dialog.setPoemName(poemName);
            dialog.setRecordInfo(recordInfo);
            dialog.setShareListener(this);
            dialog.show();
        }
    }

    /**
     * Stores the row only for a valid poem id and file path. The returned id is kept in mId so
     * deleteRecord can later remove the row; a non-positive result only triggers a debug
     * assertion.
     */
    private void saveRecordToDb(LocalRecordInfo recordInfo) {
        if (recordInfo == null || recordInfo.poemId <= 0 || TextUtils.isEmpty(recordInfo.localFile)) {
            return;
        }

        int inserted = LocalRecordDao.insert(this, recordInfo);
        if (inserted <= 0) {
            DebugUtil.assertFalse("save local record failed " + inserted);
        } else {
            recordInfo.mId = inserted;
        }
    }

    /**
     * 弹窗引导用户授予录音权限，确认后申请系统权限
     */
    private void showPermissionDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(R.string.permission_audio_main);
        dialog.setPositiveText(R.string.ok);
        dialog.setNegativeText(R.string.cancel);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system request runs only after the user accepts this dialog. The result
                // comes back through onRequestPermissionsResult to the EasyPermissions callbacks
                // below.
                EasyPermissions.requestPermissions(PoemRecordActivity.this,
                        getString(R.string.rationale_permissions_record_audio),
                        REQUEST_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
                dialog.dismiss();
            }
        });

        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Acts only when a recorder and recordInfo both exist. Moving from state 1 stamps recordTime
     * with the start time in milliseconds; the other states toggle pause and resume. The recorder
     * then reports the new state to recorderListener.
     */
    private void toggleRecording() {
        if (recorder != null && recordInfo != null) {
            if (recorder.getState() == 1) {
                recordInfo.recordTime = String.valueOf(System.currentTimeMillis());
                recorder.start();
            } else if (recorder.getState() == 2) {
                recorder.pause();
            } else if (recorder.getState() == 3) {
                recorder.resume();
            }
        }
    }

    /**
     * Also clears the second counter and the prepared flag, so the next startRecord builds a new
     * recorder and file. recordInfo is left for the caller to keep or delete.
     */
    private void releaseRecorder() {
        if (recorder == null) {
            return;
        }

        recordSeconds = 0;
        recorder.release();
        recorder = null;
        recorderPrepared = false;
    }

    @Override
    public void onShare(ShareHelper.SharePlatform platform, PoemArticle article) {
        if (article == null || TextUtils.isEmpty(article.getArticleId())) {
            return;
        }

        // The link carries poemId and the article id; articles without an id return early, before
        // anything is shared or logged.
        String actUrl = "https://share.example/recite/index.html?poemId=" + poemId + "&articleId=" + article.getArticleId();
        if (platform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
            String title = getString(R.string.app_name);
            if (!TextUtils.isEmpty(poemName)) {
                title = poemName;
            }
            String share_text = getString(R.string.record_share_mine_desc_text);
            shareHelper.share(platform, title, share_text, R.drawable.share_image, actUrl);
        }else if (platform == ShareHelper.SharePlatform.WEIXIN){
            String title = getString(R.string.app_name);
            if (!TextUtils.isEmpty(poemName)) {
                title = poemName;
            }
            String share_text = getString(R.string.record_share_mine_desc_text);
            shareHelper.share(platform, title, share_text, R.drawable.share_image, actUrl);
        } else if (platform == ShareHelper.SharePlatform.SINA) {
            // This branch puts the link into the text itself and passes an empty title and URL.
            // The other branches pass the link separately and use poemName as the title when one
            // is present.
            String share_text = getString(R.string.record_share_mine_desc_text);
            share_text += actUrl;
            shareHelper.share(platform, "", share_text, R.drawable.share_image, "");
        } else if (platform == ShareHelper.SharePlatform.QZONE) {
            String title = getString(R.string.app_name);
            if (!TextUtils.isEmpty(poemName)) {
                title = poemName;
            }
            String share_text = getString(R.string.record_share_mine_desc_text);
            shareHelper.share(platform, title, share_text, R.drawable.share_image, actUrl);
        } else if (platform == ShareHelper.SharePlatform.QQ) {
            String title = getString(R.string.app_name);
            if (!TextUtils.isEmpty(poemName)) {
                title = poemName;
            }
            String share_text = getString(R.string.record_share_mine_desc_text);
            shareHelper.share(platform, title, share_text, R.drawable.share_image_qq, actUrl);
        }
        // Logged for every platform that reaches this point, including any not matched by the
        // branches above.
        Analytics.onEvent(this,"poem_record_share_click");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_poem_record);
        // 设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The poem id comes from the "_id" extra. A missing or non-positive id ends the activity
        // before any view or recorder is set up.
        poemId = getIntent().getIntExtra("_id", 0);
        if (poemId <= 0) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        poemName = getIntent().getStringExtra("pick_background_param_poem_mingcheng");
        poemAuthor = getIntent().getStringExtra("pick_background_param_poem_author");
        poemContent = getIntent().getStringExtra("pick_background_param_poem_content");

        // The audio manager and stream maximum are read before initViews, because the volume
        // listener and refreshMusicPanel scale the seek bar against maxVolume.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        shareHelper = new ShareHelper(this);

        initViews();

        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        // Created after initViews, but only used once the user interacts, so no message can be
        // posted before it exists.
        handler = new RecordHandler(this);

        // Receives the track picked on the music list screen until this activity is destroyed,
        // delivered on the main thread. A different URL stops the current player first; picking
        // the same URL keeps the player and only refreshes the panel.
        RxBus.getDefault().toObservable(SelectMusicEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SelectMusicEvent>() {
                    @Override
                    public void accept(SelectMusicEvent selectMusicEvent) throws Exception {
                        //发现选择内容不同，停止上次的音乐
                        if (!TextUtils.isEmpty(musicUrl) && !musicUrl.equals(selectMusicEvent.getUrl())){
                            stopMusic();
                        }
                        musicName = selectMusicEvent.getName();
                        musicUrl = selectMusicEvent.getUrl();

                        refreshMusicPanel();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks, resets and any delayed restart, so none of them runs against a
        // destroyed activity. Then the recorder and player are released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        releaseRecorder();
        if (musicPlayer != null){
            musicPlayer.release(true, false);
            musicPlayer = null;
        }
    }

    /**
     *  页面暂停时，暂停播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only music is paused here; a recording in progress keeps running while the activity is
        // in the background.
        if (musicPlayer != null && musicPlayer.isPlaying()){
            pauseMusic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to shareHelper so it can complete a share that opened another
        // activity.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: an active or paused recording must be confirmed through the
        // cancel dialog before leaving.
        if (recorder != null && (recorder.getState() == 2 || recorder.getState() == 3)) {
            confirmCancel(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
                grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Once record permission is granted, clicking the state button again reruns its permission
        // checks and starts recording with no further tap.
        if (requestCode == REQUEST_RECORD_AUDIO){
            for (String itemPermission : list) {
                if (Manifest.permission.RECORD_AUDIO.equals(itemPermission)){
                    //权限获取成功后，直接点击录音
                    stateButton.performClick();
                    return;
                }
            }
        }
    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // 跳转到设置页面开启权限
        if (requestCode == REQUEST_RECORD_AUDIO){
            for (String itemPermission : list) {
                if (Manifest.permission.RECORD_AUDIO.equals(itemPermission)){
                    AppUtils.gotoPermissionPage(PoemRecordActivity.this);
                    Toast.makeText(PoemRecordActivity.this, R.string.rationale_permissions_record_audio, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }
}
