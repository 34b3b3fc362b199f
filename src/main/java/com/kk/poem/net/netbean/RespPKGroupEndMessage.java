/*
 * Holds the outcome of a match between two groups and moves it through Android parcels. Gson fills
 * it from the keys its annotations name, and any key that is missing leaves 0 or null behind.
 * writeToParcel writes both group scores, the result and tips, then each group as a tagged value,
 * and CREATOR.createFromParcel rebuilds a fresh instance by reading those same values back in the
 * same order through the static fill helpers. Any change to one side of that pair must be mirrored
 * on the other.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Group counterpart of RespPKEndMessage, with the same parcel layout and groups in place of
 * players.
 */
public class RespPKGroupEndMessage implements Parcelable {
    /**
     * Codes for result. Nothing here checks result against them, so other values pass through
     * unchanged.
     */
    public static final int RESULT_WIN = 1;
    public static final int RESULT_TIE = 2;
    public static final int RESULT_LOSE = 3;

    /**
     * Bound to the JSON key groupa; groupB, scoreOfGroupA and scoreOfGroupB use groupb, scorea and
     * scoreb in the same way.
     */
    @SerializedName("groupa")
    private PKGroupBean groupA;
    @SerializedName("groupb")
    private PKGroupBean groupB;
    /**
     * Stays 0 when the response has no result, which matches none of the RESULT_ codes.
     */
    private int result;
    @SerializedName("scorea")
    private int scoreOfGroupA;
    @SerializedName("scoreb")
    private int scoreOfGroupB;
    private String tips;

    public PKGroupBean getGroupA() {
        return groupA;
    }

    public PKGroupBean getGroupB() {
        return groupB;
    }

    public int getResult() {
        return result;
    }

    public int getScoreOfGroupA() {
        return scoreOfGroupA;
    }

    public int getScoreOfGroupB() {
        return scoreOfGroupB;
    }

    public String getTips() {
        return tips;
    }

    public void setGroupA(PKGroupBean groupA) {
        this.groupA = groupA;
    }

    public void setGroupB(PKGroupBean groupB) {
        this.groupB = groupB;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScoreOfGroupA(int scoreOfGroupA) {
        this.scoreOfGroupA = scoreOfGroupA;
    }

    public void setScoreOfGroupB(int scoreOfGroupB) {
        this.scoreOfGroupB = scoreOfGroupB;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints, then a string, then two tagged values. A win by 30 to 25 writes 30, 25, 1
        // ahead of tips; reading back in any other order would put 25 into scoreOfGroupA.
        dest.writeInt(scoreOfGroupA);
        dest.writeInt(scoreOfGroupB);
        dest.writeInt(result);
        dest.writeString(tips);
        // Each group goes through writeValue, which records its type first, so a group that is
        // still null is stored as a null marker rather than failing.
        dest.writeValue(groupA);
        dest.writeValue(groupB);
    }

    public static final Parcelable.Creator<RespPKGroupEndMessage> CREATOR = new Parcelable.Creator<RespPKGroupEndMessage>() {
        @Override
        public RespPKGroupEndMessage createFromParcel(Parcel source) {
            // Each read consumes the next value from the parcel, so these calls follow the
            // writeToParcel sequence step for step.
            RespPKGroupEndMessage restPKGroupEndMessage = new RespPKGroupEndMessage();
            RespPKGroupEndMessage.fillScoreOfGroupA(restPKGroupEndMessage, source.readInt());
            RespPKGroupEndMessage.fillScoreOfGroupB(restPKGroupEndMessage, source.readInt());
            RespPKGroupEndMessage.fillResult(restPKGroupEndMessage, source.readInt());
            RespPKGroupEndMessage.fillTips(restPKGroupEndMessage, source.readString());
            // The loader must be able to resolve PKGroupBean, or readValue cannot rebuild groupA
            // and groupB.
            final ClassLoader classLoader = PKGroupBean.class.getClassLoader();
            RespPKGroupEndMessage.fillGroupA(restPKGroupEndMessage, (PKGroupBean) source.readValue(classLoader));
            RespPKGroupEndMessage.fillGroupB(restPKGroupEndMessage, (PKGroupBean) source.readValue(classLoader));
            return restPKGroupEndMessage;
        }

        @Override
        public RespPKGroupEndMessage[] newArray(int size) {
            // Parcel uses this when reading arrays of this type; the new slots are null.
            return new RespPKGroupEndMessage[size];
        }
    };

    /**
     * Package-private helpers that CREATOR uses to fill a fresh instance.
     */
    static void fillGroupA(RespPKGroupEndMessage restPKGroupEndMessage, PKGroupBean groupA) {
        restPKGroupEndMessage.groupA = groupA;
    }

    static void fillGroupB(RespPKGroupEndMessage restPKGroupEndMessage, PKGroupBean groupB) {
        restPKGroupEndMessage.groupB = groupB;
    }

    static void fillResult(RespPKGroupEndMessage restPKGroupEndMessage, int result) {
        restPKGroupEndMessage.result = result;
    }

    static void fillScoreOfGroupA(RespPKGroupEndMessage restPKGroupEndMessage, int scoreOfGroupA) {
        restPKGroupEndMessage.scoreOfGroupA = scoreOfGroupA;
    }

    static void fillScoreOfGroupB(RespPKGroupEndMessage restPKGroupEndMessage, int scoreOfGroupB) {
        restPKGroupEndMessage.scoreOfGroupB = scoreOfGroupB;
    }

    static void fillTips(RespPKGroupEndMessage restPKGroupEndMessage, String tips) {
        restPKGroupEndMessage.tips = tips;
    }
}
