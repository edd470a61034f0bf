/*
 * Opens the database through SQLiteOpenHelper and creates the table and three indexes of every
 * model given to it. An upgrade to a new version drops every model's table, with its rows, and
 * creates them again. The static createTable is also used to recreate single tables.
 */
package com.lib.fram.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLiteOpenHelper that creates each model's table and indexes. */
public class DbManager extends SQLiteOpenHelper {
    private final Context context;
    private final DbTableModel[] models;

    public DbManager(Context context, String name, int version, DbTableModel... models) {
        super(context, name, null, version);
        this.context = context;
        this.models = models;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DbTableModel model : models) {
            createTable(db, model);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DbTableModel model : models) {
            // Dropping a table also drops its indexes, so onCreate can run every index statement
            // again.
            db.execSQL("DROP TABLE IF EXISTS [" + model.getTableName() + "]");
        }
        // Clearing the cache makes the next write read the new column lists.
        DbTableModel.forgetColumns();
        onCreate(db);
    }

    /** Runs the model's create-table SQL and its three index SQLs. */
    public static void createTable(SQLiteDatabase db, DbTableModel model) {
        // Each model must give all four statements. Running them in this order means the indexes
        // are made after their table exists.
        db.execSQL(model.createTableSql());
        db.execSQL(model.firstIndexSql());
        db.execSQL(model.secondIndexSql());
        db.execSQL(model.thirdIndexSql());
    }

    /** The database handle of one open helper. */
    public static class Handle {
        protected final SQLiteOpenHelper helper;

        public Handle(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public SQLiteDatabase getDatabase() {
            // SQLiteOpenHelper opens the database on the first call and returns the same open
            // database after that.
            return helper.getWritableDatabase();
        }
    }
}
