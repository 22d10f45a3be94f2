/*
 * Holds a status code, a message, one news record and four groups of sentences. The nested news
 * record and the sentence group start their list fields as empty ArrayLists, so a fresh instance
 * returns non-null lists that callers can add to directly; a setter replaces a list with whatever
 * reference it gets, including null. newsObj and sentenceTypes themselves start null, so code
 * reading getNewsObj().getSentenceList() must check the outer reference first. Unlike
 * ArticleDetailBean, none of these classes implements Serializable.
 */
package com.elsaria.writing.huawei.entity;

import java.util.ArrayList;
import java.util.List;

public class AssistNewsDetailBean {
    private int code;
    private String msg;
    private NewsObjBean newsObj;
    private SentenceTypesBean sentenceTypes;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NewsObjBean getNewsObj() {
        return newsObj;
    }

    public SentenceTypesBean getSentenceTypes() {
        return sentenceTypes;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewsObj(NewsObjBean newsObj) {
        this.newsObj = newsObj;
    }

    public void setSentenceTypes(SentenceTypesBean sentenceTypes) {
        this.sentenceTypes = sentenceTypes;
    }

    public static class NewsObjBean {
        private String content;
        private int id;
        private String title;
        /**
         * publicTime here is named differently from publish_time in ArticleDetailBean's records;
         * the two record kinds are unrelated types with no conversion between them.
         */
        private String publicTime;
        private String url;
        private String tag;
        private String sourceTime;
        private String source;
        /**
         * score and id read as zero when never set.
         */
        private double score;
        /**
         * Starts empty rather than null; getSentenceList returns this same instance, so appends by
         * a caller change the record.
         */
        private List<String> sentenceList = new ArrayList<>();

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public String getUrl() {
            return url;
        }

        public String getTag() {
            return tag;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public String getSource() {
            return source;
        }

        public double getScore() {
            return score;
        }

        public List<String> getSentenceList() {
            return sentenceList;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPublicTime(String publicTime) {
            this.publicTime = publicTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setSentenceList(List<String> sentenceList) {
            this.sentenceList = sentenceList;
        }
    }

    public static class SentenceTypesBean {
        /**
         * Each of the four lists begins empty and is handed out by reference; nothing here checks
         * that a sentence appears in only one list, so the same text may sit in several.
         */
        private List<String> sentenceTypeView = new ArrayList<>();
        private List<String> sentenceTypeTime = new ArrayList<>();
        private List<String> sentenceTypeMajor= new ArrayList<>();
        private List<String> sentenceTypeRepe= new ArrayList<>();

        public List<String> getSentenceTypeMajor() {
            return sentenceTypeMajor;
        }

        public void setSentenceTypeMajor(List<String> sentenceTypeMajor) {
            this.sentenceTypeMajor = sentenceTypeMajor;
        }

        public List<String> getSentenceTypeRepe() {
            return sentenceTypeRepe;
        }

        public void setSentenceTypeRepe(List<String> sentenceTypeRepe) {
            this.sentenceTypeRepe = sentenceTypeRepe;
        }

        public List<String> getSentenceTypeTime() {
            return sentenceTypeTime;
        }

        public void setSentenceTypeTime(List<String> sentenceTypeTime) {
            this.sentenceTypeTime = sentenceTypeTime;
        }

        public List<String> getSentenceTypeView() {
            return sentenceTypeView;
        }

        public void setSentenceTypeView(List<String> sentenceTypeView) {
            this.sentenceTypeView = sentenceTypeView;
        }
    }
}
