/*
 * Gives table operations on one table: counting, clearing, dropping and recreating, and bulk
 * inserts. Every operation goes through a single model and the database of its handle. The model
 * comes from the createModel hook, whose default falls back to newEntity, and it is fixed in the
 * constructor. Queries through the model clear any values or where-values pending on it, so using
 * the DAO resets that shared model.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** Data access object of one table; its model (from the newEntity/createModel hook) builds the queries. */
public abstract class BaseDao {
    protected SQLiteOpenHelper sqliteHelper;
    protected DbManager.Handle openHelper;
    protected DbHelper.Connection connection;
    protected DbConfig.PartConfig config;
    protected DbTableModel model;

    /**
     * Connection and PartConfig both extend DbManager.Handle, so any of the three constructors
     * ends up with a handle for database().
     */
    public BaseDao(SQLiteOpenHelper helper, DbHelper.Connection connection) {
        this.connection = connection;
        init(helper, connection);
    }

    public BaseDao(SQLiteOpenHelper helper, DbManager.Handle handle) {
        init(helper, handle);
    }

    public BaseDao(SQLiteOpenHelper helper, DbConfig.PartConfig config) {
        this.config = config;
        init(helper, config);
    }

    private void init(SQLiteOpenHelper helper, DbManager.Handle handle) {
        this.sqliteHelper = helper;
        this.openHelper = handle;
        // createModel runs from the constructor, before a subclass's own fields are initialized.
        // One of the hooks must return a DbTableModel, because the result is cast here and every
        // later method goes through model.
        this.model = (DbTableModel) createModel();
    }

    /** Hook of the entity classes: the shared query entity. */
    public Entity newEntity() {
        return null;
    }

    /** Hook of the store classes: the shared query model. */
    public DbModel createModel() {
        return newEntity();
    }

    protected SQLiteDatabase database() {
        // Each call asks the helper for its writable database again rather than keeping a
        // reference.
        return openHelper.getDatabase();
    }

    public void execute(String sql) {
        database().execSQL(sql);
    }

    public void execSql(String sql) {
        execute(sql);
    }

    /** True while a transaction is open on the database. */
    public boolean checkPending() {
        return database().inTransaction();
    }

    public boolean checkRows() {
        return count() > 0;
    }

    public int count() {
        // queryCount truncates the count to an int and, like every model query, clears the model's
        // pending values afterwards.
        return model.queryCount("select count(*) from [" + model.getTableName() + "]");
    }

    /** Deletes every row. */
    public boolean clearTable() {
        database().delete(model.getTableName(), null, null);
        // Returns true whenever delete() returns, whatever the number of rows removed.
        return true;
    }

    /** Drops the table and creates it again empty. */
    public boolean deleteTable() {
        database().execSQL("DROP TABLE IF EXISTS [" + model.getTableName() + "]");
        // The column cache is emptied for every table, so the next write reads the recreated
        // table's columns again.
        DbTableModel.forgetColumns();
        DbManager.createTable(database(), model);
        return true;
    }

    public void clear() {
        clearTable();
    }

    public void deleteAll() {
        clearTable();
    }

    /**
     * Succeeds whenever insertRow returns a model.
     */
    public boolean insert(ContentValues values) {
        return model.insertRow(values) != null;
    }

    /** Inserts the rows in one transaction; returns them as models in input order. */
    public ArrayList<? extends DbModel> insertAll(ArrayList<ContentValues> list) {
        ArrayList<DbModel> result = new ArrayList<DbModel>();
        // A null list gives an empty result and no transaction.
        if (list == null) {
            return result;
        }
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            for (ContentValues values : list) {
                result.add(model.insertRow(values));
            }
            // Without this call, endTransaction rolls back. If any insertRow throws, every row of
            // the list is undone and the exception passes on with no result.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }
}
