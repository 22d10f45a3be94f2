/*
 * Callbacks that NetHotPresenter uses to read its inputs from the screen (the hot key and source
 * id) and to deliver keyword rows, hot-net results, topic-writing results, rewritten articles and
 * network errors.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseView;
import com.elsaria.writing.huawei.entity.HotNetBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;

import java.util.List;

public interface NetHotView extends BaseView {

    String getHotKey();

    void onLoadComplate();

    void onHotNetRows(List<HotNetBean.RowsBean> rowsBeans);

    void onNetError(String error);

    void onSuccess(HotNetBean hotNetBean);

    void onSuccess(List<HotNetBean.RowsBean> rowsBeans);

    void onSuccess(TopicsWritingBean topicsWritingBean);

    long getSourceId();

    void ChangeArticle(String content, TextChangeArticleBean textChangeArticleBean);
}
