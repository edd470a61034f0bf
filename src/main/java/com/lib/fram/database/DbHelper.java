/*
 * Wraps the database handle used by the entity classes; it adds nothing to DbManager.Handle.
 */
package com.lib.fram.database;

import android.database.sqlite.SQLiteOpenHelper;

/** Holder of the connection handle the entity classes use. */
public class DbHelper {
    /** The connection handle of the entity classes. */
    public static class Connection extends DbManager.Handle {
        public Connection(SQLiteOpenHelper helper) {
            super(helper);
        }
    }
}
