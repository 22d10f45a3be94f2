/*
 * Pairs a word with a list of WordItem entries and a selection flag.
 */
package com.elsaria.libframe.bean;

import java.util.List;

public class KnowlegeItem {
    private String word;
    private List<WordItem> knowledges;
    /**
     * Starts false and changes only through setSelect; it is independent of word and knowledges,
     * so replacing the list leaves the flag as it was.
     */
    private boolean isSelect;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<WordItem> getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(List<WordItem> knowledges) {
        this.knowledges = knowledges;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
