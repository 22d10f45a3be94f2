package com.elsaria.libframe.event;

/**
 * A paragraph edited or dragged in: type 1 replaces the one at position, 2 inserts content.
 */
public class ContentDragEvent {

    private int type;
    private String content;
    private int position;

    public ContentDragEvent() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
