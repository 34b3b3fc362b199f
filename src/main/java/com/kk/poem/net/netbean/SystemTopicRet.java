package com.kk.poem.net.netbean;

import java.util.ArrayList;

/**
 * Reply of message/othersMsgList.do: system notices, newest first.
 */
public class SystemTopicRet {
    private int status;
    private String message;
    private ArrayList<SystemTopic> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SystemTopic> getData() {
        return data;
    }

    /** The same list as data, never null. */
    public ArrayList<SystemTopic> getTopicInfos() {
        return data != null ? data : new ArrayList<SystemTopic>();
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    /**
     * One notice. tp 1: a topic was reviewed (pass 1 approved, else rejected; topic is the topic);
     * tp 4: someone followed the user (opens the fans list); other types carry only msg.
     */
    public static class SystemTopic {
        private int tp;
        private String msg;
        private int pass;
        private Topic topic;
        private String topicId;
        private String topicTitle;
        private String topicDesc;

        public int getTp() {
            return tp;
        }

        public String getMsg() {
            return msg;
        }

        public int getPass() {
            return pass;
        }

        public Topic getTopic() {
            return topic;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public String getTopicDesc() {
            return topicDesc;
        }
    }
}
