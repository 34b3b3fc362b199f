/*
 * Bundles two ints and thirteen strings so the object can travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds a new
 * instance by reading them back in that same order.
 */
package com.kk.poem.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Condition implements Parcelable {
    public int mId;
    public int mShipin;
    public String mMingcheng;
    public String mZuozhe;
    public String mTicai;
    public String mChaodai;
    public String mGuojia;
    public String mFenlei;
    public String mJieduan;
    public String mKeben;
    public String mCongshu;
    public String mChuchu;
    public String mZhaiyao;
    public String mYuanwen;
    public String mAll;

	/**
	 * Writes the two ints first, then the strings. createFromParcel reads in exactly this
	 * sequence, so adding, removing or moving a field needs the same change at the same position
	 * in both methods, or later values land in the wrong fields. Null strings come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mId);
		dest.writeInt(mShipin);
		dest.writeString(mMingcheng);
		dest.writeString(mZuozhe);
		dest.writeString(mTicai);
		dest.writeString(mChaodai);
		dest.writeString(mGuojia);
		dest.writeString(mFenlei);
		dest.writeString(mJieduan);
		dest.writeString(mKeben);
		dest.writeString(mCongshu);
		dest.writeString(mChuchu);
		dest.writeString(mZhaiyao);
		dest.writeString(mYuanwen);
		dest.writeString(mAll);
	}

	/**
	 * Android finds this through its required public static final name CREATOR; it builds through
	 * the no-argument constructor and assigns the public fields directly.
	 */
	public static final Parcelable.Creator<Condition> CREATOR
			= new Parcelable.Creator<Condition>() {
		@Override
		public Condition createFromParcel(Parcel source) {
			Condition condition = new Condition();
			condition.mId = source.readInt();
			condition.mShipin = source.readInt();
			condition.mMingcheng =  source.readString();
			condition.mZuozhe =  source.readString();
			condition.mTicai =  source.readString();
			condition.mChaodai =  source.readString();
			condition.mGuojia = source.readString();
			condition.mFenlei = source.readString();
			condition.mJieduan = source.readString();
			condition.mKeben = source.readString();
			condition.mCongshu = source.readString();
			condition.mChuchu = source.readString();
			condition.mZhaiyao = source.readString();
			condition.mYuanwen = source.readString();
			condition.mAll = source.readString();
			return condition;
		}

		@Override
		public Condition[] newArray(int size) {
			return new Condition[size];
		}
	};

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
