/*
 * Carries one article record with topic, author, media, counter and status fields, and passes it
 * between Android components as a Parcel. Equality rests on articleId alone. CREATOR and
 * writeToParcel share a fixed field order. The local-record flag, its id and the attached object
 * sit outside that order and are set only through setters, so they do not survive parcelling.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class PoemArticle implements Parcelable{

    // 主题id
    private String topicId;

    // 主题标题
    private String topicTitle;

    // 文章id
    private String articleId;

    // 文章内容
    private String content;

    // 图片
    private String img;

    // 音频
    private String audio;

    // 创建者id
    private String createdUserId;

    // 创建者昵称
    private String createdNickname;

    // 创建者的头像
    private String createdPortrait;

    /**
     * createdSportrait is a separate string from createdPortrait and sits right after it in the
     * parcel layout.
     */
    private String createdSportrait;

    private String groupName;

    /**
     * groupType is the first int in the parcel layout and comes straight after the last string,
     * groupName.
     */
    private int groupType;

    // 作者是否是医生
    private int createdDoctor;

    // 作者是否是VIP
    private int createdVip;

    // 点赞数量
    private int praise;

    // 评论数量
    private int comment;

    // 阅读数量
    private int view;

    // 关注状态
    private int followStatus;

    // 点赞状态
    private int praiseStatus;

    private int topicType;

    private int poemId;

    /**
     * Held as an int rather than a boolean, and parcelled with writeInt like the counters.
     */
    private int shouldLoadFromNetwork;

    /**
     * createdTime is the only long field. It goes last in the parcel and must be read back with
     * readLong, or the stream would misalign.
     */
    private long createdTime;

    /**
     * Two articles count as equal when their articleId strings match, whatever their other fields
     * hold, and instances of subclasses also pass the instanceof check. This object's articleId
     * must be non-null because its equals is called directly. The other object's articleId may be
     * null, which simply yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof PoemArticle) {
            PoemArticle poemArticle = (PoemArticle) obj;
            return articleId.equals(poemArticle.articleId);
        }
        return false;
    }

    /**
     * Returns the attached object untyped, so callers must cast it. It is never parcelled, so it
     * is null on any copy that CREATOR rebuilds.
     */
    public Object getAdObj() {
        return mAdObj;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getAudio() {
        return audio;
    }

    public int getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public int getCreatedDoctor() {
        return createdDoctor;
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

    public String getCreatedUserId() {
        return createdUserId;
    }

    public int getCreatedVip() {
        return createdVip;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getImg() {
        return img;
    }

    /**
     * localRecordId and isLocalRecord are set only through their setters and are left out of the
     * parcel, so a rebuilt copy has 0 and false.
     */
    public int getLocalRecordId() {
        return localRecordId;
    }

    public int getPoemId() {
        return poemId;
    }

    public int getPraise() {
        return praise;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public int getShouldLoadFromNetwork() {
        return shouldLoadFromNetwork;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public int getTopicType() {
        return topicType;
    }

    public int getView() {
        return view;
    }

    public boolean isLocalRecord() {
        return isLocalRecord;
    }

    public void setAdObj(Object mAdObj) {
        this.mAdObj = mAdObj;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAudio(String audio) {

        this.audio = audio;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDoctor(int createdDoctor) {
        this.createdDoctor = createdDoctor;
    }

    public void setCreatedNickname(String createdNickname) {
        this.createdNickname = createdNickname;
    }

    public void setCreatedPortrait(String createdPortrait) {
        this.createdPortrait = createdPortrait;
    }

    public void setCreatedSportrait(String createdSportrait) {
        this.createdSportrait = createdSportrait;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCreatedVip(int createdVip) {
        this.createdVip = createdVip;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocalRecord(boolean localRecord) {
        isLocalRecord = localRecord;
    }

    public void setLocalRecordId(int localRecordId) {
        this.localRecordId = localRecordId;
    }

    public void setPoemId(int poemId) {
        this.poemId = poemId;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setShouldLoadFromNetwork(int shouldLoadFromNetwork) {
        this.shouldLoadFromNetwork = shouldLoadFromNetwork;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setView(int view) {
        this.view = view;
    }

    // 是否是本地的记录
    private boolean isLocalRecord;

    // 本地记录的id
    private int localRecordId;

    /**
     * Any object can be attached through setAdObj. It is typed as Object, so nothing checks its
     * type when it is set.
     */
    private Object mAdObj;

    /**
     * Returns 0 because only strings, ints and one long are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads eleven strings, then eleven ints, then one long, in exactly the order that
     * writeToParcel writes them. Adding a field to one method but not the other shifts every read
     * after it.
     */
    public static final Creator<PoemArticle> CREATOR = new Creator<PoemArticle>() {
        @Override
        public PoemArticle createFromParcel(Parcel source) {
            // Fields not read below keep their defaults: isLocalRecord stays false, localRecordId
            // stays 0 and mAdObj stays null.
            PoemArticle poemArticle = new PoemArticle();
            poemArticle.topicId = source.readString();
            poemArticle.topicTitle = source.readString();
            poemArticle.articleId = source.readString();
            poemArticle.content = source.readString();
            poemArticle.img = source.readString();
            poemArticle.audio = source.readString();
            poemArticle.createdUserId = source.readString();
            poemArticle.createdNickname = source.readString();
            poemArticle.createdPortrait = source.readString();
            poemArticle.createdSportrait = source.readString();
            poemArticle.groupName = source.readString();
            poemArticle.groupType = source.readInt();
            poemArticle.createdDoctor = source.readInt();
            poemArticle.createdVip = source.readInt();
            poemArticle.praise = source.readInt();
            poemArticle.comment = source.readInt();
            poemArticle.view = source.readInt();
            poemArticle.followStatus = source.readInt();
            poemArticle.praiseStatus = source.readInt();
            poemArticle.topicType = source.readInt();
            poemArticle.poemId = source.readInt();
            poemArticle.shouldLoadFromNetwork = source.readInt();
            poemArticle.createdTime = source.readLong();
            return poemArticle;
        }

        @Override
        public PoemArticle[] newArray(int size) {
            return new PoemArticle[size];
        }
    };

    /**
     * Writes 23 of the 26 fields. isLocalRecord, localRecordId and mAdObj are skipped, so any
     * article sent through a Parcel loses them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(topicTitle);
        dest.writeString(articleId);
        dest.writeString(content);
        dest.writeString(img);
        dest.writeString(audio);
        dest.writeString(createdUserId);
        dest.writeString(createdNickname);
        dest.writeString(createdPortrait);
        dest.writeString(createdSportrait);
        dest.writeString(groupName);
        dest.writeInt(groupType);
        dest.writeInt(createdDoctor);
        dest.writeInt(createdVip);
        dest.writeInt(praise);
        dest.writeInt(comment);
        dest.writeInt(view);
        dest.writeInt(followStatus);
        dest.writeInt(praiseStatus);
        dest.writeInt(topicType);
        dest.writeInt(poemId);
        dest.writeInt(shouldLoadFromNetwork);
        dest.writeLong(createdTime);
    }
}
