/*
 * View contract shared by the hot-list and hot-system presenters: the view supplies query inputs,
 * the article key and the host activity on demand, and receives hot-topic pages, stored rows,
 * writing results, ad items, network errors and the more-pages flag.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.app.Activity;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.SysHotAd;

import java.util.List;

public interface SysHotSystemView extends BaseView {
    void showHotSystem(HotSystemBean hotSysMsg);

    Activity getHostActivity();

    String getSysTag();

    String getKeywords();

    void showNetError(String msg);

    void onSuccess(TopicsWritingBean topicsWritingBean);

    String getArticleKey();

    void success(List<HotSystemBean.RowsBean> rowsBeans);

    void showAds(List<SysHotAd> adViews);

    int getPage();

    int getPageSize();

    String getSortType();

    void onHotSystemBeans(List<HotSystemBean.RowsBean> rowsBeans);

    /**
     * Receives 1 while more pages may follow and 0 after a code-200 page with no rows.
     */
    void setHasMore(int loadStatus);
}
