package com.elsaria.libframe.bean;

/**
 * Answer of speech-to-text: the recognised text.
 */
public class SpeechText extends BaseBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
