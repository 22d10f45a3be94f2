/*
 * The callbacks ArticlePresenter drives on the article screen: one for each kind of save reply,
 * plus copy, keyword and account results, a network error and hiding the loader.
 */
package com.elsaria.writing.huawei.ui.article;

import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.KnowledgeWords;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseView;

public interface ArticleView extends BaseView {
    void success(BaseBean baseBean);

    void success(UserAccountBean userAccountBean);

    void copySuccess(BaseBean baseBean);

    void onCompare(BaseBean baseBean);

    void onShare(BaseBean baseBean);

    void onAutoCommit(BaseBean baseBean);

    void onAutoError();

    void onDialogCommit(BaseBean baseBean);

    void onDialogComplate();

    void onKnowledgeWords(KnowledgeWords knowledgeWords);

    void onNetError(String name);

    /**
     * Read by the no-argument loadArticleDetail, so it must return the article currently shown.
     */
    String getArticleId();

    void setHideLoading();
}
