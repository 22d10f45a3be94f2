package com.elsaria.libframe.event;

/**
 * The default writing mode changed: "short" or "deep".
 */
public class WriteTypeEvent {

    private String writeType;

    public WriteTypeEvent(String writeType) {
        this.writeType = writeType;
    }

    public String getWriteType() {
        return writeType;
    }

    public void setWriteType(String writeType) {
        this.writeType = writeType;
    }
}
