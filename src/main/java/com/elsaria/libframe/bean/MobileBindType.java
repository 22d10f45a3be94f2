package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Answer of the phone/mail bind check; data.type "false" = already bound.
 */
public class MobileBindType extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Bind state.
     */
    public static class DataBean implements Serializable {

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
