// Stand-in for LitePal (org.litepal), not the real library: the members this app calls, over a plain SQLiteDatabase.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry point. initialize(context) reads assets/litepal.xml (dbname, version, mapping classes) and
 * opens the database; a table is created when its class is first used, so a class missing from
 * litepal.xml still works.
 */
public class LitePal {
    private static Context context;
    private static String dbName = "litepal";
    private static int version = 1;
    private static final List<String> mappings = new ArrayList<>();
    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = new HashSet<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        readConfig();
    }

    private static void readConfig() {
        mappings.clear();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName()) && value != null) {
                    dbName = value;
                } else if ("version".equals(parser.getName()) && value != null) {
                    version = Integer.parseInt(value.trim());
                } else if ("mapping".equals(parser.getName()) && parser.getAttributeValue(null, "class") != null) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            // No litepal.xml: defaults, tables made on first use.
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null) {
            String name = dbName.endsWith(".db") ? dbName : dbName + ".db";
            helper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String className : mappings) {
                        try {
                            db.execSQL(TableMapping.of(Class.forName(className)).createSql());
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("litepal.xml names a missing class: " + className, e);
                        }
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // On a version change this only reruns the CREATE TABLE IF NOT EXISTS
                    // statements, so existing tables keep their old columns and no column is added
                    // or dropped. LitePal itself alters existing tables to match the mapped
                    // classes when the version in litepal.xml goes up.
                    onCreate(db);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static synchronized SQLiteDatabase database(TableMapping mapping) {
        SQLiteDatabase db = getDatabase();
        if (!createdTables.contains(mapping.table)) {
            db.execSQL(mapping.createSql());
            createdTables.add(mapping.table);
        }
        return db;
    }

    public static synchronized void deleteDatabase() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        createdTables.clear();
        if (context != null) {
            context.deleteDatabase(dbName.endsWith(".db") ? dbName : dbName + ".db");
        }
    }

    public static String[] argsOf(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    public static long firstId(TableMapping mapping, String where, String[] args) {
        Cursor cursor = database(mapping).query(mapping.table, new String[]{"id"}, where, args, null, null, "id", "1");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        TableMapping mapping = TableMapping.of(modelClass);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return database(mapping).delete(mapping.table, where, argsOf(conditions));
    }
}
