/*
 * Carries one step of the first-run guide with an optional text. The no-argument constructor
 * leaves type 0 and content null until the setters run.
 */
package com.elsaria.libframe.event;

/**
 * A step of the first-run guide; type names the step.
 */
public class GulideEvent {

    private int type;
    private String content;

    public GulideEvent() {
    }

    public GulideEvent(int type, String content) {
        this.type = type;
        this.content = content;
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
}
