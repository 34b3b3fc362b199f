/*
 * Holds a nested exam layout: a list of lines, each line a list of words, and each word a text, an
 * option word and an int hide value. Only plain fields and accessors are involved, with the JSON
 * key for the outer list set by annotation.
 */
package com.kk.poem.net.netbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoemMemoryExamBean {

    /**
     * Gson maps the JSON key "lines" onto this field, so renaming the field does not change the
     * key it expects.
     */
    @SerializedName("lines")
    private List<WordLineBean> wordLineList;

    public List<WordLineBean> getWordLineList() {
        return wordLineList;
    }

    public void setWordLineList(List<WordLineBean> wordLineList) {
        this.wordLineList = wordLineList;
    }

    public static class WordLineBean {

        private List<WordBean> words;

        public List<WordBean> getWords() {
            return words;
        }

        public void setWords(List<WordBean> words) {
            this.words = words;
        }
    }

    public static class WordBean {

        /**
         * hide is an int rather than a boolean, and this class places no range on its value.
         */
        private int hide;

        private String optionWord;

        private String word;

        public int getHide() {
            return hide;
        }

        public String getOptionWord() {
            return optionWord;
        }

        public String getWord() {
            return word;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }

        public void setOptionWord(String optionWord) {
            this.optionWord = optionWord;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
