// Stand-in for LitePal (org.litepal), not the real library: the members this app calls, over a plain SQLiteDatabase.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** How one model class maps to its table: table name = simple class name in lower case. */
public final class TableMapping {
    private static final Map<Class<?>, TableMapping> CACHE = new HashMap<>();

    public final Class<?> type;
    public final String table;
    final List<Field> columns = new ArrayList<>();
    private Field idField;
    private static Field baseObjIdField;

    private TableMapping(Class<?> type) {
        this.type = type;
        this.table = type.getSimpleName().toLowerCase(Locale.US);
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                // Fields of any other type, such as lists or other model classes, get no column
                // here and are neither saved nor loaded. LitePal instead maps associations between
                // models and generic collection fields to tables of their own.
                if (sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id")) {
                    idField = f;
                    continue;
                }
                columns.add(f);
            }
        }
    }

    public static synchronized TableMapping of(Class<?> type) {
        TableMapping mapping = CACHE.get(type);
        if (mapping == null) {
            mapping = new TableMapping(type);
            CACHE.put(type, mapping);
        }
        return mapping;
    }

    static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == java.util.Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sb.append(", ").append(f.getName().toLowerCase(Locale.US)).append(' ').append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            if (column != null) {
                if (!column.nullable()) sb.append(" NOT NULL");
                if (column.unique()) sb.append(" UNIQUE");
                if (!column.defaultValue().isEmpty()) {
                    sb.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
                }
            }
        }
        return sb.append(')').toString();
    }

    public ContentValues toValues(Object obj) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                String name = f.getName().toLowerCase(Locale.US);
                Object v = f.get(obj);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof java.util.Date) {
                    values.put(name, ((java.util.Date) v).getTime());
                } else if (v instanceof Number) {
                    if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
                    else values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public void assignId(Object obj, long id) {
        try {
            if (obj instanceof LitePalSupport) {
                baseObjId().setLong(obj, id);
            }
            if (idField != null) {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) idField.set(obj, (int) id);
                else if (t == long.class || t == Long.class) idField.set(obj, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field baseObjId() {
        if (baseObjIdField == null) {
            try {
                baseObjIdField = LitePalSupport.class.getDeclaredField("baseObjId");
                baseObjIdField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
        return baseObjIdField;
    }

    <T> T fromCursor(Cursor cursor) throws Exception {
        java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        @SuppressWarnings("unchecked")
        T obj = (T) ctor.newInstance();
        for (Field f : columns) {
            int index = cursor.getColumnIndex(f.getName().toLowerCase(Locale.US));
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> t = f.getType();
            if (t == String.class) f.set(obj, cursor.getString(index));
            else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                if (s != null && !s.isEmpty()) f.set(obj, s.charAt(0));
            } else if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(index));
            else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(index));
            else if (t == short.class || t == Short.class) f.set(obj, cursor.getShort(index));
            else if (t == byte.class || t == Byte.class) f.set(obj, (byte) cursor.getInt(index));
            else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(index) != 0);
            else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(index));
            else if (t == double.class || t == Double.class) f.set(obj, cursor.getDouble(index));
            else if (t == java.util.Date.class) f.set(obj, new java.util.Date(cursor.getLong(index)));
        }
        assignId(obj, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        return obj;
    }
}
