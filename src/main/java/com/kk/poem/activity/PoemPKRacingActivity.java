/*
 * Runs one head-to-head poem fill-in race: the start message from the intent supplies the room,
 * the per-subject time limit and the subjects, and each subject is shown as visible lines plus a
 * row of blank cells that the player fills from a grid of option characters or from recognized
 * speech, then reports to the server. A per-subject countdown and the state field (answering,
 * submitted, waiting) together with timeUp decide whether the countdown's end or the server's
 * reply moves play to the next subject. Websocket messages update the opponent's progress, open
 * the result screen when the game ends, or start an exit on disconnect. After the last subject a
 * delayed room-status request checks whether the room has stopped. Leaving cancels the socket
 * subscription, the delayed check and every tagged request, disconnects the socket and finishes
 * the activity.
 */
package com.kk.poem.activity;

import android.content.Intent;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.StrUtil;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.net.ApiConfig;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PKRoomStatusRet;
import com.kk.poem.net.netbean.PKSubject;
import com.kk.poem.net.netbean.RespPKEndMessage;
import com.kk.poem.net.netbean.RespPKPlayer;
import com.kk.poem.net.netbean.RespPKProgress;
import com.kk.poem.net.netbean.RespPKStartMessage;
import com.kk.poem.net.netbean.WebSocketRespMessage;
import com.kk.poem.net.request.BasicRequest;
import com.kk.poem.net.request.PkGetRequest;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.CountdownCircleView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.websocket.WebSocketManager;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import speech.SpeechCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The socket, countdown and delayed-check callbacks all observe on the Android main thread, so
 * they read and write the fields below from the same thread as the click handlers.
 */
public class PoemPKRacingActivity extends BaseActivity implements View.OnClickListener {

    private final String reportAnswerPath = "api/poempk/reportAnswerResult";
    private final String exitPkPath = "api/poempk/exitPk";
    private final String roomInfoPath = "api/poempk/getRoomInfo";
    /**
     * Every request this screen sends is tagged with this one object, so a single cancelAll in
     * leaveRoom or onDestroy drops all of them at once.
     */
    private final Object requestTag = new Object();
    /**
     * Alternation of ASCII and full-width separators used to split both the shown line and the
     * hidden line into sentence segments, each of which becomes its own row.
     */
    private final String punctuationRegex = ";|；|!|！|,|，|\\.|。|\\?|？|、"; //分句符号

    private int roomId;
    private int durationSeconds;
    /**
     * Set from the current subject by refreshOptions; a null value becomes empty so the option
     * array gets length zero instead of failing.
     */
    private String optionWord = "";
    /**
     * Latest sequence number the opponent reported over the socket; equal to subjects.size() means
     * the opponent has answered every subject.
     */
    private int opponentSeq;
    private String[] optionChars;
    private List<PKSubject> subjects;
    private long startTimeMillis;
    /**
     * Zero-based position in subjects; the sequence number reported to the server and shown in the
     * progress text is this value plus one.
     */
    private int subjectIndex;
    /**
     * Concatenation of the hidden-line segments with punctuation removed; the player's blanks are
     * compared against it as one string.
     */
    private String answer;

    private Disposable socketSubscription;
    private Disposable countdownSubscription;
    private Disposable delaySubscription;

    private LoadingDialog loadingDialog;

    private ImageView myPortrait;
    private ImageView opponentPortrait;
    private ProgressBar mySubjectProgressBar;
    private ProgressBar opponentProgressBar;
    private TextView mySubjectProgressText;
    private TextView opponentProgressText;
    private CountdownCircleView countdownView;
    private ImageButton backButton;
    private int horizontalMargin;
    private int verticalMargin;
    private int blankTextColor;

    private TextView poemNameView;
    private TextView poemAuthorView;
    private LinearLayout poemContentLayout;
    private LinearLayout inputSelectLayout;
    private ArrayList<LinearLayout> lineLayouts = new ArrayList<LinearLayout>();
    private RecyclerView inputSelectRecycler;
    private TextView submitButton;
    private TextView speechButton;

    private final int gridSpan = 6;
    private GridLayoutManager gridLayoutManager;
    private ArrayList<TextView> blankViews = new ArrayList<TextView>();
    private TextView[] answerViews;
    /**
     * Count of characters in answer, equal to the number of blank cells, and the upper bound for
     * the cursor.
     */
    private int answerLength; //answer的长度
    /**
     * Index of the blank the next typed or chosen character goes into; inputChar keeps it within
     * zero to answerLength minus one.
     */
    private int cursorIndex; //输入游标
    private int lastIndex; //前一个输入游标
    /**
     * Set true only when the countdown completes and reset to false when the next countdown
     * starts; the submit response handlers read it to decide whether to advance.
     */
    private boolean timeUp; //答题时间是否已经用完
    private InputSelectAdapter inputAdapter; //选字列表的adapter
    /**
     * Cleared on submit or timeout and set again when the next subject starts; every input path
     * checks it first so no blank changes after submission.
     */
    private boolean answerEditable = true;

