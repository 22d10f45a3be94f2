// Stand-in for Tencent XG push (TPNS), not the real library: there is no push service, so nothing is ever delivered.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
