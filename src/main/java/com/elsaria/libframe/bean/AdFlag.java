/*
 * Wraps a DataBean that groups AdBean entries into five separately named lists, each AdBean
 * carrying a platform code and name as plain strings. Readers reach an entry through getData(),
 * then one of getAD001 to getAD005, then the list, and each of those steps can yield null if that
 * level was never set.
 */
package com.elsaria.libframe.bean;

import java.util.List;

public class AdFlag extends BaseBean {

    public static class AdBean {

        private String platformCode;
        private String platformName;

        public String getPlatformCode() {
            return this.platformCode;
        }

        public String getPlatformName() {
            return this.platformName;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }
    }

    public static class DataBean {

        /**
         * Each getter hands back the stored list object itself, so changes made through it show up
         * in this bean; the five lists are independent and may differ in length or be absent.
         */
        private List<AdBean> AD001;
        private List<AdBean> AD002;
        private List<AdBean> AD003;
        private List<AdBean> AD004;
        private List<AdBean> AD005;

        public List<AdBean> getAD001() {
            return this.AD001;
        }

        public List<AdBean> getAD002() {
            return this.AD002;
        }

        public List<AdBean> getAD003() {
            return this.AD003;
        }

        public List<AdBean> getAD004() {
            return this.AD004;
        }

        public List<AdBean> getAD005() {
            return this.AD005;
        }

        public void setAD001(List<AdBean> AD001) {
            this.AD001 = AD001;
        }

        public void setAD002(List<AdBean> AD002) {
            this.AD002 = AD002;
        }

        public void setAD003(List<AdBean> AD003) {
            this.AD003 = AD003;
        }

        public void setAD004(List<AdBean> AD004) {
            this.AD004 = AD004;
        }

        public void setAD005(List<AdBean> AD005) {
            this.AD005 = AD005;
        }
    }

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
