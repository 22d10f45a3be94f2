/*
 * Contract for the search screen: it supplies the paging, keyword, sort and tag values
 * HotSearchPresenter reads when building the hot-list request, and receives hot rows, local
 * history lists and topic results.
 */
package com.elsaria.writing.huawei.ui.search;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.db.DBSearchItem;
import com.elsaria.writing.huawei.entity.HotSystemBean;

import java.util.List;

/**
 * 搜索页面
 */
public interface HotSearchView extends BaseView {
    int getPageSize();

    int getPage();

    void onHotSystemBeans(List<HotSystemBean.RowsBean> list);

    String getSysTag();

    String getSortType();

    String getKeywords();

    void onSuccess(List<DBSearchItem> items);

    /**
     * 设置结果数据
     */
    void onSuccess(TopicsWritingBean result);
}
