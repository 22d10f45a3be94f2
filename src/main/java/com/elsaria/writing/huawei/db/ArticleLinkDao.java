/*
 * Maps ArticleLink entities to rows of the ARTICLE_LINK table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads fill insert and update statements, and
 * readKey and the readEntity overloads turn cursor rows back into entities. Column order is fixed
 * by the Properties ordinals, with 0 for _id and 1 for NAME. Bind indexes, which start at 1, and
 * cursor offsets (offset + 0, offset + 1) must stay in step with that order. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.elsaria.writing.huawei.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elsaria.writing.huawei.ui.article.bean.ArticleLink;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_LINK" (search history of the article search screen), written by hand in
 * the form greenDAO's generator gives.
 */
public class ArticleLinkDao extends AbstractDao<ArticleLink, Long> {

    public static final String TABLENAME = "ARTICLE_LINK";

    /**
     * Properties of entity ArticleLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, stored in column _id: cursors read it at offset + 0 and
         * statements bind it at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public ArticleLinkDao(DaoConfig config) {
        super(config);
    }

    public ArticleLinkDao(DaoConfig config, SearchHistoryDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ARTICLE_LINK",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_LINK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_LINK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleLink entity) {
        // The statement is reused, and a null id or name skips its bind. Clearing first makes that
        // slot NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound stores NULL, so AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleLink entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement;
        // any column change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ArticleLink readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field, so a row with no name gives getName() == null, not
        // an empty string.
        ArticleLink entity = new ArticleLink( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleLink entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ArticleLink entity, long rowId) {
        // The rowId returned by the insert is copied into the entity, so later update or delete
        // calls on the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleLink entity) {
        // Null-safe: a null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleLink entity) {
        // False for an entity that has no id yet, which greenDAO treats as not stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update() on entities of this DAO.
        return true;
    }

}
