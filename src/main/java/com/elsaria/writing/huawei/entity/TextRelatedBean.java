package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.util.List;

/**
 * Answer of /m/myarticle/detail-relate: the news an article was written from.
 */
public class TextRelatedBean extends BaseBean {

    private List<SourceNewsListBean> sourceNewsList;

    public List<SourceNewsListBean> getSourceNewsList() {
        return sourceNewsList;
    }

    public void setSourceNewsList(List<SourceNewsListBean> sourceNewsList) {
        this.sourceNewsList = sourceNewsList;
    }

    /**
     * Same fields as a further-reading item.
     */
    public static class SourceNewsListBean extends TextExtendBean.ExtendNewsListBean {
    }
}
