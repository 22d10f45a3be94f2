package com.elsaria.common.dialog;

/**
 * Button callbacks; DialogCommon always confirms with value "" and type 0.
 */
public interface DialogCallback<T> {

    /**
     * 确认按钮回调
     * @param value 返回值
     * @param type 类型
     */
    void onConfirm(T value, int type);

    /**
     * 取消按钮回调
     */
    void onCancel();
}
