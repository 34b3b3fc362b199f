/*
 * Holds one topic's fields, which are filled through setters and read back through getters, and
 * moves the whole topic between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order, so the two must change together. equals
 * and hashCode both key on topicId alone, which lets topics be deduplicated or looked up by id in
 * collections, but only when the id is non-empty.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable topic. Identity is the topicId string alone, as set out in equals.
 */
public class Topic implements Parcelable {

    /**
     * topicId is the only field equals and hashCode read; changing it while the topic sits in a
     * HashSet or is a HashMap key leaves the entry under its old hash.
     */
    private String topicId;
    private String title;
    private String description;
    private String createdNickname;
    private String createdUserId;
    private String createdPortrait;
    private String createdSportrait;
    private String groupId;
    private String cover;
    /**
     * tags and goodsImgs may be null until set, but are non-null after a Parcel round trip.
     */
    private List<String> tags;
    private String goodsUrl;
    private String goodsMinappPath;
    private List<String> goodsImgs;
    /**
     * The int fields travel as plain ints with no range checks, so any value set here is written
     * and read back unchanged.
     */
    private int tplId;
    private int reply;
    private int view;
    private int followStatus;
    private int status;
    private int newCount;
    private int shouldLoadFromNetwork;

    private int groupType;
    private int top;
    private int type;

    private int createdDoctor;
    private int createdVip;
    /**
     * createdTime, topTime and updatedTime are longs and are parcelled with writeLong and
     * readLong.
     */
    private long createdTime;
    private long topTime;
    private long updatedTime;

    /*-------------------------------------------------------------------------------------------*/
    /**
     * implements Parcelable
     */

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        // Builds the topic with the no-arg constructor and assigns fields directly, so the setters
        // never run while unparcelling.
        @Override
        public Topic createFromParcel(Parcel in) {
            // The read order must mirror writeToParcel field by field. Strings, then the two
            // string lists, then ints, then longs. Inserting a field on only one side misaligns
            // every later value; for example, a long read where an int was written consumes the
            // next int as well.
            Topic instance = new Topic();
            instance.topicId = in.readString();
            instance.title = in.readString();
            instance.description = in.readString();
            instance.createdNickname = in.readString();
            instance.createdUserId = in.readString();
            instance.createdPortrait = in.readString();
            instance.createdSportrait = in.readString();
            instance.groupId = in.readString();
            instance.cover = in.readString();
            // tags and goodsImgs always come back as non-null lists, even when null was written.
            instance.tags = new ArrayList<String>();
            // readStringList reads a count and then that many strings into the given list. A list
            // written as null carries a count of -1, so nothing is added and the topic gets an
            // empty list, losing the difference between null and empty.
            in.readStringList(instance.tags);
            instance.goodsUrl = in.readString();
            instance.goodsMinappPath = in.readString();
            instance.goodsImgs = new ArrayList<String>();
            in.readStringList(instance.goodsImgs);
            instance.tplId = in.readInt();
            instance.reply = in.readInt();
            instance.view = in.readInt();
            instance.followStatus = in.readInt();
            instance.status = in.readInt();
            instance.newCount = in.readInt();
            instance.shouldLoadFromNetwork = in.readInt();
            instance.groupType = in.readInt();
            instance.top = in.readInt();
            instance.type = in.readInt();
            instance.createdDoctor = in.readInt();
            instance.createdVip = in.readInt();
            // The three times are read as longs to match writeLong. Reading them as ints would
            // truncate and misalign the rest.
            instance.createdTime = in.readLong();
            instance.topTime = in.readLong();
            instance.updatedTime = in.readLong();
            return instance;
        }

