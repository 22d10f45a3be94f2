package com.elsaria.libframe.event;

/**
 * Asks the assist screen to publish the article; type 1 = publish.
 */
public class ArticlePublicEvent {

    private int type;

    public ArticlePublicEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
