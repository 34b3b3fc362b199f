/*
 * Holds the result of a poem search. The top level carries status and message, and the results sit
 * two levels down, where callers reach them with getData().getData(). It has only getters and
 * setters, and any field never set keeps its Java default of null or 0.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class SearchPoemRet {

    private WrapperData data;
    private int status;
    private String message;

    public WrapperData getData() {
        return data;
    }

    public void setData(WrapperData data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The extra wrapper matches a response where the list is nested under a second "data" object.
     * Either level is null until it is set, so callers should check both before iterating.
     */
    public static class WrapperData {

        private List<SearchPoem> data;

        public List<SearchPoem> getData() {
            return data;
        }

        public void setData(List<SearchPoem> data) {
            this.data = data;
        }
    }

    /**
     * One search hit, holding an int id, an int voice and three string fields kept under the names
     * used in the response.
     */
    public static class SearchPoem {

        private int id;
        private String mingcheng;
        private String zuozhe;
        private int voice;
        private String zhaiyao;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getVoice() {
            return voice;
        }

        public void setVoice(int voice) {
            this.voice = voice;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public void setZhaiyao(String zhaiyao) {
            this.zhaiyao = zhaiyao;
        }
    }
}
