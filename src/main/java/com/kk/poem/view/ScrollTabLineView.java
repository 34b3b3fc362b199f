/*
 * Shows a cursor image under a row of one to three tabs and slides it to the selected tab.
 * initTabs must run first: it fixes the cursor width at 50 dp and computes the offset that centres
 * the cursor in a tab, with the row taken as 245 dp wide. setCurrPage then animates from the last
 * page's slot to the new one and records the new page. fillAfter keeps the cursor where the last
 * animation ended.
 */
package com.kk.poem.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.R;

/**
 * 带滑动游标的标签指示条，最多支持3个标签
 */
public class ScrollTabLineView extends FrameLayout {
    private int cursorWidth;
    private ImageView cursorImage;
    private final int maxTabs = 3;
    private int tabCount;
    private int cursorOffset = 0;
    private int currentPage = 0;

    public ScrollTabLineView(Context context) {
        this(context, null);
    }

    public ScrollTabLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scroll_tabline_layout, this);

        findViews();
    }

    private void findViews() {
        cursorImage = (ImageView) findViewById(R.id.tab_cursor);
    }

    public void initTabs(int tabCount, Activity activity) {
        if (tabCount <= 0 || tabCount > maxTabs) {
            DebugUtil.assertFalse();
            return;
        }
        AppUtils.getScreenWidth(activity);
        // The row width is a fixed 245 dp, not the measured width of the view or the screen.
        int tabWidth = (int) AppUtils.dipToPixels(this.getContext(), 245f);
        this.tabCount = tabCount;
        // 游标宽度
        cursorWidth = (int) AppUtils.dipToPixels(this.getContext(), 50f);
        cursorImage.getLayoutParams().width = cursorWidth;
        // At density 2 with 2 tabs: 490/2 = 245, minus a 100 px cursor = 145, halved = 72 px each
        // side of the cursor.
        cursorOffset = (tabWidth / this.tabCount - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // An image matrix moves the drawn image only when the ImageView's scale type is MATRIX.
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    /**
     * 调整游标的位置
     */
    public void setCurrPage(int currPage) {
        // Before initTabs, tabCount is 0, so every page is rejected here.
        if (currPage >= tabCount || currPage >= maxTabs) {
            DebugUtil.assertFalse();
            return;
        }
        TranslateAnimation animation = null;
        // Distance from one slot to the next: with the example above, 100 + 2*72 = 244 px, about
        // one tab width after integer truncation.
        int one = cursorWidth + cursorOffset * 2;
        int two = one * 2;
        switch(currPage) {
            case 0:
                switch (currentPage) {
                    case 1:
                        // Positions are relative to the cursor's layout position, so slot 0 is 0,
                        // slot 1 is one and slot 2 is two.
                        animation = new TranslateAnimation(one, 0, 0, 0);
                        break;
                    case 2:
                        animation = new TranslateAnimation(two, 0, 0, 0);
                        break;
                }
                break;
            case 1:
                switch (currentPage) {
                    case 0:
                        animation = new TranslateAnimation(0, one, 0, 0);
                        break;
                    case 2:
                        animation = new TranslateAnimation(two, one, 0, 0);
                        break;
                }
                break;
            case 2:
                switch (currentPage) {
                    case 0:
                        animation = new TranslateAnimation(0, two, 0, 0);
                        break;
                    case 1:
                        animation = new TranslateAnimation(one, two, 0, 0);
                        break;
                }
                break;
            default:
                DebugUtil.assertFalse();
        }
        // Updated even when no animation runs, so the next call starts from this page.
        currentPage = currPage;
        // 页码未变化时没有动画
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursorImage.startAnimation(animation);
        }
    }

}
