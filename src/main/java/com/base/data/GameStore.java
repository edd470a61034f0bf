/*
 * Adds no behaviour. It is the link between GameTable.GameData and GameDataStore.GameData in the
 * record chain, and the type of GameDao's stage lookups.
 */
package com.base.data;

import android.database.Cursor;

/** Holder of the game record under its stage-list name. */
public class GameStore {
    /** The game record (see {@link GameDataFactory.GameData}). */
    public static class GameData extends GameTable.GameData {
        private static final long serialVersionUID = 1L;

        public GameData() {
            super();
        }
        public GameData(Cursor cursor) {
            super(cursor);
        }
    }
}
