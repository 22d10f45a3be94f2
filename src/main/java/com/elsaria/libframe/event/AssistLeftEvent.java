package com.elsaria.libframe.event;

/**
 * An action on a sentence of the assist screen's left panel: type is the action, content the sentence, position its index.
 */
public class AssistLeftEvent {

    private int type;
    private String content;
    private int position;

    public AssistLeftEvent() {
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
