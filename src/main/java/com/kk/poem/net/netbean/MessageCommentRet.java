package com.kk.poem.net.netbean;

import java.util.ArrayList;

/**
 * Reply of message/commentMsgList.do (and poemCommentMsgList.do): comments others left on the
 * signed-in user's articles or in reply to the user's comments, newest first. The older screens
 * read the list as content.comments or commentInfos; it is the same list.
 */
public class MessageCommentRet {
    private int status;
    private String message;
    private ArrayList<MessageComment> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MessageComment> getData() {
        return data;
    }

    public MessageCommentRet getContent() {
        return this;
    }

    /** The same list as data, never null. */
    public ArrayList<MessageComment> getComments() {
        return data != null ? data : new ArrayList<MessageComment>();
    }

    public ArrayList<MessageComment> getCommentInfos() {
        return getComments();
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    /**
     * One comment: who wrote it (created*), its text, the nickname it answers (refNickname, empty
     * when it answers the article), and the article it was left on (article*, article,
     * articleComment = this comment as the article page shows it). tp 2 opens the article, tp 3
     * the commenter.
     */
    public static class MessageComment {
        private int tp;
        private String commentId;
        private String content;
        private String refNickname;
        private String createdUserId;
        private String createdNickname;
        private String createdPortrait;
        private String createdSportrait;
        private long createdTime;
        private String articleId;
        private String articleTitle;
        private String articleContent;
        private String articleImg;
        private String articlePortrait;
        private int topicType;
        private int poemId;
        private Article article;
        private Comment articleComment;

        public int getTp() {
            return tp;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getRefNickname() {
            return refNickname;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        /** The commenter's id, as some screens name it. */
        public String getCreatedId() {
            return createdUserId;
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

        public long getCreatedTime() {
            return createdTime;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public String getArticleImg() {
            return articleImg;
        }

        public String getArticlePortrait() {
            return articlePortrait;
        }

        public int getTopicType() {
            return topicType;
        }

        public int getPoemId() {
            return poemId;
        }

        public Article getArticle() {
            return article;
        }

        public Comment getArticleComment() {
            return articleComment;
        }
    }
}
