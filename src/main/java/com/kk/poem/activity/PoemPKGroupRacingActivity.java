/*
 * Runs a group contest screen in which each subject shows some poem lines and hides others as
 * blank cells, which the player fills from a grid of option characters by taps or speech results.
 * onCreate picks this player's group and the rival group from the start message. startRound then
 * builds the board and countdown for subjects[subjectIndex], while the presenter runs the
 * countdown and network calls and reports back through the RacingView callbacks. Only the leader's
 * submission is judged; other members send their text as danmaku and see the leader's answer
 * replayed from socket messages. Socket messages also move rival progress, drop members who quit
 * and, on the end message, open the result screen once and leave the room.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.poem.R;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.bean.PoemPKConst;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PKGroupBean;
import com.kk.poem.net.netbean.PKGroupMemberBean;
import com.kk.poem.net.netbean.PKSubject;
import com.kk.poem.net.netbean.RespPKGroupEndMessage;
import com.kk.poem.net.netbean.RespPKGroupMemberStatus;
import com.kk.poem.net.netbean.RespPKGroupStartMessage;
import com.kk.poem.net.netbean.RespPKProgress;
import com.kk.poem.net.netbean.RespPKProgressMate;
import com.kk.poem.net.netbean.WebSocketRespMessage;
import com.kk.poem.presenter.poempk.PKGroupRacingContract;
import com.kk.poem.presenter.poempk.PKGroupRacingPresenter;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.CountdownCircleView;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.websocket.WebSocketManager;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import speech.SpeechCallback;

/**
 * pk赛
 */
public class PoemPKGroupRacingActivity extends BaseActivity implements PKGroupRacingContract.RacingView {

    @BindView(R.id.poem_author)
    public TextView mPoemAuthor;

    @BindView(R.id.poem_name)
    public TextView mPoemName;

    @BindView(R.id.poem_content_layout)
    public LinearLayout mPoemContentLinearLayout;

    /**
     * 选字区
     */
    @BindView(R.id.input_select_layout)
    public LinearLayout mPoemInputSelectLayout;

    /**
     * 候选字
     */
    @BindView(R.id.input_select_text)
    public TextView mInputSelectText;

    /**
     * 输入候选区
     */
    @BindView(R.id.input_select_recyclerview)
    public RecyclerView mPoemInputSelectRecyclerView;

    @BindView(R.id.btn_submit)
    public TextView mBtnSubmit;

    @BindView(R.id.btn_speech)
    public TextView mBtnSpeech;

    @BindView(R.id.my_subject_progress)
    public ProgressBar mProgressBarMyGroup;

    @BindView(R.id.my_subject_progress_text)
    public TextView mProgressTextMyGroup;

    @BindView(R.id.rival_subject_progress)
    public ProgressBar mProgressBarRivalGroup;

    @BindView(R.id.rival_subject_progress_text)
    public TextView mProgressTextRivalGroup;

    @BindView(R.id.countdown_view)
    public CountdownCircleView mCountdownView;

    @BindView(R.id.leader_portrait)
    public CircleImageView mLeaderImage;

    @BindView(R.id.member_recyclerview)
    public RecyclerView mMemberRecyclerView;

    @BindView(R.id.rival_leader_portrait)
    public CircleImageView mRivalLeaderImage;

    @BindView(R.id.rival_member_recyclerview)
    public RecyclerView mRivalMemberRecyclerView;

    /**
     * Holds the same LinkedList object as members, so removals made in onMemberStatus appear after
     * notifyDataSetChanged.
     */
    private MemberAdapter memberAdapter;
    private MemberAdapter rivalMemberAdapter;
    private InputSelectAdapter inputSelectAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Pixel sizes computed in initViews from 5dp, 8dp and 45dp; they must be set before any cell
     * or avatar view is created.
     */
    private int sideMargin;
    private int topMargin;
    private int itemSize; // 头像大小
    private int textColor;

    /**
     * Regex alternation of ASCII and full-width punctuation that getHideLines and getShowLines use
     * to cut a subject line into phrases. Dot and question mark are escaped because they are regex
     * metacharacters. Example: "床前明月光，疑是地上霜。" splits into "床前明月光" and "疑是地上霜", and String.split
     * drops the trailing empty piece.
     */
    private final String separators = ";|；|!|！|,|，|\\.|。|\\?|？|、";

    /**
     * 输入焦点位置
     */
    private int inputIndex;

    /**
     * 上一次输入的位置
     */
    private int lastInputIndex;

    /**
     * 本轮开始时间
     */
    private long startTime;

    /**
     * Array made from answerViewList in setupAnswerBoard. Each hidden character gets one cell, so
     * its length equals answerLength.
     */
    private TextView[] answerViews; // 选字视图

    /**
     * 卡片信息
     */
    private List<PKSubject> subjects;
    /**
     * 当前卡片的序号（0基）
     */
    private int subjectIndex;

