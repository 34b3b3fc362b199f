package com.kk.poem.activity;

/**
 * Shows the list's loading footer when the first page has not arrived 200 ms after the search
 * started; the result then hides it again.
 */
class CategorySearchDelayedTask implements Runnable {

    private final CategoryDetailActivity activity;

    CategorySearchDelayedTask(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.poems == null && !activity.isFinishing()) {
            activity.poemList.showFooterLoading();
        }
    }
}
