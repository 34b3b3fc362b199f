/*
 * Holds one group record as plain fields and makes it Parcelable, so Android can pass it between
 * components. writeToParcel writes the nine String fields, then the eight int fields, then the
 * long createdTime. CREATOR.createFromParcel rebuilds a default Group by reading them back through
 * the setters in that exact order. A Parcel stores values by position only, so both lists must
 * change together. Unlike Article, every field is parceled, including localGroupName and
 * localGroupType.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable {
	private String groupId;
	private String name;
	private String description;
	private String createdUserId;
	private String createdNickname;
	private String createdPortrait;
	private String createdSportrait;
	private String img;
	/**
	 * Parceled along with the other fields, so a value set here survives a round trip through
	 * CREATOR.
	 */
	private String localGroupName;
	private int topicCount;
	private int memberCount;
	private int joinStatus;
	private int status;
	private int shouldLoadFromNetwork;
	private int localGroupType;
	private int createdDoctor;
	private int createdVip;
	private long createdTime;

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

	public String getDescription() {
		return description;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getImg() {
		return img;
	}

	public int getJoinStatus() {
		return joinStatus;
	}

	public String getLocalGroupName() {
		return localGroupName;
	}

	public int getLocalGroupType() {
		return localGroupType;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public String getName() {
		return name;
	}

	public int getShouldLoadFromNetwork() {
		return shouldLoadFromNetwork;
	}

	public int getStatus() {
		return status;
	}

	public int getTopicCount() {
		return topicCount;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setJoinStatus(int joinStatus) {
		this.joinStatus = joinStatus;
	}

	public void setLocalGroupName(String localGroupName) {
		this.localGroupName = localGroupName;
	}

	public void setLocalGroupType(int localGroupType) {
		this.localGroupType = localGroupType;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShouldLoadFromNetwork(int shouldLoadFromNetwork) {
		this.shouldLoadFromNetwork = shouldLoadFromNetwork;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	@Override
	public int describeContents() {
		// Zero, because only Strings, ints and a long are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the contract with createFromParcel: groupId is read first there, name
		// second, and so on.
		dest.writeString(groupId);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(createdUserId);
		dest.writeString(createdNickname);
		dest.writeString(createdPortrait);
		dest.writeString(createdSportrait);
		dest.writeString(img);
		dest.writeString(localGroupName);
		// Ints start after localGroupName. Writing memberCount before topicCount here alone would
		// make a restored group show its member count as its topic count.
		dest.writeInt(topicCount);
		dest.writeInt(memberCount);
		dest.writeInt(joinStatus);
		dest.writeInt(status);
		dest.writeInt(shouldLoadFromNetwork);
		dest.writeInt(localGroupType);
		dest.writeInt(createdDoctor);
		dest.writeInt(createdVip);
		// Written last, and read last with readLong.
		dest.writeLong(createdTime);
	}

	/**
	 * Must be public, static and named CREATOR to meet the Parcelable contract, because the
	 * framework finds it by that name.
	 */
	public static final Parcelable.Creator<Group> CREATOR = new Creator<Group>() {

		@Override
		public Group[] newArray(int size) {
			// Only the array is allocated, and its slots are null.
			return new Group[size];
		}

		@Override
		public Group createFromParcel(Parcel source) {
			// The default constructor leaves every field null or zero, so a field dropped from the
			// reads below would silently keep that default.
			Group group = new Group();
			group.setGroupId(source.readString());
			group.setName(source.readString());
			group.setDescription(source.readString());
			group.setCreatedUserId(source.readString());
			group.setCreatedNickname(source.readString());
			group.setCreatedPortrait(source.readString());
			group.setCreatedSportrait(source.readString());
			group.setImg(source.readString());
			group.setLocalGroupName(source.readString());
			// The first int read, matching topicCount as the first int written.
			group.setTopicCount(source.readInt());
			group.setMemberCount(source.readInt());
			group.setJoinStatus(source.readInt());
			group.setStatus(source.readInt());
			group.setShouldLoadFromNetwork(source.readInt());
			group.setLocalGroupType(source.readInt());
			group.setCreatedDoctor(source.readInt());
			group.setCreatedVip(source.readInt());
			group.setCreatedTime(source.readLong());
			return group;
		}
	};

}
