/*
 * Defines the ranking row model for DRankEty: table and index SQL, the column list, and typed
 * accessors over the record's stored values.
 */
package com.base.data;

import android.database.Cursor;

import com.lib.fram.database.DbModel;
import com.lib.fram.database.DbTableModel;

/** Holder of the ranking record. */
public class RankData {
    /** One ranking entry: its key, best and average score and the number of plays (remote record, table DRankEty). */
    public static class Record extends DbTableModel {
        private static final long serialVersionUID = 1L;

        public Record(boolean flag) {
            super(flag);
        }
        public Record(Cursor cursor) {
            super(cursor);
        }

        @Override
        public DbModel fromCursor(Cursor cursor) {
            // Each row read becomes a new Record over its cursor.
            return new Record(cursor);
        }

        @Override
        public String getTableName() {
            return "DRankEty";
        }

        @Override
        public String createTableSql() {
            // best, avg and many default to 0 in the table, matching the 0 fallback of their
            // getters.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                    + " [key] TEXT, [best] INTEGER DEFAULT 0, [avg] INTEGER DEFAULT 0, [many] INTEGER DEFAULT 0)";
        }
        @Override
        public String firstIndexSql() {
            // The indexes on key, best and many serve lookups by key and ordering by best score or
            // by play count.
            return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( key )";
        }
        @Override
        public String secondIndexSql() {
            return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( best )";
        }
        @Override
        public String thirdIndexSql() {
            return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( many )";
        }
        @Override
        public String[] getColumns() {
            // Same order as the CREATE TABLE columns.
            return new String[]{"id", "regTime", "key", "best", "avg", "many"};
        }

        /**
         * Getters keep no field: unset values read as null for key and 0 for the counts.
         */
        public String getKey() { return getString("key", null); }
        public void setKey(String key) { putString("key", key); }
        public int getBest() { return getInt("best", 0); }
        public void setBest(int best) { putInt("best", best); }
        public int getAvg() { return getInt("avg", 0); }
        public void setAvg(int avg) { putInt("avg", avg); }
        public int getMany() { return getInt("many", 0); }
        public void setMany(int many) { putInt("many", many); }
    }
}
