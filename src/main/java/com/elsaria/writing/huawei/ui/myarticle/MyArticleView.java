/*
 * Contract that MyArticleActivity fulfils for MyArticlePresenter: it supplies the cache key and
 * paging values, and receives account info and cached rows.
 */
package com.elsaria.writing.huawei.ui.myarticle;

import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.MyArticle;

import java.util.List;

public interface MyArticleView extends BaseView {
    String getKey();
    void success(UserAccountBean user);
    void success(List<MyArticle.RowsBean> rowsBeanList);
    int getPages();
    int getPageSizes();
}
