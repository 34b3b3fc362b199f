package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Reply of event/list.do: what the users one follows did lately, newest first. The older screens
 * read code (0 = ok), msg and newsList.
 */
public class FriendNewsResp {
    private int status;
    private String message;
    private List<FriendNewsInfo> data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return status == 200 ? 0 : status;
    }

    public String getMsg() {
        return message;
    }

    public List<FriendNewsInfo> getData() {
        return data;
    }

    public List<FriendNewsInfo> getNewsList() {
        return data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    /**
     * One thing a followed user (nickname) did. event 1: started a topic, 2: started a poetry
     * collection, 3: started a topic in a group, 4: replied to a topic, 5: added to a poetry
     * collection, 6: replied to a group topic, 7: joined a group. The topic (with its author in
     * created*) or the group it happened in, and the reply text in articleContent.
     */
    public static class FriendNewsInfo {
        private int event;
        private String nickname;
        private Topic topic;
        private Group group;
        private String topicId;
        private String topicTitle;
        private String topicDesc;
        private int topicReply;
        private int topicView;
        private String groupId;
        private String groupName;
        private String groupDesc;
        private String groupImg;
        private String articleContent;
        private String createdNickname;
        private String createdPortrait;
        private String createdSportrait;

        public int getEvent() {
            return event;
        }

        public String getNickname() {
            return nickname;
        }

        public Topic getTopic() {
            return topic;
        }

        public Group getGroup() {
            return group;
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

        public int getTopicReply() {
            return topicReply;
        }

        public int getTopicView() {
            return topicView;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public String getGroupImg() {
            return groupImg;
        }

        public String getArticleContent() {
            return articleContent;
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
    }
}
