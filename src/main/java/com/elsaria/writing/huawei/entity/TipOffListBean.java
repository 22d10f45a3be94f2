/*
 * Holds the list of report reasons, each a DataBean with its text and a ticked flag. The reason
 * text has a getter only; select can be changed by code while the user chooses.
 */
package com.elsaria.writing.huawei.entity;

import com.elsaria.libframe.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v3/tipOff/list: the reasons a user can give when reporting an article.
 */
public class TipOffListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Getter only, so only direct field writes set it.
         */
        private String tipOff;
        /**
         * Starts false; nothing here stops several items from being ticked at once.
         */
        private boolean select;

        public String getTipOff() {
            return tipOff;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
