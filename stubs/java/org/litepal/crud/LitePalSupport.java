// Stand-in for LitePal (org.litepal), not the real library: the members this app calls, over a plain SQLiteDatabase.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;
import org.litepal.TableMapping;

/**
 * Base of every table model. A row's id lives in baseObjId (the "id" column); a model that declares
 * its own int/long field named id gets it filled as well.
 */
public class LitePalSupport {

    protected long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object, or updates its row when it was loaded or saved before. */
    public boolean save() {
        try {
            TableMapping mapping = TableMapping.of(getClass());
            ContentValues values = mapping.toValues(this);
            if (isSaved()) {
                return LitePal.database(mapping).update(mapping.table, values, "id = ?",
                        new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = LitePal.database(mapping).insertOrThrow(mapping.table, null, values);
            if (id == -1) {
                return false;
            }
            mapping.assignId(this, id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Saves when no row matches the conditions (a where clause followed by its arguments),
     * otherwise updates every matching row with this object's values and takes the first one's id.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            TableMapping mapping = TableMapping.of(getClass());
            String[] args = LitePal.argsOf(conditions);
            long firstId = LitePal.firstId(mapping, conditions[0], args);
            if (firstId <= 0) {
                baseObjId = 0;
                return save();
            }
            ContentValues values = mapping.toValues(this);
            LitePal.database(mapping).update(mapping.table, values, conditions[0], args);
            mapping.assignId(this, firstId);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        TableMapping mapping = TableMapping.of(getClass());
        int rows = LitePal.database(mapping).delete(mapping.table, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
