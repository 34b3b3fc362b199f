package com.kk.poem.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.net.netbean.SystemTopicRet;

/**
 * A review notice opens its topic: an approved one in the topic page, a rejected one in the editor
 * so it can be changed and sent again. Other notices open nothing.
 */
class SystemNotificationItemClickListener implements AdapterView.OnItemClickListener {
    final BBsSystemNotificationActivity activity;

    SystemNotificationItemClickListener(BBsSystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof SystemTopicRet.SystemTopic)) {
            return;
        }
        SystemTopicRet.SystemTopic notice = (SystemTopicRet.SystemTopic) item;
        if (notice.getTp() == 1 && notice.getTopic() != null) {
            if (notice.getPass() == 1) {
                activity.openTopicDetail(notice.getTopic());
            } else {
                activity.openCreateTopic(notice.getTopic());
            }
        }
    }
}
