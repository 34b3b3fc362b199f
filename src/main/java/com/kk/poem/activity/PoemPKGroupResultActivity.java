/*
 * Shows the end of a group poem PK match from the end and start messages passed in the launching
 * intent. The group whose leader uid matches the "pk_group_leader_id" extra becomes the user's
 * side, and portraits, member avatar rows, scores, result image and tip text are filled from it.
 * Half a second later a hat animates in over one side. Review opens a dialog over the start
 * message's subjects, and share goes through ShareHelper once a network check passes. If the end
 * message or either group is missing, the activity finishes at once.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.AppUtils;
import com.kk.poem.util.NetworkUtils;
import com.kk.poem.R;
import com.kk.poem.net.netbean.PKGroupBean;
import com.kk.poem.net.netbean.PKGroupMemberBean;
import com.kk.poem.net.netbean.PKSubject;
import com.kk.poem.net.netbean.RespPKGroupEndMessage;
import com.kk.poem.net.netbean.RespPKGroupStartMessage;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.dialog.PoemPKReviewDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.kk.poem.websocket.WebSocketManager;

import java.util.Iterator;
import java.util.List;

/**
 * 诗词PK小组结果页
 */
public class PoemPKGroupResultActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.leader_portrait)
    public CircleImageView mLeaderImage;
    @BindView(R.id.member_recyclerview)
    public RecyclerView mMemberRecyclerView;
    @BindView(R.id.rival_leader_portrait)
    public CircleImageView mRivalLeaderImage;
    @BindView(R.id.rival_member_recyclerview)
    public RecyclerView mRivalMemberRecyclerView;
    @BindView(R.id.my_score_text)
    public TextView mScoreMe;
    @BindView(R.id.his_score_text)
    public TextView mScoreHim;
    @BindView(R.id.btn_review)
    public TextView mBtnReview;
    @BindView(R.id.btn_share)
    public TextView mBtnShare;
    @BindView(R.id.btn_again)
    public TextView mBtnAgain;
    @BindView(R.id.pk_result_text)
    public TextView mResultText;
    @BindView(R.id.pk_result_img)
    public ImageView mResultImg;
    @BindView(R.id.pk_result_answer)
    public TextView mResultAnswerText;
    @BindView(R.id.my_hat)
    public ImageView mMyHat;
    @BindView(R.id.his_hat)
    public ImageView mHisHat;

    /**
     * Keys for the two Parcelable extras the launcher must supply: the start message with the
     * subjects and the end message with groups, scores and result.
     */
    public static final String EXTRA_PK_SUBJECT = "param_pk_subject";
    public static final String EXTRA_PK_RESULT = "param_pk_result";

    /**
     * Width and height in pixels of each member avatar, computed from 45 in initViews and used by
     * MemberAdapter.
     */
    private int avatarSize;
    private RespPKGroupEndMessage endMessage;
    private MemberAdapter myMemberAdapter;
    private MemberAdapter rivalMemberAdapter;
    /**
     * Leader uid of the user's own group, taken from the intent and compared with group A's leader
     * to tell the two sides apart.
     */
    private String leaderUid;
    /**
     * Both groups are set only when onCreate gets a complete end message; otherwise they stay null
     * and the activity finishes.
     */
    private PKGroupBean myGroup = null;
    private PKGroupBean rivalGroup = null;
    private RespPKGroupStartMessage startMessage;
    /**
     * Created only on the complete-message path, after the views are filled; onActivityResult
     * forwards every result to it.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_again)
    public void onClickAgain() {
        Analytics.onEvent(this, "poem_pk_game_again");
        closeWebSocket();
        finish();
    }

    @OnClick(R.id.image_back)
    public void onClickBack() {
        // Only finishes; the socket is disconnected later in onDestroy.
        this.finish();
    }

    @OnClick(R.id.btn_review)
    public void onClickReview() {
        PoemPKReviewDialog reviewDialog = new PoemPKReviewDialog();
        // The button is VISIBLE only when startMessage had a subject with answer state 2, and
        // INVISIBLE views take no touches, so a click here sees that same non-empty subject list.
        reviewDialog.setSubjects(startMessage.getSubjects());
        reviewDialog.show(getSupportFragmentManager(), "pk_review_dialog");
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        showShareDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_pk_group_result);
        // Binding must come before initViews, which reads mBtnReview and the score and result
        // texts.
        ButterKnife.bind(this);
        initViews();
        // Read after initViews, so the fonts and underline are applied even when the activity then
        // finishes.
        endMessage = getIntent().getParcelableExtra(EXTRA_PK_RESULT);
        if (endMessage != null && endMessage.getGroupA() != null && endMessage.getGroupB() != null){
            leaderUid = getIntent().getStringExtra("pk_group_leader_id");
            // If group A's leader uid equals the extra, A is mine and B the rival; any other
            // value, including a missing extra, makes B mine.
            if (endMessage.getGroupA().getLeaderUid().equals(leaderUid)){
                myGroup = endMessage.getGroupA();
                rivalGroup = endMessage.getGroupB();
            }else {
                myGroup = endMessage.getGroupB();
                rivalGroup = endMessage.getGroupA();
            }
            startMessage = getIntent().getParcelableExtra(EXTRA_PK_SUBJECT);
            // The review button is only shown when at least one subject has answer state 2
            boolean visible = false;
            if (startMessage != null){
                List<PKSubject> subjects = startMessage.getSubjects();
                if (subjects != null && subjects.size() > 0){
                    Iterator<PKSubject> it = subjects.iterator();
                    while (it.hasNext()) {
                        PKSubject s = it.next();
                        // Stops at the first match; with subject states 1, 2, 0 the loop ends on
                        // the second subject.
                        if(s.getIsUserAnswerCorrect() == 2) {
                            visible = true;
                            break;
                        }
                    }
                }
            }
            if (visible) {
                mBtnReview.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row keeps its
                // layout.
                mBtnReview.setVisibility(View.INVISIBLE);
            }
            // initMyGroup and initRivalGroup each look at both member lists, so myGroup and
            // rivalGroup must both be set before either runs.
            initMyGroup();
            initRivalGroup();
            showScores();
            showResult();
            shareHelper = new ShareHelper(this);
            // new Handler() uses the main thread's looper here, so showHatAnimation runs on the UI
            // thread 500 ms after onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHatAnimation();
                }
            },500);
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including the early finish when the end message was incomplete.
        closeWebSocket();

    }

    @Override
    public void onClick(View v) {
    }

    private void closeWebSocket() {
        WebSocketManager.disconnect();
    }

    private void initViews() {
        // setFlags replaces all flags on the paint, anti-aliasing included, so it is turned back
        // on right after the underline is set.
        mBtnReview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBtnReview.getPaint().setAntiAlias(true);
        avatarSize = (int)AppUtils.dipToPixels(this,45);
        FontUtil.applyFont(this, mScoreMe, mScoreHim, mResultText, mResultAnswerText, mBtnReview, mBtnShare, mBtnAgain);
    }

    private boolean isLeader() {
        return UserManager.getInstance(this).getUserInfo().getUserId().equals(myGroup.getLeaderUid());
    }

    private void showHatAnimation() {
        View targetView = null;
        // Result 1 reveals only my hat and result 3 only the rival's; for 2 or any other value
        // both hats keep their layout visibility and nothing animates.
        if (endMessage.getResult() == 1) {
            mHisHat.setVisibility(View.INVISIBLE);
            targetView = mMyHat;
        } else if (endMessage.getResult() == 3) {
            mMyHat.setVisibility(View.INVISIBLE);
            targetView = mHisHat;
        }
        if (targetView != null) {
            // The hat starts fully transparent at zero scale and grows to 1 over 1500 ms; the
            // anticipate-overshoot interpolator first moves backward, then goes past full size
            // before settling.
            targetView.setAlpha(0);
            targetView.setScaleX(0);
            targetView.setScaleY(0);
            targetView.animate().alpha(1).scaleX(1).scaleY(1).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(1500).start();
        }
    }

    private void showShareDialog() {
        // With no network a toast is shown and no dialog opens.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_disabled);
            return;
        }

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(ShareHelper.SharePlatform sharePlatform) {
                String title = getString(R.string.poem_pk_share_title);
                // WEIXIN, WEIXIN_CIRCLE and QZONE pass the title, share_content and the page link
                // separately, and QQ does the same with share_image_qq. SINA gets an empty title
                // and link, with the link appended to the text instead. Any other platform shares
                // nothing.
                if (sharePlatform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                    String shareContent = getString(R.string.share_content);
                    shareHelper.share(sharePlatform, title, shareContent, R.drawable.share_image, "https://cdn.example/poem/pk/share/index.html");
                } else if (sharePlatform == ShareHelper.SharePlatform.WEIXIN) {
                    String shareContent = getString(R.string.share_content);
                    shareHelper.share(sharePlatform, title, shareContent, R.drawable.share_image, "https://cdn.example/poem/pk/share/index.html");
                } else if (sharePlatform == ShareHelper.SharePlatform.SINA) {
                    String shareContent = getString(R.string.share_content) + "https://cdn.example/poem/pk/share/index.html";
                    shareHelper.share(sharePlatform, "", shareContent, R.drawable.share_image, "");
                } else if (sharePlatform == ShareHelper.SharePlatform.QZONE) {
                    String shareContent = getString(R.string.share_content);
                    shareHelper.share(sharePlatform, title, shareContent, R.drawable.share_image, "https://cdn.example/poem/pk/share/index.html");
                } else if (sharePlatform == ShareHelper.SharePlatform.QQ) {
                    String shareContent = getString(R.string.share_content);
                    shareHelper.share(sharePlatform, title, shareContent, R.drawable.share_image_qq, "https://cdn.example/poem/pk/share/index.html");
                }
            }
        });
        shareDialog.show();
    }

    private void initMyGroup() {
        // The leader avatar goes through getFullUrl before loading, with ic_launcher passed as the
        // drawable argument; member avatars are loaded the same way.
        String leaderUrl = ImageLoader2.getFullUrl(myGroup.getLeaderAvatar());
        ImageLoader2.loadImage(this, leaderUrl, mLeaderImage, R.drawable.ic_launcher);
        // A null member list counts as empty. If my list is empty but the rival has
        // members, INVISIBLE keeps the row height so both sides line up. If both lists are empty,
        // visibility stays as laid out.
        if (myGroup.getMembers() != null && !myGroup.getMembers().isEmpty()) {
            mMemberRecyclerView.setVisibility(View.VISIBLE);
        } else if (rivalGroup.getMembers() != null && !rivalGroup.getMembers().isEmpty()) {
            mMemberRecyclerView.setVisibility(View.INVISIBLE);
        }
        mMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter keeps the group's own list, which may be null; getItemCount then reports 0.
        myMemberAdapter = new MemberAdapter(myGroup.getMembers());
        mMemberRecyclerView.setAdapter(myMemberAdapter);
    }

    private void initRivalGroup() {
        String leaderUrl = ImageLoader2.getFullUrl(rivalGroup.getLeaderAvatar());
        ImageLoader2.loadImage(this, leaderUrl, mRivalLeaderImage, R.drawable.ic_launcher);
        // Mirrors initMyGroup: an empty rival row turns INVISIBLE only when my row has members, so
        // the two rows stay aligned.
        if (rivalGroup.getMembers() != null && !rivalGroup.getMembers().isEmpty()) {
            mRivalMemberRecyclerView.setVisibility(View.VISIBLE);
        } else if (myGroup.getMembers() != null && !myGroup.getMembers().isEmpty()) {
            mRivalMemberRecyclerView.setVisibility(View.INVISIBLE);
        }
        mRivalMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rivalMemberAdapter = new MemberAdapter(rivalGroup.getMembers());
        mRivalMemberRecyclerView.setAdapter(rivalMemberAdapter);
    }

    private void showResult() {
        // Result 1 shows pk_winner_ic, 2 pk_even_ic and 3 pk_lose_ic; any other value hides the
        // image, and the tips text is still shown.
        if (endMessage.getResult() == 1) {
            mResultImg.setImageResource(R.drawable.pk_winner_ic);
        } else if (endMessage.getResult() == 2) {
            mResultImg.setImageResource(R.drawable.pk_even_ic);
        } else if (endMessage.getResult() == 3) {
            mResultImg.setImageResource(R.drawable.pk_lose_ic);
        } else {
            mResultImg.setVisibility(View.INVISIBLE);
        }
        mResultText.setText(endMessage.getTips());
    }

    private void showScores() {
        PKGroupBean groupA = endMessage.getGroupA();
        PKGroupBean groupB = endMessage.getGroupB();
        int myScore = 0;
        int rivalScore = 0;
        // Same side test as onCreate, so the scores follow the same group assignment; if group B's
        // leader matches instead, my score is scoreOfGroupB.
        if (groupA.getLeaderUid().equals(leaderUid)) {
            myScore = endMessage.getScoreOfGroupA();
            rivalScore = endMessage.getScoreOfGroupB();
        } else {
            myScore = endMessage.getScoreOfGroupB();
            rivalScore = endMessage.getScoreOfGroupA();
        }
        // Scores carry the 分 suffix, so 70 is shown as "70分".
        mScoreMe.setText(myScore + "分");
        mScoreHim.setText(rivalScore + "分");
        // Integer division by 10 gives the number passed to the answer-count format: 70 gives 7,
        // 75 also gives 7, and 0 gives 0.
        mResultAnswerText.setText(String.format(getString(R.string.poem_pk_answer_count), myScore/10));
    }

    /**
     * The item view is a bare CircleImageView; the cast holds because onCreateViewHolder creates
     * nothing else.
     */
    private class MemberViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;

        public MemberViewHolder(View itemView) {
            super(itemView);
            this.avatar = (CircleImageView) itemView;
        }
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {
        private List<PKGroupMemberBean> members;

        public MemberAdapter(List<PKGroupMemberBean> members) {
            this.members = members;
        }

        @Override
        public int getItemCount() {
            // A null list from the group bean counts as empty, so onBindViewHolder is never called
            // for it.
            return members == null ? 0 : members.size();
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            // Loads the avatar of the member at this position the same way as the leader
            // portraits.
            String avatar = ImageLoader2.getFullUrl(members.get(position).getAvatar());
            ImageLoader2.loadImage(PoemPKGroupResultActivity.this, avatar, holder.avatar, R.drawable.ic_launcher);
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is built in code rather than inflated from a layout, and every item uses
            // this one view type.
            CircleImageView imageView = new CircleImageView(PoemPKGroupResultActivity.this);
            RecyclerView.MarginLayoutParams layoutParams = new RecyclerView.MarginLayoutParams(avatarSize, avatarSize);
            // A negative 5dp right margin pulls each next avatar left by that amount, so
            // neighbours overlap in the horizontal row.
            layoutParams.rightMargin = (int) - AppUtils.dipToPixels(PoemPKGroupResultActivity.this,5);
            imageView.setLayoutParams(layoutParams);
            return new MemberViewHolder(imageView);
        }
    }
}
