/*
 * Callbacks the edit presenter uses to return results to its screen, plus getWriteType, which the
 * presenter reads before sending a writing request.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import com.elsaria.libframe.bean.HotKeywords;
import com.elsaria.libframe.bean.TipsKeywords;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.LogoutBean;

public interface EditView extends BaseView {
	void success(HotKeywords hotKeywords);
	void success(LogoutBean logoutBean);
	void onNetError(String msg);
	String getWriteType();

	void appHotTipsList(TipsKeywords list);
}
