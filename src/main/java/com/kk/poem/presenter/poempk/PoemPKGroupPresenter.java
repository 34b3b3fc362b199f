/*
 * Sends the group room's four requests for the group set by setGroupId and hands each answer to
 * the attached view. Detail, start and ready failures all go to onNetworkError, while the quit
 * request ends in onLoadingCancelled whether it succeeds or fails. The view is called without a
 * null check, so attachView must come before any result arrives.
 */
package com.kk.poem.presenter.poempk;

import android.content.Context;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PKGroupDetail;

import io.reactivex.functions.Consumer;

/**
 * The group room's calls: the group's detail, the leader's start, a member's ready and leaving.
 */
public class PoemPKGroupPresenter {
    private final ApiService service;
    private PoemPKGroupContract.PoemPKGroupView view;
    private int groupId;

    public PoemPKGroupPresenter(Context context) {
        service = ApiClient.getInstance(context).create(ApiService.class);
    }

    public void attachView(PoemPKGroupContract.PoemPKGroupView view) {
        this.view = view;
    }

    /**
     * groupId stays 0 until this is called, and every request sends whatever value it holds at
     * call time.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void fetchGroupDetail() {
        service.getGroupDetail(groupId).compose(RxUtil.<ConvertBasicBean<PKGroupDetail>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<PKGroupDetail>>() {
                    @Override
                    public void accept(ConvertBasicBean<PKGroupDetail> result) {
                        // The detail arrives wrapped in ConvertBasicBean and is passed on
                        // unopened.
                        view.onGroupDetailLoaded(result);
                    }
                }, networkError());
    }

    public void startGame() {
        service.startGroupGame(groupId).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        view.onStartGameResult(resp);
                    }
                }, networkError());
    }

    /** Marks the user ready in the group. */
    public void leaveGroup() {
        service.readyInGroup(groupId).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        view.onReadyResult(resp);
                    }
                }, networkError());
    }

    /** Leaves the group (a leader disbands it); the view leaves whatever the answer. */
    public void cancelMatching() {
        // Both branches report onLoadingCancelled, so the view can close even when the server
        // cannot be reached.
        service.quitGroup(groupId).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        view.onLoadingCancelled();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onLoadingCancelled();
                    }
                });
    }

    /**
     * A new error consumer per request; it reads view when the failure arrives, not when the
     * request was made.
     */
    private Consumer<Throwable> networkError() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onNetworkError();
            }
        };
    }
}
