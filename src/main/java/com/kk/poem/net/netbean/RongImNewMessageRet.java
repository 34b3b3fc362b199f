package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of message/imMsgList.do: requests waiting for the signed-in user, newest first.
 */
public class RongImNewMessageRet {
    private int status;
    private String message;
    private List<NewMessage> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NewMessage> getData() {
        return data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    /**
     * One request: tp 81 the user (userId, nickname, portrait) followed you, tp 82 the user asks to
     * join your group chat groupName (applyId names the request).
     */
    public static class NewMessage {
        private int tp;
        private String userId;
        private String nickname;
        private String portrait;
        private String sportrait;
        private String groupName;
        private String applyId;

        public int getTp() {
            return tp;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getSportrait() {
            return sportrait;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getApplyId() {
            return applyId;
        }
    }
}
