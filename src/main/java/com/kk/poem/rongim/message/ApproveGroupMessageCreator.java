/*
 * Parcelable.Creator for RongIMApproveGroupMessage: createFromParcel hands the parcel to the
 * message's Parcel constructor, and newArray supplies typed arrays for Parcel's array reads.
 */
package com.kk.poem.rongim.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the approve message from a parcel.
 */
class ApproveGroupMessageCreator implements Parcelable.Creator<RongIMApproveGroupMessage> {

    @Override
    public RongIMApproveGroupMessage createFromParcel(Parcel source) {
        return new RongIMApproveGroupMessage(source);
    }

    @Override
    public RongIMApproveGroupMessage[] newArray(int size) {
        return new RongIMApproveGroupMessage[size];
    }
}
