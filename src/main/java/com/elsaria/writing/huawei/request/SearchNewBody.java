package com.elsaria.writing.huawei.request;

/**
 * The request body bean.thirdparty.SearchNewBody under the package its callers import.
 */
public class SearchNewBody extends com.elsaria.writing.huawei.bean.thirdparty.SearchNewBody {
}
