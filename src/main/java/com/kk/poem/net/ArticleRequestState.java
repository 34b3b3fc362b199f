package com.kk.poem.net;

import android.util.SparseIntArray;

/**
 * Per-screen paging state of the older list screens: the tag their Volley requests carry (so the
 * screen can cancel them all) and the page numbers already loaded.
 */
public class ArticleRequestState {
    public final Object requestTag = new Object();
    public final SparseIntArray pages = new SparseIntArray();
}
