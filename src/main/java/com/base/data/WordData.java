/*
 * Adds no behaviour to WordTables.WordRecord; it can only be built from a cursor, since that is
 * its one constructor.
 */
package com.base.data;

import android.database.Cursor;

/** Holder of the game word record under the name the word finders use. */
public class WordData {
    /** The word record of DWordMeanEty (see {@link WordTables.WordRecord}). */
    public static class WordRecord extends WordTables.WordRecord {
        private static final long serialVersionUID = 1L;

        public WordRecord(Cursor cursor) {
            super(cursor);
        }
    }
}
