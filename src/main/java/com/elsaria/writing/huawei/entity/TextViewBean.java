package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.util.List;

/**
 * Answer of /m/myarticle/detail-views: the key sentences of an article.
 */
public class TextViewBean extends BaseBean {

    private List<String> viewCentences;

    public List<String> getViewCentences() {
        return viewCentences;
    }
}
