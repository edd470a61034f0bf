/*
 * Defines the game row model for DGameEty: its table and index SQL, column list, typed accessors
 * and the alias getters the screens use. Reading a row always produces the most derived class,
 * GameDataStore.GameData, so daos can cast results to any record class in the chain.
 */
package com.base.data;

import android.database.Cursor;

import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;
import com.lib.fram.database.DbTableModel;

/** Holder of the game record: one round of a chapter (table DGameEty). */
public class GameDataFactory {
    /**
     * One game: keyword (the answer shown as its name), stage (chapter 1-4), info (its number in
     * the chapter), boardData x boardType (grid width x height), wordData (its words, comma
     * separated, each crossing an earlier one at a shared syllable) and score (stars won, 0 unplayed).
     */
    public static class GameData extends DbTableModel {
        private static final long serialVersionUID = 1L;
        /**
         * These fields mirror the record's stored values: each getter reads the stored value,
         * falling back to the field, and keeps the result; each setter updates both.
         */
        private String keyword;
        private int stage;
        private int info;
        private int boardData;
        private int boardType;
        private String wordData;
        private int score;

        public GameData() {
            super();
        }
        public GameData(boolean flag) {
            super(flag);
        }
        public GameData(DbManager.Handle handle) {
            super(handle);
        }
        public GameData(Cursor cursor) {
            super(cursor);
        }

        @Override
        public DbModel fromCursor(Cursor cursor) {
            // The most derived record type is built here, which lets GameDao cast every row to
            // GameDataStore.GameData and findLevel cast to com.base.data.GameData.
            GameDataStore.GameData model = new GameDataStore.GameData(cursor);
            // Each read-then-set copies a loaded column into its field and back into the record's
            // values, so both hold the row's data.
            model.setId(model.getId());
            model.setRegTime(model.getRegTime());
            model.setKeyword(model.getKeyword());
            model.setStage(model.getStage());
            model.setInfo(model.getInfo());
            model.setBoardData(model.getBoardData());
            model.setBoardType(model.getBoardType());
            model.setWordData(model.getWordData());
            model.setScore(model.getScore());
            return model;
        }

        @Override
        public String getTableName() {
            return "DGameEty";
        }

        @Override
        public String createTableSql() {
            // Numeric columns default to 0, so an unplayed game reads score 0.
            return "CREATE TABLE [" + getTableName() + "] ( " +
                    "[id] INTEGER PRIMARY KEY, " +
                    "[regTime] TEXT, " +
                    "[keyword] TEXT, " +
                    "[stage] INTEGER DEFAULT 0, " +
                    "[info] INTEGER DEFAULT 0, " +
                    "[boardData] INTEGER DEFAULT 0, " +
                    "[boardType] INTEGER DEFAULT 0, " +
                    "[wordData] TEXT, " +
                    "[score] INTEGER DEFAULT 0)";
        }
        @Override
        public String firstIndexSql() {
            // The stage and info indexes match GameDao's filters by chapter, and by chapter and
            // number.
            return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( stage )";
        }
        @Override
        public String secondIndexSql() {
            return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( info )";
        }
        @Override
        public String thirdIndexSql() {
            return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( keyword )";
        }
        @Override
        public String[] getColumns() {
            // Same order as the CREATE TABLE columns.
            return new String[]{"id", "regTime", "keyword", "stage", "info", "boardData", "boardType", "wordData", "score"};
        }

        public String getKeyword() { return keyword = getString("keyword", keyword); }
        public void setKeyword(String keyword) { this.keyword = keyword; putString("keyword", keyword); }
        public int getStage() { return stage = getInt("stage", stage); }
        public void setStage(int stage) { this.stage = stage; putInt("stage", stage); }
        public int getInfo() { return info = getInt("info", info); }
        public void setInfo(int info) { this.info = info; putInt("info", info); }
        public int getBoardData() { return boardData = getInt("boardData", boardData); }
        public void setBoardData(int boardData) { this.boardData = boardData; putInt("boardData", boardData); }
        public int getBoardType() { return boardType = getInt("boardType", boardType); }
        public void setBoardType(int boardType) { this.boardType = boardType; putInt("boardType", boardType); }
        public String getWordData() { return wordData = getString("wordData", wordData); }
        public void setWordData(String wordData) { this.wordData = wordData; putString("wordData", wordData); }
        public int getScore() { return score = getInt("score", score); }
        public void setScore(int score) { this.score = score; putInt("score", score); }

        // the same values under the names the screens use
        public String getName() { return getKeyword(); }
        public int getLevelNo() { return getInfo(); }
        public int getLevel() { return getInfo(); }
        public int getStageId() { return getInfo(); }
        public int getStageNumber() { return getStage(); }
        public int getStars() { return getScore(); }
        /**
         * Width comes from boardData and height from boardType; for example, 5 and 7 give a
         * getGridSize of 7.
         */
        public int getWidth() { return getBoardData(); }
        public int getHeight() { return getBoardType(); }
        public void setHeight(int height) { setBoardType(height); }
        /**
         * getLevelCap counts the comma-separated entries of this value: "ab,cd,ef" gives 3, null
         * gives 0, and split drops trailing empty entries.
         */
        public String getCategory() { return getWordData(); }
        /** The larger side of the grid. */
        public int getGridSize() { return Math.max(getWidth(), getHeight()); }
        /** The number of words of the game. */
        public int getLevelCap() { return getWordData() == null ? 0 : getWordData().split(",").length; }
        /** No icon cells among the games: always 0. */
        public int getIconRes() { return 0; }
    }
}
