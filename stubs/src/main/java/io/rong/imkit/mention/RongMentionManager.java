// Stand-in for the RongCloud IM SDK (io.rong.imkit.mention.RongMentionManager): "@" mentions in group chats.
package io.rong.imkit.mention;

import android.widget.EditText;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private EditText input;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /** Puts "@name " into the chat's input. */
    public void mentionMember(UserInfo userInfo) {
        if (input != null && userInfo != null) {
            input.append("@" + userInfo.getName() + " ");
        }
    }

    /** The chat view reports its input and each "@" typed into it. */
    public void onInputAttached(EditText input) {
        this.input = input;
    }

    public boolean onAtTyped(Conversation.ConversationType type, String targetId) {
        return listener != null && listener.onMentionedInput(type, targetId);
    }
}
