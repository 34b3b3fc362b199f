package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of event/topicEventList.do: what happened lately on the topics the user follows or
 * started, newest first. The older screens read code (0 = ok), msg and eventList.
 */
public class TopicEventRet {
    private int status;
    private String message;
    private List<TopicEvent> data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return status == 200 ? 0 : status;
    }

    public String getMsg() {
        return message;
    }

    public List<TopicEvent> getData() {
        return data;
    }

    public List<TopicEvent> getEventList() {
        return data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public int size() {
        return data == null ? 0 : data.size();
    }

    /**
     * Recent replies on one topic: type is the topic's type (0 normal, 1 poetry, 2 group, 5 goods),
     * userList the nicknames of who replied lately.
     */
    public static class TopicEvent {
        private int type;
        private Topic topic;
        private String topicId;
        private String title;
        private String description;
        private int reply;
        private int view;
        private String createdNickname;
        private String createdPortrait;
        private String createdSportrait;
        private List<String> userList;

        public int getType() {
            return type;
        }

        public Topic getTopic() {
            return topic;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getReply() {
            return reply;
        }

        public int getView() {
            return view;
        }

        public String getCreatedNickname() {
            return createdNickname;
        }

        public String getCreatedPortrait() {
            return createdPortrait;
        }

        public String getCreatedSportrait() {
            return createdSportrait;
        }

        public List<String> getUserList() {
            return userList;
        }
    }
}
