// Stand-in for LitePal (org.litepal), not the real library: the members this app calls, over a plain SQLiteDatabase.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** A query being built: where / order / limit / offset, then find or findFirst. */
public class FluentQuery {
    String where;
    String[] whereArgs;
    String orderBy;
    String limit;
    String offset;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            whereArgs = LitePal.argsOf(conditions);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        offset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        TableMapping mapping = TableMapping.of(modelClass);
        String limitClause = null;
        if (limit != null) {
            limitClause = offset != null ? offset + "," + limit : limit;
        } else if (offset != null) {
            // An offset with no limit reads every remaining row here, while LitePal uses a limit
            // of 0 in that case and returns no rows.
            limitClause = offset + ",-1";
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = LitePal.database(mapping).query(mapping.table, null, where, whereArgs,
                null, null, orderBy == null ? null : orderBy.trim(), limitClause);
        try {
            while (cursor.moveToNext()) {
                result.add(mapping.<T>fromCursor(cursor));
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read " + mapping.table, e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> T findFirst(Class<T> modelClass) {
        String oldLimit = limit;
        // The limit is forced to 1 even after limit(0), while LitePal keeps 0 there and so returns
        // null.
        limit = "1";
        List<T> list = find(modelClass);
        limit = oldLimit;
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        TableMapping mapping = TableMapping.of(modelClass);
        Cursor cursor = LitePal.database(mapping).query(mapping.table, new String[]{"count(1)"}, where, whereArgs,
                null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
