/*
 * Bean for a poem-text reply: status and message describe the outcome, and data nests a Yuanwen
 * whose yuanwen field holds the full text beside the title, author, dynasty and summary. Every
 * getter returns its stored field unchanged.
 */
package com.kk.poem.net.netbean;

/**
 * Reply with one poem's original text and its title, author, dynasty and summary.
 */
public class PoemYuanwenRet {

    private int status;
    private String message;
    private Yuanwen data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Yuanwen getData() {
        return data;
    }

    /**
     * It has no setters and no constructor, so only reflective filling, as Gson does, sets its
     * fields.
     */
    public static class Yuanwen {

        private String mingcheng;
        private String zuozhe;
        private String chaodai;
        private String zhaiyao;
        private String yuanwen;

        public String getMingcheng() {
            return mingcheng;
        }

        public String getZuozhe() {
            return zuozhe;
        }

        public String getChaodai() {
            return chaodai;
        }

        public String getZhaiyao() {
            return zhaiyao;
        }

        public String getYuanwen() {
            return yuanwen;
        }
    }
}
