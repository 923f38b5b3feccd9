/*
 * Maps plain Java objects onto SQLite tables by reflection and offers save, delete, find and
 * count. getTableInfo builds one TableInfo per class (table name, storable fields, key) and caches
 * it. Every entity-based method then calls createTableIfNotExist before building SQL with "?"
 * placeholders. Writes go through compiled SQLiteStatements filled by bind. Reads take a
 * Selector's condition and arguments, bind them inside a cursor factory, and turn each row back
 * into an object with TableInfo.read. All Java values go through toSqlValue first, so writes and
 * queries compare the same representation.
 */
package com.braberel.manager.dbuitls;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.braberel.manager.dbuitls.db.annotation.Id;
import com.braberel.manager.dbuitls.db.annotation.Table;
import com.braberel.manager.dbuitls.db.sqlite.Selector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's store of records waiting for upload (patrol, maintenance, meter, decoration, check,
 * report and parking feedback). Each entity class maps to one table: its name from {@link Table}
 * (else the class name with '.' replaced by '_'), one column per field of a storable type (text,
 * number, boolean, Date, byte[]), and its key from {@link Id} (else a field named "id" or "_id").
 * Tables are created when first used. Values are always bound as parameters.
 */
public class DbUtils {

    private final SQLiteDatabase database;
    /**
     * Table names for which CREATE TABLE has already run through this instance, so later calls
     * skip the statement. If two threads race past the check, IF NOT EXISTS makes the second
     * statement a no-op.
     */
    private final Set<String> createdTables = Collections.synchronizedSet(new HashSet<String>());
    /**
     * A plain HashMap, read and written only inside the synchronized getTableInfo.
     */
    private final Map<Class<?>, TableInfo> tableInfos = new HashMap<>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /** The database file, in the app's database directory. */
    public static final String DB_NAME = "dbutils.db";

