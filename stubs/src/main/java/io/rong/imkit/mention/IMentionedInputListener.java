// Stand-in for the RongCloud IM SDK (io.rong.imkit.mention): told when "@" is typed in a group chat.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** True when the app picks the member itself (then it calls RongMentionManager.mentionMember). */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