        @Override
        public Topic[] newArray(int size) {
            // The array is only allocated; every slot starts as null and is filled by the
            // framework.
            return new Topic[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings, then the two string lists at their places among the strings, then ints,
        // then longs; createFromParcel reads back in this same order.
        dest.writeString(topicId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(createdNickname);
        dest.writeString(createdUserId);
        dest.writeString(createdPortrait);
        dest.writeString(createdSportrait);
        dest.writeString(groupId);
        dest.writeString(cover);
        // A null tags list is written as a count of -1 rather than failing, which is why the
        // reader side must cope with an empty result.
        dest.writeStringList(tags);
        dest.writeString(goodsUrl);
        dest.writeString(goodsMinappPath);
        dest.writeStringList(goodsImgs);
        dest.writeInt(tplId);
        dest.writeInt(reply);
        dest.writeInt(view);
        dest.writeInt(followStatus);
        dest.writeInt(status);
        dest.writeInt(newCount);
        dest.writeInt(shouldLoadFromNetwork);
        dest.writeInt(groupType);
        dest.writeInt(top);
        dest.writeInt(type);
        dest.writeInt(createdDoctor);
        dest.writeInt(createdVip);
        // These three must stay writeLong to match the readLong calls, since each long takes eight
        // bytes where an int takes four.
        dest.writeLong(createdTime);
        dest.writeLong(topTime);
        dest.writeLong(updatedTime);
    }

    /**
     * Two topics are equal only when both have a non-empty, identical topicId. Every other field
     * is ignored.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument returns false at once; the instanceof test below would also reject it.
        if (o == null) {
            return false;
        }

        if (o instanceof Topic) {
            Topic comp = (Topic) o;
            // A topic with a null or empty topicId is never equal to anything, the same instance
            // included. Lookups such as List.contains, indexOf or remove will not find it.
            if (!TextUtils.isEmpty(comp.getTopicId()) && !TextUtils.isEmpty(topicId)) {
                // Exact, case-sensitive string match.
                return comp.getTopicId().equals(topicId);
            }
        }

        // Reached for objects that are not Topic instances and for topics where either id is null
        // or empty.
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal topics share the same topicId and so the same hash.
        // Topics with null ids all hash to 0, and an empty id also hashes to 0, yet none of these
        // are equal to each other.
        return topicId == null ? 0 : topicId.hashCode();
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

    public String getCreatedNickname() {
        return createdNickname;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getCreatedPortrait() {
        return createdPortrait;
    }

    public String getCreatedSportrait() {
        return createdSportrait;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this topic.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getGoodsMinappPath() {
        return goodsMinappPath;
    }

    /**
     * Same as getTags: the caller receives the live goodsImgs list.
     */
    public List<String> getGoodsImgs() {
        return goodsImgs;
    }

    public int getTplId() {
        return tplId;
    }

    public int getReply() {
        return reply;
    }

    public int getView() {
        return view;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getStatus() {
        return status;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getShouldLoadFromNetwork() {
        return shouldLoadFromNetwork;
    }

    public int getType() {
        return type;
    }

    public int getCreatedDoctor() {
        return createdDoctor;
    }

    public int getCreatedVip() {
        return createdVip;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public int getTop() {
        return top;
    }

    public long getTopTime() {
        return topTime;
    }

    /**
     * Setting a null or empty id makes this topic unequal to every topic, itself included.
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatedNickname(String createdNickname) {
        this.createdNickname = createdNickname;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public void setCreatedPortrait(String createdPortrait) {
        this.createdPortrait = createdPortrait;
    }

    public void setCreatedSportrait(String createdSportrait) {
        this.createdSportrait = createdSportrait;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show up here, and null is
     * accepted.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setGoodsMinappPath(String goodsMinappPath) {
        this.goodsMinappPath = goodsMinappPath;
    }

    /**
     * Stores the given list as is, with the same sharing and null rules as setTags.
     */
    public void setGoodsImgs(List<String> goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public void setTplId(int tplId) {
        this.tplId = tplId;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setView(int view) {
        this.view = view;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setShouldLoadFromNetwork(int shouldLoadFromNetwork) {
        this.shouldLoadFromNetwork = shouldLoadFromNetwork;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreatedDoctor(int createdDoctor) {
        this.createdDoctor = createdDoctor;
    }

    public void setCreatedVip(int createdVip) {
        this.createdVip = createdVip;
    }

    /**
     * Takes a long, matching the field and the writeLong call that parcels it.
     */
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }
}
