/*
 * Wraps a PopupMenu anchored to a view. setItems replaces its entries with the given strings. A
 * tap hands the tapped entry's title to the current listener through onItemSelected, which
 * forwards to onItemClick unless overridden. setListener and setOnItemClickListener set the same
 * single field, so whichever is called last wins.
 */
package com.kk.poem.view;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A drop-down menu of text entries under an anchor view; a tap reports the entry's text.
 */
public class ActionMenu {

    /**
     * onItemSelected passes the entry on to onItemClick unless overridden.
     */
    public static abstract class ActionMenuListener {
        public void onItemSelected(String item) {
            onItemClick(item);
        }

        public void onItemClick(String item) {
        }
    }

    private final PopupMenu popupMenu;
    private ActionMenuListener listener;

    public ActionMenu(Context context, View anchor) {
        popupMenu = new PopupMenu(context, anchor);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    // The title is passed rather than an index, so two entries with equal text
                    // look the same to the listener.
                    listener.onItemSelected(item.getTitle().toString());
                }
                return true;
            }
        });
    }

    public void setItems(String[] items) {
        popupMenu.getMenu().clear();
        for (int i = 0; i < items.length; i++) {
            // Each entry's id and order are its array index, so entries appear in array order.
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
    }

    public void setListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupMenu.show();
    }
}
