/*
 * Holds the fields of an order-update result in a mutable holder: a status code, a message, an
 * order number, a price difference, start and end time strings, and one nested price-package
 * object. Every accessor only reads or writes its field, with no parsing, validation or copying,
 * so a field never set stays 0, 0.0 or null. The nested static class is reached through
 * getPricePackage and setPricePackage, and the caller and this object share the same package
 * instance.
 */
package com.elsaria.libframe.bean;

public class UpdateOrderBean {

    private int code;
    /**
     * Held as a double, unlike the String prices of PricePackageBean, so comparing it with
     * salesPrice or defaultPrice means parsing those strings first.
     */
    private double diffPrice;
    private String endTime;
    private String msg;
    private String orderNo;
    /**
     * Null until setPricePackage is called; callers reading package fields must check it first,
     * since the getter returns the stored reference itself.
     */
    private PricePackageBean pricePackage;
    private String startTime;

    public int getCode() {
        return code;
    }

    public double getDiffPrice() {
        return diffPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PricePackageBean getPricePackage() {
        return pricePackage;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPricePackage(PricePackageBean pricePackage) {
        this.pricePackage = pricePackage;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Static, so it can be built and filled on its own and then attached through setPricePackage;
     * it holds no link to an outer instance.
     */
    public static class PricePackageBean {

        private String addTime;
        /**
         * Both prices here are kept as text; any arithmetic needs parsing, and a non-numeric or
         * null value makes that parse fail.
         */
        private String defaultPrice;
        /**
         * The only int field of this class, so an unset id reads as 0 rather than null.
         */
        private int id;
        private String name;
        private String packageTime;
        private String packageTimeType;
        private String packageType;
        private String priceLevel;
        private String rowkey;
        private String salesPrice;
        private String sortNo;
        private String status;
        private String summary;
        /**
         * Typed Object, so it holds whatever was stored; callers must test its type before
         * casting, and UserGiftVip keeps a field of the same name as a String.
         */
        private Object unitLimitCount;
        private String unitLimitCountType;

        public String getAddTime() {
            return addTime;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageTime() {
            return packageTime;
        }

        public String getPackageTimeType() {
            return packageTimeType;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getPriceLevel() {
            return priceLevel;
        }

        public String getRowkey() {
            return rowkey;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public String getSortNo() {
            return sortNo;
        }

        public String getStatus() {
            return status;
        }

        public String getSummary() {
            return summary;
        }

        public Object getUnitLimitCount() {
            return unitLimitCount;
        }

        public String getUnitLimitCountType() {
            return unitLimitCountType;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageTime(String packageTime) {
            this.packageTime = packageTime;
        }

        public void setPackageTimeType(String packageTimeType) {
            this.packageTimeType = packageTimeType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPriceLevel(String priceLevel) {
            this.priceLevel = priceLevel;
        }

        public void setRowkey(String rowkey) {
            this.rowkey = rowkey;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setUnitLimitCount(Object unitLimitCount) {
            this.unitLimitCount = unitLimitCount;
        }

        public void setUnitLimitCountType(String unitLimitCountType) {
            this.unitLimitCountType = unitLimitCountType;
        }
    }
}
