/*
 * Base for network-backed fragments. It holds paging fields that subclasses read and change,
 * cancels pending Volley requests tagged with requestTag when the view is destroyed, and shows
 * toasts only while attached.
 */
package com.kk.poem.view.fragment;

import android.util.SparseIntArray;
import android.widget.Toast;

import com.kk.poem.http.RequestQueueHolder;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class NetFragment extends RxFragment {

    /**
     * pageIndex starts equal to firstPage (1); pageSize 10 matches the size requested by
     * subclasses.
     */
    protected final int firstPage = 1;
    protected final int pageSize = 10;
    protected final int maxPageSize = 20;
    protected int pageIndex = 1;

    // volley请求的tag，销毁视图时据此取消未完成的请求
    protected Object requestTag = new Object();
    protected SparseIntArray requestCounts = new SparseIntArray();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.android.volley.RequestQueue requestQueue = RequestQueueHolder.getRequestQueue();
        // No cancel is attempted when the holder has no queue.
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }

    protected void showToastRes(int resid) {
        // Skipped when the fragment is detached, because getActivity() then returns null.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resid, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same detached-fragment guard as showToastRes.
     */
    protected void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
