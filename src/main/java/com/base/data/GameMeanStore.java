/*
 * Stores word entries in the SQLite table DGameMeanEty and selects them by length, diff5 and
 * stage, often in random order. getDao hands out a new GameMeanDao on each call. The dao works
 * through its single GameMeanEntity, built in createModel. Each query or update resets the
 * entity's where values, sets new ones, then runs a select, insert, update or delete. Rows flagged
 * through markManyById or markTotalById drop out of the random selections, because those keep only
 * many = 0 and total = 0. createTableSql, getColumns and fromCursor must list the same columns.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.with.util.Settings;

import java.util.ArrayList;

public class GameMeanStore {
	/**
	 * Created on the first getDao call and then kept; it holds no state of its own and serves only
	 * as the factory for daos.
	 */
	private static GameMeanStore instance;

	private GameMeanStore() {
	}

	// create a new dao
	private GameMeanDao createDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
		return new GameMeanDao(helper, handle);
	}

	// get a dao, creating the store on first use
	public static GameMeanDao getDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
		// The store is created lazily once, but createDao still builds a new dao on every call, so
		// callers never share a dao.
		if (instance == null) {
			instance = new GameMeanStore();
		}
		return instance.createDao(helper, handle);
	}

	public static class GameMeanDao extends com.lib.fram.database.BaseDao {
		/**
		 * Assigned only in createModel. Every method of this dao except clearAll and removeAll
		 * dereferences it, so createModel must have run first; otherwise these calls throw
		 * NullPointerException.
		 */
		public GameMeanEntity entity;

		private GameMeanDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
			super(helper, handle);
		}

		// select by length and diff5
		public ArrayList<GameMeanEntity> randomByLengthAndDiff(int length, int diff5, boolean isUnder5) {
			// Where values from an earlier call are cleared first. Length and diff5 are then set
			// in the same order as the two question marks in the SQL below.
			entity.resetWhere();
			entity.setLength(length);
			entity.setDiff5(diff5);
			// Chooses the diff5 comparison. With diff5 = 3 and isUnder5 true, rows with diff5 of 3
			// or lower match; with isUnder5 false, only diff5 = 3 matches.
			String diffsql = isUnder5 ? "<=" : "=";
			// Only rows with total = 0 and many = 0 qualify, so rows flagged by markTotalById or
			// markManyById are left out. ORDER BY RANDOM() gives a new shuffle on each call.
			return entity.castList(entity.selectBySql(
					" select * from " + entity.getTableName() + " where length = ? and diff5 " + diffsql + " ?  and total = 0 and many = 0 order by RANDOM()"
			));
		}

		/**
		 * Same selection as randomByLengthAndDiff, cut to limit rows after the shuffle. The number
		 * is appended as text, so limit 10 becomes "limit 10". A limit of 0 returns an empty list,
		 * and SQLite treats a negative limit as no limit.
		 */
		public ArrayList<GameMeanEntity> randomByLengthAndDiffLimit(int length, int diff5, boolean isUnder5, int limit) {
			entity.resetWhere();
			entity.setLength(length);
			entity.setDiff5(diff5);
			String diffsql = isUnder5 ? "<=" : "=";
			return entity.castList(entity.selectBySql(
					" select * from " + entity.getTableName() + " where length = ? and diff5 " + diffsql + " ?  and total = 0 and many = 0 order by RANDOM() limit " + limit
			));
		}

		// select by stage and difficult
		public ArrayList<GameMeanEntity> findByLengthDiffStage(int length, int difficult, int stage) {
			// Length, diff5 and stage must all match exactly. Unlike the random selections, this
			// one filters only on total = 0, so rows flagged with many = 1 can still be returned.
			entity.resetWhere();
			entity.setLength(length);
			entity.setDiff5(difficult);
			entity.setStage(stage);
			return entity.castList(entity.selectBySql(
					" select * from " + entity.getTableName() + " where length = ? and diff5 = ? and stage = ?  and total = 0 order by RANDOM()"
			));
		}

		// select by length and stage
		public ArrayList<GameMeanEntity> findByLengthStage(int length, int stage) {
			// Returns rows of one length and stage that have total = 0, sorted by diff5 ascending
			// (lowest first) rather than shuffled.
			entity.resetWhere();
			entity.setLength(length);
			entity.setStage(stage);
			return entity.castList(entity.selectBySql(
					" select * from " + entity.getTableName() + " where length = ? and stage = ?  and total = 0 order by diff5 "
			));
		}

        public ArrayList<GameMeanEntity> findAllBySql() {
            // The SQL has no condition, so every row is returned, flagged or not.
            return entity.castList(entity.selectBySql(
                    " select * from " + entity.getTableName() + " "
            ));
        }

        public GameMeanEntity findByWord(String word) {
            // Matches one row by exact word. If selectOne yields null, the cast passes null
            // through, so callers must check for it.
            entity.resetWhere();
            entity.setWord(word);
            return entity.cast(entity.selectOne());
        }

		// BEGIN - update hashed
        public boolean updateHashed(String whereHashed) {
            // Puts the formatted result of Settings.of(whereHashed) in regTime and then inserts a
            // row.
            entity.setRegTime(Settings.of(whereHashed).format());
            return entity.insert();
        }

		public boolean clearAll() {
			return this.clearTable();
		}

		public boolean removeAll() {
			return this.deleteTable();
		}
		// END - remove all

		// BEGIN - update value by id
        public boolean updateValueById(int id, String fullWord) {
			// fullWord goes into regTime, not into word. The value is set before resetWhere, and
			// the id after it, so the id is the only condition set after the reset.
			entity.setRegTime(fullWord);
			entity.resetWhere();
			entity.setId(id);
            return entity.update();
        }

		public boolean markManyById(int id) {
			// Setting many = 1 removes the row from randomByLengthAndDiff and
			// randomByLengthAndDiffLimit, which both require many = 0.
			entity.setMany(1);
			entity.resetWhere();
			entity.setId(id);
			return entity.update();
		}

		public boolean markTotalById(int id) {
			// Setting total = 1 removes the row from all four length-based selections, since each
			// of them requires total = 0.
			entity.setTotal(1);
			entity.resetWhere();
			entity.setId(id);
			return entity.update();
		}
		// END - update value by id
		
		@Override
		public com.lib.fram.database.DbModel createModel() {
			// The only place entity is assigned. It is built on openHelper and reused by every
			// query and update of this dao.
			entity = new GameMeanEntity(openHelper);
			return entity;
		}
		public boolean deleteById(int id) {
			entity.resetWhere();
			entity.setId(id);
			return entity.delete();
		}
		public void addStateColumn(Context context) {
			// Alters the existing table in place, adding a state column that defaults to 0. SQLite
			// rejects a second run because the column then already exists.
			openHelper.getDatabase().execSQL("ALTER TABLE " + entity.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

        // find entity by id
        public GameMeanEntity findById(int id) {
            entity.resetWhere();
            entity.setId(id);
            return entity.cast(entity.selectOne());
        }
		public GameMeanEntity insertValues(ContentValues values) {
			// Inserts the given column values directly and downcasts the model returned by
			// insertRow.
			return entity.cast(entity.insertRow(values));
		}

        // find all entity
        public ArrayList<GameMeanEntity> findAll() {
            return entity.castList(entity.selectList());
        }

		public ArrayList<GameMeanEntity> insertAll(ArrayList<ContentValues> listValue) {
			ArrayList<GameMeanEntity> listEntity = new ArrayList<GameMeanEntity>();
			// A null list gives an empty result instead of an error. Otherwise rows are inserted
			// one at a time in list order, and the results keep that order.
			if (listValue == null) return listEntity;
			for (int i = 0; i < listValue.size() ; i++) {
				ContentValues values = listValue.get(i);
                // This local variable shadows the entity field; insertValues still works through
                // the field.
                GameMeanEntity entity = insertValues(values);
				listEntity.add(entity);
			}
			return listEntity;
		}
	}

    // class for quick access word
    public static class GameMeanEntity extends com.lib.fram.database.DbTableModel {

        private static final long VERSION_UID = 1L;
        private String keyword;
        private String word;
        private String reviewer;
        private String hint1;
        private String hint2;
        private String hint3;
        private String mean1;
        private String mean2;
        private String mean3;
        private int total;
        private int many;
        private String cate1;
        private String cate2;
        private String cate3;
        private int length;
        private int stage;
        private int diff5;

        public GameMeanEntity() {
            super();
        }
        public GameMeanEntity(boolean flag) {
            super(flag);
        }
        /**
         * Used by createModel to build the dao's working entity.
         */
        public GameMeanEntity(com.lib.fram.database.DbManager.Handle openHelper) {
            super(openHelper);
        }
        /**
         * Used by fromCursor to build one entity per result row.
         */
        public GameMeanEntity(Cursor cursor) {
            super(cursor);
        }

        /**
         * Each setter updates both the field and the stored value under the column name. That name
         * must match the column in createTableSql exactly.
         */
        public void setKeyword(String keyword) {
			this.keyword = keyword;
			putString("keyword", keyword);
		}
        public void setLength(int length) {
			this.length = length;
			putInt("length", length);
		}
        public void setMany(int many) {
            this.many = many;
            putInt("many", many);
        }
        public void setMean1(String mean1) {
			this.mean1 = mean1;
			putString("mean1", mean1);
		}
        public void setMean2(String mean2) {
            this.mean2 = mean2;
            putString("mean2", mean2);
        }
        public void setMean3(String mean3) {
            this.mean3 = mean3;
            putString("mean3", mean3);
        }
        public void setReviewer(String reviewer) {
			this.reviewer = reviewer;
			putString("reviewer", reviewer);
		}
		public void setStage(int stage) {
			this.stage = stage;
			putInt("stage", stage);
		}
        public void setTotal(int total) {
            this.total = total;
            putInt("total", total);
        }
        public void setWord(String word) {
            this.word = word;
            putString("word", word);
        }
		
		// GET METHOD
        public GameMeanEntity cast(com.lib.fram.database.DbModel parent) {
            // A plain downcast: a model of another type throws ClassCastException, and null passes
            // through unchanged.
            return (GameMeanEntity) parent;
        }
		@Override
		public com.lib.fram.database.DbModel fromCursor(Cursor cursor) {
			// Builds the row from the cursor, then passes each column through its getter and
			// setter so that the field and the stored value agree. A new column needs a line here
			// as well as in createTableSql and getColumns.
			GameMeanEntity model = new GameMeanEntity(cursor);
			model.setId(model.getId());
			model.setRegTime(model.getRegTime());
            model.setWord(model.getWord());
            model.setMany(model.getMany());
            model.setTotal(model.getTotal());
            model.setLength(model.getLength());
			model.setStage(model.getStage());
			model.setDiff5(model.getDiff5());
            model.setHint1(model.getHint1());
            model.setHint2(model.getHint2());
            model.setHint3(model.getHint3());
            model.setKeyword(model.getKeyword());
            model.setCate1(model.getCate1());
            model.setCate2(model.getCate2());
            model.setCate3(model.getCate3());
            model.setMean1(model.getMean1());
            model.setMean2(model.getMean2());
            model.setMean3(model.getMean3());
            model.setReviewer(model.getReviewer());
			return model;
		}

        public ArrayList<GameMeanEntity> castList(ArrayList<com.lib.fram.database.DbModel> list) {
            // Copies the elements into a new typed list in the same order. A null list throws
            // NullPointerException, and an element of another type throws ClassCastException.
            ArrayList<GameMeanEntity> listNew = new ArrayList<GameMeanEntity>();
            for (int i = 0; i < list.size(); i++) {
                GameMeanEntity model = (GameMeanEntity) list.get(i);
                listNew.add(model);
            }
            return listNew;
        }

        public String getCate1() {
			// Each getter reads the stored value, passing the current field as the fallback
			// argument, and caches the result back into the field.
			return cate1 = getString("cate1", cate1);
		}
        @Override
        public String firstIndexSql() {
			// Indexes word for findByWord. The second and third indexes cover many and total, the
			// flag columns that the selections filter on.
			return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( word )";
		}
        public String getCate2() {
			return cate2 = getString("cate2", cate2);
		}
        @Override
        public String secondIndexSql() {
			return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( many )";
		}
        public String getCate3() {
			return cate3 = getString("cate3", cate3);
		}
        @Override
        public String thirdIndexSql() {
			return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( total )";
		}
		public int getDiff5() {
			return diff5 = getInt("diff5", diff5);
		}
        public String getHint1() {
            return hint1 = getString("hint1", hint1);
        }
        public String getHint2() {
            return hint2 = getString("hint2", hint2);
        }
        public String getHint3() {
            return hint3 = getString("hint3", hint3);
        }
        public String getKeyword() {
			return keyword = getString("keyword", keyword);
		}
        public int getLength() {
			return length = getInt("length", length);
		}
        @Override
        public String createTableSql() {
            // Names and order match getColumns. New rows start with many, total, length, stage and
            // diff5 at 0, so they are unflagged and have stage 0 until set.
            return "CREATE TABLE [" + getTableName() + "] ( " +
                    "[id] INTEGER PRIMARY KEY, " + 
                    "[regTime] TEXT,  " + 
                    "[word] TEXT, " + 
                    "[many] INTEGER DEFAULT 0, " + 
                    "[total] INTEGER DEFAULT 0, " + 
                    "[length] INTEGER DEFAULT 0, " +
					"[stage] INTEGER DEFAULT 0, " +
					"[diff5] INTEGER DEFAULT 0, " +
                    "[hint1] TEXT, " + 
                    "[hint2] TEXT, " + 
                    "[hint3] TEXT, " + 
                    "[keyword] TEXT, " + 
                    "[cate1] TEXT, " + 
                    "[cate2] TEXT, " + 
                    "[cate3] TEXT, " + 
                    "[mean1] TEXT, " + 
                    "[mean2] TEXT, " + 
                    "[mean3] TEXT, " + 
                    "[reviewer] TEXT)";
        }
        public int getMany() {
            return many = getInt("many", many);
        }
        @Override
        public String getTableName() {
            return "DGameMeanEty";
        }
        public String getMean1() {
			return mean1 = getString("mean1", mean1);
		}

        @Override
        public String[] getColumns() {
            // The same 19 columns in the same order as createTableSql.
            return new String[] {
                    "id", 
                    "regTime", 
                    "word", 
                    "many", 
                    "total", 
                    "length",
					"stage",
					"diff5",
                    "hint1", 
                    "hint2", 
                    "hint3", 
                    "keyword", 
                    "cate1", 
                    "cate2", 
                    "cate3", 
                    "mean1", 
                    "mean2", 
                    "mean3", 
                    "reviewer" 
            };
        }
        public String getMean2() {
            return mean2 = getString("mean2", mean2);
        }
        public String getMean3() {
            return mean3 = getString("mean3", mean3);
        }
        public String getReviewer() {
			return reviewer = getString("reviewer", reviewer);
		}
		public int getStage() {
			return stage = getInt("stage", stage);
		}

        public int getTotal() {
            return total = getInt("total", total);
        }

        /** The difficulty of the word. */
        public int getLevel() {
            return getDiff5();
        }

        /** The stage of the word as text; empty when it has none. */
        public String getStageInfo() {
            // Example: stage 0, the table default, gives an empty string, while stage 7 gives "7".
            return getStage() == 0 ? "" : String.valueOf(getStage());
        }

        public String getWord() {
            return word = getString("word", word);
        }
        public void setCate1(String cate1) {
			this.cate1 = cate1;
			putString("cate1", cate1);
		}
        public void setCate2(String cate2) {
            this.cate2 = cate2;
            putString("cate2", cate2);
        }
        public void setCate3(String cate3) {
            this.cate3 = cate3;
            putString("cate3", cate3);
        }
		public void setDiff5(int diff5) {
			this.diff5 = diff5;
			putInt("diff5", diff5);
		}
        public void setHint1(String hint1) {
            this.hint1 = hint1;
            putString("hint1", hint1);
        }
        public void setHint2(String hint2) {
            this.hint2 = hint2;
            putString("hint2", hint2);
        }
        public void setHint3(String hint3) {
            this.hint3 = hint3;
            putString("hint3", hint3);
        }
    }
}
