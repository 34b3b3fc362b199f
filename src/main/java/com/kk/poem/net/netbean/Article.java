/*
 * Holds one article record as plain fields and lets Android pass it between components by
 * flattening it into a Parcel. writeToParcel writes the ten String fields, then the eleven int
 * fields, then the long createdTime. CREATOR.createFromParcel builds an empty Article and reads
 * those values back through the setters in the same order. The two methods share nothing but that
 * order, so the sequences must stay identical. The ad object set through setAdObj lives only in
 * memory and is not carried across a parcel.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable {
	private String topicId;
	private String topicTitle;
	private String articleId;
	private String content;
	private String img;
	private String audio;
	private String createdUserId;
	private String createdNickname;
	private String createdPortrait;
	private String createdSportrait;
	private int praise;
	private int comment;
	private int followStatus;
	private int view;
	private int praiseStatus;
	private int shouldLoadFromNetwork;
	private int groupType;
	private int topicType;
	private int poemId;
	private int createdDoctor;
	private int createdVip;
	private long createdTime;
	/**
	 * Not parceled: writeToParcel skips it, so every Article produced by CREATOR has this as null,
	 * and a caller must attach it again after the round trip.
	 */
	private Object mAdObj;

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

	public int getGroupType() {
		return groupType;
	}

	public String getImg() {
		return img;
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

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public void setImg(String img) {
		this.img = img;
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

	@Override
	public int describeContents() {
		// Zero tells the framework the parcel holds no file descriptors, since every value written
		// below is a String, int or long.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel values carry no names, so position is the only key: strings go first, in the
		// order createFromParcel reads them back. A null String is written as a null marker and
		// reads back as null.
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
		// Ints follow the strings. Swapping praise and comment here without swapping the reads
		// would make a restored article report its comment count as praise.
		dest.writeInt(praise);
		dest.writeInt(comment);
		dest.writeInt(followStatus);
		dest.writeInt(view);
		dest.writeInt(praiseStatus);
		dest.writeInt(shouldLoadFromNetwork);
		dest.writeInt(groupType);
		dest.writeInt(topicType);
		dest.writeInt(poemId);
		dest.writeInt(createdDoctor);
		dest.writeInt(createdVip);
		// The single long goes last and is matched by the final readLong in createFromParcel.
		dest.writeLong(createdTime);
	}

	/**
	 * The Parcelable contract requires a public static field named CREATOR, which the framework
	 * looks up by that name to rebuild Articles and arrays of them.
	 */
	public static final Parcelable.Creator<Article> CREATOR = new Creator<Article>() {

		@Override
		public Article[] newArray(int size) {
			// Only the array is allocated here, and its slots start null.
			return new Article[size];
		}

		@Override
		public Article createFromParcel(Parcel source) {
			// The default constructor leaves every field null or zero until the reads below set
			// it, and mAdObj is never read, so it stays null.
			Article article = new Article();
			article.setTopicId(source.readString());
			article.setTopicTitle(source.readString());
			article.setArticleId(source.readString());
			article.setContent(source.readString());
			article.setImg(source.readString());
			article.setAudio(source.readString());
			article.setCreatedUserId(source.readString());
			article.setCreatedNickname(source.readString());
			article.setCreatedPortrait(source.readString());
			article.setCreatedSportrait(source.readString());
			// Int reads start exactly where the ten string reads stopped, following the order
			// writeToParcel used.
			article.setPraise(source.readInt());
			article.setComment(source.readInt());
			article.setFollowStatus(source.readInt());
			article.setView(source.readInt());
			article.setPraiseStatus(source.readInt());
			article.setShouldLoadFromNetwork(source.readInt());
			article.setGroupType(source.readInt());
			article.setTopicType(source.readInt());
			article.setPoemId(source.readInt());
			article.setCreatedDoctor(source.readInt());
			article.setCreatedVip(source.readInt());
			article.setCreatedTime(source.readLong());
			return article;
		}
	};
}
