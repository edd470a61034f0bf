/*
 * Pairs a record class of the game-record chain with GameDao, which queries DGameEty through one
 * entity created by createModel. Filtered queries reset that entity's filter, set the chapter or
 * number on it, then select. Rows come back as GameDataStore.GameData and are cast or copied to
 * the list type each caller asks for.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;

import java.util.ArrayList;

/** The game table DGameEty: its record under the game-list name and its dao. */
public class GameTable {
    /** The game record (see {@link GameDataFactory.GameData}). */
    public static class GameData extends com.base.data.GameData {
        private static final long serialVersionUID = 1L;

        public GameData() {
            super();
        }
        public GameData(DbManager.Handle handle) {
            super(handle);
        }
        public GameData(Cursor cursor) {
            super(cursor);
        }
    }

    /**
     * Each call creates a new dao; DbManager keeps the one it makes.
     */
    public static GameDao getDao(SQLiteOpenHelper helper, DbManager.Handle handle) {
        return new GameDao(helper, handle);
    }

    /** Dao of DGameEty. Its queries share one entity, so calls must not interleave. */
    public static class GameDao extends BaseDao {
        /**
         * Set by createModel and used by every query below, both to hold the filter and as the row
         * source.
         */
        public GameData entity;
        private GameDataStore.GameData current;

        private GameDao(SQLiteOpenHelper helper, DbManager.Handle handle) {
            super(helper, handle);
        }

        @Override
        public DbModel createModel() {
            entity = new GameData(openHelper);
            return entity;
        }

        /**
         * The casts hold because the record's fromCursor builds a GameDataStore.GameData for each
         * row.
         */
        private ArrayList<GameDataStore.GameData> list(ArrayList<DbModel> models) {
            ArrayList<GameDataStore.GameData> list = new ArrayList<GameDataStore.GameData>();
            for (DbModel model : models) {
                list.add((GameDataStore.GameData) model);
            }
            return list;
        }

        /** Every game, by chapter and number. */
        public ArrayList<GameTable.GameData> findAll() {
            // Ordered by chapter, then number, and copied into the supertype list the callers use.
            return new ArrayList<GameTable.GameData>(list(entity.selectBySql(
                    "select * from " + entity.getTableName() + " order by stage, info")));
        }

        /** The games of one chapter, by number. */
        public ArrayList<GameDataStore.GameData> findByStage(int stage) {
            entity.resetWhere();
            entity.setStage(stage);
            return list(entity.selectBySql(
                    "select * from " + entity.getTableName() + " where stage = ? order by info"));
        }

        public ArrayList<GameTable.GameData> getByStage(int stage) {
            return new ArrayList<GameTable.GameData>(findByStage(stage));
        }

        /** The first game of each chapter. */
        public ArrayList<GameStore.GameData> getAllStages() {
            // min(id) per stage picks the row inserted first for each chapter, which follows the
            // order of the bundled asset.
            return new ArrayList<GameStore.GameData>(list(entity.selectBySql(
                    "select * from " + entity.getTableName() + " where id in (select min(id) from "
                            + entity.getTableName() + " group by stage) order by stage")));
        }

        /** The game with the given number in the chapter, or null. */
        public com.base.data.GameData findLevel(int stage, int levelNo) {
            // The filter is reset first, then the chapter and number are set; selectOne gives the
            // matching game.
            entity.resetWhere();
            entity.setStage(stage);
            entity.setInfo(levelNo);
            return (com.base.data.GameData) entity.selectOne();
        }

        public GameStore.GameData findStage(int stage, int levelNo) {
            return (GameStore.GameData) findLevel(stage, levelNo);
        }

        /** Makes the game with the given number in the chapter the current one. */
        public GameStore.GameData setCurrent(int stage, int levelNo) {
            current = (GameDataStore.GameData) findLevel(stage, levelNo);
            return current;
        }

        /**
         * Stars are put into score, then the row is chosen by id before update writes it.
         */
        public boolean updateStars(int id, int stars) {
            entity.setScore(stars);
            entity.resetWhere();
            entity.setId(id);
            return entity.update();
        }
    }
}
