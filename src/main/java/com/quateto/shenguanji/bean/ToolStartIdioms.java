/*
 * Gathers the idiom shapes the server answers with: one idiom record, a result that holds a list
 * of them and a result that holds just one. The outer class has no members and only groups the
 * three nested types.
 */
package com.quateto.shenguanji.bean;

import java.util.List;

public class ToolStartIdioms {

    /** One idiom: its name, the four characters of it, pinyin, meaning (shiyi), synonyms and antonyms. */
    public static class ToolStartIdiomsBean {
        private String name;
        private String pinyin;
        private String shiyi;
        private String thesaurus;
        private String antonym;
        /**
         * The idiom's characters come one per field, word1 to word4, not as a list or a single
         * string.
         */
        private String word1;
        private String word2;
        private String word3;
        private String word4;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getShiyi() {
            return shiyi;
        }

        public String getThesaurus() {
            return thesaurus;
        }

        public String getAntonym() {
            return antonym;
        }

        public String getWord1() {
            return word1;
        }

        public String getWord2() {
            return word2;
        }

        public String getWord3() {
            return word3;
        }

        public String getWord4() {
            return word4;
        }
    }

    public static class ToolStartIdiomsResult {
        private List<ToolStartIdiomsBean> list;

        public List<ToolStartIdiomsBean> getList() {
            return list;
        }
    }

    /**
     * Its field is also named list but holds a single idiom, so callers get one bean, not a
     * collection.
     */
    public static class ToolStudyIdiomResult {
        private ToolStartIdiomsBean list;

        public ToolStartIdiomsBean getList() {
            return list;
        }
    }
}
