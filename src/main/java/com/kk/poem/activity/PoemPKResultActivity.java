/*
 * Shows the end-of-match screen for a two-player poem contest. It is built from an end message and
 * an optional start message that arrive in the launching Intent. onCreate reads both extras and
 * decides whether to show the review link. It then fills in the portraits, the scores and the
 * result image, and schedules the hat animation half a second later. Each side-dependent step
 * finds the signed-in user's side by comparing the UserManager user id with player A's uid. The
 * WebSocket connection is closed when the screen is destroyed and also when the user starts
 * another match.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;

import com.kk.poem.util.NetworkUtils;
import com.kk.poem.R;
import com.kk.poem.net.netbean.PKSubject;
import com.kk.poem.net.netbean.RespPKEndMessage;
import com.kk.poem.net.netbean.RespPKPlayer;
import com.kk.poem.net.netbean.RespPKStartMessage;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.ShareHelper;
import com.kk.poem.view.dialog.PoemPKReviewDialog;
import com.kk.poem.view.dialog.ShareDialog;
import com.kk.poem.websocket.WebSocketManager;

import java.util.List;

public class PoemPKResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the Parcelable RespPKEndMessage. If it is missing, or it lacks either player,
     * the activity finishes at once.
     */
    public static final String EXTRA_PK_RESULT = "param_pk_result";
    /**
     * Intent key for the Parcelable RespPKStartMessage. Its subject list feeds the review dialog,
     * and the extra may be absent.
     */
    public static final String EXTRA_PK_SUBJECT = "param_pk_subject";

    private ImageButton backButton;
    private ImageView myPortrait;
    private ImageView hisPortrait;
    private TextView myScoreText;
    private TextView hisScoreText;
    private ImageView pkResultImage;
    private TextView pkResultText;
    private TextView pkResultAnswer;
    private TextView againButton;
    private TextView shareButton;
    private TextView reviewButton;
    private ImageView myHat;
    private ImageView hisHat;

    /**
     * Stays null when the extra is absent, which only means the review link is hidden.
     */
    private RespPKStartMessage startMessage;
    /**
     * After the check in onCreate this is non-null and has both players, so later methods
     * dereference it without further checks.
     */
    private RespPKEndMessage endMessage;

    /**
     * Created in onCreate. It also receives onActivityResult callbacks, so share flows that return
     * through an activity result can complete.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_pk_result);

        initViews();

        // The end message is checked before anything reads it, because showScores and
        // loadOpponentPortrait call methods on both players. The finish-and-return stops the rest
        // of setup.
        endMessage = getIntent().getParcelableExtra(EXTRA_PK_RESULT);
        if (endMessage == null || endMessage.getPlayerA() == null || endMessage.getPlayerB() == null) {
            finish();
            return;
        }
        startMessage = getIntent().getParcelableExtra(EXTRA_PK_SUBJECT);
        boolean bShowReview = false;
        // The do-while(false) is only a breakable scope. A missing start message or an empty
        // subject list breaks out with bShowReview still false.
        do {
            if (startMessage == null) {
                break;
            }
            List<PKSubject> subjectList = startMessage.getSubjects();
            if (subjectList == null || subjectList.size() <= 0) {
                break;
            }
            for (PKSubject subject : subjectList) {
                // 只要有一道题的答题状态为2，就显示评析
                if (subject.getIsUserAnswerCorrect() == 2) {
                    bShowReview = true;
                    break;
                }
            }
        } while (false);

        // INVISIBLE keeps the link's space in the layout, and an invisible view receives no
        // clicks. So the review branch in onClick only runs when startMessage and its subjects
        // exist.
        if (bShowReview) {
            reviewButton.setVisibility(View.VISIBLE);
        } else {
            reviewButton.setVisibility(View.INVISIBLE);
        }

        loadMyPortrait();
        loadOpponentPortrait();
        showScores();
        showResult();

        shareHelper = new ShareHelper(this);

        // new Handler() binds to the main looper here, so playResultAnimation runs on the UI
        // thread about 500 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playResultAnimation();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen is left, including the back button.
        disconnectWebSocket();
    }

    private void disconnectWebSocket() {
        WebSocketManager.disconnect();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        myPortrait = (ImageView) findViewById(R.id.my_info_portrait);
        hisPortrait = (ImageView) findViewById(R.id.his_info_portrait);
        myScoreText = (TextView) findViewById(R.id.my_score_text);
        hisScoreText = (TextView) findViewById(R.id.his_score_text);

        pkResultImage = (ImageView) findViewById(R.id.pk_result_img);
        pkResultText = (TextView) findViewById(R.id.pk_result_text);
        pkResultAnswer = (TextView) findViewById(R.id.pk_result_answer);


        againButton = (TextView) findViewById(R.id.btn_again);
        againButton.setOnClickListener(this);

        shareButton = (TextView) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        reviewButton = (TextView) findViewById(R.id.btn_review);
        reviewButton.setOnClickListener(this);
        // setFlags replaces every paint flag with the underline flag, which drops anti-aliasing.
        // The next line turns anti-aliasing back on.
        reviewButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reviewButton.getPaint().setAntiAlias(true);

        myHat = (ImageView) findViewById(R.id.my_hat);
        hisHat = (ImageView) findViewById(R.id.his_hat);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by comparing the clicked view with the stored button references.
        if (view.equals(backButton)) {
            finish();
        } else if (view.equals(againButton)) {
            Analytics.onEvent(this, "poem_pk_game_again");
            // The connection is dropped before the entry screen starts. The finish that follows
            // triggers onDestroy, which calls disconnect a second time.
            disconnectWebSocket();
            Intent intent = new Intent(this, PoemPKEnterActivity.class);
            startActivity(intent);
            finish();
        } else if (view.equals(shareButton)) {
            showShareDialog();
        } else if (view.equals(reviewButton)) {
            PoemPKReviewDialog pkReviewDialog = new PoemPKReviewDialog();
            // startMessage is non-null here because the button is only visible when it holds a
            // subject with state 2.
            pkReviewDialog.setSubjects(startMessage.getSubjects());
            pkReviewDialog.show(getSupportFragmentManager(), "pk_review_dialog");
        }
    }

    private void showShareDialog() {
        // The share dialog is only offered while a network is available; otherwise a toast is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                @Override
                public void onShare(ShareHelper.SharePlatform sharePlatform) {
                    String title = getString(R.string.poem_pk_share_title);
                    // Every branch uses the same content string. The fourth branch uses a
                    // different image, and the third puts the link into the content and passes an
                    // empty title and link.
                    if (sharePlatform == ShareHelper.SharePlatform.WEIXIN_CIRCLE) {
                        String content = getString(R.string.share_content);
                        shareHelper.share(sharePlatform, title, content, R.drawable.share_image, "https://share.example/poem/pk/share/index.html");
                    } else if (sharePlatform == ShareHelper.SharePlatform.WEIXIN) {
                        String content = getString(R.string.share_content);
                        shareHelper.share(sharePlatform, title, content, R.drawable.share_image, "https://share.example/poem/pk/share/index.html");
                    } else if (sharePlatform == ShareHelper.SharePlatform.SINA) {
                        String content = getString(R.string.share_content) + "https://share.example/poem/pk/share/index.html";
                        shareHelper.share(sharePlatform, "", content, R.drawable.share_image, "");
                    } else if (sharePlatform == ShareHelper.SharePlatform.QZONE) {
                        String content = getString(R.string.share_content);
                        shareHelper.share(sharePlatform, title, content, R.drawable.share_image, "https://share.example/poem/pk/share/index.html");
                    } else if (sharePlatform == ShareHelper.SharePlatform.QQ) {
                        String content = getString(R.string.share_content);
                        shareHelper.share(sharePlatform, title, content, R.drawable.share_image_qq, "https://share.example/poem/pk/share/index.html");
                    }
                }
            });
            shareDialog.show();
        } else {
            showToast(R.string.network_disabled);
        }
    }

    private void playResultAnimation() {
        View bonusView = null;
        // The result code picks the hat: 1 hides the opponent's hat and animates the user's, and 3
        // does the reverse. Any other result animates nothing and leaves both hats as the layout
        // set them.
        if (endMessage.getResult() == 1) {
            hisHat.setVisibility(View.INVISIBLE);
            bonusView = myHat;
        } else if (endMessage.getResult() == 3) {
            myHat.setVisibility(View.INVISIBLE);
            bonusView = hisHat;
        }
        if (bonusView != null) {
            // The hat is first made transparent and zero-sized, so the animation grows it from
            // nothing.
            bonusView.setAlpha(0);
            bonusView.setScaleX(0);
            bonusView.setScaleY(0);

            // Over 1500 ms the anticipate-overshoot interpolator dips the scale below zero first,
            // then passes 1 before settling at full size and opacity.
            bonusView.animate().alpha(1).scaleX(1).scaleY(1).setInterpolator(new AnticipateOvershootInterpolator()).setDuration(1500).start();
        }
    }

    private void loadOpponentPortrait() {
        RespPKPlayer playerA = endMessage.getPlayerA();
        RespPKPlayer playerB = endMessage.getPlayerB();
        UserManager userManager = UserManager.getInstance(this);
        // If the user id equals player A's uid, the opponent is B. Any other id, including one
        // matching neither player, makes A the opponent.
        if (userManager.getUserInfo().getUserId().equals(playerA.getUid())) {
            ImageLoader2.loadImage(this, playerB.getAvatar(), R.drawable.image_placeholder_portrait, hisPortrait);
        } else {
            ImageLoader2.loadImage(this, playerA.getAvatar(), R.drawable.image_placeholder_portrait, hisPortrait);
        }
    }

    private void loadMyPortrait() {
        // The user's portrait comes from the local profile, not from the end message.
        ImageLoader2.loadImage(this, UserManager.getInstance(this).getUserInfo().getPortraitUrl(), R.drawable.image_placeholder_portrait, myPortrait);
    }

    private void showResult() {
        if (endMessage.getResult() == 1) {
            pkResultImage.setImageResource(R.drawable.pk_winner_ic);
        } else if (endMessage.getResult() == 2) {
            pkResultImage.setImageResource(R.drawable.pk_even_ic);
        } else if (endMessage.getResult() == 3) {
            pkResultImage.setImageResource(R.drawable.pk_lose_ic);
        } else {
            // Results other than 1, 2 or 3 hide the image, but the tips text below is still shown.
            pkResultImage.setVisibility(View.INVISIBLE);
        }
        pkResultText.setText(endMessage.getTips());
    }

    private void showScores() {
        RespPKPlayer playerA = endMessage.getPlayerA();
        RespPKPlayer playerB = endMessage.getPlayerB();
        UserManager userManager = UserManager.getInstance(this);
        int myScore, hisScore;
        // Uses the same side test as loadOpponentPortrait, so the score labels and the opponent
        // portrait always agree.
        if (userManager.getUserInfo().getUserId().equals(playerA.getUid())) {
            myScore = endMessage.getScoreOfPlayerA();
            hisScore = endMessage.getScoreOfPlayerB();
        } else {
            myScore = endMessage.getScoreOfPlayerB();
            hisScore = endMessage.getScoreOfPlayerA();
        }
        myScoreText.setText(myScore + "分");
        hisScoreText.setText(hisScore + "分");

        // This uses integer division, so a score of 75 or 70 passes 7 to the format string, and 5
        // passes 0.
        pkResultAnswer.setText(String.format(this.getString(R.string.poem_pk_answer_count), myScore / 10));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share helper can finish flows that return through an activity result.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

}