    /**
     * Seconds; startRound multiplies by 1000 for the countdown, which works in milliseconds, so 30
     * becomes 30000.
     */
    private int duration; // 每轮倒计时时间(秒)
    /**
     * Filled from myGroup's members in onCreate, shown by memberAdapter, and shrunk by
     * onMemberStatus when a member quits.
     */
    private LinkedList<PKGroupMemberBean> members = new LinkedList<>();

    /**
     * 保存所有的临时字
     */
    private ArrayList<LinearLayout> lineLayouts = new ArrayList<>();

    /**
     * Column count of the option character grid.
     */
    private final int gridSpanCount = 6;
    private ArrayList<TextView> answerViewList = new ArrayList<>();
    /**
     * Length of answerText; inputText pins the cursor against it so it never passes the last cell.
     */
    private int answerLength;
    /**
     * Hidden lines joined without separators; submitAnswer compares the concatenated cells against
     * it.
     */
    private String answerText;

    private String optionText = "";
    /**
     * One string per character of the current option word; grid positions and Selection positions
     * index into this array.
     */
    private String[] optionChars; // 选字数组

    private int roomId; // 房间号
    private int groupId; // PK组ID
    private PKGroupBean myGroup;
    private PKGroupBean rivalGroup;
    /**
     * Uid from the intent that decides which group in the start message is ours; it is also passed
     * on to the result screen.
     */
    private String leaderId;

    /**
     * Background quit timer from startTimeoutTimer, stopped by cancelTimer in onRestart and
     * onDestroy.
     */
    private Disposable countdownTimer;

    /**
     * 答题是否完成
     */
    private boolean finished;

    /**
     * pk赛成本
     */
    private float cost;

    /**
     * Kept so it can be handed to the result screen together with the end message.
     */
    private RespPKGroupStartMessage startMessage;
    private PKGroupRacingPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Gate checked by taps, speech, the option grid and inputText. A submit or time-up sets it
     * false, and advanceToNextSubject sets it true again after its delay.
     */
    private boolean inputEnabled = true;

    @OnClick(R.id.back)
    public void onClickBack() {
        showQuitConfirm();
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        // The leader's answer is judged; every other member sends the board text as a danmaku.
        // Both paths refuse a board with empty cells.
        if (isLeader()) {
            submitAnswer(true);
        } else {
            submitDanmaku();
        }
    }

