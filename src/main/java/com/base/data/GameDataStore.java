/*
 * Adds no behaviour. As the last class of the record chain, it is what GameData.fromCursor builds,
 * so each row can be cast to any of its supertypes.
 */
package com.base.data;

import android.database.Cursor;

/** Holder of the game record under its stage-screen name; the rows read from DGameEty are of this class. */
public class GameDataStore {
    /** The game record (see {@link GameDataFactory.GameData}). */
    public static class GameData extends GameStore.GameData {
        private static final long serialVersionUID = 1L;

        public GameData() {
            super();
        }
        public GameData(Cursor cursor) {
            super(cursor);
        }
    }
}
