/*
 * Shows the touched letter in the overlay and scrolls the member list to that letter's section.
 */
package com.kk.poem.rongim.ui;

import android.view.View;

import com.kk.poem.view.LetterListView;

/**
 * Touching a letter on the index bar jumps to the first member under it.
 */
class LetterListener implements LetterListView.OnTouchingLetterChangedListener {
    final GroupChatMemberActivity activity;

    LetterListener(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (letter == null || letter.isEmpty()) {
            return;
        }
        activity.overlayText.setText(letter);
        activity.overlayView.setVisibility(View.VISIBLE);
        // The section is the letter's index in activity.letters, compared in upper case. A letter
        // missing from that array gives -1, which is passed on to sectionIndexer.
        int section = new String(activity.letters).indexOf(Character.toUpperCase(letter.charAt(0)));
        int position = activity.sectionIndexer.getPositionForSection(section);
        // A negative position leaves the list where it is.
        if (position >= 0) {
            activity.memberList.setSelection(position);
        }
    }
}
