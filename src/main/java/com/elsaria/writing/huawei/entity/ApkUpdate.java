/*
 * Holds a result code, a message and one EntityBean carrying a version name and code, a summary, a
 * publish time, a url and an isMust value. Every value is a plain field read and written through
 * accessors, with no checks. entity stays null until setEntity is called, so callers must test it
 * before reading any version data from it.
 */
package com.elsaria.writing.huawei.entity;

public class ApkUpdate {
    private EntityBean entity;
    private int resultCode;
    private String resultMsg;

    public EntityBean getEntity() {
        return entity;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class EntityBean {
        private String summary;
        private String publishTime;
        /**
         * isMust is a String, not a boolean, so this bean does not decide what counts as
         * mandatory; callers compare its text themselves.
         */
        private String isMust;
        private String versionName;
        /**
         * versionCode is an int and reads 0 when never set, which compares lower than any positive
         * code.
         */
        private int versionCode;
        private String url;

        public String getIsMust() {
            return isMust;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setIsMust(String isMust) {
            this.isMust = isMust;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Prints every EntityBean field and quotes the strings; the outer ApkUpdate has no
         * toString of its own, so printing it gives the default Object form.
         */
        @Override
        public String toString() {
            return "EntityBean{" +
                    "summary='" + summary + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", isMust='" + isMust + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", versionCode=" + versionCode +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
