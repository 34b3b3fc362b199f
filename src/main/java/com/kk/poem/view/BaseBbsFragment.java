/*
 * Shared base for the message-list fragments. It holds the paging constants, the current page and
 * one request tag. On destroy it cancels every queued Volley request carrying that tag and hands
 * itself to FragmentCleaner.
 */
package com.kk.poem.view;

import androidx.fragment.app.Fragment;
import android.util.SparseIntArray;

import com.android.volley.RequestQueue;
import com.kk.poem.http.RequestQueueHolder;
import com.kk.poem.util.FragmentCleaner;

/** 基fragment */
public class BaseBbsFragment extends Fragment {

    protected final int PAGE_START = 1;

    protected final int PAGE_SIZE = 10;

    protected final int PAGE_LIMIT = 20;

    /**
     * Subclasses reset this to PAGE_START on refresh and raise it by one for each load-more.
     */
    public int page = PAGE_START;

    protected Object requestTag = new Object();


    public SparseIntArray sparseCounts = new SparseIntArray();


    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestQueue requestQueue = RequestQueueHolder.getQueue();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
        FragmentCleaner.clean(getActivity(), this);
    }
}
