/*
 * View side of the search screen: the presenter pulls paging, keyword, sort and tag values through
 * the getters and pushes results back through the two onSuccess overloads and onHotSystemBeans.
 */
package com.elsaria.writing.huawei.ui.search;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.db.DBSearchItem;
import com.elsaria.writing.huawei.entity.HotSystemBean;

import java.util.List;

public interface SearchViewContract extends BaseView {
    String getKeywords();
    int getPage();
    int getPageSize();
    String getSortType();
    String getSysTag();
    void onSuccess(List<DBSearchItem> success);
    void onSuccess(TopicsWritingBean topicsBeans);
    void onHotSystemBeans(List<HotSystemBean.RowsBean> rowsBeans);
}
