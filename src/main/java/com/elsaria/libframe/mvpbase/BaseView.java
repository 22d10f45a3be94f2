/*
 * View contract that adds a coded message callback to the loading callbacks, with codes from
 * BaseViewType.
 */
package com.elsaria.libframe.mvpbase;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * V-基类，定义showMessage，请继承LoadView
 */

public interface BaseView extends LoadView {

    /**
     * Source retention: lint checks the listed codes, nothing remains at runtime.
     */
    @IntDef({BaseViewType.SUCCESS, BaseViewType.FAIL, BaseViewType.ERROR, BaseViewType.CHECK})
    @Retention(RetentionPolicy.SOURCE)
    @interface BaseViewType {
        // 成功
        int SUCCESS = 1;
        // 错误
        int FAIL = 2;
        // 异常
        int ERROR = 4;
        // 跳转
        int GOTO = 6;
        // 审核中
        int CHECK = 8;
    }

    void showMessage(int viewType, Object obj, String msg);
}
