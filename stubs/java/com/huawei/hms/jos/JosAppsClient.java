/* Stand-in for Huawei HMS Core SDK (JOS), not the real library: only the members this app calls. */
package com.huawei.hms.jos;

public class JosAppsClient {
    private AppParams appParams;

    JosAppsClient() {
    }

    /** Keeps the parameters; there is no HMS Core game service to register with. */
    public void init(AppParams appParams) {
        this.appParams = appParams;
    }
}
