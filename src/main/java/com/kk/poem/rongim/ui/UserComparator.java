package com.kk.poem.rongim.ui;

import com.kk.poem.net.netbean.RelatedUser;

import java.util.Comparator;

/**
 * Orders members by the pinyin of their names; names not starting with a letter ('#') come first.
 */
class UserComparator implements Comparator<RelatedUser> {
    final GroupChatMemberActivity activity;

    UserComparator(GroupChatMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(RelatedUser a, RelatedUser b) {
        String pa = a.getPinyin() == null ? "" : a.getPinyin();
        String pb = b.getPinyin() == null ? "" : b.getPinyin();
        return pa.compareToIgnoreCase(pb);
    }
}
