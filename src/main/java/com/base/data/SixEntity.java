/*
 * Subclasses SixStore.SixEntity only to change the row type: rows read through this model come
 * back as SixEntity objects.
 */
package com.base.data;

import android.database.Cursor;

import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;

/** The per-stage grade counters (table DSixEty) under the name the stats loader uses. */
public class SixEntity extends SixStore.SixEntity {
    private static final long serialVersionUID = 1L;

    public SixEntity() {
        super();
    }
    public SixEntity(boolean flag) {
        super(flag);
    }
    public SixEntity(DbManager.Handle handle) {
        super(handle);
    }
    public SixEntity(Cursor cursor) {
        super(cursor);
    }

    @Override
    public DbModel fromCursor(Cursor cursor) {
        // Replaces the row object the superclass's fromCursor would build.
        return new SixEntity(cursor);
    }
}
