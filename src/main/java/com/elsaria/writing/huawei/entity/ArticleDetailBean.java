/*
 * Holds the detail of one article as plain getter and setter state: a title, many string fields,
 * several lists of strings, and two lists of nested news records. The outer class and both nested
 * record types implement Serializable, so an instance with its lists can be written through Java
 * object serialization, as long as every list and element it reaches is itself serializable. Each
 * setter stores the given reference as is and each getter returns it, so lists are shared, not
 * copied, between the bean and its callers. Unset fields stay null.
 */
package com.elsaria.writing.huawei.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a member changes it, and a stream written before such a change will not
 * read back into the changed class.
 */
public class ArticleDetailBean implements Serializable {
    /**
     * isBuy, vipEndTime and haveVipTime are kept as Strings rather than boolean or date types, so
     * callers get whatever text was stored and must compare or parse it themselves; none of the
     * three appears in toString.
     */
    private String isBuy;
    private String vipEndTime;
    private String haveVipTime;

    /**
     * autoDocId is a String, yet toString prints it without the quotes the other strings get.
     */
    private String autoDocId;
    private String verb;
    private String noun;
    private String newsIds;
    private String title;
    private String themesStr;
    private String detailTips;
    private String adjective;
    private String autoDoc2;
    private String addressStr;
    private String articleType;
    private String wordcloudDatas;
    private String wordRelationDatas;
    private String orgsStr;
    /**
     * Several values come in two forms, a String field such as addressStr, themesStr or orgsStr
     * beside a List field such as address, themes or orgs; nothing in this class keeps each pair
     * in step, so setting one leaves the other unchanged.
     */
    private List<String> address;
    /**
     * hisNewsList and sourceNewsList hold the nested record types below; both must stay
     * Serializable for this bean to serialize with those lists filled.
     */
    private List<HisNewsListBean> hisNewsList;
    private List<String> keywords;
    private List<String> hotCentences;
    private List<String> themes;
    /**
     * Declared with a wildcard element type, so callers can read elements only as Object and the
     * bean imposes no element type; for serialization to succeed, whatever is placed here must
     * itself be serializable.
     */
    private List<?> imageUrlList;
    private List<SourceNewsListBean> sourceNewsList;
    private List<String> orgs;
    /**
     * refer_url and searchWords can be set and read like the other fields but are left out of
     * toString, so they never show up in printed output.
     */
    private String refer_url;
    private String searchWords;

    public String getRefer_url() {
        return refer_url;
    }

