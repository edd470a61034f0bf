package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.lib.with.util.Settings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Row model of one table. Values set before startWhere()/resetWhere()/beginWhere() are the columns
 * written; values set after it are the where-values, bound in order to the ? marks. Every query or
 * write clears both afterwards.
 */
public abstract class DbTableModel implements DbRecord, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Column names keyed by table name, filled once per table by tableValues. The cache is static,
     * so it is shared by every model, and forgetColumns empties it for all tables at once.
     */
    private static final HashMap<String, HashSet<String>> tableColumns = new HashMap<String, HashSet<String>>();

    /**
     * Set only by the handle constructor. db(), and so every query and write, needs it; save()
     * returns false without it.
     */
    protected transient DbManager.Handle handle;
    private transient ContentValues values = new ContentValues();
    /**
     * Index i of whereNames names the column compared with whereArgs i. A null argument becomes
     * "is null" and is left out of the bound arguments.
     */
    private transient ArrayList<String> whereNames = new ArrayList<String>();
    private transient ArrayList<String> whereArgs = new ArrayList<String>();
    /**
     * Set by resetWhere and cleared only by clearValues, which every query and write runs.
     */
    private transient boolean inWhere;
    /**
     * id and regTime mirror the "id" and "regTime" entries of values; their getters read values
     * again first.
     */
    private int id;
    private String regTime;

    public DbTableModel() {
    }

    /** A new record: a fresh (random, non-zero) id and its creation time. */
    public DbTableModel(boolean newRecord) {
        // Math.random() is below 1, so the cast gives 0 to MAX_VALUE - 1 and the +1 makes the id 1
        // to MAX_VALUE. It is never 0, the value save() treats as not yet inserted.
        setId((int) (Math.random() * Integer.MAX_VALUE) + 1);
        setRegTime(Settings.now().format());
    }

    public DbTableModel(DbManager.Handle handle) {
        this.handle = handle;
    }

    /**
     * Reads the cursor's current row, so the caller must have moved the cursor onto it. Integers
     * are stored as long, floats as double, NULL as a null entry, and any other type through
     * getString.
     */
    public DbTableModel(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL: values.putNull(name); break;
                case Cursor.FIELD_TYPE_INTEGER: values.put(name, cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: values.put(name, cursor.getDouble(i)); break;
                default: values.put(name, cursor.getString(i));
            }
        }
    }

    // hooks: each model gives one name of each pair
    public abstract DbModel fromCursor(Cursor cursor);

    public abstract String getTableName();

    public String createTableSql() { return getCreateTableSql(); }
    public String getCreateTableSql() { return createTableSql(); }
    public String firstIndexSql() { return getFirstIndexSql(); }
    public String getFirstIndexSql() { return firstIndexSql(); }
    public String secondIndexSql() { return getSecondIndexSql(); }
    public String getSecondIndexSql() { return secondIndexSql(); }
    public String thirdIndexSql() { return getThirdIndexSql(); }
    public String getThirdIndexSql() { return thirdIndexSql(); }
    public String[] getColumns() { return getColumnNames(); }
    public String[] getColumnNames() { return getColumns(); }

    /**
     * Index names come from the table name; a table "orders" gives "orders_index1",
     * "orders_index2" and "orders_index3".
     */
    public String firstIndexName() { return getTableName() + "_index1"; }
    public String secondIndexName() { return getTableName() + "_index2"; }
    public String thirdIndexName() { return getTableName() + "_index3"; }
    public String getFirstIndexName() { return firstIndexName(); }
    public String getSecondIndexName() { return secondIndexName(); }
    public String getThirdIndexName() { return thirdIndexName(); }

    // values
    public void putString(String key, String value) {
        // In where mode every put appends a new term, so setting a key twice makes two "and"
        // conditions. In value mode a later put of the same key overwrites the earlier one.
        if (inWhere) {
            whereNames.add(key);
            whereArgs.add(value);
        } else {
            values.put(key, value);
        }
    }

    public void putInt(String key, int value) {
        if (inWhere) {
            whereNames.add(key);
            // The int is stored as its decimal string, because query and update arguments are
            // strings.
            whereArgs.add(String.valueOf(value));
        } else {
            values.put(key, value);
        }
    }

    public String getString(String key, String def) {
        // The containsKey check means a key stored as null returns null rather than def.
        return values.containsKey(key) ? values.getAsString(key) : def;
    }

    public int getInt(String key, int def) {
        // ContentValues.getAsInteger gives null for a missing key, a null value or a string it
        // cannot convert, so def covers all three. Long values read from a cursor are narrowed to
        // int.
        Integer value = values.getAsInteger(key);
        return value == null ? def : value;
    }

    public String readString(String key, String def) { return getString(key, def); }
    public int readInt(String key, int def) { return getInt(key, def); }

    /**
     * In where mode the "id" goes to the where-values instead of the written columns, which is how
     * save() selects the row to update.
     */
    public void setId(int id) { this.id = id; putInt("id", id); }
    /**
     * A row read from a cursor has "id" only in values, so reading it here also refreshes the
     * field.
     */
    public int getId() { return id = getInt("id", id); }
    public void setRegTime(String regTime) { this.regTime = regTime; putString("regTime", regTime); }
    public String getRegTime() { return regTime = getString("regTime", regTime); }

    /** The column values, tab-separated in column order. */
    @Override
    public String toString() {
        String[] columns = getColumns();
        StringBuilder sb = new StringBuilder();
        // Missing columns show as empty, so a row with columns id and code holding 7 and "x" gives
        // "7\tx".
        for (int i = 0; i < columns.length; i++) sb.append(i == 0 ? "" : "\t").append(getString(columns[i], ""));
        return sb.toString();
    }

    /** The values set so far (all columns for a row read from the table). */
    public ContentValues toContentValues() {
        // Returns a copy, so changes the caller makes do not reach this model.
        return new ContentValues(values);
    }

    // where control
    public void resetWhere() {
        // Values set before this stay as the columns to write; only the where lists are emptied.
        inWhere = true;
        whereNames.clear();
        whereArgs.clear();
    }
    public void startWhere() { resetWhere(); }
    public void beginWhere() { resetWhere(); }

    private void clearValues() {
        // Written values go too, including the columns a row was read with, so a model read from a
        // query loses its data once it runs a query or write itself.
        values.clear();
        whereNames.clear();
        whereArgs.clear();
        inWhere = false;
    }

    /**
     * Throws if handle was never set, which happens when the model was made by a constructor other
     * than the handle one.
     */
    protected SQLiteDatabase db() {
        return handle.getDatabase();
    }

    // queries
    /** Rows of raw SQL; the (non-null) where-values are bound in order to its ? marks, extra ones ignored. */
    public ArrayList<DbModel> selectBySql(String sql) {
        ArrayList<DbModel> list = new ArrayList<DbModel>();
        // bindArgs passes at most as many arguments as sql has ? marks.
        Cursor cursor = db().rawQuery(sql, bindArgs(sql));
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
            // Runs even when reading fails, so the model never keeps stale where-values into the
            // next call.
            clearValues();
        }
        return list;
    }

    public ArrayList<DbRecord> query(String sql) {
        ArrayList<DbRecord> list = new ArrayList<DbRecord>();
        for (DbModel model : selectBySql(sql)) {
            // The cast needs fromCursor to return a DbRecord.
            list.add((DbRecord) model);
        }
        return list;
    }

    /** Rows matching the where-values (all rows when none are set). */
    public ArrayList<DbModel> selectList() {
        // For example, table t with where-names a and b holding "1" and null gives "select * from
        // [t] where [a] = ? and [b] is null" with the single argument "1".
        return selectBySql("select * from [" + getTableName() + "]" + whereSql());
    }

    public ArrayList<DbRecord> queryAll() {
        return query("select * from [" + getTableName() + "]" + whereSql());
    }

    public DbModel selectOne() {
        // limit 1 makes SQLite stop at the first match, and an empty result gives null.
        ArrayList<DbModel> list = selectBySql("select * from [" + getTableName() + "]" + whereSql() + " limit 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public DbRecord queryOne() {
        return (DbRecord) selectOne();
    }

    /** First column of the first row of raw SQL, 0 when there is none. */
    public double queryValue(String sql) {
        Cursor cursor = db().rawQuery(sql, bindArgs(sql));
        try {
            // The first column is read as a double whatever its type, and a result with no rows
            // gives 0.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0;
        } finally {
            cursor.close();
            clearValues();
        }
    }

    public int queryCount(String sql) {
        // The cast truncates; a count of 3 comes back as 3.0 and returns 3.
        return (int) queryValue(sql);
    }

    // writes
    public boolean insert() {
        try {
            // Only the table's own columns are written, and where-values are ignored.
            // SQLiteDatabase.insert returns -1 when the insert fails.
            return db().insert(getTableName(), null, tableValues(values)) != -1;
        } finally {
            clearValues();
        }
    }

    /** Writes the values set before the where-values into the rows they match (all rows when none). */
    public boolean update() {
        try {
            ContentValues written = tableValues(values);
            // When no real column was set, the method returns false without touching the database.
            // A null whereClause updates every row.
            return written.size() > 0 && db().update(getTableName(), written, whereClause(), whereArray()) > 0;
        } finally {
            clearValues();
        }
    }

    public boolean delete() {
        try {
            // With no where-values set, whereClause is null and every row of the table is deleted.
            return db().delete(getTableName(), whereClause(), whereArray()) > 0;
        } finally {
            clearValues();
        }
    }

    public boolean exists() {
        // selectOne clears the values, so after exists() the model holds nothing that was set
        // before.
        return selectOne() != null;
    }

    /** Inserts the row when it has no id yet, else updates the row of its id. */
    public boolean save() {
        if (handle == null) {
            return false;
        }
        int rowId = getId();
        // An id of 0 means the row was never given one, so the stored values are inserted as they
        // are.
        if (rowId == 0) {
            return insert();
        }
        // Removing "id" from the written values keeps update from rewriting the key. setId then
        // runs after resetWhere, so the id lands in the where-values and the update is limited to
        // "[id] = ?".
        values.remove("id");
        resetWhere();
        setId(rowId);
        return update();
    }

    /** Inserts the values as a new row and returns it as a model. */
    public DbModel insertRow(ContentValues row) {
        // The model's own values and where-values are not used and not cleared here. Values are
        // filtered to real columns and passed as strings.
        ContentValues written = tableValues(row);
        long rowId = db().insert(getTableName(), null, written);
        // The returned row carries the rowid SQLite reports, which is -1 when the insert failed.
        written.put("id", rowId);
        return parseValues(written);
    }

    /** A model holding the given values. */
    public DbRecord parseValues(ContentValues row) {
        // Builds a one-row MatrixCursor from the values so that fromCursor, which reads cursors
        // only, can turn plain values into a model. The column order follows the keySet.
        String[] names = row.keySet().toArray(new String[0]);
        Object[] data = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            data[i] = row.get(names[i]);
        }
        MatrixCursor cursor = new MatrixCursor(names, 1);
        cursor.addRow(data);
        cursor.moveToFirst();
        DbRecord model = (DbRecord) fromCursor(cursor);
        cursor.close();
        return model;
    }

    public DbModel fromValues(ContentValues row) {
        return parseValues(row);
    }

    // sql parts
    private String whereClause() {
        if (whereNames.isEmpty()) {
            // null tells SQLiteDatabase.update and delete to apply to all rows, and tells whereSql
            // to add nothing.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < whereNames.size(); i++) {
            sb.append(i == 0 ? "" : " and ").append("[").append(whereNames.get(i)).append("]");
            // A null value gets no ? mark, which keeps the marks lined up with whereArray, since
            // whereArray drops nulls.
            sb.append(whereArgs.get(i) == null ? " is null" : " = ?");
        }
        return sb.toString();
    }

    private String whereSql() {
        String clause = whereClause();
        return clause == null ? "" : " where " + clause;
    }

    private String[] whereArray() {
        ArrayList<String> args = new ArrayList<String>();
        for (String arg : whereArgs) {
            if (arg != null) {
                args.add(arg);
            }
        }
        return args.toArray(new String[0]);
    }

    private String[] bindArgs(String sql) {
        // Counts every ? in sql, including any inside string literals, and passes only that many
        // where-values. For example, sql with one mark and where-values "1" and "2" binds "1"
        // only.
        int marks = 0;
        for (int i = 0; i < sql.length(); i++) {
            if (sql.charAt(i) == '?') {
                marks++;
            }
        }
        String[] values = whereArray();
        String[] args = new String[Math.min(marks, values.length)];
        // The first args.length values are copied in order, so values beyond the mark count are
        // dropped from the end.
        System.arraycopy(values, 0, args, 0, args.length);
        return args;
    }

    /** The values that are columns of this table (others, such as remote-only fields, are left out). */
    private ContentValues tableValues(ContentValues source) {
        HashSet<String> columns = tableColumns.get(getTableName());
        // The first write to a table reads its columns once, and later writes reuse them until
        // forgetColumns.
        if (columns == null) {
            columns = new HashSet<String>();
            Cursor cursor = db().rawQuery("PRAGMA table_info([" + getTableName() + "])", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            tableColumns.put(getTableName(), columns);
        }
        ContentValues result = new ContentValues();
        for (String key : source.keySet()) {
            if (columns.contains(key)) {
                // Values are copied through getAsString, so numbers reach SQLite as strings. A
                // null value stays null.
                result.put(key, source.getAsString(key));
            }
        }
        return result;
    }

    /** Forgets the cached column lists (after a table's columns change). */
    public static void forgetColumns() {
        // Clears the cache for every table, not just one; the next write to each table reads its
        // columns again.
        tableColumns.clear();
    }
}
