/*
 * Holds a result list of ResultBean entries plus three descriptive fields, all stored and returned
 * as given. Each entry pairs a word with a confidence number, a phone string and a name_list
 * string.
 */
package com.elsaria.libframe.bean;

import java.util.List;

public class AsrSoundData {

    public static class ResultBean {
        /**
         * An int with no range check here; it reads 0 when never set.
         */
        private int confidence;
        /**
         * Despite its name this is a single String, not a list; any splitting into parts is left
         * to callers.
         */
        private String name_list;
        private String phone;
        private String word;

        public int getConfidence() {
            return this.confidence;
        }

        public String getName_list() {
            return this.name_list;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getWord() {
            return this.word;
        }

        public void setConfidence(int confidence) {
            this.confidence = confidence;
        }

        public void setName_list(String name_list) {
            this.name_list = name_list;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    private String engine_type;
    /**
     * Null until setResult is called; an empty list and a missing list are distinct states, so
     * callers iterating it should check for null first.
     */
    private List<ResultBean> result;
    private String result_type;
    private int scenario_type;

    public String getEngine_type() {
        return this.engine_type;
    }

    public List<ResultBean> getResult() {
        return this.result;
    }

    public String getResult_type() {
        return this.result_type;
    }

    public int getScenario_type() {
        return this.scenario_type;
    }

    public void setEngine_type(String engine_type) {
        this.engine_type = engine_type;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setScenario_type(int scenario_type) {
        this.scenario_type = scenario_type;
    }
}
