/*
 * Builds a game menu screen showing the signed-in user's portrait, nickname and level, a live
 * count of PK players online, and an optional lesson poster fetched from the server. initView sets
 * up clicks and fonts, fills in the user header, listens for local login and logout broadcasts and
 * starts the poster request. onResume reloads the online count each time the fragment is shown,
 * pulsing the count view until the reply arrives. Taps open PoemPKEnterActivity, a mini program, a
 * toast or the poster's target. onDestroyView stops the pulse, cancels Volley requests tagged with
 * volleyTag and unregisters the receiver, while both Rx requests are disposed through
 * bindUntilEvent at DESTROY_VIEW.
 */
package com.kk.poem.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import analytics.Analytics;

import com.android.volley.RequestQueue;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.LessonPosterRet;
import com.kk.poem.net.netbean.OnlineNumResp;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.thirdparty.WXInstance;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.view.fragment.BaseFragment;
import com.kk.poem.http.RequestQueueHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PoemPKGameFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.poem_main_text)
    public TextView mTitleTextView;

    @BindView(R.id.scrollview_layout)
    public ScrollView mScrollView;

    @BindView(R.id.mine_info_portrait_hat)
    public ImageView mPortraitHat;

    @BindView(R.id.mine_info_portrait)
    public ImageView mPortraitImageView;

    @BindView(R.id.mine_info_nickname)
    public TextView mNicknameTextView;

    @BindView(R.id.mine_info_level)
    public TextView mGameLevelTextView;

    @BindView(R.id.btn_poem_draw_guess)
    public View mBtnPoemDrawGuess;

    @BindView(R.id.poem_draw_guess_text)
    public TextView mPoemDrawGuessTextView;

    @BindView(R.id.btn_poem_pk)
    public View mBtnPoemPk;

    @BindView(R.id.poem_pk_text)
    public TextView mPoemPKTextView;

    @BindView(R.id.pk_online_num)
    public TextView mPoemPkOnlineNum;

    @BindView(R.id.pk_online_num_suffix)
    public TextView mPoemPkOnlineNumSuffix;

    @BindView(R.id.btn_poem_zongheng)
    public View mBtnPoemZongheng;

    @BindView(R.id.poem_zongheng_text)
    public TextView mPoemZonghengTextView;

    @BindView(R.id.btn_poem_feihuajue)
    public View mBtnPoemFeihuajue;

    @BindView(R.id.poem_feihuajue_text)
    public TextView mPoemFeihuajueTextView;

    @BindView(R.id.lesson_layout)
    public View mLessonLayout;

    @BindView(R.id.lesson_img)
    public ImageView mLessonImageView;

    /**
     * Identity tag passed to RequestQueue.cancelAll in onDestroyView; being a fresh Object per
     * fragment, it matches only requests tagged with this instance.
     */
    private Object volleyTag = new Object();
    /**
     * Kept so onDestroyView can unregister the same instance; null until initView calls
     * registerLoginReceiver.
     */
    private LoginStateReceiver loginReceiver;
    /**
     * Pixel padding for the poster image, set in initView from 8dp through AppUtils.dipToPixels
     * and truncated by the int cast.
     */
    private int padding;

    /**
     * First ad from the last successful poster response; stays null until then, so taps on the
     * poster image before it arrives do nothing.
     */
    private LessonPosterRet.LessonPoster lessonPoster;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poem_pk_game;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Must run before loadLessonPoster, whose callback passes padding to ImageLoader2.
        padding = (int)AppUtils.dipToPixels(getActivity(), 8);
        mBtnPoemDrawGuess.setOnClickListener(this);
        mBtnPoemPk.setOnClickListener(this);
        mBtnPoemZongheng.setOnClickListener(this);
        mBtnPoemFeihuajue.setOnClickListener(this);
        mLessonImageView.setOnClickListener(this);

        FontUtil.applyFont(getActivity(), mTitleTextView, mNicknameTextView, mGameLevelTextView, mPoemDrawGuessTextView, mPoemPKTextView, mPoemPkOnlineNum, mPoemPkOnlineNumSuffix, mPoemZonghengTextView, mPoemFeihuajueTextView);

        // The header is filled from the current login state first; the receiver registered next
        // only handles later changes.
        refreshUserInfo();
        registerLoginReceiver();
        loadLessonPoster();
    }

    @Override
    public void onClick(View v) {
        // One listener serves five views, told apart by comparing the clicked view with each bound
        // field.
        if(v.equals(mBtnPoemPk)) {
            Intent intent = new Intent(getActivity(), PoemPKEnterActivity.class);
            startActivity(intent);
            Analytics.onEvent(getActivity(), "poem_pk_enter_click");
        }else if (v.equals(mBtnPoemDrawGuess)) {

            // Opens a fixed mini program id and path through WXInstance, with no installed-app
            // check, unlike the poster branch below.
            WXInstance.getInstance().launchMiniProgram(getActivity(), "YOUR_MINI_PROGRAM_ID", "/pages/drawguess/index/index");

        } else if (v.equals(mBtnPoemZongheng)) {

            // The Zongheng and Feihuajue buttons only show the text_poem_programming toast.
            UIUtil.showShortToast(getActivity(), R.string.text_poem_programming);

        } else if (v.equals(mBtnPoemFeihuajue)) {

            UIUtil.showShortToast(getActivity(), R.string.text_poem_programming);

        } else if (v.equals(mLessonImageView)) {

            if(lessonPoster != null) {
                String minappId = lessonPoster.getMinappId();
                String minappPath = lessonPoster.getMinappPath();
                String link = lessonPoster.getLink();

                // targetType 1 opens EventActivity with the poster link as the "url" extra; 2
                // tries a mini program; any other value does nothing.
                if(lessonPoster.getTargetType() == 1) {
                    Intent intent = new Intent(getActivity(), EventActivity.class);
                    intent.putExtra("url", link);
                    startActivity(intent);
                }else if(lessonPoster.getTargetType() == 2) {
                    //判断是否安装微信
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
                    // Both a non-empty minappId and an installed app are required; otherwise the
                    // tap is silently ignored.
                    if(!TextUtils.isEmpty(minappId) && api.isWXAppInstalled()) {
                        WXInstance.getInstance().launchMiniProgram(getActivity(), minappId, minappPath);
                    }
                }
            }
        }
    }

    /**
     * Both actions lead to refreshUserInfo, which rebuilds the header from UserManager, so login
     * and logout share one path.
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
        filter.addAction("com.kk.poem.action.broadcast_bbs_logout");
        loginReceiver = new LoginStateReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }

    /**
     * bindUntilEvent disposes the request at DESTROY_VIEW, so the callback cannot touch views
     * after they are unbound.
     */
    private void loadLessonPoster() {
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getLessonPosters(2)
                .compose(RxUtil.observable_io2main())
                .compose(this.<ConvertBasicBean<LessonPosterRet>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<LessonPosterRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<LessonPosterRet> configRet) throws Exception {
                        // Only status 200 with a non-empty ad list shows mLessonLayout; otherwise
                        // its visibility stays as the layout sets it.
                        if (configRet.getStatus() == 200) {
                            List<LessonPosterRet.LessonPoster> ads = configRet.getData().getAds();
                            if(!ads.isEmpty()) {
                                mLessonLayout.setVisibility(View.VISIBLE);
                                // Only the first ad is used; with three ads returned, ads.get(0)
                                // is kept and the rest ignored.
                                lessonPoster = ads.get(0);

                                // The same placeholder serves for loading and for failure, with
                                // the 8dp padding applied.
                                ImageLoader2.loadImage(getActivity(), lessonPoster.getImg(), mLessonImageView, R.drawable.bbs_loading_img_shanzi,
                                        R.drawable.bbs_loading_img_shanzi, padding);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Supplying an error consumer stops RxJava from treating a failure as
                    // unhandled; the poster and lessonPoster are simply left as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void loadOnlineNum() {
        // The pulse starts before the request and is stopped in both the success and error paths.
        startPkAnimation();
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getOnlineNum()
                .compose(RxUtil.observable_io2main())
                .compose(this.<OnlineNumResp>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<OnlineNumResp>() {
                    @Override
                    public void accept(OnlineNumResp onlineNumResp) throws Exception {
                        stopPkAnimation();
                        // Traced cases: 200 with data shows getOnline(); 200 with null data shows
                        // "0"; a non-200 status sets "0" without changing visibility.
                        if (onlineNumResp.getStatus() == 200) {
                            mPoemPkOnlineNum.setVisibility(View.VISIBLE);
                            if(onlineNumResp.getData() != null) {
                                mPoemPkOnlineNum.setText(String.valueOf(onlineNumResp.getData().getOnline()));
                            }else {
                                mPoemPkOnlineNum.setText("0");
                            }
                        }else {
                            mPoemPkOnlineNum.setText("0");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the count also falls back to "0" after the pulse stops.
                        stopPkAnimation();
                        mPoemPkOnlineNum.setText("0");
                    }
                });
    }


    /**
     * Logged in, the portrait URL goes through getFullUrl before loading, and the level gets the
     * "级" suffix, e.g. level 5 shows "5级".
     */
    private void refreshUserInfo() {
        if(UserManager.getInstance(getActivity()).isLogined()){
            UserInfo userInfo = UserManager.getInstance(getActivity()).getUserInfo();
            String portraitUrl = userInfo.getPortraitUrl();
            portraitUrl = ImageLoader2.getFullUrl(portraitUrl);
            ImageLoader2.loadImage(getActivity(), portraitUrl, R.drawable.image_placeholder_portrait, mPortraitImageView);

            mNicknameTextView.setVisibility(View.VISIBLE);
            mGameLevelTextView.setVisibility(View.VISIBLE);

            mNicknameTextView.setText(userInfo.getNickname());
            mGameLevelTextView.setText(userInfo.getLevel() + "级");

            // Only a doctor value of 1 shows the hat; every other value hides it.
            if(userInfo.getDoctor() == 1) {
                mPortraitHat.setVisibility(View.VISIBLE);
            }else {
                mPortraitHat.setVisibility(View.GONE);
            }

        }else {
            // Logged out, the header resets to the placeholder portrait and hides the hat,
            // nickname and level.
            mPortraitImageView.setImageResource(R.drawable.image_placeholder_portrait);
            mPortraitHat.setVisibility(View.GONE);
            mNicknameTextView.setVisibility(View.GONE);
            mGameLevelTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pulse so the infinite animators stop driving the count view once the view is
        // destroyed.
        stopPkAnimation();
        RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        if(requestQueue != null) {
            requestQueue.cancelAll(volleyTag);
        }

        // Skips unregistering when initView never ran and no receiver exists.
        if(loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from another screen refreshes the count.
        loadOnlineNum();
    }

    /**
     * Current pulse, or null when none is running; stopPkAnimation clears it.
     */
    private AnimatorSet animatorSet;

    // Pulses the online count while it is being loaded
    private void startPkAnimation() {

        // Ending any running set first keeps repeated onResume calls from stacking two sets on the
        // same view.
        stopPkAnimation();
        animatorSet = new AnimatorSet();

        // Each axis goes 1 to 1.5 and back to 1; the infinite repeat means the set never finishes
        // by itself and must be ended explicitly.
        ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(mPoemPkOnlineNum, "scaleX", 1f, 1.5f, 1f);
        ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(mPoemPkOnlineNum, "scaleY", 1f, 1.5f, 1f);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);

        // The set's duration applies to each child, so one grow-and-shrink cycle takes 2000 ms.
        animatorSet.setDuration(2000);

        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
    }

    private void stopPkAnimation() {
        if(animatorSet != null) {
            // end() moves the animators to their final values, and both start and end at 1, so the
            // view returns to normal size.
            animatorSet.end();
            animatorSet = null;
        }
    }

    /**
     * Inner class so onReceive can call the fragment's refreshUserInfo directly.
     */
    private class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.kk.poem.action.broadcast_bbs_login_success".equals(action)) {
                refreshUserInfo();
            } else if ("com.kk.poem.action.broadcast_bbs_logout".equals(action)) {
                refreshUserInfo();
            }
        }
    }
}
