/*
 * Sends a praise or unpraise request for an article. When there is no push registration ID and the
 * user is not logged in, it opens the login screen instead.
 */
package com.kk.poem.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.poem.user.UserManager;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.util.UrlBuilder;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class PraisePresenterImpl implements PraiseAction {
    private static final String PRAISE_PATH = "api/article/praise.do";
    private static final String UNPRAISE_PATH = "api/article/unpraise.do";
    PraiseListener listener;
    private UserManager userManager;
    Context context;
    private String registrationId;

    public PraisePresenterImpl(Context context){
        // Only the application context is kept, so this presenter does not hold an activity.
        this.context = context.getApplicationContext();
        userManager = UserManager.getInstance(this.context);
    }

    public void setListener(PraiseListener listener){
        this.listener = listener;
    }

    @Override
    public void praise(String articleId, final int currentState, final int position){
        String baseUrl = "http://bbs.example/api/article/praise.do";
        // Any other currentState value keeps the praise URL.
        if(currentState == -1){
            //状态为-1时取消赞
            baseUrl = "http://bbs.example/api/article/unpraise.do";
        }
        // The registration ID is fetched once and cached in the field; push is enabled first if it
        // was off.
        if(TextUtils.isEmpty(registrationId)){
            PushAgent mPushAgent = PushAgent.getInstance(context);
            if(!mPushAgent.isEnabled()){
                mPushAgent.enable();
            }
            registrationId = UmengRegistrar.getRegistrationId(context);
        }
        if(TextUtils.isEmpty(registrationId) && !userManager.isLogined()){
            gotoLogin();
            return;
        }
        String url = UrlBuilder.addParam(baseUrl,"uuid",registrationId);
        url = UrlBuilder.addParam(url,"articleId",articleId);
        // The callbacks get currentState, and the success one also gets position, so the result
        // handlers know which state and row the request was for.
        ApiRequest request = new ApiRequest(url,
            new PraiseSuccessCallback(this,currentState,position),
            new PraiseErrorCallback(this,currentState));
        request.execute();
    }

    private void gotoLogin(){
        Intent mIntent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because the context is the application context, not an activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("bbs_param_login_close_flag",true);
        context.startActivity(mIntent);
    }

}
