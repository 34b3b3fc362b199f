/*
 * Drives poem audio playback as a single shared instance. startPoem resolves a track's URL to a
 * cached file or a remote URL. Remote URLs are first checked with a VoiceRequest whose success
 * builds a PoemPlayer. Player events arrive in onPlaybackEvent, which turns each event code into
 * playState, informs the PlaybackListener and PlayerCallback, and schedules the next track or a
 * restart through PlayHandler. The queue is the static PoemIdCollector, and notification buttons
 * arrive as broadcasts that ActionReceiver handles. userStopped and pauseRequested decide what
 * happens after a track ends, and calls are expected on the main thread, which debug builds check.
 */
package com.kk.poem.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.kk.poem.audio.AudioCache;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 播放控制中心
 */
public class PoemPlayController implements PoemPlayer.PlayerEventListener {

    private static final String TAG = "PoemPlayController";

    /**
     * Built lazily by getInstance and cleared by release, so the next getInstance builds and
     * registers everything again.
     */
    private static PoemPlayController instance;

    private ActionReceiver receiver;

    private Context context;

    /**
     * Set by initialize and cleared by release; release does nothing while it is false.
     */
    private boolean initialized;

    private PlayHandler handler;

    private NotificationController notifier;

    private AudioTrackInfo currentItem;

    /**
     * At most one remote request is kept; it is cancelled before a new track starts, on stop and
     * on release, so a late response cannot start the wrong item.
     */
    private VoiceRequest pendingRequest;

    private PoemPlayer player;

    /**
     * Starts at 99, the same value event 7 sets. Only onPlaybackEvent writes it, and isPlaying
     * compares it with 100.
     */
    private int playState = 99;

    private PlayerCallback callback;

    private PlaybackListener listener;

    /**
     * Backing buffer of timeFormatter; formatTime empties it on each call so results don't pile
     * up.
     */
    private StringBuilder timeBuilder;

    private Formatter timeFormatter;

    /**
     * Set by stop, and by stopPlayback while a player is preparing. queuePoem and togglePlayPause
     * clear it. While set, playNext returns at once and the end of a track does not advance.
     */
    private boolean userStopped;

    /**
     * Set only by setLooping and reset to false whenever a track starts. When it is true at event
     * 7 of the current track, the same player restarts instead of moving on.
     */
    private boolean pauseRequested;

    /**
     * Delayed 1000 ms after a track ends; it runs playNext.
     */
    private static final int MSG_NEXT = 101;

    /**
     * Delayed 500 ms after a stale prepare; it runs startPoem for currentItem.
     */
    private static final int MSG_RESTART = 102;

    /**
     * notification的事件广播
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.kk.poem.action.broadcast_pause_play_notify")) {
                togglePlayPause();
            } else if (action.equals("com.kk.poem.action.broadcast_close_play_notify")) {
                stop();
                if (listener != null) {
                    listener.onClose();
                }
            }
        }
    }

    /**
     * The stored context is used for the receiver, the notification and the local broadcasts.
     */
    private PoemPlayController(Context ctx) {
        assertMainThread("constructor");
        context = ctx;
        if (!initialized) {
            initialize();
        }
    }

    /**
     * Only the first call's context is kept; later contexts are ignored until release clears
     * instance.
     */
    public static PoemPlayController getInstance(Context ctx) {
        if (instance == null) {
            instance = new PoemPlayController(ctx);
        }
        return instance;
    }

    /**
     * 初始化播放控制组建
     */
    private void initialize() {
        // PlayHandler is built on the calling thread's looper, which the assertion requires to be
        // the main one; it must exist before any event can post MSG_NEXT or MSG_RESTART.
        assertMainThread("init");
        registerReceiver();
        handler = new PlayHandler(this);
        notifier = new NotificationController(context);
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        initialized = true;
    }

    /**
     * 设置播放队列
     *
     * @param items 音频实体列表
     */
    public void setPlaylist(List<AudioTrackInfo> items) {
        // Replaces the whole queue; the track now playing is not stopped.
        PoemIdCollector.clear();
        PoemIdCollector.addAll(items);
    }