    /** Opens the database file {@link #DB_NAME}, creating it if needed. */
    public static DbUtils create(Context context) {
        // Falls back to the given context when it has no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new DbUtils(appContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    // ---- writing ----

    /** Inserts the entity. An int/long key that is 0 is assigned by SQLite and set on the entity. */
    public void save(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        TableInfo table = getTableInfo(entity.getClass());
        createTableIfNotExist(entity.getClass());
        try {
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            // The key column is left out of the INSERT only when the key is an int/long type and
            // its value is 0 or null. The && order matters: isZero casts to Number and is reached
            // only for such keys. Example: an entity whose long id is 0 is inserted without "id";
            // SQLite returns row 7, and 7 is written back. An id of 5 is inserted as 5.
            boolean assignId = table.id != null && table.autoIncrement && isZero(table.id.get(entity));
            for (Field field : table.columns) {
                if (assignId && field == table.id) {
                    continue;
                }
                names.add(quote(field.getName()));
                values.add(field.get(entity));
            }
            StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name)).append(" (");
            StringBuilder marks = new StringBuilder();
            // Builds the column list and the matching marks side by side. For columns a and b the
            // result is: INSERT INTO "t" ("a", "b") VALUES (?, ?).
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                    marks.append(", ");
                }
                sql.append(names.get(i));
                marks.append('?');
            }
            sql.append(") VALUES (").append(marks).append(')');
            SQLiteStatement statement = database.compileStatement(sql.toString());
            try {
                bind(statement, values);
                long rowId = statement.executeInsert();
                // executeInsert reports a failed insert as -1 rather than throwing.
                if (rowId == -1) {
                    throw new DbException("insert into " + table.name + " failed");
                }
                if (assignId) {
                    // The row id is narrowed for int/Integer keys, because reflection will not
                    // store a Long into an int field.
                    if (table.id.getType() == long.class || table.id.getType() == Long.class) {
                        table.id.set(entity, rowId);
                    } else {
                        table.id.set(entity, (int) rowId);
                    }
                }
            } finally {
                statement.close();
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Deletes the entity's row, found by its key. */
    public <T> void delete(T entity) throws DbException {
        if (entity == null) {
            return;
        }
        TableInfo table = getTableInfo(entity.getClass());
        // Checked before any table is created, so a class without a key fails without touching the
        // database.
        if (table.id == null) {
            throw new DbException(entity.getClass() + " has no id field");
        }
        createTableIfNotExist(entity.getClass());
        try {
            List<Object> args = new ArrayList<>();
            args.add(table.id.get(entity));
            // A key that matches no row deletes nothing and raises no error, because the
            // affected-row count is ignored.
            execNonQuery("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.id.getName()) + " = ?", args);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * Runs the SQL as given, with no arguments and no table creation.
     */
    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void execNonQuery(String sql, List<Object> args) throws DbException {
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bind(statement, args);
                // The statement is closed in finally, even when binding or execution throws.
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = getTableInfo(entityType);
        if (createdTables.contains(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        // Columns appear in the order TableInfo collected the fields. Example: a class with long
        // id and String name gives CREATE TABLE IF NOT EXISTS "x" ("id" INTEGER PRIMARY KEY
        // AUTOINCREMENT, "name" TEXT).
        for (Field field : table.columns) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(field.getName())).append(' ').append(columnType(field.getType()));
            if (field == table.id) {
                sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        execNonQuery(sql.toString());
        // The name is recorded only after the statement succeeds, so a failed CREATE is tried
        // again on the next call.
        createdTables.add(table.name);
    }

    // ---- reading ----

    public Cursor execQuery(String sql) throws DbException {
        try {
            // The caller owns the returned cursor and must close it. No table is created here.
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        // An empty condition and a limit of -1 select every row.
        return query(entityType, "", Collections.emptyList(), -1);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query((Class<T>) selector.getEntityType(), selector.getWhere(), selector.getArgs(), -1);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // LIMIT 1 is added, and null is returned when nothing matches.
        List<T> list = query((Class<T>) selector.getEntityType(), selector.getWhere(), selector.getArgs(), 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableInfo table = getTableInfo(entityType);
        if (table.id == null) {
            throw new DbException(entityType + " has no id field");
        }
        List<Object> args = new ArrayList<>();
        args.add(idValue);
        List<T> list = query(entityType, quote(table.id.getName()) + " = ?", args, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(Class<?> entityType) throws DbException {
        return count(entityType, "", Collections.emptyList());
    }

    public long count(Selector selector) throws DbException {
        return count(selector.getEntityType(), selector.getWhere(), selector.getArgs());
    }

    private long count(Class<?> entityType, String where, List<Object> args) throws DbException {
        TableInfo table = getTableInfo(entityType);
        createTableIfNotExist(entityType);
        // Example: a Selector condition "state" = ? gives SELECT COUNT(*) FROM "t" WHERE "state" =
        // ?. An empty condition counts all rows.
        String sql = "SELECT COUNT(*) FROM " + quote(table.name) + (where.isEmpty() ? "" : " WHERE " + where);
        Cursor cursor = rawQuery(sql, args);
        try {
            // If the cursor has no first row, the count is 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private <T> List<T> query(Class<T> entityType, String where, List<Object> args, int limit) throws DbException {
        TableInfo table = getTableInfo(entityType);
        createTableIfNotExist(entityType);
        // Only a positive limit adds LIMIT, so the -1 used by findAll leaves the result unbounded.
        String sql = "SELECT * FROM " + quote(table.name) + (where.isEmpty() ? "" : " WHERE " + where)
                + (limit > 0 ? " LIMIT " + limit : "");
        Cursor cursor = rawQuery(sql, args);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // One row that cannot be mapped aborts the whole list, and the error comes back
                // wrapped as DbException.
                list.add(table.<T>read(cursor));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private Cursor rawQuery(String sql, final List<Object> args) throws DbException {
        try {
            // A cursor factory is used so each argument is bound with its own SQLite type.
            // rawQuery's selection arguments only accept strings. Placeholder indexes start at 1.
            return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                    for (int i = 0; i < args.size(); i++) {
                        Object value = toSqlValue(args.get(i));
                        if (value == null) {
                            query.bindNull(i + 1);
                        } else if (value instanceof Long) {
                            query.bindLong(i + 1, (Long) value);
                        } else if (value instanceof Double) {
                            query.bindDouble(i + 1, (Double) value);
                        } else if (value instanceof byte[]) {
                            query.bindBlob(i + 1, (byte[]) value);
                        } else {
                            query.bindString(i + 1, value.toString());
                        }
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql, null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---- mapping ----

    private static void bind(SQLiteStatement statement, List<Object> values) {
        // Arguments are bound at 1-based positions in list order, so the list must follow the "?"
        // order in the SQL.
        for (int i = 0; i < values.size(); i++) {
            Object value = toSqlValue(values.get(i));
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Long) {
                statement.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                statement.bindDouble(i + 1, (Double) value);
            } else if (value instanceof byte[]) {
                statement.bindBlob(i + 1, (byte[]) value);
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
    }

    /** Maps a field value to null, Long, Double, byte[] or String. */
    private static Object toSqlValue(Object value) {
        // Examples: true becomes 1L, a Date becomes its epoch milliseconds, 1.5f becomes 1.5,
        // Integer 3 becomes 3L, and any other object becomes its toString().
        if (value == null || value instanceof String || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        // Float and Double are tested before the general Number case, so fractions are not cut off
        // by longValue.
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value.toString();
    }

    private static boolean isZero(Object value) {
        // null counts as zero, so a Long key left null is also assigned by SQLite.
        return value == null || ((Number) value).longValue() == 0;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isStorable(Class<?> type) {
        // && binds tighter than ||, so the primitive clause means any primitive except char and
        // void.
        return type == String.class || type.isPrimitive() && type != char.class && type != void.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Float.class || type == Double.class
                || type == Date.class || type == byte[].class;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Every other storable type lands here: int, long, short, byte, boolean and Date.
        return "INTEGER";
    }

    /**
     * Synchronized, so the lookup and the put happen as one step and each class gets a single
     * TableInfo.
     */
    private synchronized TableInfo getTableInfo(Class<?> entityType) throws DbException {
        TableInfo info = tableInfos.get(entityType);
        if (info == null) {
            info = new TableInfo(entityType);
            tableInfos.put(entityType, info);
        }
        return info;
    }

    /** The table, columns and key of one entity class. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final List<Field> columns = new ArrayList<>();
        Field id;
        final boolean autoIncrement;

        TableInfo(Class<?> type) throws DbException {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            name = table != null && !table.name().isEmpty() ? table.name() : type.getName().replace('.', '_');
            Field named = null;
            // Walks from the class up through its superclasses, stopping before Object. A
            // subclass's own fields are collected before inherited ones.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Synthetic fields, such as an inner class's reference to its outer instance,
                    // are skipped along with static, transient and non-storable fields.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || !isStorable(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    // A later @Id field replaces an earlier one. Among fields named "id" or "_id",
                    // only the first found is kept, and it is used only when no field has @Id.
                    if (field.isAnnotationPresent(Id.class)) {
                        id = field;
                    } else if (named == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        named = field;
                    }
                }
            }
            if (id == null) {
                id = named;
            }
            Class<?> idType = id == null ? null : id.getType();
            // Only int and long keys are assigned by SQLite. A String key becomes a plain PRIMARY
            // KEY, and a class with no key gets false.
            autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        @SuppressWarnings("unchecked")
        <T> T read(Cursor cursor) throws Exception {
            // Needs a no-argument constructor of any visibility. Without one,
            // NoSuchMethodException is thrown and query wraps it.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = (T) constructor.newInstance();
            for (Field field : columns) {
                // Columns are matched by field name. A missing column or a NULL value leaves the
                // field at the value the constructor gave it.
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                Object value;
                if (fieldType == String.class) {
                    value = cursor.getString(index);
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    value = cursor.getInt(index);
                } else if (fieldType == long.class || fieldType == Long.class) {
                    value = cursor.getLong(index);
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    // Only a stored 1 reads as true; any other non-null integer reads as false.
                    value = cursor.getInt(index) == 1;
                } else if (fieldType == double.class || fieldType == Double.class) {
                    value = cursor.getDouble(index);
                } else if (fieldType == float.class || fieldType == Float.class) {
                    value = cursor.getFloat(index);
                } else if (fieldType == short.class || fieldType == Short.class) {
                    value = cursor.getShort(index);
                } else if (fieldType == byte.class || fieldType == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (fieldType == Date.class) {
                    value = new Date(cursor.getLong(index));
                } else {
                    // Only byte[] fields reach this branch, because columns holds nothing but
                    // storable types.
                    value = cursor.getBlob(index);
                }
                field.set(entity, value);
            }
            return entity;
        }
    }
}
