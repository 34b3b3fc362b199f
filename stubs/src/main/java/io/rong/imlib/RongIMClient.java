// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): the connected user and the messages
// sent in each conversation, kept in memory while the app runs.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static TypingStatusListener typingStatusListener;

    private final Map<String, List<String>> messages = new HashMap<String, List<String>>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /** Tells the other side of a private chat that the user is typing; nobody else shares this client. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    /** The texts the connected user sent in the conversation, oldest first. */
    public synchronized List<String> getMessages(Conversation.ConversationType type, String targetId) {
        List<String> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    public synchronized void sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        String key = key(type, targetId);
        if (!messages.containsKey(key)) {
            messages.put(key, new ArrayList<String>());
        }
        messages.get(key).add(text);
    }

    private String key(Conversation.ConversationType type, String targetId) {
        return currentUserId + "|" + type + "|" + targetId;
    }

    /** Told when someone in a conversation starts or stops typing. */
    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId,
                                   Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    /** The result of connecting with a token. */
    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        /** The IM server could not be reached (-1) or refused the connection (its status). */
        public abstract void onError(int errorCode);

        /** The token is empty, unknown or expired: the app gets a new one and connects again. */
        public abstract void onTokenIncorrect();
    }
}
