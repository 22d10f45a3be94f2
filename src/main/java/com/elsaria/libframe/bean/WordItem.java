/*
 * Serializable id and word pair for one term of the knowledge graph; both fields are strings and
 * null until set.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * A word of the knowledge graph.
 */
public class WordItem implements Serializable {

    private String id;
    private String word;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