    /**
     * A subject moves from answering to submitted when the request is sent, then to waiting on a
     * 200 reply; a failed reply puts it back to answering.
     */
    private final int STATE_ANSWERING = 1;
    private final int STATE_SUBMITTED = 2;
    private final int STATE_WAITING = 3;
    private int state = STATE_ANSWERING;

    private RespPKStartMessage startMessage;
    /**
     * Guards the end-of-game socket message so the result screen is opened only once even if the
     * message arrives twice.
     */
    private boolean gameFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole timed race.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_poem_pk_racing);
        bindViews();
        // The start message must be in the intent; room id, duration and subjects are read from it
        // straight away and everything below depends on them.
        startMessage = getIntent().getParcelableExtra("param_pk_start");
        roomId = startMessage.getRoomId();
        durationSeconds = startMessage.getDuration();
        subjects = startMessage.getSubjects();
        subjectIndex = 0;
        showPoemInfo();
        loadMyPortrait();
        loadAvatars();
        // Both progress bars start at 0 of the subject count.
        updateMyProgress(0);
        updateOpponentProgress(0);
        // Subscribing before the first question begins means opponent progress that arrives during
        // question one is already handled.
        subscribeSocket();
        startQuestion();
    }

    /**
     * Rebuilds the content area for the current subject; the shown lines must be rendered first
     * because renderShowLines clears the layout that setupBlanks then appends blank rows to.
     */
    private void startQuestion() {
        renderShowLines(); //渲染显示的文本
        setupBlanks(); //渲染答案需要填入的地方
        if (isSpeechInputEnabled())
            refreshOptions(); //设置选项
        // Seconds become milliseconds for the countdown, for example 20 seconds gives a 20000 ms
        // countdown.
        startCountdown(durationSeconds * 1000); //开始答题倒计时
        // The answer duration reported later is measured from this moment.
        startTimeMillis = System.currentTimeMillis(); //记录开始时间
    }

    /**
     * Input mode 1 shows the option grid and submit button and hides the speech button in
     * bindViews, makes blanks tappable in createCharView, and loads options here.
     */
    private boolean isSpeechInputEnabled(){
        return AppConstants.inputMode == 1;
    }

    private void subscribeSocket() {
        // Socket messages are handled on the main thread; act 2002 ends the game, 2004 carries
        // opponent progress and 9001 reports that the connection dropped.
        socketSubscription = WebSocketManager.observeMessages().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WebSocketRespMessage>() {
            @Override
            public void accept(WebSocketRespMessage webSocketRespMessage) throws Exception {
                // End of game: the delayed room check is no longer needed, and the result screen
                // gets both the start message and the end message.
                if (webSocketRespMessage.getAct() == 2002) {
                    cancelDelay();
                    // A second end message after the first is ignored.
                    if (gameFinished) return;
                    gameFinished = true;
                    RespPKEndMessage message = (RespPKEndMessage) webSocketRespMessage.getData();
                    Intent intent = new Intent(PoemPKRacingActivity.this, PoemPKResultActivity.class);
                    intent.putExtra("param_pk_subject", startMessage);
                    intent.putExtra("param_pk_result", message);
                    PoemPKRacingActivity.this.startActivity(intent);
                    // Disconnects and finishes this screen after the result screen has been
                    // started.
                    leaveRoom();

                } else if (webSocketRespMessage.getAct() == 2004) {
                    // Any progress message also cancels a pending room check; it is scheduled
                    // again below if both players are now done.
                    cancelDelay(); //收到了进度更新，取消定时刷新状态动作
                    RespPKProgress progress = (RespPKProgress) webSocketRespMessage.getData();
                    updateOpponentProgress(progress.getSeq());
                    opponentSeq = progress.getSeq();

                    // Schedules the room check when the opponent has finished every subject while
                    // this player is on the last one, for example opponent seq 5 of 5 and
                    // subjectIndex 4.
                    if (opponentSeq == subjects.size() && subjectIndex == subjects.size() - 1)
                        scheduleWaitFinish();

                } else if (webSocketRespMessage.getAct() == 9001) {
                    UIUtil.showLongToast(PoemPKRacingActivity.this, R.string.poem_pk_match_offline);
                    Analytics.onEvent(PoemPKRacingActivity.this, "poem_pk_game_conn_err");
                    showQuitDialog();
                    exitPkRoom();
                }
            }
        });//订阅socket
    }

    /**
     * Title is wrapped in book-title marks only when present; empty fields clear the text so the
     * previous subject's title and author do not remain.
     */
    private void showPoemInfo() {
        if (!TextUtils.isEmpty(subjects.get(subjectIndex).getMingcheng())) {
            poemNameView.setText("《" + subjects.get(subjectIndex).getMingcheng() + "》");
        } else {
            poemNameView.setText("");
        }
        if (!TextUtils.isEmpty(subjects.get(subjectIndex).getZuozhe())) {
            poemAuthorView.setText(subjects.get(subjectIndex).getZuozhe());
        } else {
            poemAuthorView.setText("");
        }
    }

    private void loadMyPortrait() {
        ImageLoader2.loadImage(this,
                UserManager.getInstance(this).getUserInfo().getPortraitUrl(),
                R.drawable.image_placeholder_portrait,
                myPortrait);
    }

    private void loadAvatars() {
        RespPKPlayer playerA = startMessage.getPlayerA();
        RespPKPlayer playerB = startMessage.getPlayerB();
        // The opponent is whichever player's uid does not match the signed-in user's id, so this
        // user may be either player A or player B.
        if (UserManager.getInstance(this).getUserInfo().getUserId().equals(playerA.getUid())) {
            ImageLoader2.loadImage(this,
                    playerB.getAvatar(),
                    R.drawable.image_placeholder_portrait,
                    opponentPortrait);
        } else {
            ImageLoader2.loadImage(this,
                    playerA.getAvatar(),
                    R.drawable.image_placeholder_portrait,
                    opponentPortrait);
        }
    }

    private void updateMyProgress(int props) {
        int total = subjects.size();
        // Integer percentage of subjects finished, for example 2 of 3 gives 66 and the text "2/3";
        // the subject list must not be empty.
        int percent = props * 100 / total;
        mySubjectProgressBar.setProgress(percent);
        mySubjectProgressText.setText(props + "/" + total);
    }

    private void updateOpponentProgress(int props) {
        int total = subjects.size();
        int percent = props * 100 / total;
        opponentProgressBar.setProgress(percent);
        opponentProgressText.setText(props + "/" + total);
    }

    //当前已经知道的输入数字
    private final String digitKey0 = "0"; //零
    private final String digitKey1 = "1"; //一
    private final String digitKey2 = "2"; //二
    private final String digitKey3 = "3"; //三
    private final String digitKey4 = "4"; //四
    private final String digitKey5 = "5"; //五
    private final String digitKey6 = "6"; //六
    private final String digitKey7 = "7"; //七
    private final String digitKey8 = "8"; //八
    private final String digitKey9 = "9"; //九
    private final String digitKey10 = "10"; //十
    /**
     * Maps a single digit string to its Chinese numeral; any other input, including "10", is
     * returned unchanged.
     */
    private String digitToChinese(String key) {
        String digit = key;
        if (digitKey0.equalsIgnoreCase(key)) {
            digit = "零";
        } else if (digitKey1.equals(key)) {
            digit = "一";
        } else if (digitKey2.equals(key)) {
            digit = "二";
        } else if (digitKey3.equals(key)) {
            digit = "三";
        } else if (digitKey4.equals(key)) {
            digit = "四";
        } else if (digitKey5.equals(key)) {
            digit = "五";
        } else if (digitKey6.equals(key)) {
            digit = "六";
        } else if (digitKey7.equals(key)) {
            digit = "七";
        } else if (digitKey8.equals(key)) {
            digit = "八";
        } else if (digitKey9.equals(key)) {
            digit = "九";
        }
        return digit;
    }

    /**
     * Speech results are typed into the blanks one character at a time through the same inputChar
     * path the option grid uses.
     */
    private SpeechCallback speechListener = new SpeechCallback() {
        @Override
        public void onStart() {}

        @Override
        public void onEnd() {}

        @Override
        public void onError(int errorCode, final String message) {
            // On error the speech button goes back to its normal background and the message is
            // shown.
            speechButton.setBackgroundResource(R.drawable.shape_speech_button_normal);
            UIUtil.showLongToast(PoemPKRacingActivity.this, message);
        }

        @Override
        public void onResult(int resultType, final String result, boolean end) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // A whole result of "10" is typed as the single numeral for ten, because
            // digitToChinese only maps single digits.
            if (digitKey10.equals(result)) { //十组词，添加一個十
                if (!answerEditable) return;
                inputChar("\u5341");
            } else {
                // Spaces and punctuation are skipped, digits become Chinese numerals, and other
                // characters go in as they are; the loop stops as soon as editing is locked.
                char[] array = result.toCharArray();
                for (char a : array) {
                    if (Character.isSpaceChar(a) || TimeUtil.isPunctuation(a)) { //跳过空格和标点符号
                        continue;
                    } else if (Character.isDigit(a)) { //如果是數字
                        if (!answerEditable) return;
                        inputChar(digitToChinese(Character.toString(a)));
                    } else {
                        if (!answerEditable) return;
                        inputChar(Character.toString(a));
                    }
                }
            }
        }
    };

    /**
     * Splits the subject's option word into one-character strings for the grid, for example a
     * six-character word gives six cells.
     */
    private void refreshOptions() {
        optionWord = subjects.get(subjectIndex).getOptionWord();
        if (optionWord == null) optionWord = "";
        optionChars = new String[optionWord.length()];
        for (int i = 0; i < optionWord.length(); i++) {
            optionChars[i] = Character.toString(optionWord.charAt(i));
        }
        // Clears the previous subject's selections so every option is visible again before the
        // grid is redrawn.
        inputAdapter.clearSelection();
        inputAdapter.notifyDataSetChanged();
    }

    /**
     * Any running countdown is disposed first so only one ticks at a time, and timeUp is reset for
     * the new subject.
     */
    private void startCountdown(final long millis) {
        cancelCountdown();
        timeUp = false;
        countdownView.setMaxTimeMs(millis);
        countdownView.setCurrTimeMs(millis);
        // Emits 1 through millis, one value per millisecond starting at once, and stops when the
        // activity is destroyed; the last value brings the display to zero and then completion
        // runs.
        countdownSubscription = io.reactivex.Observable.intervalRange(1, millis, 0, 1, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        timeUp = true;
                        // When still answering, the time is up, so editing is locked and whatever
                        // is in the blanks is sent. When a 200 reply has already come back, play
                        // moves on. When a request is still in flight, its reply sees timeUp and
                        // advances instead.
                        if (state == STATE_ANSWERING) { //還沒提交結果，那麼提交跳下一題
                            answerEditable = false;
                            if (isSpeechInputEnabled()) {
                                submitButton.setEnabled(false);
                                submitButton.setBackgroundResource(R.drawable.circle_big_corner_layout_gray);//设置按钮状态不可用
                                submitButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
                            }
                            // Passing false skips the check that all blanks are filled, so a
                            // partly filled or empty answer is still reported.
                            submitAnswers(false);
                        } else if (state == STATE_WAITING) { //已经提交结果，那么直接跳下一题
                            goToNextSubject();
                        }
                        // On the last subject the countdown view is hidden once it ends.
                        if (subjectIndex == subjects.size() - 1) { //最后一题不再显示倒计时
                            countdownView.setVisibility(View.INVISIBLE);
                        }
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Remaining time is the start value minus the ticks so far, for example
                        // 20000 minus 1500 leaves 18500 ms shown.
                        countdownView.setCurrTimeMs(millis - aLong);
                    }
                });
    }

    /**
     * Builds one row of empty cells per hidden segment and collects every cell in order into
     * blankViews, so blank indices run across rows.
     */
    private void setupBlanks() {
        blankViews.clear();
        lineLayouts.clear();
        String[] hideLines = getHideLines();
        for (String text : hideLines) {
            addBlankLine(text, blankViews);
        }
        // The answer is rebuilt from the same split, so its length always matches the number of
        // blank cells.
        computeAnswer();
        // Fixes the blank order used by the cursor, setBlankText and submit for this subject.
        answerViews = blankViews.toArray(new TextView[0]);
        resetCursor();
    }

    private void computeAnswer() {
        String[] hideLines = getHideLines();
        StringBuilder answerBuilder = new StringBuilder();
        for (String text : hideLines) {
            answerBuilder.append(text);
        }
        answer = answerBuilder.toString();
        answerLength = answer.length();
    }

    /**
     * True when every blank's text is empty; used to reset the cursor after the player clears
     * cells.
     */
    private boolean isAllBlanksEmpty() {
        StringBuilder answerBuilder = new StringBuilder();
        for (int i = 0; i < answerViews.length; i++) {
            String view = answerViews[i].getText().toString();
            if (!TextUtils.isEmpty(view)) {
                answerBuilder.append(view);
            }
        }
        String temp = answerBuilder.toString();
        return TextUtils.isEmpty(temp);
    }

    /**
     * Puts the cursor on the last blank; with no blanks it becomes -1, which the bounds checks in
     * getBlankText and setBlankText treat as out of range.
     */
    private void resetCursorToEnd() {
        cursorIndex = answerLength - 1;
        lastIndex = cursorIndex;
    }

    private void resetCursor() {
        cursorIndex = 0;
        lastIndex = 0;
    }

    /**
     * Moves both the cursor and the previous cursor to the given blank index.
     */
    private void setCursor(int i) {
        cursorIndex = i;
        lastIndex = i;
    }

    /**
     * Records the old position and moves one blank forward; the caller clamps the result.
     */
    private void advanceCursor() {
        lastIndex = cursorIndex;
        cursorIndex++; //向下一格
    }

    /**
     * Out-of-range indices are ignored rather than thrown.
     */
    private void setBlankText(final int index, final String text) {
        if (index < 0 || index >= answerViews.length)
            return;
        answerViews[index].setText(text);
    }

    private void clearBlank(TextView view) {
        clearView(view);
    }

    private void clearView(TextView view) {
        view.setText("");
    }

    private String getBlankText(final int index) {
        if (index < 0 || index >= answerViews.length)
            return null;
        return answerViews[index].getText().toString();
    }

    /**
     * Colors the background of every blank row green for a correct answer or red for a wrong one;
     * renderShowLines removes these rows for the next subject.
     */
    private void setBlankColors(boolean correct) {
        for (LinearLayout lineLayout : lineLayouts) {
            if (correct) {
                lineLayout.setBackgroundColor(getResources().getColor(R.color.green_64b800));
            } else {
                lineLayout.setBackgroundColor(getResources().getColor(R.color.text_red_ff3b30));
            }
        }
    }

    /**
     * On the last subject the player only waits: a toast is shown and, if the opponent has also
     * finished, the room check is scheduled.
     */
    private void goToNextSubject() {
        if (subjectIndex == subjects.size() - 1) {
            UIUtil.showShortToastCenter(this, R.string.poem_pk_answer_complete_waiting, 10);
            if (opponentSeq == subjects.size())
                scheduleWaitFinish();
        } else {
            // Otherwise the next subject starts one second later, so the result colors stay on
            // screen for that second before the views are rebuilt.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Editing, answering state and, in input mode 1, the submit button are
                    // restored before the index moves on.
                    answerEditable = true;
                    state = STATE_ANSWERING;
                    if (isSpeechInputEnabled()) {
                        submitButton.setEnabled(true);
                        submitButton.setBackgroundResource(R.drawable.circle_button_gray_selector);
                        submitButton.setTextColor(getResources().getColor(R.color.text_gray_333333));
                    }
                    subjectIndex++;
                    showPoemInfo();
                    // Rebuilds lines, blanks, options and a fresh countdown for the new index.
                    restartRound();
                    // Each new subject also checks whether the server has already stopped the
                    // room.
                    loadRoomStatus();
                }
            }, 1000);
        }
    }

    /**
     * Stops listening to the socket and the pending room check, disconnects, cancels every request
     * tagged by this screen, and finishes.
     */
    private void leaveRoom() {
        cancelSocketSubscription();
        cancelDelay();
        WebSocketManager.disconnect(); //断开socket连接
        RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
        finish();
    }

    private void restartRound() {
        startQuestion();
    }

    private void showQuitDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageResource(R.string.poem_pk_match_quit_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Gathers the blank texts in order and reports them; the parameter is true when the submit
     * button was pressed, which requires every blank to be filled.
     */
    private void submitAnswers(boolean timeUp) {
        StringBuilder answerBuilder = new StringBuilder();
        for (int i = 0; i < answerViews.length; i++) {
            String view = answerViews[i].getText().toString();
            // With the button path, the first empty blank shows a toast and aborts, leaving the
            // subject editable.
            if (timeUp && TextUtils.isEmpty(view)) {
                UIUtil.showShortToast(this, R.string.poem_pk_answer_submit_not_finish);
                return;
            }
            answerBuilder.append(view);
        }
        // An empty concatenation counts as wrong; otherwise it must equal answer exactly, for
        // example blanks "ABC" against answer "ABC".
        boolean isRight = TextUtils.isEmpty(answerBuilder.toString()) ? false : answer.equals(answerBuilder.toString());
        answerEditable = false;
        if (isSpeechInputEnabled()) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.circle_big_corner_layout_gray);//设置按钮状态不可用
            submitButton.setTextColor(getResources().getColor(R.color.text_gray_999999));
        }
        state = STATE_SUBMITTED; //提交結果
        if (isRight) {
            // The subject records 1 for correct, or 2 together with the typed text for wrong, for
            // display after the game.
            subjects.get(subjectIndex).setIsUserAnswerCorrect(1);
        } else {
            subjects.get(subjectIndex).setIsUserAnswerCorrect(2);
            subjects.get(subjectIndex).setUserAnswer(answerBuilder.toString());
        }
        // Elapsed milliseconds since the subject started, cast to int.
        int duration = (int) (System.currentTimeMillis() - startTimeMillis);
        submitAnswer(subjects.get(subjectIndex).getSubjectId(), subjectIndex + 1, isRight ? 1 : 0, duration, timeUp);
    }

    /**
     * Reports one answer as URL parameters: subject id, 1-based sequence, pass as 1 or 0, and
     * duration in milliseconds.
     */
    private void submitAnswer(int subjectId, int seq, int isRight, int duration, final boolean tiemup) {
        String url = ApiConfig.getBaseUrl() + reportAnswerPath;
        url = StrUtil.setUrlParam(url, "subjectId", String.valueOf(subjectId));
        url = StrUtil.setUrlParam(url, "seq", String.valueOf(seq));
        url = StrUtil.setUrlParam(url, "pass", String.valueOf(isRight));
        url = StrUtil.setUrlParam(url, "duration", String.valueOf(duration));

        BasicRequest request = new BasicRequest(url, new Response.Listener<BasicResp>() {
            @Override
            public void onResponse(BasicResp response) {
                // A 200 reply moves to waiting, colors the rows by correctness, and advances this
                // player's progress bar to seq.
                if (response.getStatus() == 200) {
                    state = STATE_WAITING; //等待跳下一题
                    if (isRight == 1) { //答案正确
                        setResultColors(true);
                        Analytics.onEvent(PoemPKRacingActivity.this, "poem_pk_game_answer", "answer_right", "1");
                    } else { //答案不正確
                        setResultColors(false);
                        Analytics.onEvent(PoemPKRacingActivity.this, "poem_pk_game_answer", "answer_right", "0");
                    }
                    updateMyProgress(seq);
                    // Advances now if the report came from the countdown or if time has already
                    // run out; a button submit with time left waits for the countdown, whose
                    // completion sees the waiting state and advances.
                    if (!tiemup || timeUp) goToNextSubject();
                } else {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        UIUtil.showShortToast(PoemPKRacingActivity.this, response.getMessage());
                    } else {
                        UIUtil.showShortToast(PoemPKRacingActivity.this, getString(R.string.poem_pk_answer_fail) + " code:" + response.getStatus());
                    }
                    // A non-200 reply shows the server message, or a generic failure with the
                    // status code, and returns to answering; it only moves on if time has run out.
                    state = STATE_ANSWERING; //不让跳下一题
                    if (timeUp) goToNextSubject();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UIUtil.showShortToast(PoemPKRacingActivity.this, R.string.poem_pk_answer_fail);
                state = STATE_ANSWERING; //不让跳下一题
                if (timeUp) goToNextSubject();
            }
        });
        request.setTag(requestTag);
        request.send();
    }

    /**
     * 插入词语
     */
    private void inputChar(final String ch) {
        // Writes one character into the blank at the cursor; a character already there is returned
        // to the option grid first, then the cursor moves forward.
        if (!answerEditable) return;
        String currText = getBlankText(cursorIndex);
        if (!TextUtils.isEmpty(currText)) {
            //将之前的词语重新显示in“候选列表”中
            inputAdapter.removeSelection(currText);
        }
        setBlankText(cursorIndex, ch);
        advanceCursor();
        // With five blanks, filling index 4 moves the cursor to 5, which is pulled back to 4, so
        // further input keeps overwriting the last blank.
        if (cursorIndex >= answerLength) { //輸入游標大於答案字數，那麼重置到最後
            resetCursorToEnd();
        }
    }

    /**
     * Split of the current subject's visible line; String.split drops trailing empty strings, so a
     * final full stop makes no empty row.
     */
    private String[] getShowLines() {
        String showLine = subjects.get(subjectIndex).getShowLine();
        return showLine.split(punctuationRegex);
    }

    /**
     * Clears everything in the content area, including last subject's blank rows, before drawing
     * the visible lines.
     */
    private void renderShowLines() {
        poemContentLayout.removeAllViews();
        String[] showLines = getShowLines();
        for (String line : showLines) {
            addShowLine(line);
        }
    }

    /**
     * 插入明文显示的诗句
     *
     * @param showLine 詩句
     */
    private void addShowLine(final String showLine) {
        // One horizontal row of fixed-size character cells for a visible segment; these cells are
        // not kept in blankViews and are not clickable.
        LinearLayout lineLayout = new LinearLayout(this);
        LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayout.setLayoutParams(layoutParams);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int j = 0; j < showLine.length(); j++) {
            TextView showView = createCharView(false, j);
            String showWord = Character.toString(showLine.charAt(j));
            showView.setText(showWord);
            lineLayout.addView(showView);
        }

        poemContentLayout.addView(lineLayout);
    }

    /**
     * Split of the hidden line with the same separators, for example two five-character clauses
     * give two segments of five.
     */
    private String[] getHideLines() {
        String hideLine = subjects.get(subjectIndex).getHideLine();
        return hideLine.split(punctuationRegex);
    }

    /**
     * 插入空格，等待用户点击“输入”/ speech-to-text
     */
    private void addBlankLine(final String hideLine, ArrayList<TextView> textViews) {
        LinearLayout lineLayout = new LinearLayout(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = verticalMargin;
        lineLayout.setLayoutParams(layoutParams);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Indices continue from cells already collected, so with two five-character segments the
        // second row's cells get tags 5 to 9.
        final int startIndex = textViews.size();
        for (int i = 0; i < hideLine.length(); i++) {
            TextView blankView = createCharView(true, startIndex + i);
            blankView.setText("");
            lineLayout.addView(blankView);
            textViews.add(blankView);
        }
        poemContentLayout.addView(lineLayout);
        lineLayouts.add(lineLayout);
    }

    /**
     * Square 34 dp cell with side margins; blank cells get the grid background and, in input mode
     * 1, a click listener and a tag holding their blank index for the cursor.
     */
    private TextView createCharView(boolean blank, final int index) {
        TextView blankView = new TextView(this);
        int dimen = (int)AppUtils.dipToPixels(this, 34.0f);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(dimen, dimen);
        layoutParams.leftMargin = layoutParams.rightMargin = horizontalMargin;
        blankView.setLayoutParams(layoutParams);
        blankView.setTextColor(blankTextColor);
        if (blank) {
            blankView.setBackgroundResource(R.drawable.pk_tianzi);
            if (isSpeechInputEnabled()) {
                blankView.setOnClickListener(blankClickListener);
                blankView.setTag(index);
            }
        }
        blankView.setGravity(Gravity.CENTER);
        blankView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24sp));
        return blankView;
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);
        myPortrait = (ImageView) findViewById(R.id.my_info_portrait);
        opponentPortrait = (ImageView) findViewById(R.id.his_info_portrait);

        mySubjectProgressBar = (ProgressBar) findViewById(R.id.my_subject_progress);
        opponentProgressBar = (ProgressBar) findViewById(R.id.his_subject_progress);

        mySubjectProgressText = (TextView) findViewById(R.id.my_subject_progress_text);
        opponentProgressText = (TextView) findViewById(R.id.his_subject_progress_text);

        countdownView = (CountdownCircleView) findViewById(R.id.countdown_view);

        // Margins converted from dp to pixels once here and reused for every cell, row and grid
        // item.
        horizontalMargin = (int)AppUtils.dipToPixels(this, 5.0f);
        verticalMargin = (int)AppUtils.dipToPixels(this, 8.0f);

        blankTextColor = getResources().getColor(R.color.text_gray_333333);

        poemNameView = (TextView) findViewById(R.id.poem_name);
        poemAuthorView = (TextView) findViewById(R.id.poem_author);
        poemContentLayout = (LinearLayout) findViewById(R.id.poem_content_layout);

        inputSelectLayout = (LinearLayout) findViewById(R.id.input_select_layout);
        inputSelectRecycler = (RecyclerView) findViewById(R.id.input_select_recyclerview);
        inputSelectRecycler.setItemAnimator(new DefaultItemAnimator());//设置recycler_view的默认动画
        gridLayoutManager = new GridLayoutManager(this, gridSpan);
        inputSelectRecycler.setLayoutManager(gridLayoutManager);
        // Adds the vertical margin above each option cell in the six-column grid.
        inputSelectRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = verticalMargin;
            }
        });
        // The adapter reports taps to optionClickListener, which types the character and hides
        // that option.
        inputAdapter = new InputSelectAdapter(optionClickListener);
        inputSelectRecycler.setAdapter(inputAdapter);

        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        speechButton = (TextView) findViewById(R.id.btn_speech);

        // Input mode 1 shows the option grid and submit button and hides the speech button.
        if (isSpeechInputEnabled()) {
            inputSelectLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            speechButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping a blank clears its character, returns that character to the option grid, and moves
     * the cursor to that blank so the next input fills it.
     */
    private View.OnClickListener blankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { //夺回焦点，输入游标会停留在该view
            if (!answerEditable) return;
            if (v instanceof TextView) {
                TextView blankView = (TextView) v;
                String currText = blankView.getText().toString();
                if (!TextUtils.isEmpty(currText)) {
                    clearBlank(blankView);
                    inputAdapter.removeSelection(currText);
                }
                Object tag = blankView.getTag();
                if (tag instanceof Integer) {
                    setCursor((Integer) tag);
                }
                // When every blank is empty the cursor goes back to the first blank.
                if (isAllBlanksEmpty()) { //若全部被删除，重置游标
                    resetCursor();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not leave at once; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showQuitConfirm();
    }

    /**
     * The back button asks to quit; the submit button submits with the all-filled check and
     * records an analytics event.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            showQuitConfirm();
        } else if (v.equals(submitButton)) {
            submitAnswers(true);
            Analytics.onEvent(this, "poem_pk_game_submit");
        }
    }

    /**
     * Confirming shows the quitting dialog and asks the server to release the room; either reply
     * then runs leaveRoom.
     */
    private void showQuitConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(R.string.poem_pk_quit_confirm);
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setNegativeText(R.string.no);
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(PoemPKRacingActivity.this, "poem_pk_game_quit");
                showQuitDialog();
                exitPkRoom();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Dismisses the quitting dialog and disposes the socket and countdown subscriptions and all
     * tagged requests so none of them update views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null)
            loadingDialog.dismiss();

        cancelSocketSubscription();
        cancelCountdown();
        RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }

    /**
     * Disposes only when a subscription exists and is still active; the two helpers below follow
     * the same rule.
     */
    private void cancelSocketSubscription() {
        if (socketSubscription != null && !socketSubscription.isDisposed()) {
            socketSubscription.dispose();
        }
    }

    private void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
    }

    private void cancelDelay() {
        if (delaySubscription != null && !delaySubscription.isDisposed()) {
            delaySubscription.dispose();
        }
    }

    /**
     * Ignores positions outside the current option array, then types the option and marks its
     * position as selected so the grid hides it.
     */
    private OnRecyclerItemClickListener optionClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (position < 0 || position >= optionChars.length) return;
            String option = optionChars[position];
            inputChar(option);
            inputAdapter.addSelection(position, option);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }
    };

    /**
     * A chosen option remembered by its grid position and character.
     */
    private class SelectedItem {
        public int position;
        public String text;

        public SelectedItem(int pos, String text) {
            this.position = pos;
            this.text = text;
        }

        /**
         * Two items are equal when positions match and the other's text is non-empty and equal;
         * addSelection relies on this through contains.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null) return false;
            if (obj instanceof SelectedItem) {
                SelectedItem another = (SelectedItem) obj;
                return another.position == position && !TextUtils.isEmpty(another.text) && another.text.equals(text);
            }
            return false;
        }
    }

    private class InputViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public InputViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.input_textView);
        }
    }

    /**
     * Shows optionChars as a grid; positions in selectedItems are hidden, and every change redraws
     * the whole grid.
     */
    private class InputSelectAdapter extends RecyclerView.Adapter<InputViewHolder> {
        private LinkedList<SelectedItem> selectedItems = new LinkedList<>(); //已经被选上的词语的列表
        private OnRecyclerItemClickListener itemClickListener;

        public InputSelectAdapter(OnRecyclerItemClickListener onClickListener) {
            this.itemClickListener = onClickListener;
        }

        /**
         * Linear scan by position only; the character is not compared.
         */
        private boolean isSelected(int position) {
            for (SelectedItem item : selectedItems) {
                if (item.position == position) {
                    return true;
                }
            }
            return false;
        }

        public void clearSelection() {
            selectedItems.clear();
            notifyDataSetChanged();
        }

        @Override
        public InputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_poem_pk_input_select, parent, false);
            InputViewHolder viewHolder = new InputViewHolder(view);

            return viewHolder;
        }

        /**
         * Selected options stay in their slot but are invisible and unclickable, so the grid
         * layout does not shift.
         */
        @Override
        public void onBindViewHolder(final InputViewHolder holder, final int position) {
            holder.textView.setText(optionChars[position]);
            if (isSelected(position)) {
                holder.textView.setClickable(false);
                holder.textView.setVisibility(View.INVISIBLE); //隐藏已选的词语
            } else {
                holder.textView.setClickable(true);
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //插入
                        // Reads the holder's position at click time, so a rebind after binding
                        // still reports the right option.
                        itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
                    }
                });
                holder.textView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A repeat of the same position and text is not added twice.
         */
        public void addSelection(int position, String text) {
            SelectedItem item = new SelectedItem(position, text);
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
            notifyDataSetChanged();
        }

        /**
         * Removes every selected item with this text, so when the same character appears twice in
         * the options, both slots reappear.
         */
        public void removeSelection(String text) {
            Iterator<SelectedItem> it = selectedItems.iterator();
            while (it.hasNext()) {
                SelectedItem item = it.next();
                if (text.equals(item.text)) {
                    it.remove();
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return optionChars.length;
        }
    }

    /**
     * Asks for room status after twice the per-subject duration, for example 30 seconds for a
     * 15-second limit; a new call or any socket progress or end message replaces or cancels it.
     */
    private void scheduleWaitFinish() { //定时请求房间信息，看PK是否结束了
        cancelDelay();
        delaySubscription = io.reactivex.Completable
                .timer(durationSeconds * 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadRoomStatus();
                    }
                });
    }

    /**
     * Asks the server for this room's state; a 200 reply whose room status is 3 or 4 means the
     * room has stopped, and the player is told and removed. Network errors are ignored.
     */
    private void loadRoomStatus() {
        String url = ApiConfig.getBaseUrl() + roomInfoPath;
        url = StrUtil.setUrlParam(url, "roomId", String.valueOf(roomId));
        PkGetRequest request = new PkGetRequest(url, new Response.Listener<PKRoomStatusRet>() {
            @Override
            public void onResponse(PKRoomStatusRet response) {
                if (response.getStatus() == 200) {
                    PKRoomStatusRet.Status roomInfo = response.getData();
                    // The status number is placed into the toast text and analytics event before
                    // exiting.
                    if (roomInfo.getStatus() == 3 || roomInfo.getStatus() == 4) { //房间处于停止状态，房间已结束
                        UIUtil.showLongToast(PoemPKRacingActivity.this, String.format(getResources().getString(R.string.poem_pk_room_status_end), roomInfo.getStatus()));
                        Analytics.onEvent(PoemPKRacingActivity.this, "poem_pk_game_room_err", "status", String.valueOf(roomInfo.getStatus()));
                        exitPkRoom();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        request.setTag(requestTag);
        request.send();
    }

    private void exitPkRoom() {
        requestExitPk();
    }

    /**
     * Sends the exit request and leaves the room whether the server replies or the request fails.
     */
    private void requestExitPk() {
        String url = ApiConfig.getBaseUrl() + exitPkPath;
        BasicRequest request = new BasicRequest(
                url,
                new Response.Listener<BasicResp>() {
                    @Override
                    public void onResponse(BasicResp response) {
                        leaveRoom();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        leaveRoom();
                    }
                });
        request.setTag(requestTag);
        request.send();
    }

    /**
     * Records an analytics event each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_pk_game_resume");
    }

    /**
     * Colors every blank row by correctness through setBlankColors.
     */
    private void setResultColors(boolean result) {
        setBlankColors(result);
    }
}
