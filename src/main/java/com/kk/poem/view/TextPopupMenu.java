package com.kk.poem.view;

import android.content.Context;
import android.view.View;

import com.kk.poem.util.ChineseConverter;

/**
 * The long-press menu of a text on the current topic page: one "copy all" item, shown at the touch
 * point (or over the anchor when the point is unknown).
 */
public class TextPopupMenu {

    public interface PopupMenuListener {
        void onCopy();
    }

    private final CopyPopWindow window;

    public TextPopupMenu(Context context, View anchor) {
        window = new CopyPopWindow(context, anchor);
    }

    public void setListener(final PopupMenuListener listener) {
        window.setListener(listener == null ? null : new CopyPopWindow.CopyAllListener() {
            @Override
            public void onCopyAll() {
                listener.onCopy();
            }
        });
    }

    public void setConverter(boolean traditional, ChineseConverter converter) {
        window.updateText(traditional, converter);
    }

    public void show(int x, int y) {
        window.showAt(x, y);
    }
}
