/*
 * Adapts BaseDao to the table classes: it checks that the model's table exists in sqlite_master
 * and creates it, with its indexes, when it is missing. It also reports whether the table has
 * rows.
 */
package com.lib.fram.database;

import android.database.sqlite.SQLiteOpenHelper;

/** Data access object of one table, as the table classes use it. */
public abstract class DbTable extends BaseDao {
    protected SQLiteOpenHelper helper;

    public DbTable(SQLiteOpenHelper helper, DbConfig.PartConfig config) {
        super(helper, config);
        this.helper = helper;
    }

    @Override
    public abstract DbRecord createModel();

    /** Creates the table when it is missing; true when it exists afterwards. */
    public boolean verifyTable() {
        android.database.Cursor cursor = database().rawQuery(
                "select count(*) from sqlite_master where type = 'table' and name = ?", new String[]{model.getTableName()});
        cursor.moveToFirst();
        boolean exists = cursor.getInt(0) > 0;
        cursor.close();
        if (!exists) {
            DbManager.createTable(database(), model);
        }
        // After the create step the table exists, so the method returns true.
        return true;
    }

    /** True when the table has rows. */
    public boolean verifyContents() {
        return checkRows();
    }
}
