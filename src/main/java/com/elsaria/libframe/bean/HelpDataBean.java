/*
 * Represents a node of a tree of entries: the top-level object and each nested DataBean carry the
 * same nine fields plus a children list of DataBean, so any depth can be built by nesting. Both
 * levels implement Serializable, letting a whole tree be written through Java object streams as
 * one graph. Fields are stored and returned as given, with no ordering, linking or checks.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;
import java.util.List;

public class HelpDataBean implements Serializable {

    private String addTime;
    private String content;
    private String groupNavigation;
    private String id;
    private String navigation;
    /**
     * A plain string; nothing here checks that it matches the id of the object holding this one in
     * its children list, so the two ways of expressing the tree can disagree.
     */
    private String parentId;
    /**
     * An int that reads 0 when unset; the children list is not sorted by it here, so callers
     * wanting that order must sort it themselves.
     */
    private int sortNum;
    private String summary;
    private String title;
    /**
     * The top level and each DataBean use the same element type, so a tree of depth three is a
     * HelpDataBean whose children each hold their own children lists; a leaf may hold null or an
     * empty list, and only the empty one can be iterated without a null check.
     */
    private List<DataBean> children;

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getGroupNavigation() {
        return groupNavigation;
    }

    public String getId() {
        return id;
    }

    public String getNavigation() {
        return navigation;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<DataBean> getChildren() {
        return children;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroupNavigation(String groupNavigation) {
        this.groupNavigation = groupNavigation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNavigation(String navigation) {
        this.navigation = navigation;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChildren(List<DataBean> children) {
        this.children = children;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing HelpDataBean and is
     * created as outer.new DataBean(); serializing a DataBean also writes that enclosing object.
     */
    public class DataBean implements Serializable {

        private String addTime;
        private String content;
        private String groupNavigation;
        private String id;
        private String navigation;
        private String parentId;
        private int sortNum;
        private String summary;
        private String title;
        private List<DataBean> children;

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }

        public String getGroupNavigation() {
            return groupNavigation;
        }

        public String getId() {
            return id;
        }

        public String getNavigation() {
            return navigation;
        }

        public String getParentId() {
            return parentId;
        }

        public int getSortNum() {
            return sortNum;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public List<DataBean> getChildren() {
            return children;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGroupNavigation(String groupNavigation) {
            this.groupNavigation = groupNavigation;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNavigation(String navigation) {
            this.navigation = navigation;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChildren(List<DataBean> children) {
            this.children = children;
        }

    }
}
