package com.elsaria.writing.huawei.request;

/**
 * The request body bean.thirdparty.DocumentBody under the package its callers import.
 */
public class DocumentBody extends com.elsaria.writing.huawei.bean.thirdparty.DocumentBody {
}
