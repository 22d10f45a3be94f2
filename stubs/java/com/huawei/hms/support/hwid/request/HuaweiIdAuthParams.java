/* Stand-in for Huawei HMS Core SDK (HUAWEI ID), not the real library: only the members this app calls. */
package com.huawei.hms.support.hwid.request;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(Collections.singleton("openid"));

    private final Set<String> scopes;

    HuaweiIdAuthParams(Set<String> scopes) {
        this.scopes = new LinkedHashSet<>(scopes);
    }

    public Set<String> getScopes() {
        return Collections.unmodifiableSet(scopes);
    }
}
