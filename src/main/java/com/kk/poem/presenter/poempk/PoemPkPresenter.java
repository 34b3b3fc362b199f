/*
 * Sends the group-matching screen's two server calls for the id in groupId and reports each
 * outcome to the attached PoemPkMatchingView. quit reports onQuitComplete on any reply and onQuit
 * on an error, so the screen leaves either way. confirm passes the reply to onConfirmResult, and
 * on an error it falls through to quit, so a failed confirmation takes the group out of matching.
 * setGroupId and attachView have to run before quit or confirm, because both calls read the id and
 * report to the view.
 */
package com.kk.poem.presenter.poempk;

import android.content.Context;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;

import io.reactivex.functions.Consumer;

/**
 * Group matching's calls: leaving, and the leader's confirmation of the rival found.
 */
public class PoemPkPresenter {
    private final ApiService service;
    private PoemPkContract.PoemPkMatchingView view;
    /**
     * Stays 0 until setGroupId runs.
     */
    private int groupId;

    public PoemPkPresenter(Context context) {
        service = ApiClient.getInstance(context).create(ApiService.class);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void attachView(PoemPkContract.PoemPkMatchingView view) {
        this.view = view;
    }

    public void quit() {
        service.quitGroup(groupId).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        // Any reply counts as done, whatever its content, because resp is not read
                        // here.
                        view.onQuitComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onQuit();
                    }
                });
    }

    public void confirm() {
        service.confirmGroupGame(groupId).compose(RxUtil.<BasicResp>observable_io2main())
                .subscribe(new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp resp) {
                        view.onConfirmResult(resp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        quit();
                    }
                });
    }
}
