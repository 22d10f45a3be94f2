/*
 * Contract for a paged list of system hot items. The view supplies the tag, page, page size,
 * keywords, hot key and sort type, lets the caller set the page, and receives results as a whole
 * bean or as row lists.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.HotSystemBean;

import java.util.List;

public interface SysHotListView extends BaseView {
    void onHotSystemBean(HotSystemBean hotSummaryBean);

    String getSysTag();

    int getPage();

    int getPageSize();

    String getKeywords();

    String getHotKey();

    void success(List<HotSystemBean.RowsBean> rows);

    String getSortType();

    void setPage(int page);

    void onHotSystemBeans(List<HotSystemBean.RowsBean> rows);
}
