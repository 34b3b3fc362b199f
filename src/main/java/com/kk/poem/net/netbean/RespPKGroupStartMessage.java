/*
 * Describes the start of a group match, with the room, a duration, both groups and the list of
 * subjects, as Gson reads it from JSON and as it passes through Android parcels. writeToParcel
 * writes roomId and duration as ints, both groups as tagged values, and then the subjects as a
 * typed list. CREATOR.createFromParcel reads them back in that same order. The group fields and
 * the two ints are set through the static fill helpers on a fresh instance, while the subjects
 * list is rebuilt and then handed to setSubjects.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Start of a group match: room, duration, both groups and the subjects list.
 */
public class RespPKGroupStartMessage implements Parcelable {

    /**
     * Bound to JSON key groupa, and groupB to groupb; roomId, duration and subjects carry no
     * annotation, so Gson uses their field names.
     */
    @SerializedName("groupa")
    private PKGroupBean groupA;
    @SerializedName("groupb")
    private PKGroupBean groupB;

    private int roomId;
    private int duration;
    /**
     * It stays null when unset or missing from the JSON, but after a parcel round trip it is never
     * null.
     */
    private List<PKSubject> subjects;

    public int getDuration() {
        return duration;
    }

    public PKGroupBean getGroupA() {
        return groupA;
    }

    public PKGroupBean getGroupB() {
        return groupB;
    }

    public int getRoomId() {
        return roomId;
    }

    public List<PKSubject> getSubjects() {
        return subjects;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGroupA(PKGroupBean groupA) {
        this.groupA = groupA;
    }

    public void setGroupB(PKGroupBean groupB) {
        this.groupB = groupB;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSubjects(List<PKSubject> subjects) {
        this.subjects = subjects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is roomId, duration, groupA, groupB and then subjects, and createFromParcel
        // depends on this exact order.
        dest.writeInt(roomId);
        dest.writeInt(duration);
        dest.writeValue(groupA);
        dest.writeValue(groupB);
        // writeTypedList writes the list size, or -1 for a null list, and then each element with a
        // presence marker followed by that element's own parcel data. A list of three subjects
        // therefore writes 3 and then three entries.
        dest.writeTypedList(subjects);

    }

    public static final Creator<RespPKGroupStartMessage> CREATOR = new Creator<RespPKGroupStartMessage>() {
        @Override
        public RespPKGroupStartMessage createFromParcel(Parcel source) {
            RespPKGroupStartMessage restPKGroupStartMessage = new RespPKGroupStartMessage();
            RespPKGroupStartMessage.fillRoomId(restPKGroupStartMessage, source.readInt());
            RespPKGroupStartMessage.fillDuration(restPKGroupStartMessage, source.readInt());
            // One loader serves both groups, and it must be able to resolve PKGroupBean.
            final ClassLoader classLoader = PKGroupBean.class.getClassLoader();
            RespPKGroupStartMessage.fillGroupA(restPKGroupStartMessage, (PKGroupBean) source.readValue(classLoader));
            RespPKGroupStartMessage.fillGroupB(restPKGroupStartMessage, (PKGroupBean) source.readValue(classLoader));
            // readTypedList fills the list it is given. With a length of -1 it adds nothing, so a
            // null subjects list comes back as an empty list, not null.
            List<PKSubject> subjects = new ArrayList<>();
            source.readTypedList(subjects, PKSubject.CREATOR);
            // Because the list was created above, it is always a new list rather than the one that
            // was written.
            restPKGroupStartMessage.setSubjects(subjects);
            return restPKGroupStartMessage;
        }

        @Override
        public RespPKGroupStartMessage[] newArray(int size) {
            // Parcel calls this to allocate arrays of this type, and every element starts as null.
            return new RespPKGroupStartMessage[size];
        }
    };

    /**
     * Package-private helpers that CREATOR uses. subjects has no helper and is set through
     * setSubjects.
     */
    static void fillDuration(RespPKGroupStartMessage restPKGroupStartMessage, int duration) {
        restPKGroupStartMessage.duration = duration;
    }

    static void fillGroupA(RespPKGroupStartMessage restPKGroupStartMessage, PKGroupBean groupA) {
        restPKGroupStartMessage.groupA = groupA;
    }

    static void fillGroupB(RespPKGroupStartMessage restPKGroupStartMessage, PKGroupBean groupB) {
        restPKGroupStartMessage.groupB = groupB;
    }

    static void fillRoomId(RespPKGroupStartMessage restPKGroupStartMessage, int roomId) {
        restPKGroupStartMessage.roomId = roomId;
    }
}