    /**
     * 将item加入播放队列，开始播放
     *
     * @param item 音频实体
     */
    public void queuePoem(final AudioTrackInfo item) {
        // Null items and ids of zero or below are ignored. An item already queued is not added
        // twice, and userStopped is cleared so later track ends advance again.
        assertMainThread("queuePlayPoem");
        if (item != null && item.getPoemId() > 0) {
            if (!PoemIdCollector.contains(item)) {
                PoemIdCollector.add(item);
            }
            userStopped = false;
            startPoem(item);
        }
    }

    /**
     * 开始播放item
     *
     * @param item 音频实体
     */
    private void startPoem(final AudioTrackInfo item) {
        // Event 1 is raised before any audio loads, so playState becomes 100 and listener.onPlay
        // fires while the request or prepare is still pending.
        assertMainThread("startPlayPoem");
        if (item != null) {
            if (pendingRequest != null) {
                pendingRequest.cancel();
                pendingRequest = null;
            }

            if (TextUtils.isEmpty(item.getUrl())) {
                // The URL is chosen once and stored on the item: the cached file wins, otherwise
                // the remote URL is used.
                item.setUrl(AudioCache.isAudioCached(item.getPoemId()) ? AudioCache.getLocalPath(item.getPoemId()) : AudioCache.getRemoteUrl(item.getPoemId()));
            }

            currentItem = item;
            onPlaybackEvent(item.getUrl(), 1, 0, 0, 0);

            // 如果网络不可用，并且item的playUrl为远程地址，则直接报错
            if (item.isOnlineOnly() && !NetworkUtils.isNetworkAvailable(context)) {
                // Event -1 sets playState 106 and already runs stopPlayback; the call below still
                // stops when the URL is empty.
                if (!TextUtils.isEmpty(item.getUrl()))
                    onPlaybackEvent(item.getUrl(), -1, 0, 0, 0);
                stopPlayback();
            } else {
                boolean startNow = true;
                // 判断播放器是否空闲
                if (player != null) {
                    if (player.isPlaying()) {
                        player.release(true, false);
                        player = null;
                    } else if (player.isPreparing()) {
                        currentItem = item;
                        pauseRequested = false;
                        startNow = false;
                    } else {
                        player.release(true, false);
                        player = null;
                    }
                }
                if (startNow) {
                    currentItem = item;
                    pauseRequested = false;
                    // 分别判读远程地址和本地地址，进行播放逻辑
                    String playUrl = item.getUrl();
                    // The "http" prefix also matches https. The request has caching turned off; a
                    // 200 response leads to startLocalPlayback, which sets the player's source to
                    // this same URL.
                    if (playUrl.startsWith("http")) {
                        pendingRequest = new VoiceRequest(playUrl, new PlayResponseListener(this, playUrl), new PlayErrorListener(this, playUrl));
                        pendingRequest.setShouldCache(false);
                        pendingRequest.send();

                        onPlaybackEvent(playUrl, 1, 0, 0, 0);
                    } else {
                        startLocalPlayback();
                    }
                }
            }

        }
    }

    /**
     * 设置控制，播放
     */
    final void startLocalPlayback() {
        // A new player is made for each start from currentItem's URL, so currentItem must be set
        // first. Only online-only items show the notification.
        player = new PoemPlayer(context);
        player.setEventListener(this);
        player.setSource(currentItem.getUrl());

        sendStartBroadcast();

        if (notifier != null && currentItem.isOnlineOnly()) {
            notifier.show();
        }
    }

    /**
     * The player pauses only when canPause allows it, but the notification is hidden in every
     * case.
     */
    public void pause() {
        if (player != null) {
            if (player.canPause()) {
                player.pause();
                if (listener != null) {
                    listener.onPause();
                }
            }
        }
        if (notifier != null) {
            notifier.hide();
        }
    }

