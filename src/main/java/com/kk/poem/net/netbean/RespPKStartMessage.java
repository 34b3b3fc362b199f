/*
 * Holds the server message that opens a PK match: a room id, a duration, two RespPKPlayer objects
 * and a list of PKSubject entries. Gson fills playerA and playerB from the JSON keys "usera" and
 * "userb" instead of the field names. The class is also Parcelable, so it can travel through a
 * Parcel. createFromParcel must read the fields in exactly the order that writeToParcel writes
 * them.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RespPKStartMessage implements Parcelable {

    private int roomId;
    private int duration;
    /**
     * The JSON key differs from the field name, so renaming the field is safe, but changing this
     * annotation value stops Gson from filling playerA.
     */
    @SerializedName("usera")
    private RespPKPlayer playerA;
    @SerializedName("userb")
    private RespPKPlayer playerB;
    private List<PKSubject> subjects;

    public int getRoomId() {
        return roomId;
    }

    public int getDuration() {
        return duration;
    }

    public RespPKPlayer getPlayerA() {
        return playerA;
    }

    public RespPKPlayer getPlayerB() {
        return playerB;
    }

    public List<PKSubject> getSubjects() {
        return subjects;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlayerA(RespPKPlayer playerA) {
        this.playerA = playerA;
    }

    public void setPlayerB(RespPKPlayer playerB) {
        this.playerB = playerB;
    }

    public void setSubjects(List<PKSubject> subjects) {
        this.subjects = subjects;
    }

    /*-------------------------------------------------------------------------------------------*/
    /**
     * implements Parcelable
     */

    public static final Creator<RespPKStartMessage> CREATOR = new Creator<RespPKStartMessage>() {
        @Override
        public RespPKStartMessage createFromParcel(Parcel in) {
            RespPKStartMessage instance = new RespPKStartMessage();
            instance.roomId = in.readInt();
            instance.duration = in.readInt();
            // writeValue and readValue store a type tag with the object, so a null player written
            // here is read back as null.
            instance.playerA = (RespPKPlayer) in.readValue(RespPKPlayer.class.getClassLoader());
            instance.playerB = (RespPKPlayer) in.readValue(RespPKPlayer.class.getClassLoader());
            // readTypedList fills the list it is given, so an empty ArrayList has to exist before
            // the read; without it the call would get a null list.
            instance.subjects = new ArrayList<PKSubject>();
            in.readTypedList(instance.subjects, PKSubject.CREATOR);
            return instance;
        }

        @Override
        public RespPKStartMessage[] newArray(int size) {
            return new RespPKStartMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is roomId, duration, playerA, playerB, subjects, and it must match the reads
        // in CREATOR. Swapping the two ints would silently exchange room id and duration.
        dest.writeInt(roomId);
        dest.writeInt(duration);
        dest.writeValue(playerA);
        dest.writeValue(playerB);
        dest.writeTypedList(subjects);
    }
}
