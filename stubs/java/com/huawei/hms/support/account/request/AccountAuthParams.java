/* Stand-in for Huawei HMS Core SDK (account), not the real library: only the members this app calls. */
package com.huawei.hms.support.account.request;

import java.util.Collections;
import java.util.Set;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(Collections.singleton("openid"));
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams(Collections.singleton("game"));

    private final Set<String> scopes;

    public AccountAuthParams(Set<String> scopes) {
        this.scopes = scopes;
    }

    public Set<String> getScopes() {
        return scopes;
    }
}