    /**
     * The notification is shown again even when there is no player.
     */
    public void resume() {
        if (player != null) {
            if (player.isPlaying()) {
                player.resume();
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
        if (notifier != null) {
            notifier.show();
        }
    }

    public void stop() {
        // userStopped is set before stopping so that events fired during release do not advance
        // the queue.
        userStopped = true;
        stopPlayback();
    }

    /**
     * A preparing player is not released here; it is marked user-stopped, and its later event 2
     * releases it. listener.onStop runs only when a player existed.
     */
    private void stopPlayback() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        sendStopBroadcast();
        if (player != null) {
            if (player.isPlaying()) {
                player.release(true, true);
                player = null;
            } else if (player.isPreparing()) {
                userStopped = true;
                if (callback != null) {
                    onPlaybackEvent(currentItem.getUrl(), 7, 0, 0, 0);
                }
            } else {
                player.release(true, true);
                player = null;
            }
            if (instance != null && listener != null) {
                listener.onStop();
            }
        }
        if (notifier != null) {
            notifier.hide();
        }
    }

    /**
     * Moves to the item after currentItem. With queue [A, B, C] and current B, indexOf gives 1 and
     * C plays. A current item not in the queue gives index 0, the first item. After C, index 3
     * equals size, so nothing starts.
     */
    public void playNext() {
        if (userStopped) {
            return;
        }
        int index = -1;
        if (PoemIdCollector.size() == 0) {
            // With an empty queue, index becomes 0, which is not below size 0, so the method
            // returns after stopping.
            stopPlayback();
        }
        int found;
        if (currentItem != null) {
            found = PoemIdCollector.indexOf(currentItem);
        } else {
            found = -1;
        }
        if (found >= 0) {
            index = found;
        }
        index += 1;
        if (index >= PoemIdCollector.size()) {
            return;
        }
        AudioTrackInfo item = PoemIdCollector.get(index);
        if (item != null) {
            startPoem(item);
        }
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Returns false without a player. The flag is also stored in pauseRequested, which makes event
     * 7 restart the same player.
     */
    public boolean setLooping(boolean looping) {
        boolean ret = false;
        if (player != null) {
            pauseRequested = looping;
            ret = player.setLooping(looping);
        }
        return ret;
    }

    /**
     * An empty URL is never current; for any other URL, currentItem must be non-null.
     */
    private boolean isCurrent(String playUrl) {
        boolean ret = false;
        if (TextUtils.isEmpty(playUrl)) {
            ret = false;
        } else {
            ret = playUrl.equals(currentItem.getUrl());
        }
        return ret;
    }

    /**
     * 获取当前item
     *
     * @return 当前播放item
     */
    public AudioTrackInfo getCurrentItem() {
        return currentItem;
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * Writes position into slot 0 and duration into slot 1, only while the player reports playing;
     * otherwise the array is left as it was.
     */
    public void fillProgress(long[] playTime) {
        if (playTime == null) {
            return;
        }
        if (playTime.length < 2) {
            DebugUtil.assertFalse("playTime array length is too short");
        }
        if (player != null && player.isPlaying()) {
            playTime[0] = player.getCurrentPosition();
            playTime[1] = player.getDuration();
        }
    }

    public boolean isPlaying() {
        // playState becomes 100 as soon as startPoem runs, so this can be true before sound plays;
        // isPlayerActive asks the player itself.
        return playState == 100;
    }

    public boolean isPlayerActive() {
        return player != null && player.isPlaying();
    }

    private void togglePlayPause() {
        // 101 and 102 come from events 3 and 6 and lead to a pause; 103 comes from event 4 and
        // leads to a resume. Any other state restarts currentItem with userStopped cleared.
        if (playState == 101
                || playState == 102) {
            pause();
        } else if (playState == 103) {
            resume();
        } else if (currentItem != null) {
            userStopped = false;
            startPoem(currentItem);
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    private void registerReceiver() {
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_pause_play_notify");
        filter.addAction("com.kk.poem.action.broadcast_close_play_notify");
        // Registered on the stored context; release is the only place it is unregistered.
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }

    /**
     * 播放器事件回调，playEvent 为事件编号，playState 随之更新
     */
    @Override
    public void onPlaybackEvent(String playUrl, int playEvent, int arg1,
                                int arg2, int arg3) {
        // dispatch is false only for unknown events, or for a stale event 2 that arrives while a
        // player still exists.
        boolean dispatch = true;
        switch (playEvent) {
            case -1:
                // Every error stops playback; the callback still gets state 106 when the URL is
                // current.
                playState = 106;
                stopPlayback();
                break;
            case 1:
                playState = 100;
                if (listener != null) {
                    listener.onPlay(currentItem.getTitle());
                }
                break;
            case 2:
                // make sure the event is from current playd poem
                if (!isCurrent(playUrl) || userStopped) {
                    // 仅在播放器已为空时继续分发
                    dispatch = player == null;
                    // A user stop releases with the second flag true; a stale prepare releases
                    // with it false. Only the stale case restarts currentItem.
                    if (player != null) {
                        if (userStopped) {
                            player.release(true, true);
                        } else {
                            player.release(true, false);
                        }
                        player = null;
                    }
                    if (userStopped) {
                        sendStopBroadcast();
                    } else {
                        if (currentItem != null) {
                            handler.sendEmptyMessageDelayed(MSG_RESTART, 500);
                        }
                    }
                } else {
                    // The prepared player belongs to the current track and no stop was asked for,
                    // so playback starts.
                    if (player != null) {
                        player.start();
                    }
                }
                break;
            case 3:
                playState = 101;
                if (listener != null) {
                    listener.onLoad(currentItem.getPoemId(), currentItem.getTitle());
                }
                break;
            case 4:
                playState = 103;
                if (listener != null) {
                    listener.onPause();
                }
                break;
            case 5:
                playState = 104;
                break;
            case 6:
                playState = 102;
                if (listener != null && arg2 > 0) {
                    // The percent is in tenths: with arg1 30000 and arg2 120000, 1000 × 30000 /
                    // 120000 gives 250, shown as 00:30 of 02:00. The long math keeps 1000 × arg1
                    // from overflowing once arg1 passes about 2147483 ms.
                    long percent = 1000L * arg1 / arg2;
                    final String totalTime = formatTime(arg2);
                    final String currLtime = formatTime(arg1);
                    listener.onProgress((int) percent, currLtime, totalTime);
                }
                break;
            case 7:
                playState = 99;
                break;
            default:
                dispatch = false;
                break;
        }

        // Only events for the current URL reach the callback. Event 2 passes the unchanged
        // playState.
        if (dispatch && isCurrent(playUrl) && callback != null) {
            callback.onPlayerStateChanged(playState, arg1, arg2, arg3, currentItem);
        }

        // After event 7 for the current track, and unless the user stopped: with pauseRequested
        // set the same player starts again, otherwise MSG_NEXT runs playNext 1000 ms later.
        if (playState == 99 && !userStopped && currentItem != null) {
            if (isCurrent(playUrl)) {
                if (pauseRequested) {
                    if (player != null) {
                        player.start();
                    }
                } else {
                    handler.sendEmptyMessageDelayed(MSG_NEXT, 1000);
                }
            }
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    private void assertMainThread(String method) {
        // The check runs only in debug packages; release builds never assert.
        if (DebugUtil.isDebugPackage() && !isMainThread()) {
            DebugUtil.assertFalse(TAG + ":" + method + " method *MUST* be called on main thread");
        }
    }

    private boolean isMainThread() {
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    private String formatTime(int milliSeconds) {
        // Hours appear only when above zero: 3725000 ms gives 3725 s, shown as 1:02:05, and 65000
        // ms gives 01:05.
        final int totalSeconds = milliSeconds / 1000;
        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;
        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 发送播放音频流广播
     */
    private void sendStartBroadcast() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.kk.poem.action.broadcast_main_audio_start"));
    }

    /**
     * 发送停止播放音频流广播
     */
    private void sendStopBroadcast() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.kk.poem.action.broadcast_main_audio_stop"));
    }

    public void release() {
        // The request is cancelled and the player released before the receiver is unregistered and
        // instance cleared.
        if (initialized) {
            if (pendingRequest != null) {
                pendingRequest.cancel();
                pendingRequest = null;
            }
            PoemIdCollector.clear();

            if (player != null) {
                player.release(true, true);
                player = null;
            }
            if (notifier != null) {
                notifier.hide();
            }

            if (listener != null) {
                listener.onClose();
            }

            unregisterReceiver();
            instance = null;
            initialized = false;
        }
    }

    /**
     * Holds the controller weakly so pending delayed messages do not keep it alive; a message that
     * arrives after the controller is gone is dropped.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<PoemPlayController> ownerRef;

        public PlayHandler(PoemPlayController controller) {
            super();
            ownerRef = new WeakReference<PoemPlayController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            PoemPlayController controller = ownerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_NEXT:
                    controller.playNext();
                    break;
                case MSG_RESTART:
                    // startPoem does nothing when currentItem is null.
                    controller.startPoem(controller.currentItem);
                    break;
            }
        }
    }
}
