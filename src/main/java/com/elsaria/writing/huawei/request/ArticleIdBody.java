package com.elsaria.writing.huawei.request;

/**
 * The request body bean.thirdparty.ArticleIdBody under the package its callers import.
 */
public class ArticleIdBody extends com.elsaria.writing.huawei.bean.thirdparty.ArticleIdBody {
}
