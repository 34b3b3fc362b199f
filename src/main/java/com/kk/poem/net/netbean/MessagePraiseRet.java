package com.kk.poem.net.netbean;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of message/praiseMsgList.do (and poemPraiseMsgList.do): praises others gave the signed-in
 * user's articles, newest first. The older screens read the list as content.praises,
 * praiseInfos or data.list; it is the same list.
 */
public class MessagePraiseRet {
    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public MessagePraiseRet getContent() {
        return this;
    }

    /** The same list as data, never null. */
    public ArrayList<MessagePraise> getPraises() {
        return data != null ? data : new ArrayList<MessagePraise>();
    }

    public ArrayList<MessagePraise> getPraiseInfos() {
        return getPraises();
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public boolean isReturnCodeOk() {
        return status == 200;
    }

    /** Reads a reply already parsed as JSON into this object. */
    public void parseNetResponse(JSONObject response) {
        MessagePraiseRet ret = new Gson().fromJson(response.toString(), MessagePraiseRet.class);
        status = ret.status;
        message = ret.message;
        data = ret.data;
    }

    /** The praises of one page. */
    public static class Data extends ArrayList<MessagePraise> {
        public ArrayList<MessagePraise> getList() {
            return this;
        }
    }

    /**
     * One praise: who gave it (created*) and when, and the article it was given to (articleId,
     * content and img of the article, article = the article itself).
     */
    public static class MessagePraise {
        private int tp;
        private String articleId;
        private String content;
        private String img;
        private String articlePortrait;
        private String createdUserId;
        private String createdNickname;
        private String createdPortrait;
        private String createdSportrait;
        private long createdTime;
        private int topicType;
        private int poemId;
        private Article article;

        public int getTp() {
            return tp;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getArticlePortrait() {
            return articlePortrait;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        /** The praiser's id, as some screens name it. */
        public String getCreatedId() {
            return createdUserId;
        }

        /** The praiser's id, as some screens name it. */
        public String getCreatedUid() {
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

        public int getTopicType() {
            return topicType;
        }

        public int getPoemId() {
            return poemId;
        }

        public Article getArticle() {
            return article;
        }

        /** The praised article, as the older screen names it. */
        public Article getTopic() {
            return article;
        }
    }
}
