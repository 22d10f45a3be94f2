package com.elsaria.libframe.bean;

/**
 * Answer of a quick writing request (v3: the result under data).
 */
public class TopicsWritingBeanV3 extends BaseBean {

    private TopicsWritingBean data;

    public TopicsWritingBean getData() {
        return data;
    }

    public void setData(TopicsWritingBean data) {
        this.data = data;
    }
}
