/*
 * Helpers for value-style objects: hashCode combines its arguments through Arrays.hashCode, and
 * newBuilder returns a ToStringBuilder that collects named fields and renders them after the
 * target's class name.
 */
package com.huawei.hms.mlsdk.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectHelper {

    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringBuilder newBuilder(Object object) {
        return new ToStringBuilder(object);
    }

    public final static class ToStringBuilder {

        private Object target;
        /**
         * LinkedHashMap keeps fields in the order add first saw each name; re-adding a name
         * replaces its value without moving it.
         */
        private Map<String, Object> values = new LinkedHashMap<String, Object>();

        private ToStringBuilder(Object object) {
            target = object;
        }

        public ToStringBuilder add(String field, Object value) {
            values.put(field, value);
            return this;
        }

        /**
         * Example: a target of class p.Foo with a=5 then b=null added renders as
         * p.Foo{a={5},b=null}.
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer(71);
            sb.append(target.getClass().getName()).append("{");
            Iterator<Map.Entry<String, Object>> iterator = values.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value == null) {
                    sb.append(key + "=null");
                } else if (target.getClass().isPrimitive()) {
                    sb.append(key + "=" + value.toString());
                } else {
                    sb.append(key + "={" + value.toString() + "}");
                }
                sb.append(",");
            }
            // Drops the comma after the last field; with no fields the last character is '{', so
            // the result is the class name followed by {}.
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append("}");
            return sb.toString();
        }

    }

}
