/*
 * Holds a three-level catalog: a list of catalogs, each with a classify string and named entries,
 * and each entry with a list of rhyme strings. Every level is a bare field with a getter and
 * setter, and the lists are stored and returned as given rather than copied, so callers share the
 * same list objects.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class PoemCilinRhymeCatalogRet {

    private List<CilinRhymeCatalog> catalogs;

    public List<CilinRhymeCatalog> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<CilinRhymeCatalog> catalogs) {
        this.catalogs = catalogs;
    }

    /**
     * names stays null until it is set, so a caller must check it before iterating.
     */
    public static class CilinRhymeCatalog {

        private String classify;

        private List<CilinRhymeCatalogRhyme> names;

        public String getClassify() {
            return classify;
        }

        public List<CilinRhymeCatalogRhyme> getNames() {
            return names;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setNames(List<CilinRhymeCatalogRhyme> names) {
            this.names = names;
        }

        /**
         * The leaf level pairs one name with its list of rhyme strings.
         */
        public static class CilinRhymeCatalogRhyme {

            private String name;

            private List<String> rhymes;

            public String getName() {
                return name;
            }

            public List<String> getRhymes() {
                return rhymes;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRhymes(List<String> rhymes) {
                this.rhymes = rhymes;
            }
        }
    }
}
