/*
 * Holds one page of the user's articles and the total count, with one RowsBean per article.
 * RowsBean is Serializable, so a row can travel in a Bundle. Several RowsBean fields have getters
 * only and are filled by direct field writes.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /m/myarticle/list-data: one page of the user's articles and the total count.
 */
public class MyArticle extends BaseBean {

    /**
     * Null until set; an empty page and a missing list look different to callers.
     */
    private List<RowsBean> rows;
    /**
     * A separate number from rows.size(), and nothing here keeps them equal.
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class RowsBean implements Serializable {

        private int id;
        private String title;
        /**
         * A String, not a boolean, with a getter only; callers compare its text.
         */
        private String isGift;
        /**
         * Plain text; no time parsing happens here.
         */
        private String haveVipTime;
        /**
         * Getter only, so it is set by direct field writes alone.
         */
        private String updateTime;
        private String addTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsGift() {
            return isGift;
        }

        public String getHaveVipTime() {
            return haveVipTime;
        }

        public void setHaveVipTime(String haveVipTime) {
            this.haveVipTime = haveVipTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
