/*
 * Holds the recommended-poems reply: a status code, the list of PoemHot entries and, outside the
 * parsed fields, the raw reply text. A PoemHot can be handed between Android components as a
 * Parcel. writeToParcel writes poemId and then the four texts, and CREATOR reads them back in that
 * same order into a new object.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of service.example api/recommend/list.do: the recommended poems. json is the reply as
 * received, kept for the offline cache; it is not part of the reply itself.
 */
public class PoemHotRet {

    private int status;
    private List<PoemHot> data;
    /**
     * transient keeps this out of Java serialization and, under Gson's default settings, out of
     * parsing, so it stays null until setJson is called.
     */
    private transient String json;

    public int getStatus() {
        return status;
    }

    public List<PoemHot> getData() {
        return data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * One recommended poem; only poemId is required, the texts may be filled in later from the
     * local poem data.
     */
    public static class PoemHot implements Parcelable {

        private int poemId;
        private String mingcheng;
        private String zuozhe;
        private String chaodai;
        private String zhaiyao;

        public int getPoemId() {
            return poemId;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public String getZuozhe() {
            return zuozhe;
        }

        public void setZuozhe(String zuozhe) {
            this.zuozhe = zuozhe;
        }

        public String getChaodai() {
            return chaodai;
        }

        public void setChaodai(String chaodai) {
            this.chaodai = chaodai;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is int, then mingcheng, zuozhe, chaodai and zhaiyao, and it must
            // match the reads in createFromParcel; swapping two strings here would silently swap
            // those fields on the receiving side.
            dest.writeInt(poemId);
            dest.writeString(mingcheng);
            dest.writeString(zuozhe);
            dest.writeString(chaodai);
            dest.writeString(zhaiyao);
        }

        public static final Creator<PoemHot> CREATOR = new Creator<PoemHot>() {
            @Override
            public PoemHot createFromParcel(Parcel source) {
                // Built with the default constructor and filled field by field; a null string
                // written by writeString comes back as null from readString.
                PoemHot hot = new PoemHot();
                hot.poemId = source.readInt();
                hot.mingcheng = source.readString();
                hot.zuozhe = source.readString();
                hot.chaodai = source.readString();
                hot.zhaiyao = source.readString();
                return hot;
            }

            @Override
            public PoemHot[] newArray(int size) {
                return new PoemHot[size];
            }
        };
    }
}