    private void showQuitLoading() {
        // Cancelable so the user can close it while quitRoom is pending; onDestroy dismisses it if
        // it is still shown.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageResource(R.string.poem_pk_match_quit_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    private void showQuitConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // The leader sees the cost line only when cost is above zero, formatted by
        // TimeUtil.formatPrice; members get the plain confirmation.
        if (isLeader()) {
            String confirm = getString(R.string.poem_pk_quit_confirm);
            if (cost > 0) {
                String costStr = TimeUtil.formatPrice(String.valueOf(cost));
                dialog.setMessage(confirm + "\n" + String.format(getString(R.string.poem_pk_quit_confirm_cost), costStr));
            } else {
                dialog.setMessage(confirm);
            }
        } else {
            dialog.setMessage(R.string.poem_pk_quit_confirm);
        }
        dialog.setPositiveText(R.string.yes);
        dialog.setNegativeText(R.string.no);

        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuitLoading();
                // The screen closes only when the presenter answers through onQuitRoom, which
                // closes the socket and finishes.
                presenter.quitRoom();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startTimeoutTimer() {
        // After 60 seconds without onRestart or onDestroy cancelling it, the room is quit. The
        // disposable is kept so cancelTimer can stop it.
        countdownTimer = Completable.timer(60L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        presenter.quitRoom();
                    }
                });
    }

    private void startCountdown(long duration) { // 毫秒
        // Stopping first keeps a single countdown running when a round restarts; the view is set
        // to full before ticks arrive through onCountdownTick.
        presenter.stopCountdown();
        mCountdownView.setMaxTimeMs(duration);
        mCountdownView.setCurrTimeMs(duration);
        presenter.startCountdown(duration);
    }

    private void advanceInputIndex() {
        lastInputIndex = inputIndex;
        inputIndex++;
    }

    private void cancelTimer() {
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
    }

    private void advanceToNextSubject() {
        // Nothing advances after the last subject; the screen waits for the end message handled in
        // subscribeMessages.
        if (subjectIndex == subjects.size() - 1) { // 最后一幅
            UIUtil.showShortToastCenter(this, R.string.poem_pk_answer_complete_waiting, 10);
        } else { // 刷新答题信息
            Handler handler = new Handler();
            // After 1500 ms, input and buttons are re-enabled, the index moves on, and the next
            // board and countdown are built. The presenter's time-up, leader-progress and
            // submitted flags are cleared only after startRound, so the new round starts with all
            // three false.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputEnabled = true;
                    enableSubmitButtons();

                    subjectIndex = subjectIndex + 1;
                    showCurrentPoem();
                    startRound();
                    presenter.setTimeUp(false);
                    presenter.setLeaderProgressReceived(false);
                    presenter.setAnswerSubmitted(false);
                }
            }, 1500);
        }
    }

    private void initMyGroup() {
        String avatar = ImageLoader2.getFullUrl(myGroup.getLeaderAvatar());
        ImageLoader2.loadImage(this, avatar, mLeaderImage, R.drawable.ic_launcher);
        // If our group has members, the row is shown. If it has none but the rival does, the row
        // is made INVISIBLE so it still takes its space. If neither group has members, the
        // layout's own visibility is kept.
        if (!members.isEmpty()) {
            mMemberRecyclerView.setVisibility(View.VISIBLE);
        } else if (rivalGroup.getMembers() != null && !rivalGroup.getMembers().isEmpty()) {
            mMemberRecyclerView.setVisibility(View.INVISIBLE);
        }
        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new MemberAdapter(members);
        mMemberRecyclerView.setAdapter(memberAdapter);
    }

    private void updateMyProgress(int count) {
        int total = subjects.size();
        // Integer percentage of subjects done: count 3 of 8 gives 300/8 = 37 and the label "3/8".
        // This needs a non-empty subjects list.
        int rate = count * 100 / total;
        mProgressBarMyGroup.setProgress(rate);
        mProgressTextMyGroup.setText(count + "/" + total);
    }

    private void showCurrentPoem() {
        // getMingcheng is shown wrapped in 《》 and getZuozhe as it is. Empty values clear the
        // labels so the previous subject's text does not remain.
        if (!TextUtils.isEmpty(subjects.get(subjectIndex).getMingcheng())) {
            mPoemName.setText("《" + subjects.get(subjectIndex).getMingcheng() + "》");
        } else {
            mPoemName.setText("");
        }
        if (!TextUtils.isEmpty(subjects.get(subjectIndex).getZuozhe())) {
            mPoemAuthor.setText(subjects.get(subjectIndex).getZuozhe());
        } else {
            mPoemAuthor.setText("");
        }
    }

    private void initRivalGroup() {
        String avatar = ImageLoader2.getFullUrl(rivalGroup.getLeaderAvatar());
        ImageLoader2.loadImage(this, avatar, mRivalLeaderImage, R.drawable.ic_launcher);
        // Mirror of initMyGroup for the rival side: shown with members, INVISIBLE when only our
        // group has members.
        if (rivalGroup.getMembers() != null && !rivalGroup.getMembers().isEmpty()) {
            mRivalMemberRecyclerView.setVisibility(View.VISIBLE);
        } else if (!members.isEmpty()) {
            mRivalMemberRecyclerView.setVisibility(View.INVISIBLE);
        }
        mRivalMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter accepts a null member list and then counts zero items.
        rivalMemberAdapter = new MemberAdapter(rivalGroup.getMembers());
        mRivalMemberRecyclerView.setAdapter(rivalMemberAdapter);
    }

    private void setRivalProgress(int count) {
        int total = subjects.size();
        int rate = count * 100 / total;
        mProgressBarRivalGroup.setProgress(rate);
        // Same integer percentage and "count/total" label as updateMyProgress, for the rival bar.
        mProgressTextRivalGroup.setText(count + "/" + total);
    }

    private void updateSubmitButton() {
        if (isLeader()) {
            mBtnSubmit.setText(R.string.poem_pk_answer_submit_answer);
        } else {
            mBtnSubmit.setText(R.string.poem_pk_answer_submit_danmaku);
        }
    }

    private void setAnswerText(int index, String text) {
        // Out-of-range indexes are ignored, and getAnswerText returns null for them, so the cursor
        // can be passed without a bounds check.
        if (index >= 0 && index < answerViews.length) {
            answerViews[index].setText(text);
        }
    }

    private String getAnswerText(int index) {
        if (index >= 0 && index < answerViews.length) {
            return answerViews[index].getText().toString();
        }
        return null;
    }

    private void subscribeMessages() {
        // The subscription ends on the activity's DESTROY event, and messages are handled on the
        // main thread. Each act code decides which payload class getData is cast to; codes not
        // listed are ignored.
        WebSocketManager.getMessageObservable().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WebSocketRespMessage>() {
                    @Override
                    public void accept(WebSocketRespMessage webSocketRespMessage) throws Exception {
                        switch (webSocketRespMessage.getAct()) {
                            case 2008:
                                // The end message is acted on once; finished stops a second copy
                                // from opening another result screen.
                                if (finished) {
                                    return;
                                }
                                finished = true;
                                RespPKGroupEndMessage message = (RespPKGroupEndMessage) webSocketRespMessage.getData();
                                Intent intent = new Intent(PoemPKGroupRacingActivity.this, PoemPKGroupResultActivity.class);
                                intent.putExtra("param_pk_subject", startMessage);
                                intent.putExtra("param_pk_result", message);
                                intent.putExtra("pk_group_leader_id", leaderId);
                                startActivity(intent);
                                exitRoom();
                                break;
                            case 2012:
                                RespPKProgressMate m = (RespPKProgressMate) webSocketRespMessage.getData();
                                onLeaderProgress(m);
                                break;
                            case 2011:
                                RespPKProgress progress = (RespPKProgress) webSocketRespMessage.getData();
                                // The rival's finished count is taken from getSeq.
                                setRivalProgress(progress.getSeq());
                                break;
                            case 2013:
                                RespPKGroupMemberStatus memberStatus = (RespPKGroupMemberStatus) webSocketRespMessage.getData();
                                onMemberStatus(memberStatus);
                                break;
                            case 9001:
                                // Only a toast is shown; the round keeps running.
                                UIUtil.showLongToast(PoemPKGroupRacingActivity.this, R.string.poem_pk_match_offline);
                                break;
                        }
                    }
                });
    }

    private void clearAnswerViews() {
        for (TextView answerView : answerViews){
            answerView.setText("");
        }
    }

    private void clearTextView(TextView textView) {
        textView.setText("");
    }

    /**
     * Builds one row of empty clickable cells for a hidden line and appends them to answerList.
     * Each cell's tag is its index across all hidden lines, because basePos is the list size
     * before this row. With two five-character lines, the second row's tags are 5 to 9, matching
     * their answerViews indexes.
     */
    private void addHiddenLine(String line, ArrayList<TextView> answerList) {
        LinearLayout lineLayout = new LinearLayout(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        lineLayout.setLayoutParams(params);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        int basePos = answerList.size();
        for (int i = 0; i < line.length(); ++i) {
            TextView textView = createCharView(true, basePos + i);
            textView.setText("");
            FontUtil.applyFont(this, textView);
            lineLayout.addView(textView);
            answerList.add((TextView) textView);
        }
        mPoemContentLinearLayout.addView(lineLayout);
        lineLayouts.add(lineLayout);
    }

    /**
     * Shown lines use non-clickable cells that already hold their characters. They get no tag or
     * listener, so tapping them does nothing.
     */
    private void addShownLine(String line) {
        LinearLayout lineLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayout.setLayoutParams(params);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < line.length(); ++i) {
            TextView textView = createCharView(false, i);
            textView.setText(Character.toString(line.charAt(i)));
            FontUtil.applyFont(this, textView);
            lineLayout.addView(textView);
        }
        mPoemContentLinearLayout.addView(lineLayout);
    }

    /**
     * Square 34dp cell with sideMargin on both sides and 24sp text. Only clickable cells get the
     * tianzi background, the shared answerClickListener and the Integer position tag that
     * answerClickListener reads.
     */
    private TextView createCharView(boolean clickable, int pos) {
        TextView textView = new TextView(this);
        int width = (int) AppUtils.dipToPixels(this, 34);
        int height = (int) AppUtils.dipToPixels(this, 34);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(width, height);
        params.leftMargin = sideMargin;
        params.rightMargin = sideMargin;
        textView.setLayoutParams(params);
        textView.setTextColor(textColor);
        if (clickable) {
            textView.setBackgroundResource(R.drawable.pk_tianzi);
            textView.setOnClickListener(answerClickListener);
            textView.setTag(Integer.valueOf(pos));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24sp));
        return textView;
    }

    /**
     * Greys out the submit button and disables the speech button; enableSubmitButtons turns both
     * back on.
     */
    private void disableSubmit() {
        mBtnSubmit.setEnabled(false);
        mBtnSubmit.setBackgroundResource(R.drawable.circle_big_corner_layout_gray);
        mBtnSubmit.setTextColor(getResources().getColor(R.color.text_gray_999999));
        mBtnSpeech.setEnabled(false);
        mBtnSpeech.setBackgroundResource(R.drawable.shape_speech_button_normal);
    }

    /**
     * With warningEmpty true (the leader pressing submit), any blank cell aborts with a toast.
     * With false (time-up), blanks are skipped, so a partial or empty answer is sent. Example:
     * cells "床", "前", "" on time-up give "床前", which is compared with answerText. An empty answer
     * always counts as wrong.
     */
    private void submitAnswer(boolean warningEmpty) {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < answerViews.length; ++i) {
            String text = answerViews[i].getText().toString();
            if (warningEmpty && TextUtils.isEmpty(text)) {
                UIUtil.showShortToast(this, R.string.poem_pk_answer_submit_not_finish);
                return;
            }
            answer.append(text);
        }

        boolean correct = false;
        if (!TextUtils.isEmpty(answer.toString())) {
            correct = answerText.equals(answer.toString());
        }

        // Input is locked before the request so the board cannot change while the answer is
        // judged.
        inputEnabled = false;
        disableSubmit();

        // 1 marks the subject correct; 2 marks it wrong and also stores the submitted text on the
        // subject.
        if (correct) {
            subjects.get(subjectIndex).setIsUserAnswerCorrect(1);
        } else {
            subjects.get(subjectIndex).setIsUserAnswerCorrect(2);
            subjects.get(subjectIndex).setUserAnswer(answer.toString());
        }

        // Milliseconds since startRound. The progress sent is the 1-based subject number, e.g. 3
        // for subjectIndex 2.
        int gap = (int) (System.currentTimeMillis() - startTime);
        presenter.setAnswerSubmitted(true);
        presenter.submitAnswer(subjects.get(subjectIndex).getSubjectId(), answer.toString(), subjectIndex + 1, correct ? 1 : 0, gap, warningEmpty);
    }

    /**
     * Collects the board like submitAnswer(true), but nothing is judged. onDanmakuSubmitted or
     * onDanmakuError clears the board afterwards.
     */
    private void submitDanmaku() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < answerViews.length; ++i) {
            String text = answerViews[i].getText().toString();
            if (TextUtils.isEmpty(text)) {
                UIUtil.showShortToast(this, R.string.poem_pk_answer_submit_not_finish);
                return;
            }
            answer.append(text);
        }

        presenter.submitDanmaku(answer.toString());
    }

    private SpeechCallback speechListener = new SpeechCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onResult(int errNo, String text, boolean last) {
            // Speech text goes into the board one character at a time. Spaces and punctuation are
            // skipped, digits become Chinese characters via the presenter, and other characters go
            // in as they are. The exact text "10" becomes the single character "十" instead of two
            // digits. Input stops as soon as inputEnabled is false.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if ("10".equals(text)) {
                if (!inputEnabled) {
                    return;
                }
                inputText("十");
                return;
            }
            for (char c : text.toCharArray()) {
                if (Character.isSpaceChar(c) || TimeUtil.isPunctuation(c)) {
                    continue;
                }
                if (Character.isDigit(c)) {
                    if (!inputEnabled) {
                        return;
                    }
                    inputText(presenter.digitToChinese(Character.toString(c)));
                } else {
                    if (!inputEnabled) {
                        return;
                    }
                    inputText(Character.toString(c));
                }
            }
        }

        @Override
        public void onError(int errNo, String text) {
            // On a recognition error the speech button gets the yellow stroke style and the error
            // text is shown.
            mBtnSpeech.setTextColor(getResources().getColor(R.color.yellow_cead53));
            mBtnSpeech.setBackgroundResource(R.drawable.shape_circle_stroke_yellow_32dp);
            UIUtil.showLongToast(PoemPKGroupRacingActivity.this, text);
        }

        @Override
        public void onEnd() {

        }
    };

    private OnRecyclerItemClickListener inputClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            if (!inputEnabled) {
                return;
            }
            // The position comes from getAbsoluteAdapterPosition at click time and can fall
            // outside the array (for example NO_POSITION, -1), so it is checked. After the
            // character is placed, its grid position is marked selected and hidden.
            if (pos >= 0 && pos < optionChars.length) {
                String text = optionChars[pos];
                inputText(text);
                inputSelectAdapter.select(pos, text);
            }
        }

        @Override
        public void onItemLongClick(View view, int pos) {
        }
    };

    /**
     * Writes text at the cursor and moves the cursor on. If the cell already held a character,
     * that character is first returned to the grid via unselect. Past the last cell the cursor is
     * pinned there, so further input overwrites it: with answerLength 5, writing cell 4 makes the
     * index 5, and setIndexToEnd turns it back to 4.
     */
    private void inputText(String text) {
        if (!inputEnabled) {
            return;
        }
        String oldText = getAnswerText(inputIndex);
        if (!TextUtils.isEmpty(oldText)) {
            inputSelectAdapter.unselect(oldText);
        }
        setAnswerText(inputIndex, text);
        advanceInputIndex();
        if (inputIndex >= answerLength) {
            setIndexToEnd();
        }
    }

    private void enableSubmitButtons() {
        mBtnSubmit.setEnabled(true);
        mBtnSubmit.setBackgroundResource(R.drawable.circle_button_gray_selector);
        mBtnSubmit.setTextColor(getResources().getColor(R.color.text_gray_333333));
        mBtnSpeech.setEnabled(true);
    }

    private View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping a filled cell empties it and frees its character in the grid. Any tapped
            // cell becomes the cursor position, and when the whole board is empty the cursor
            // returns to cell 0.
            if (!inputEnabled) {
                return;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                String answer = textView.getText().toString();
                if (!TextUtils.isEmpty(answer)) {
                    clearTextView(textView);
                    inputSelectAdapter.unselect(answer);
                }
                if (textView.getTag() instanceof Integer) {
                    int index = (int) textView.getTag();
                    setIndex(index);
                }

                if (isAnswerEmpty()) {
                    resetIndex();
                }
            }
        }
    };

    private void computeAnswerLength() {
        // Separators are not part of the answer, because only the split pieces are joined:
        // "床前明月光，疑是地上霜。" gives a 10-character answerText.
        String[] lines = getHideLines();
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append(line);
        }
        answerText = builder.toString();
        answerLength = answerText.length();
    }

    private String[] getHideLines() {
        return subjects.get(subjectIndex).getHideLine().split(separators);
    }

    private String[] getShowLines() {
        return subjects.get(subjectIndex).getShowLine().split(separators);
    }

    private void setLineColors(boolean correct) {
        // Colors only the hidden-line rows kept in lineLayouts: green for correct, red otherwise.
        for (LinearLayout view : lineLayouts) {
            if (correct) {
                view.setBackgroundColor(getResources().getColor(R.color.green_64b800));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.text_red_ff3b30));
            }
        }
    }

    private void initViews() {
        sideMargin = (int) AppUtils.dipToPixels(this, 5);
        topMargin = (int) AppUtils.dipToPixels(this, 8);
        itemSize = (int) AppUtils.dipToPixels(this, 45);
        textColor = getResources().getColor(R.color.text_gray_333333);

        // Option grid of gridSpanCount columns, with a topMargin gap added above every item by the
        // decoration.
        gridLayoutManager = new GridLayoutManager(this, gridSpanCount);
        mPoemInputSelectRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = topMargin;
            }
        };
        mPoemInputSelectRecyclerView.addItemDecoration(itemDecoration);

        inputSelectAdapter = new InputSelectAdapter(inputClickListener);
        mPoemInputSelectRecyclerView.setAdapter(inputSelectAdapter);

        // The speech button appears only when TimeUtil.isSpeechSupported reports support.
        if (TimeUtil.isSpeechSupported()) {
            mBtnSpeech.setVisibility(View.VISIBLE);
        } else {
            mBtnSpeech.setVisibility(View.GONE);
        }
        mBtnSpeech.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 仅消费触摸事件，不启动语音识别
                event.getAction();
                return true;
            }
        });

        FontUtil.applyFont(this, mProgressTextMyGroup, mProgressTextRivalGroup, mPoemName, mPoemAuthor, mBtnSubmit, mBtnSpeech, mInputSelectText);
    }

    private void showLines() {
        // Clears the whole container once per round, including the previous round's answer cells,
        // so every shown line of this subject stays.
        mPoemContentLinearLayout.removeAllViews();
        String[] lines = getShowLines();
        for (String line : lines) {
            addShownLine(line);
        }
    }

    private void setupOptions() {
        // A null option word becomes empty, giving a grid with no items. Selections from the last
        // round are cleared so every option is visible again.
        optionText = subjects.get(subjectIndex).getOptionWord();
        if (optionText == null) {
            optionText = "";
        }
        optionChars = new String[optionText.length()];
        for (int i = 0; i < optionText.length(); ++i) {
            optionChars[i] = Character.toString(optionText.charAt(i));
        }
        inputSelectAdapter.clearSelections();
        inputSelectAdapter.notifyDataSetChanged();
    }

    private void setupAnswerBoard() {
        // Both lists live across rounds, so they are cleared before rebuilding. Hidden rows are
        // added after showLines has emptied the container, so they sit below the shown lines.
        // answerViews is built once every row exists, and then the cursor returns to 0.
        answerViewList.clear();
        lineLayouts.clear();
        String[] hideLines = getHideLines();
        for (String line : hideLines) {
            addHiddenLine(line, answerViewList);
        }
        computeAnswerLength();
        answerViews = answerViewList.toArray(new TextView[0]);
        resetIndex();
    }

    private void startRound() {
        // Order matters: showLines clears the container that setupAnswerBoard fills, and startTime
        // is taken after the countdown starts, so submitAnswer's gap measures this round only.
        showLines();
        setupAnswerBoard();
        setupOptions();
        startCountdown(duration * 1000);
        startTime = System.currentTimeMillis();
    }

    /**
     * True when no cell holds any text.
     */
    private boolean isAnswerEmpty() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answerViews.length; ++i) {
            String text = answerViews[i].getText().toString();
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
        }
        return TextUtils.isEmpty(builder.toString());
    }

    private boolean isLeader() {
        // Compares the signed-in user's id with our group's leader uid. It needs myGroup, so it is
        // usable only after onCreate has chosen the groups.
        return UserManager.getInstance(this).getUserInfo().getUserId().equals(myGroup.getLeaderUid());
    }

    private void setIndexToEnd() {
        // Cursor stays on the last cell, e.g. 4 when answerLength is 5.
        inputIndex = answerLength - 1;
        lastInputIndex = inputIndex;
    }

    private void resetIndex() {
        inputIndex = 0;
        lastInputIndex = 0;
    }

    private void setIndex(int index) {
        inputIndex = index;
        lastInputIndex = index;
    }

    private void onLeaderProgress(RespPKProgressMate msg) {
        // getLeader 1 means the leader's answer for the current subject. The leader ignores this
        // echo of its own submit, and members count the subject as done.
        if (msg.getLeader() == 1) {
            if (isLeader()) {
                return;
            }
            updateMyProgress(subjectIndex + 1);

            // Input is enabled only for the replay so inputText accepts the leader's characters,
            // and then it is restored. The submit buttons come back only if input was enabled
            // before. An empty content clears the board instead.
            boolean oldInputEnabled = inputEnabled;
            inputEnabled = true;
            disableSubmit();
            resetIndex();
            if (!TextUtils.isEmpty(msg.getContent())) {
                for (char c : msg.getContent().toCharArray()) {
                    inputText(Character.toString(c));
                }
            } else {
                clearAnswerViews();
            }

            inputEnabled = oldInputEnabled;
            if (oldInputEnabled) {
                enableSubmitButtons();
            }

            // Rows are colored and the subject's result is stored the same way the leader's own
            // submit stores it: 1 for pass, otherwise 2 with the leader's text.
            if (msg.getPass() == 1) {
                setLineColors(true);
            } else {
                setLineColors(false);
            }

            if (msg.getPass() == 1) {
                subjects.get(subjectIndex).setIsUserAnswerCorrect(1);
            } else {
                subjects.get(subjectIndex).setIsUserAnswerCorrect(2);
                subjects.get(subjectIndex).setUserAnswer(msg.getContent());
            }

            presenter.setLeaderProgressReceived(true);

            if (!TextUtils.isEmpty(msg.getContent())) {
                UIUtil.showShortToast(this, R.string.poem_pk_leader_answer);
            }
        } else { // 弹幕
            // Any other message is a member's danmaku; it is shown to everyone, the leader
            // included, with the sender's full avatar URL.
            String m = ImageLoader2.getFullUrl(msg.getAvatar());
            presenter.showDanmaku(m, msg.getContent(), false);
        }
    }

    private void onMemberStatus(RespPKGroupMemberStatus memberStatus) {
        // Only quit statuses are handled. The loop breaks right after removing the member, because
        // continuing a for-each over the LinkedList after remove can throw
        // ConcurrentModificationException.
        if (memberStatus.getStatus() != PoemPKConst.MEMBER_STATUS_QUIT) { // 只处理状态为退出的消息
            return;
        }
        for (PKGroupMemberBean member : members) {
            if (member.getUid().equals(memberStatus.getUid())) {
                members.remove(member);
                memberAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and fullscreen flags are applied before setContentView, which is
        // when window features must be requested.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_poem_pk_group_racing);
        ButterKnife.bind(this);
        groupId = getIntent().getIntExtra("pk_group_id", 0);
        cost = getIntent().getFloatExtra("pk_group_cost", 0.0f);
        // startMessage is dereferenced right away, so the extra has to be present.
        startMessage = getIntent().getParcelableExtra("param_pk_start");
        leaderId = getIntent().getStringExtra("pk_group_leader_id");
        // If group A's leader uid equals leaderId, A is ours and B is the rival; otherwise it is
        // the other way round.
        if (startMessage.getGroupA().getLeaderUid().equals(leaderId)) {
            myGroup = startMessage.getGroupA();
            rivalGroup = startMessage.getGroupB();
        } else {
            myGroup = startMessage.getGroupB();
            rivalGroup = startMessage.getGroupA();
        }

        if (myGroup.getMembers() != null) {
            members.addAll(myGroup.getMembers());
        }
        roomId = startMessage.getRoomId();
        duration = startMessage.getDuration();
        subjects = startMessage.getSubjects();
        subjectIndex = 0;

        // The presenter is created and started before startRound, which calls
        // presenter.startCountdown.
        presenter = new PKGroupRacingPresenter(this);
        presenter.setGroupAndRoom(groupId, roomId);
        presenter.attachView(this);
        presenter.start();

        initViews();
        updateSubmitButton();
        initMyGroup();
        initRivalGroup();
        showCurrentPoem();
        updateMyProgress(0);
        setRivalProgress(0);
        // Messages are subscribed before the first round starts, so progress for round one is not
        // missed.
        subscribeMessages();
        startRound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Stops both the background quit timer and the presenter's countdown, then detaches the
        // view so no presenter callbacks arrive after destroy.
        cancelTimer();
        presenter.stopCountdown();
        presenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen cancels the quit timer started in onStop.
        cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a member whose app has left the foreground starts the 60-second quit timer; a
        // leader never does.
        if (!AppUtils.isAppForeGround(this) && !isLeader()) {
            startTimeoutTimer();
        }
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {

        private List<PKGroupMemberBean> members;

        public MemberAdapter(List<PKGroupMemberBean> members) {
            this.members = members;
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CircleImageView imageView = new CircleImageView(PoemPKGroupRacingActivity.this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
            // The negative right margin makes neighbouring avatars overlap by 5dp.
            params.rightMargin = -(int) AppUtils.dipToPixels(PoemPKGroupRacingActivity.this, 5);
            imageView.setLayoutParams(params);
            return new MemberViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(MemberViewHolder vh, int position) {
            String url = ImageLoader2.getFullUrl(members.get(position).getAvatar());
            ImageLoader2.loadImage(PoemPKGroupRacingActivity.this, url, vh.avatarView, R.drawable.ic_launcher);
        }

        @Override
        public int getItemCount() {
            // A null list, as a group without members may have, counts as zero items.
            return members == null ? 0 : members.size();
        }
    }

    private class MemberViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            // The cast relies on onCreateViewHolder always building a CircleImageView.
            avatarView = (CircleImageView) itemView;
        }
    }

    private class InputSelectViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public InputSelectViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.input_textView);
        }
    }

    /**
     * One picked option: its position in optionChars and its character.
     */
    private class Selection {
        public int position;
        public String text;

        public Selection(int position, String text) {
            this.position = position;
            this.text = text;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof Selection) {
                Selection other = (Selection) obj;
                // Equal only when both position and text match and the other text is non-empty;
                // select uses this to avoid storing the same pick twice.
                return other.position == position && !TextUtils.isEmpty(other.text) && other.text.equals(text);
            }
            return false;
        }
    }

    private class InputSelectAdapter extends RecyclerView.Adapter<InputSelectViewHolder> {

        private OnRecyclerItemClickListener clickListener;
        private LinkedList<Selection> selections = new LinkedList<>();

        public InputSelectAdapter(OnRecyclerItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        private boolean isSelected(int pos) {
            for (Selection selection : selections) {
                if (selection.position == pos) {
                    return true;
                }
            }
            return false;
        }

        public void clearSelections() {
            selections.clear();
            notifyDataSetChanged();
        }

        @Override
        public InputSelectViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View inflate = getLayoutInflater().inflate(R.layout.item_poem_pk_input_select, parent, false);
            return new InputSelectViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(InputSelectViewHolder holder, int position) {
            holder.textView.setText(optionChars[position]);
            // Selected options stay in the grid as INVISIBLE and unclickable, so the remaining
            // characters keep their places.
            if (isSelected(position)) {
                holder.textView.setClickable(false);
                holder.textView.setVisibility(View.INVISIBLE);
            } else {
                holder.textView.setClickable(true);
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when clicked, not when bound, so it follows later
                        // changes to the adapter.
                        clickListener.onItemClick(view, holder.getAbsoluteAdapterPosition());
                    }
                });
                holder.textView.setVisibility(View.VISIBLE);
            }
            FontUtil.applyFont(PoemPKGroupRacingActivity.this, holder.textView);
        }

        @Override
        public int getItemCount() {
            // Counts come from optionChars, which setupOptions fills for each subject.
            return optionChars.length;
        }

        public void select(int pos, String text) {
            Selection selection = new Selection(pos, text);
            if (!selections.contains(selection)) {
                selections.add(selection);
            }
            notifyDataSetChanged();
        }

        /**
         * Removes every selection with this text, so if the same character was picked at two grid
         * positions, both become visible again.
         */
        public void unselect(String text) {
            Iterator<Selection> iterator = selections.iterator();
            while (iterator.hasNext()) {
                Selection selection = iterator.next();
                if (text.equals(selection.text)) {
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onQuitRoom() {
        exitRoom();
    }

    /**
     * Shared by the quit path and the end-message path: closes the socket, then finishes the
     * screen.
     */
    private void exitRoom() {
        WebSocketManager.close();
        finish();
    }

    @Override
    public void onCountdownFinish() {
        // Marks time up and locks input. A leader who has not submitted this round auto-submits
        // without the empty-cell warning. On the last subject the countdown view is hidden.
        presenter.setTimeUp(true);
        inputEnabled = false;
        disableSubmit();
        if (isLeader() && !presenter.isAnswerSubmitted()) {
            submitAnswer(false);
        }

        if (subjectIndex == subjects.size() - 1) {
            mCountdownView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnswerSubmitted(BasicResp response, int progress, int correct, boolean warningEmpty) {
        // On status 200 a leader's rows are colored by correct, and progress is set from the value
        // passed back with the submit. Any other status shows a toast with its code.
        if (response.getStatus() == 200) {
            if (isLeader()) {
                if (correct == 1) {
                    setLineColors(true);
                } else {
                    setLineColors(false);
                }
                updateMyProgress(progress);
            }
        } else {
            UIUtil.showShortToast(PoemPKGroupRacingActivity.this, getString(R.string.poem_pk_answer_fail) + " code(" + response.getStatus() + ")");
        }
    }

    @Override
    public void onDanmakuSubmitted(BasicResp response) {
        // The board is cleared and the cursor reset whatever the status, so the member can type
        // the next danmaku.
        clearAnswerViews();
        resetIndex();
        if (response.getStatus() != 200) {
            UIUtil.showShortToast(PoemPKGroupRacingActivity.this, R.string.poem_pk_danmuku_fail);
        }
    }

    @Override
    public void onDanmakuError() {
        clearAnswerViews();
        resetIndex();
        UIUtil.showShortToast(PoemPKGroupRacingActivity.this, R.string.poem_pk_danmuku_fail);
    }

    @Override
    public void onNetworkError() {
        UIUtil.showShortToast(this, R.string.network_disabled);
    }

    @Override
    public void onCountdownTick(long timeLeft) {
        mCountdownView.setCurrTimeMs(timeLeft);
    }

    @Override
    public void onNextSubject() {
        // Fired by the presenter when the next subject should begin; advanceToNextSubject waits
        // 1500 ms, or shows the waiting toast on the last subject.
        advanceToNextSubject();
    }

    @Override
    public void onBackPressed() {
        showQuitConfirm();
    }
}
