/*
 * Backs a forum topic view with three network requests: loading a topic's detail, posting a reply
 * and liking a topic. Each call builds the API service and subscribes, publishing the outcome to
 * its own LiveData. The subscription is registered through addDisposable, so the base class
 * disposes it when the ViewModel is cleared. Errors never reach observers as exceptions; they
 * become a freshly built response with status -1, set on the same LiveData.
 */
package com.kk.poem.mvvm.model;

import android.app.Application;
import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.TopicDetailRet;


public class BBSViewPoetryViewModel extends BaseAndroidViewModel {
    private MutableLiveData<BasicResp> replyResult = new MutableLiveData<>();
    private MutableLiveData<BasicResp> likeResult = new MutableLiveData<>();
    private MutableLiveData<TopicDetailRet> topicDetail = new MutableLiveData<>();

    public BBSViewPoetryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the reply text, and observers of getReplyResult see either the server's response or
     * the -1 failure response. setValue here requires the callbacks to arrive on the main thread.
     */
    public void submitReply(String content) {
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).postReply(content)
                .compose(RxUtil.<BasicResp>observable_io2main()).subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) throws Exception {
                        replyResult.setValue(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error becomes an empty response carrying only
                        // status -1, so the screen handles success and failure from one stream.
                        BasicResp resp = new BasicResp();
                        resp.setStatus(-1);
                        replyResult.setValue(resp);
                    }
                }));
    }

    /**
     * Returned as MutableLiveData, so callers can also set values into it.
     */
    public MutableLiveData<BasicResp> getReplyResult() {
        return replyResult;
    }

    public MutableLiveData<TopicDetailRet> getTopicDetail() {
        return topicDetail;
    }

    public MutableLiveData<BasicResp> getLikeResult() {
        return likeResult;
    }

    /**
     * Each call starts a separate request; overlapping calls deliver in completion order, and the
     * last one set wins.
     */
    public void loadTopicDetail(String topicId) {
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getTopicDetail(topicId)
                .compose(RxUtil.<TopicDetailRet>observable_io2main()).subscribe(new Consumer<TopicDetailRet>() {
                    @Override
                    public void accept(TopicDetailRet ret) throws Exception {
                        topicDetail.setValue(ret);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TopicDetailRet ret = new TopicDetailRet();
                        ret.setStatus(-1);
                        topicDetail.setValue(ret);
                    }
                }));
    }

    public void submitLike(String topicId) {
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).postLike(topicId)
                .compose(RxUtil.<BasicResp>observable_io2main()).subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) throws Exception {
                        likeResult.setValue(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        BasicResp resp = new BasicResp();
                        resp.setStatus(-1);
                        likeResult.setValue(resp);
                    }
                }));

    }
}
