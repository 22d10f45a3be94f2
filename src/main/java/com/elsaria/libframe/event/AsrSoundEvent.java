/*
 * Carries a speech recognition result to the screen that asked for it. It is built empty and
 * filled through the setters, so type stays 0 and the list stays null until they run.
 */
package com.elsaria.libframe.event;

import com.elsaria.libframe.bean.AsrSoundData;
import java.util.List;

/**
 * Speech recognition result; type names the screen that asked (1 = edit, 2 = upload).
 */
public class AsrSoundEvent {

    private int type;
    /**
     * Holds the caller's list as given, not a copy; null until setResultBeans is called.
     */
    private List<AsrSoundData.ResultBean> resultBeans;

    public AsrSoundEvent() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<AsrSoundData.ResultBean> getResultBeans() {
        return resultBeans;
    }

    public void setResultBeans(List<AsrSoundData.ResultBean> resultBeans) {
        this.resultBeans = resultBeans;
    }
}
