/*
 * Holds the outcome of a one-on-one match, filled by Gson from the JSON keys its annotations name,
 * and carries it across Android parcels. writeToParcel and CREATOR.createFromParcel form a pair
 * that must stay in step: both scores and the result go out as ints, then tips as a string, then
 * both players as tagged values, and the reader takes them back in exactly that order through the
 * static fill helpers. Fields with no matching JSON key keep their defaults of 0 or null.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * End-of-match result, Parcelable so it can be passed on through an Intent or Bundle.
 */
public class RespPKEndMessage implements Parcelable {
    /**
     * Codes for result. Nothing here checks result against them, and the parcel carries it as a
     * plain int, so any other value passes through unchanged.
     */
    public static final int RESULT_WIN = 1;
    public static final int RESULT_TIE = 2;
    public static final int RESULT_LOSE = 3;

    /**
     * Gson maps this field to the JSON key usera instead of its field name; playerB and the two
     * scores are mapped the same way to userb, scorea and scoreb.
     */
    @SerializedName("usera")
    private RespPKPlayer playerA;
    @SerializedName("userb")
    private RespPKPlayer playerB;
    /**
     * Meant to hold one of the RESULT_ codes above; it stays 0 if neither JSON nor a setter
     * supplies it.
     */
    private int result;
    @SerializedName("scorea")
    private int scoreOfPlayerA;
    @SerializedName("scoreb")
    private int scoreOfPlayerB;
    private String tips;

    public RespPKPlayer getPlayerA() {
        return playerA;
    }

    public RespPKPlayer getPlayerB() {
        return playerB;
    }

    public int getResult() {
        return result;
    }

    public int getScoreOfPlayerA() {
        return scoreOfPlayerA;
    }

    public int getScoreOfPlayerB() {
        return scoreOfPlayerB;
    }

    public String getTips() {
        return tips;
    }

    public void setPlayerA(RespPKPlayer playerA) {
        this.playerA = playerA;
    }

    public void setPlayerB(RespPKPlayer playerB) {
        this.playerB = playerB;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setScoreOfPlayerA(int scoreOfPlayerA) {
        this.scoreOfPlayerA = scoreOfPlayerA;
    }

    public void setScoreOfPlayerB(int scoreOfPlayerB) {
        this.scoreOfPlayerB = scoreOfPlayerB;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Returning 0 flags no file descriptors among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. For scores 12 and 9 with a win, the parcel
        // starts with the ints 12, 9, 1. Adding or moving a write without the same change in
        // createFromParcel shifts every later read onto the wrong value.
        dest.writeInt(scoreOfPlayerA);
        dest.writeInt(scoreOfPlayerB);
        dest.writeInt(result);
        dest.writeString(tips);
        // writeValue tags each entry with its type, so a null player is written as a null marker
        // and comes back as null.
        dest.writeValue(playerA);
        dest.writeValue(playerB);
    }

    public static final Parcelable.Creator<RespPKEndMessage> CREATOR = new Parcelable.Creator<RespPKEndMessage>() {
        @Override
        public RespPKEndMessage createFromParcel(Parcel source) {
            // The no-arg constructor leaves every field at its default until the reads below fill
            // it.
            RespPKEndMessage restPKEndMessage = new RespPKEndMessage();
            RespPKEndMessage.fillScoreOfPlayerA(restPKEndMessage, source.readInt());
            RespPKEndMessage.fillScoreOfPlayerB(restPKEndMessage, source.readInt());
            RespPKEndMessage.fillResult(restPKEndMessage, source.readInt());
            RespPKEndMessage.fillTips(restPKEndMessage, source.readString());
            // readValue needs a class loader that can find RespPKPlayer to rebuild the nested
            // Parcelable. The same loader serves both players.
            final ClassLoader classLoader = RespPKPlayer.class.getClassLoader();
            RespPKEndMessage.fillPlayerA(restPKEndMessage, (RespPKPlayer) source.readValue(classLoader));
            RespPKEndMessage.fillPlayerB(restPKEndMessage, (RespPKPlayer) source.readValue(classLoader));
            return restPKEndMessage;
        }

        @Override
        public RespPKEndMessage[] newArray(int size) {
            // Parcel calls this to size arrays of this type; every slot starts null.
            return new RespPKEndMessage[size];
        }
    };

    /**
     * Package-private helpers that CREATOR uses to fill a fresh instance.
     */
    static void fillPlayerA(RespPKEndMessage restPKEndMessage, RespPKPlayer playerA) {
        restPKEndMessage.playerA = playerA;
    }

    static void fillPlayerB(RespPKEndMessage restPKEndMessage, RespPKPlayer playerB) {
        restPKEndMessage.playerB = playerB;
    }

    static void fillResult(RespPKEndMessage restPKEndMessage, int result) {
        restPKEndMessage.result = result;
    }

    static void fillScoreOfPlayerA(RespPKEndMessage restPKEndMessage, int scoreOfPlayerA) {
        restPKEndMessage.scoreOfPlayerA = scoreOfPlayerA;
    }

    static void fillScoreOfPlayerB(RespPKEndMessage restPKEndMessage, int scoreOfPlayerB) {
        restPKEndMessage.scoreOfPlayerB = scoreOfPlayerB;
    }

    static void fillTips(RespPKEndMessage restPKEndMessage, String tips) {
        restPKEndMessage.tips = tips;
    }
}