    public void setRefer_url(String refer_url) {
        this.refer_url = refer_url;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getHaveVipTime() {
        return haveVipTime;
    }

    public void setHaveVipTime(String haveVipTime) {
        this.haveVipTime = haveVipTime;
    }

    public String getAutoDocId() {
        return autoDocId;
    }

    public String getVerb() {
        return verb;
    }

    public String getNoun() {
        return noun;
    }

    public String getNewsIds() {
        return newsIds;
    }

    public String getTitle() {
        return title;
    }

    public String getThemesStr() {
        return themesStr;
    }

    public String getDetailTips() {
        return detailTips;
    }

    public String getAdjective() {
        return adjective;
    }

    public String getAutoDoc2() {
        return autoDoc2;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getWordcloudDatas() {
        return wordcloudDatas;
    }

    public String getWordRelationDatas() {
        return wordRelationDatas;
    }

    public String getOrgsStr() {
        return orgsStr;
    }

    /**
     * Returns the stored list itself; adding to or clearing it changes this bean's state, and it
     * is null until setAddress is called.
     */
    public List<String> getAddress() {
        return address;
    }

    public List<HisNewsListBean> getHisNewsList() {
        return hisNewsList;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getHotCentences() {
        return hotCentences;
    }

    public List<String> getThemes() {
        return themes;
    }

    public List<?> getImageUrlList() {
        return imageUrlList;
    }

    public List<SourceNewsListBean> getSourceNewsList() {
        return sourceNewsList;
    }

    public List<String> getOrgs() {
        return orgs;
    }

    public void setAutoDocId(String autoDocId) {
        this.autoDocId = autoDocId;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public void setNoun(String noun) {
        this.noun = noun;
    }

    public void setNewsIds(String newsIds) {
        this.newsIds = newsIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThemesStr(String themesStr) {
        this.themesStr = themesStr;
    }

    public void setDetailTips(String detailTips) {
        this.detailTips = detailTips;
    }

    public void setAdjective(String adjective) {
        this.adjective = adjective;
    }

    public void setAutoDoc2(String autoDoc2) {
        this.autoDoc2 = autoDoc2;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setWordcloudDatas(String wordcloudDatas) {
        this.wordcloudDatas = wordcloudDatas;
    }

    public void setWordRelationDatas(String wordRelationDatas) {
        this.wordRelationDatas = wordRelationDatas;
    }

    public void setOrgsStr(String orgsStr) {
        this.orgsStr = orgsStr;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setHisNewsList(List<HisNewsListBean> hisNewsList) {
        this.hisNewsList = hisNewsList;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setHotCentences(List<String> hotCentences) {
        this.hotCentences = hotCentences;
    }

    public void setThemes(List<String> themes) {
        this.themes = themes;
    }

    public void setImageUrlList(List<?> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setSourceNewsList(List<SourceNewsListBean> sourceNewsList) {
        this.sourceNewsList = sourceNewsList;
    }

    public void setOrgs(List<String> orgs) {
        this.orgs = orgs;
    }

    /**
     * One source news record. Its fields match HisNewsListBean one for one, yet the two are
     * separate types, so a list of one cannot be assigned to a field of the other without copying
     * each element, and a field added here is not added there.
     */
    public static class SourceNewsListBean implements Serializable {
        /**
         * score is a double and id an int, so both read as zero when never set, which cannot be
         * told apart from a stored zero.
         */
        private double score;
        private String hitId;
        /**
         * publish_time and news_publish_time are distinct fields with their own accessors; setting
         * one does not fill the other.
         */
        private String publish_time;
        private String shortTime;
        private String sourceTime;
        private int id;
        private String source;
        private String tag;
        private String title;
        private String news_publish_time;
        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getHitId() {
            return hitId;
        }

        public void setHitId(String hitId) {
            this.hitId = hitId;
        }

        public String getNews_publish_time() {
            return news_publish_time;
        }

        public void setNews_publish_time(String news_publish_time) {
            this.news_publish_time = news_publish_time;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getShortTime() {
            return shortTime;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public int getId() {
            return id;
        }

        public String getSource() {
            return source;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setShortTime(String shortTime) {
            this.shortTime = shortTime;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints all twelve fields; content is printed in full, so a long body makes the whole
         * string long.
         */
        @Override
        public String toString() {
            return "SourceNewsListBean{" +
                    "score=" + score +
                    ", hitId='" + hitId + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", shortTime='" + shortTime + '\'' +
                    ", sourceTime='" + sourceTime + '\'' +
                    ", id=" + id +
                    ", source='" + source + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", news_publish_time='" + news_publish_time + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }


    /**
     * Twin of SourceNewsListBean with the same twelve fields, accessors and toString layout,
     * differing only in the type name printed as prefix; the two must be edited by hand together
     * if they are to stay alike.
     */
    public static class HisNewsListBean implements Serializable {
        private double score;
        private String hitId;
        private String publish_time;
        private String shortTime;
        private String sourceTime;
        private int id;
        private String source;
        private String tag;
        private String title;
        private String news_publish_time;
        private String content;
        private String url;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getHitId() {
            return hitId;
        }

        public void setHitId(String hitId) {
            this.hitId = hitId;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getShortTime() {
            return shortTime;
        }

        public void setShortTime(String shortTime) {
            this.shortTime = shortTime;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_publish_time() {
            return news_publish_time;
        }

        public void setNews_publish_time(String news_publish_time) {
            this.news_publish_time = news_publish_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "HisNewsListBean{" +
                    "score=" + score +
                    ", hitId='" + hitId + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", shortTime='" + shortTime + '\'' +
                    ", sourceTime='" + sourceTime + '\'' +
                    ", id=" + id +
                    ", source='" + source + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", news_publish_time='" + news_publish_time + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Each list is printed through its own toString, so the nested records appear with their full
     * content; isBuy, vipEndTime, haveVipTime, refer_url and searchWords are not included.
     */
    @Override
    public String toString() {
        return "ArticleDetailBean{" +
                "autoDocId=" + autoDocId +
                ", verb='" + verb + '\'' +
                ", noun='" + noun + '\'' +
                ", newsIds='" + newsIds + '\'' +
                ", title='" + title + '\'' +
                ", themesStr='" + themesStr + '\'' +
                ", detailTips='" + detailTips + '\'' +
                ", adjective='" + adjective + '\'' +
                ", autoDoc2='" + autoDoc2 + '\'' +
                ", addressStr='" + addressStr + '\'' +
                ", articleType='" + articleType + '\'' +
                ", wordcloudDatas='" + wordcloudDatas + '\'' +
                ", wordRelationDatas='" + wordRelationDatas + '\'' +
                ", orgsStr='" + orgsStr + '\'' +
                ", address=" + address +
                ", hisNewsList=" + hisNewsList +
                ", keywords=" + keywords +
                ", hotCentences=" + hotCentences +
                ", themes=" + themes +
                ", imageUrlList=" + imageUrlList +
                ", sourceNewsList=" + sourceNewsList +
                ", orgs=" + orgs +
                '}';
    }
}
