/*
 * Holds a two-level catalog: a list of groups, each a classify string with a flat list of rhyme
 * strings. It has no named middle level, unlike CilinRhymeCatalog.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class PoemFlatRhymeCatalogRet {

    private List<FlatRhymeCatalog> catalogs;

    public List<FlatRhymeCatalog> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<FlatRhymeCatalog> catalogs) {
        this.catalogs = catalogs;
    }

    /**
     * The rhymes list is stored and returned by reference, so changes a caller makes to it show up
     * in this object.
     */
    public static class FlatRhymeCatalog {

        private String classify;

        private List<String> rhymes;

        public String getClassify() {
            return classify;
        }

        public List<String> getRhymes() {
            return rhymes;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setRhymes(List<String> rhymes) {
            this.rhymes = rhymes;
        }
    }
}
