/*
 * Holds a list of RhymeZi entries, each pairing a zi string with a comment string.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class PoemRhymeRet {

    /**
     * Null until it is set, so a caller must check it before iterating.
     */
    private List<RhymeZi> zis;

    public List<RhymeZi> getZis() {
        return zis;
    }

    public void setZis(List<RhymeZi> zis) {
        this.zis = zis;
    }


    public static class RhymeZi {

        private String comment;

        private String zi;

        public String getComment() {
            return comment;
        }

        public String getZi() {
            return zi;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setZi(String zi) {
            this.zi = zi;
        }
    }
}
