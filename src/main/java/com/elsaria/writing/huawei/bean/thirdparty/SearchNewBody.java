/*
 * Gson holder for a work search: query words, sort type and page number.
 */
package com.elsaria.writing.huawei.bean.thirdparty;

import com.google.gson.annotations.SerializedName;

/**
 * Desc 搜索作品
 */
public class SearchNewBody {

    @SerializedName("searchWords")
    public String searchWords;

    @SerializedName("sortType")
    public String sortType;

    @SerializedName("page")
    public int page;

    /**
     * Prints searchWords and sortType only; page is left out of the text.
     */
    @Override
    public String toString() {
        return "SearchNewBody{" +
                "searchWords='" + searchWords + '\'' +
                ", sortType='" + sortType + '\'' +
                '}';
    }
}
