/* Stand-in for Huawei HiAI Engine vision SDK (visionkit), not the real library: only the members this app calls. */
package com.huawei.hiai.vision.visionkit.common;

/** Engine type and version a vision engine reports. */
public class EngineInfo {
    private int engineType;
    private String version;

    public int getEngineType() {
        return engineType;
    }

    public String getVersion() {
        return version;
    }
}
