/*
 * Three nested levels, each made of a region name plus a list of children. Provinces hold cities,
 * cities hold districts, and districts have no children. Every level implements Serializable, so
 * the whole tree can be serialized as one object.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Region tree (province > city > district) read from the bundled place list.
 */
public class AllPlaceDataBean implements Serializable {

    /**
     * The provinces; null when the source gives none.
     */
    private List<GrBean> gr;

    public List<GrBean> getGr() {
        return gr;
    }

    /**
     * A province.
     */
    public static class GrBean implements Serializable {

        private String region_name;
        /**
         * The province's cities; null when absent, so callers check before iterating.
         */
        private List<ChildBeanX> child;

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public void setChild(List<ChildBeanX> child) {
            this.child = child;
        }

        /**
         * A city.
         */
        public static class ChildBeanX implements Serializable {

            private String region_name;
            /**
             * The city's districts; null when absent.
             */
            private List<ChildBean> child;

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * A district.
             */
            public static class ChildBean implements Serializable {

                /**
                 * The leaf level, with only a name.
                 */
                private String region_name;

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }
            }
        }
    }
}
