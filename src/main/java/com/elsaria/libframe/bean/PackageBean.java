/*
 * Lists the VIP packages on sale under rows; PackageBeanV3 reuses the same nested RowsBean under
 * data instead. Each RowsBean holds a package's id, name, type, price level, VIP level, sale and
 * default prices, summary, duration and unit limit, all as strings, plus a boolean select that the
 * screen sets.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * VIP packages on sale.
 */
public class PackageBean extends BaseBean {

    /**
     * Null until filled or set, so a screen listing packages should check before use.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A VIP package; select marks the one chosen on screen (not sent by the server).
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String name;
        private String type;
        private String priceLevel;
        private String vipLevel;
        /**
         * salesPrice and defaultPrice are strings, so comparing them, for example to show a
         * discount, needs parsing first, and a non-numeric value would fail to parse.
         */
        private String salesPrice;
        private String defaultPrice;
        private String summary;
        /**
         * packageTime and packageTimeType are stored separately as strings; nothing here combines
         * or checks them.
         */
        private String packageTime;
        private String packageTimeType;
        private String unitLimitCount;
        /**
         * Defaults to false, so every freshly filled row starts unselected; keeping exactly one
         * row selected is left to the code that calls setSelect.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPriceLevel() {
            return priceLevel;
        }

        public void setPriceLevel(String priceLevel) {
            this.priceLevel = priceLevel;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPackageTime() {
            return packageTime;
        }

        public void setPackageTime(String packageTime) {
            this.packageTime = packageTime;
        }

        public String getPackageTimeType() {
            return packageTimeType;
        }

        public void setPackageTimeType(String packageTimeType) {
            this.packageTimeType = packageTimeType;
        }

        public String getUnitLimitCount() {
            return unitLimitCount;
        }

        public void setUnitLimitCount(String unitLimitCount) {
            this.unitLimitCount = unitLimitCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
