/*
 * Wraps one WriteContent holding a single autoNewsId string.
 */
package com.elsaria.libframe.bean;

public class FinanceWrite extends BaseBean{

    private WriteContent data;

    public WriteContent getData() {
        return data;
    }

    public void setData(WriteContent data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // WriteContent does not override toString, so this prints its default class-and-hash form
        // rather than autoNewsId; a null data prints as "null".
        return "FinanceWrite{" +
                "data=" + data +
                '}';
    }

    public static class WriteContent{

        private String autoNewsId;

        public String getAutoNewsId() {
            return autoNewsId;
        }

        public void setAutoNewsId(String autoNewsId) {
            this.autoNewsId = autoNewsId;
        }

    }

}
