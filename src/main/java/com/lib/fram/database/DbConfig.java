/*
 * Wraps the database handle used by the table classes; it adds nothing to DbManager.Handle.
 */
package com.lib.fram.database;

import android.database.sqlite.SQLiteOpenHelper;

/** Holder of the connection handle the table classes use. */
public class DbConfig {
    /** The connection handle of the table classes. */
    public static class PartConfig extends DbManager.Handle {
        public PartConfig(SQLiteOpenHelper helper) {
            super(helper);
        }
    }
}
