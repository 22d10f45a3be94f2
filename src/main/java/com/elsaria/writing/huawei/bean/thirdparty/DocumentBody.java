/*
 * Gson data holder carrying autoDocId, title and content under same-named JSON keys.
 */
package com.elsaria.writing.huawei.bean.thirdparty;

import com.google.gson.annotations.SerializedName;

public class DocumentBody {

    @SerializedName("autoDocId")
    public String autoDocId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

}
