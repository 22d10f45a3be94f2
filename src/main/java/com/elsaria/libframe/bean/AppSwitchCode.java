/*
 * Carries one SwitchCode object that holds a single string; getData() returns null until setData
 * is called, and getSwitchCode() returns null until it is set.
 */
package com.elsaria.libframe.bean;

public class AppSwitchCode extends BaseBean {

    public static class SwitchCode {
        private String switchCode;

        public String getSwitchCode() {
            return switchCode;
        }

        public void setSwitchCode(String switchCode) {
            this.switchCode = switchCode;
        }
    }

    private SwitchCode data;

    public SwitchCode getData() {
        return data;
    }

    public void setData(SwitchCode data) {
        this.data = data;
    }
}
