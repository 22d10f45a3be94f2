/*
 * Tells listeners that a dialog closed and which one, by type. The two-argument constructor also
 * carries the keywords a search dialog closed with.
 */
package com.elsaria.libframe.event;

/**
 * A dialog closed; type says which (5 = search, with keywords).
 */
public class DialogClosedEvent {

    private int type;
    /**
     * Null when the event is built with the one-argument constructor.
     */
    private String keywords;

    public DialogClosedEvent(int type) {
        this.type = type;
    }

    public DialogClosedEvent(int type, String keywords) {
        this.type = type;
        this.keywords = keywords;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
