package com.elsaria.libframe.event;

/**
 * A region was picked; type is the level picked at (1 = last level).
 */
public class PlaceCloseEvent {

    private String placeInfo;
    private int type;

    public PlaceCloseEvent(String placeInfo, int type) {
        this.placeInfo = placeInfo;
        this.type = type;
    }

    public String getPlaceInfo() {
        return placeInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
