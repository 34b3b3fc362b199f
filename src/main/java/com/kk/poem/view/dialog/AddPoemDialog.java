/*
 * Shows a titled list of three choices and maps the tapped position to one of the listener's three
 * callbacks.
 */
package com.kk.poem.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kk.poem.R;

/**
 * Where to add poems to a plan from: the categories, a search or the reading list.
 */
public class AddPoemDialog {

    public interface AddPoemDialogListener {
        void onAddFromCategory();

        void onAddFromSearch();

        void onAddFromReadList();
    }

    private final Context context;
    private AddPoemDialogListener listener;

    public AddPoemDialog(Context context) {
        this.context = context;
    }

    public void setListener(AddPoemDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The order of this array fixes the positions that onClick checks: 0 is category, 1 is
        // search and 2 is the reading list.
        String[] items = {context.getString(R.string.memory_add_poem_from_category),
                context.getString(R.string.memory_add_poem_from_search),
                context.getString(R.string.memory_add_poem_from_read_list)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.memory_add_poem_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at tap time, so it can be set after show. With none
                        // set, the tap only closes the list.
                        if (listener == null) {
                            return;
                        }
                        if (which == 0) {
                            listener.onAddFromCategory();
                        } else if (which == 1) {
                            listener.onAddFromSearch();
                        } else {
                            // Any position other than 0 or 1 goes to the reading list.
                            listener.onAddFromReadList();
                        }
                    }
                })
                .show();
    }
}
