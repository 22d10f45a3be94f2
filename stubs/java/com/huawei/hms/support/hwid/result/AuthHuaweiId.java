/* Stand-in for Huawei HMS Core SDK (HUAWEI ID), not the real library: only the members this app calls. */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private String displayName;
    private String openId;
    private String unionId;
    private String avatarUriString;
    private String accessToken;
    /**
     * The ID token is kept here, but this stub has no getter for it, unlike HMS Core's
     * AuthHuaweiId, which offers getIdToken().
     */
    private String idToken;

    public AuthHuaweiId(String openId, String unionId, String displayName, String avatarUriString,
                        String accessToken, String idToken) {
        this.openId = openId;
        this.unionId = unionId;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.accessToken = accessToken;
        this.idToken = idToken;
    }

    public String getDisplayName() { return displayName; }
    public String getOpenId() { return openId; }
    public String getUnionId() { return unionId; }
    public String getAvatarUriString() { return avatarUriString; }
    public String getAccessToken() { return accessToken; }

    @Override
    public String toString() {
        return "AuthHuaweiId{displayName=" + displayName + ", openId=" + openId + ", unionId=" + unionId + "}";
    }
}
