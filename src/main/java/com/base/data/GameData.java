/*
 * Adds no behaviour. It is one link in the record chain GameDataFactory.GameData, this class,
 * GameTable.GameData, GameStore.GameData, GameDataStore.GameData.
 */
package com.base.data;

import android.database.Cursor;

/** The game record under its level name (see {@link GameDataFactory.GameData}). */
public class GameData extends GameDataFactory.GameData {
    private static final long serialVersionUID = 1L;

    public GameData() {
        super();
    }
    public GameData(com.lib.fram.database.DbManager.Handle handle) {
        super(handle);
    }
    public GameData(Cursor cursor) {
        super(cursor);
    }
}
