/*
 * Holds a status, a message and a nested MessageCount payload of per-category counters.
 * MessageCount can be passed between Android components as a Parcelable, and its two summing
 * methods derive totals from the stored counters. writeToParcel and CREATOR must write and read
 * the nine counters in the same order. The outer wrapper is not Parcelable, so only the nested
 * counts can go into a Parcel.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCountRet {

    private int status;
    private String message;
    /**
     * Stays null until setData is called.
     */
    private MessageCount data;

    public MessageCount getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(MessageCount data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created and parcelled without an outer MessageCountRet instance.
     */
    public static class MessageCount implements Parcelable{

        private int commentCount;
        private int praiseCount;
        private int fansCount;
        private int topicReplyMy;
        private int topicReplyFollow;
        private int topicAudit;
        private int newEvent;
        private int poemCommentCount;
        private int poemPraiseCount;

        public int getCommentCount() {
            return commentCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getPoemCommentCount() {
            return poemCommentCount;
        }

        public int getPoemPraiseCount() {
            return poemPraiseCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getTopicAudit() {
            return topicAudit;
        }

        public int getTopicReplyFollow() {
            return topicReplyFollow;
        }

        public int getTopicReplyMy() {
            return topicReplyMy;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public void setPoemCommentCount(int poemCommentCount) {
            this.poemCommentCount = poemCommentCount;
        }

        public void setPoemPraiseCount(int poemPraiseCount) {
            this.poemPraiseCount = poemPraiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setTopicAudit(int topicAudit) {
            this.topicAudit = topicAudit;
        }

        public void setTopicReplyFollow(int topicReplyFollow) {
            this.topicReplyFollow = topicReplyFollow;
        }

        public void setTopicReplyMy(int topicReplyMy) {
            this.topicReplyMy = topicReplyMy;
        }

        public int getNewEvent() {
            return newEvent;
        }

        public void setNewEvent(int newEvent) {
            this.newEvent = newEvent;
        }

        /**
         * Adds eight counters and leaves out newEvent. Example: commentCount 2, praiseCount 1,
         * topicReplyMy 3 and the rest 0 gives 6. The int sum wraps silently if it overflows.
         */
        public int getTotalCount() {
            return commentCount + praiseCount + fansCount + topicReplyMy + topicReplyFollow + topicAudit
                    + poemCommentCount + poemPraiseCount;

        }

        /**
         * Same sum as getTotalCount but without topicReplyMy and topicReplyFollow, and still
         * without newEvent. With the numbers above it gives 2 + 1 = 3.
         */
        public int getCountWithoutTopicReply() {
            return commentCount + praiseCount + fansCount + topicAudit + poemCommentCount + poemPraiseCount;

        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the parcel layout. createFromParcel reads the values back by
            // position, so adding, removing or reordering a field means changing both places
            // together, or the counters land in the wrong fields.
            dest.writeInt(this.commentCount);
            dest.writeInt(this.praiseCount);
            dest.writeInt(this.fansCount);
            dest.writeInt(this.topicReplyMy);
            dest.writeInt(this.topicReplyFollow);
            dest.writeInt(this.topicAudit);
            dest.writeInt(this.newEvent);
            dest.writeInt(this.poemCommentCount);
            dest.writeInt(this.poemPraiseCount);
        }

        /**
         * CREATOR uses this no-arg constructor and then assigns each field directly.
         */
        public MessageCount() {
        }

        /**
         * Android finds this static field by its name CREATOR when rebuilding instances from a
         * Parcel.
         */
        public static final Parcelable.Creator<MessageCount> CREATOR = new Parcelable.Creator<MessageCount>() {
            @Override
            public MessageCount createFromParcel(Parcel source) {
                MessageCount count = new MessageCount();
                count.commentCount = source.readInt();
                count.praiseCount = source.readInt();
                count.fansCount = source.readInt();
                count.topicReplyMy = source.readInt();
                count.topicReplyFollow = source.readInt();
                count.topicAudit = source.readInt();
                count.newEvent = source.readInt();
                count.poemCommentCount = source.readInt();
                count.poemPraiseCount = source.readInt();
                return count;
            }

            @Override
            public MessageCount[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new MessageCount[size];
            }
        };
    }
}
