/*
 * Callbacks for WritingDragPresenter: onAutoCommit receives the update reply, and setExtend
 * receives a status code, the extension bean and a tag.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.TextExtendBean;

public interface WritingDragView extends BaseView {
    void onAutoCommit(BaseBean baseBean);

    void setExtend(int status, TextExtendBean msg, String to);
}
