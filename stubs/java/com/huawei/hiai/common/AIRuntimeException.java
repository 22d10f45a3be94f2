/* Stand-in for Huawei HiAI Engine vision SDK (common), not the real library: only the members this app calls. */
package com.huawei.hiai.common;

public class AIRuntimeException extends RuntimeException {
    private final int errorCode;

    public AIRuntimeException(int errorCode) {
        super("HiAI error " + errorCode);
        this.errorCode = errorCode;
    }

    public AIRuntimeException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
