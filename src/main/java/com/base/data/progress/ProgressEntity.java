/*
 * Describes one row of the DProgressEty table: a name and a date stored as separate year, month
 * and day integers, plus the id and regTime columns. The DbTableModel base reads the table name,
 * the create and index statements, and the column list from these overrides, and builds rows
 * through fromCursor. The setters write into the row's values under the same column names the
 * schema declares.
 */
package com.base.data.progress;

import android.database.Cursor;

import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;
import com.lib.fram.database.DbTableModel;

/** A dated progress record (table DProgressEty; also the remote progress record). */
public class ProgressEntity extends DbTableModel {
    private static final long serialVersionUID = 1L;

    public ProgressEntity() {
        super();
    }
    public ProgressEntity(boolean flag) {
        super(flag);
    }
    public ProgressEntity(DbManager.Handle handle) {
        super(handle);
    }
    public ProgressEntity(Cursor cursor) {
        super(cursor);
    }

    /**
     * Gives the base a fresh ProgressEntity for each cursor row, so rows read from this table come
     * back as this type.
     */
    @Override
    public DbModel fromCursor(Cursor cursor) {
        return new ProgressEntity(cursor);
    }

    @Override
    public String getTableName() {
        return "DProgressEty";
    }

    /**
     * year, month and day default to 0, so a row stored without a setter call for one of them
     * reads 0 there, not null.
     */
    @Override
    public String createTableSql() {
        return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                + " [name] TEXT, [year] INTEGER DEFAULT 0, [month] INTEGER DEFAULT 0, [day] INTEGER DEFAULT 0)";
    }
    /**
     * The three indexes cover name, year and month; day has no index, so filtering by day alone
     * scans the table.
     */
    @Override
    public String firstIndexSql() {
        return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( name )";
    }
    @Override
    public String secondIndexSql() {
        return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( year )";
    }
    @Override
    public String thirdIndexSql() {
        return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( month )";
    }
    /**
     * The order and names must match the columns in createTableSql; the setters below rely on the
     * names "name", "year", "month" and "day".
     */
    @Override
    public String[] getColumns() {
        return new String[]{"id", "regTime", "name", "year", "month", "day"};
    }

    public void setName(String name) { putString("name", name); }
    public void setYear(int year) { putInt("year", year); }
    public void setMonth(int month) { putInt("month", month); }
    public void setDay(int day) { putInt("day", day); }
}
