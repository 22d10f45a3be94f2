/*
 * Gson data holder whose one field serializes under the JSON key articleId.
 */
package com.elsaria.writing.huawei.bean.thirdparty;

import com.google.gson.annotations.SerializedName;

public class ArticleIdBody {

    @SerializedName("articleId")
    public String articleId;
}
