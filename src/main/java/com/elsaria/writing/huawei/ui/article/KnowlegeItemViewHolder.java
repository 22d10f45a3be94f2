package com.elsaria.writing.huawei.ui.article;

import com.elsaria.libframe.bean.KnowlegeItem;
import com.elsaria.writing.huawei.app.BaseRvViewHolder;

/**
 * Row holder for KnowlegeItem. It adds nothing to BaseRvViewHolder.
 */
class KnowlegeItemViewHolder extends BaseRvViewHolder<KnowlegeItem> {
}
