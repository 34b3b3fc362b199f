/*
 * Carries a list of poem records, each holding an int id and ten string fields exposed through
 * getters and setters. Only the nested record type is Parcelable, so a single record can travel
 * through an Android Parcel but the wrapper list cannot. writeToParcel writes the id and then the
 * strings in one fixed order, and the CREATOR reads them back in that same order through static
 * fill helpers that assign fields directly.
 */
package com.kk.poem.net.netbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only state is the poems list, which stays null until something assigns it, so callers
 * iterating getPoems must handle null.
 */
public class PoemSetDetailBean {

    private List<PoemSetDetail> poems;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<PoemSetDetail> getPoems() {
        return poems;
    }

    public void setPoems(List<PoemSetDetail> poems) {
        this.poems = poems;
    }

    /**
     * One poem record; it has no explicit constructor, so the CREATOR starts from the default one,
     * where every string is null and the id is 0, and then fills each field.
     */
    public static class PoemSetDetail implements Parcelable {

        private String beijing;
        private String chaodai;
        private int id;
        private String mingcheng;
        private String yiwen;
        private String yuanwen;
        private String zhaiyao;
        private String shangxi;
        private String zhujie;
        private String zuozhe;
        private String zhuzheJieshao;

        public String getBeijing() {
            return beijing;
        }

        public String getChaodai() {
            return chaodai;
        }

        public int getId() {
            return id;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public String getYiwen() {
            return yiwen;
        }

        public String getYuanwen() {
            return yuanwen;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public String getShangxi() {
            return shangxi;
        }

        public String getZhujie() {
            return zhujie;
        }

        public String getZuozhe() {
            return zuozhe;
        }

        public String getZhuzheJieshao() {
            return zhuzheJieshao;
        }

        public void setBeijing(String beijing) {
            this.beijing = beijing;
        }

        public void setChaodai(String chaodai) {
            this.chaodai = chaodai;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public void setYiwen(String yiwen) {
            this.yiwen = yiwen;
        }

        public void setYuanwen(String yuanwen) {
            this.yuanwen = yuanwen;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }

        public void setShangxi(String shangxi) {
            this.shangxi = shangxi;
        }

        public void setZhujie(String zhujie) {
            this.zhujie = zhujie;
        }

        public void setZuozhe(String zuozhe) {
            this.zuozhe = zuozhe;
        }

        public void setZhuzheJieshao(String zhuzheJieshao) {
            this.zhuzheJieshao = zhuzheJieshao;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(yuanwen);
            dest.writeString(chaodai);
            dest.writeString(zhaiyao);
            dest.writeString(mingcheng);
            dest.writeString(zuozhe);
            dest.writeString(shangxi);
            dest.writeString(yiwen);
            dest.writeString(zhujie);
            dest.writeString(beijing);
            dest.writeString(zhuzheJieshao);
        }

        /**
         * Android looks up this public static field by name when it rebuilds a record from a
         * Parcel.
         */
        public static final Parcelable.Creator<PoemSetDetail> CREATOR = new Parcelable.Creator<PoemSetDetail>() {
            @Override
            public PoemSetDetail createFromParcel(Parcel source) {
                // The readInt for id has to come first because writeToParcel wrote the id before
                // any string.
                PoemSetDetail poemSetDetail = new PoemSetDetail();
                PoemSetDetail.fillId(poemSetDetail, source.readInt());
                PoemSetDetail.fillYuanwen(poemSetDetail, source.readString());
                PoemSetDetail.fillChaodai(poemSetDetail, source.readString());
                PoemSetDetail.fillZhaiyao(poemSetDetail, source.readString());
                PoemSetDetail.fillMingcheng(poemSetDetail, source.readString());
                PoemSetDetail.fillZuozhe(poemSetDetail, source.readString());
                PoemSetDetail.fillShangxi(poemSetDetail, source.readString());
                PoemSetDetail.fillYiwen(poemSetDetail, source.readString());
                PoemSetDetail.fillZhujie(poemSetDetail, source.readString());
                PoemSetDetail.fillBeijing(poemSetDetail, source.readString());
                PoemSetDetail.fillZhuzheJieshao(poemSetDetail, source.readString());
                return poemSetDetail;
            }

            @Override
            public PoemSetDetail[] newArray(int size) {
                return new PoemSetDetail[size];
            }
        };

        /**
         * Static package-private helpers that the CREATOR uses to fill a new record; each assigns
         * one field directly, like the matching setter, with no checks.
         */
        static void fillId(PoemSetDetail poemSetDetail, int id) {
            poemSetDetail.id = id;
        }

        static void fillYuanwen(PoemSetDetail poemSetDetail, String yuanwen) {
            poemSetDetail.yuanwen = yuanwen;
        }

        static void fillChaodai(PoemSetDetail poemSetDetail, String chaodai) {
            poemSetDetail.chaodai = chaodai;
        }

        static void fillZhaiyao(PoemSetDetail poemSetDetail, String zhaiyao) {
            poemSetDetail.zhaiyao = zhaiyao;
        }

        static void fillMingcheng(PoemSetDetail poemSetDetail, String mingcheng) {
            poemSetDetail.mingcheng = mingcheng;
        }

        static void fillZuozhe(PoemSetDetail poemSetDetail, String zuozhe) {
            poemSetDetail.zuozhe = zuozhe;
        }

        static void fillShangxi(PoemSetDetail poemSetDetail, String shangxi) {
            poemSetDetail.shangxi = shangxi;
        }

        static void fillYiwen(PoemSetDetail poemSetDetail, String yiwen) {
            poemSetDetail.yiwen = yiwen;
        }

        static void fillZhujie(PoemSetDetail poemSetDetail, String zhujie) {
            poemSetDetail.zhujie = zhujie;
        }

        static void fillBeijing(PoemSetDetail poemSetDetail, String beijing) {
            poemSetDetail.beijing = beijing;
        }

        static void fillZhuzheJieshao(PoemSetDetail poemSetDetail, String zhuzheJieshao) {
            poemSetDetail.zhuzheJieshao = zhuzheJieshao;
        }
    }
}
