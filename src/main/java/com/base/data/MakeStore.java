/*
 * Keeps entries in the SQLite table DMakeEty. Each entry has a word and length, star1 to star5,
 * mean1 to mean3, and combined text columns starCom, panelCom and starIdCom. getDao returns a new
 * MakeDao on each call. The dao drives its single MakeEntity by resetting where values, setting
 * new ones, then running a select, insert, update or delete. updateStarAndPanel, updateStarIdCom
 * and deleteByWord match rows by word rather than id. updateStarAndPanel stamps regTime with the
 * current time, which listGroupedByStarCom sorts on. The last group of methods delegate under
 * other names to the word-based methods.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.data.insert.InsertCrush;
import com.lib.with.util.Settings;

import java.util.ArrayList;

public class MakeStore {
	/**
	 * Created on the first getDao call and then kept; it only serves as the factory, and each call
	 * still gets a new dao.
	 */
	private static MakeStore instance;

	private MakeStore() {
	}

	// create a new dao
	private MakeDao createDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
		return new MakeDao(helper, handle);
	}

	// get a dao, creating the store on first use
	public static MakeDao getDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
		if (instance == null) {
			instance = new MakeStore();
		}
		return instance.createDao(helper, handle);
	}

	public static class MakeDao extends com.lib.fram.database.BaseDao {
		/**
		 * Assigned only in createModel. Every method here except clearAll and flushInserts
		 * dereferences it, so createModel must have run first.
		 */
		public MakeEntity entity;

		private MakeDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
			super(helper, handle);
		}

		public ArrayList<MakeEntity> insertAll(ArrayList<ContentValues> listValue) {
			ArrayList<MakeEntity> listEntity = new ArrayList<MakeEntity>();
			// A null list gives an empty result. Otherwise each ContentValues is inserted in list
			// order, and the returned entities keep that order.
			if (listValue == null) return listEntity;
			for (int i = 0; i < listValue.size() ; i++) {
				ContentValues values = listValue.get(i);
				// This local variable shadows the entity field; insertValues still works through
				// the field.
				MakeEntity entity = insertValues(values);
				listEntity.add(entity);
			}
			return listEntity;
		}

        public ArrayList<MakeEntity> listDistinctWords() {
            // Returns one entity per distinct word and regTime pair, sorted by regTime ascending
            // ("order by 2" refers to the second selected column). Only those two columns are
            // selected.
            return entity.castList(entity.selectBySql(
                    " select word, regTime from " + entity.getTableName() + " group by word, regTime order by 2"
            ));
        }

        public ArrayList<MakeEntity> findAllBySql() {
            // The SQL has no condition, so every row is returned.
            return entity.castList(entity.selectBySql(
                    " select * from " + entity.getTableName() + " "
            ));
        }

        public int countByStarCom(String starCom) {
            // quotes are doubled so the value stays inside the LIKE literal
            String escaped = starCom == null ? null : starCom.replace("'", "''");
            // A null starCom is concatenated as the text "null", so the query counts rows whose
            // starCom contains that text. Example: "it's" becomes it''s, giving like '%it''s%'.
            // The query result is cast to int.
            return (int) entity.queryValue(" select count(*) as value from " + entity.getTableName() + " where starCom like '%" + escaped + "%' ");
        }

        public MakeEntity findByWord(String word) {
            // Returns one row for the word; listByWord returns every match.
            entity.resetWhere();
            entity.setWord(word);
            return entity.cast(entity.selectOne());
        }

        public ArrayList<MakeEntity> listByWord(String word) {
            // Same word match as findByWord, but it returns all matching rows; loadEntries relies
            // on this.
            entity.resetWhere();
            entity.setWord(word);
            return entity.castList(entity.selectList());
        }

        public ArrayList<MakeEntity> listGroupedByStarCom() {
            // Skips rows without regTime, collapses duplicates of word, starCom and panelCom into
            // one row, and lists the newest regTime first. Entities from this query carry only
            // those three columns.
            return entity.castList(entity.selectBySql(
                    " select word, starCom, panelCom from " + entity.getTableName() + " where regTime is not null " +
                            " group by word, starCom, panelCom order by regTime desc"
            ));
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

        public boolean flushInserts() {
            // InsertCrush is flushed through sqliteHelper before the table is deleted. The return
            // value comes only from deleteTable.
            InsertCrush.getInstance().with(sqliteHelper).flush();
            return this.deleteTable();
        }

        public boolean updateWordAndLength(String word) {
            // Inserts a new row. A null word throws NullPointerException at word.length().
            // Example: "apple" stores length 5, with the current time in regTime.
            entity.setWord(word);
            entity.setLength(word.length());
            entity.setRegTime(Settings.now().format());
            return entity.insert();
        }

		// BEGIN - update value by id
        public boolean updateValueById(int id, String fullWord) {
			// fullWord goes into regTime, not word. The value is set before resetWhere and the id
			// after it, so the id is the only condition set after the reset.
			entity.setRegTime(fullWord);
			entity.resetWhere();
			entity.setId(id);
            return entity.update();
        }

        public boolean updateStarAndPanel(String word, String starCom, String panelCom) {
            // Both combined values and a new regTime are set before the reset, and then word
            // becomes the condition. The new regTime moves these rows to the top of
            // listGroupedByStarCom.
            entity.setStarCom(starCom);
            entity.setPanelCom(panelCom);
            entity.setRegTime(Settings.now().format());
            entity.resetWhere();
            entity.setWord(word);
            return entity.update();
        }

        public boolean updateStarIdCom(String word, String starIdCom) {
            // Only starIdCom is set here; unlike updateStarAndPanel, regTime is not stamped.
            entity.setStarIdCom(starIdCom);
            entity.resetWhere();
            entity.setWord(word);
            return entity.update();
        }
		// END - update value by id
		
		@Override
		public com.lib.fram.database.DbModel createModel() {
			// The only place entity is assigned, built on openHelper and reused by every query and
			// update of this dao.
			entity = new MakeEntity(openHelper);
			return entity;
		}
		public boolean deleteById(int id) {
			entity.resetWhere();
			entity.setId(id);
			return entity.delete();
		}
        public boolean deleteByWord(String word) {
            // Uses word as the condition rather than id, unlike deleteById.
            entity.resetWhere();
            entity.setWord(word);
            return entity.delete();
        }
		public void addStateColumn(Context context) {
			// Adds a state column defaulting to 0 to the existing table. SQLite rejects a second
			// run because the column then already exists.
			openHelper.getDatabase().execSQL("ALTER TABLE " + entity.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}
		public MakeEntity findById(int id) {
			entity.resetWhere();
			entity.setId(id);
			return entity.cast(entity.selectOne());
		}

		public MakeEntity insertValues(ContentValues values) {
			return entity.cast(entity.insertRow(values));
		}

        // find all entity
        public ArrayList<MakeEntity> findAll() {
            return entity.castList(entity.selectList());
        }

        // the names the make and simulator screens use
        public ArrayList<MakeEntity> loadEntries(String stageName) {
            // Treats the stage name as a word value and returns all rows with that word.
            return listByWord(stageName);
        }

        public boolean saveEntries(String stageName, String csv) {
            // Writes csv into starIdCom of the rows whose word equals stageName.
            return updateStarIdCom(stageName, csv);
        }

        public int countWords(String word) {
            // Counts rows whose starCom contains word as a substring, not rows whose word column
            // equals it.
            return countByStarCom(word);
        }

        public ArrayList<MakeEntity> getAll() {
            return findAll();
        }

        public ArrayList<MakeEntity> getList() {
            // Returns the grouped list, newest regTime first.
            return listGroupedByStarCom();
        }
	}

    // class for quick access word
    public static class MakeEntity extends com.lib.fram.database.DbTableModel {

        private static final long VERSION_UID = 1L;
        private int length;
		private String panelCom;
        private String starCom;
        private String starIdCom;
        private String word;
        private String star1;
        private String star2;
        private String star3;
        private String star4;
        private String star5;
		private String mean1;
		private String mean2;
		private String mean3;

        public MakeEntity() {
            super();
        }
        public MakeEntity(boolean flag) {
            super(flag);
        }
        /**
         * Used by createModel to build the dao's working entity.
         */
        public MakeEntity(com.lib.fram.database.DbManager.Handle openHelper) {
            super(openHelper);
        }
        /**
         * Used by fromCursor to build one entity per result row.
         */
        public MakeEntity(Cursor cursor) {
            super(cursor);
        }

		/**
		 * Each setter updates both the field and the stored value under the column name, which
		 * must match createTableSql.
		 */
		public void setPanelCom(String panelCom) {
			this.panelCom = panelCom;
			putString("panelCom", panelCom);
		}

        public void setStarIdCom(String starIdCom) {
            this.starIdCom = starIdCom;
            putString("starIdCom", starIdCom);
        }
        public void setWord(String word) {
			this.word = word;
			putString("word", word);
		}
		
		// GET METHOD
        public MakeEntity cast(com.lib.fram.database.DbModel parent) {
            // A plain downcast: a foreign model throws ClassCastException, and null passes
            // through.
            return (MakeEntity) parent;
        }

		@Override
		public com.lib.fram.database.DbModel fromCursor(Cursor cursor) {
			// Builds the row from the cursor, then passes each of the 15 columns through its
			// getter and setter so the field and stored value agree. A new column needs a line
			// here and in createTableSql and getColumns.
			MakeEntity model = new MakeEntity(cursor);
			model.setId(model.getId());
			model.setRegTime(model.getRegTime());
            model.setWord(model.getWord());
            model.setLength(model.getLength());
            model.setStar1(model.getStar1());
            model.setStar2(model.getStar2());
            model.setStar3(model.getStar3());
            model.setStar4(model.getStar4());
            model.setStar5(model.getStar5());
            model.setMean1(model.getMean1());
            model.setMean2(model.getMean2());
            model.setMean3(model.getMean3());
            model.setStarCom(model.getStarCom());
			model.setPanelCom(model.getPanelCom());
            model.setStarIdCom(model.getStarIdCom());
			return model;
		}

		public ArrayList<MakeEntity> castList(ArrayList<com.lib.fram.database.DbModel> list) {
            // Copies the elements into a new typed list in order. A null list throws
            // NullPointerException, and a foreign element throws ClassCastException.
            ArrayList<MakeEntity> listNew = new ArrayList<MakeEntity>();
            for (int i = 0; i < list.size(); i++) {
                MakeEntity model = (MakeEntity) list.get(i);
                listNew.add(model);
            }
			return listNew;
		}

        public int getLength() {
            // Each getter reads the stored value with the current field as the fallback argument,
            // and caches the result into the field.
            return length = getInt("length", length);
        }
        @Override
        public String firstIndexSql() {
			// Indexes word for the word lookups and updates. The other two indexes cover length
			// and star1.
			return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( word )";
		}
        public String getMean1() {
			return mean1 = getString("mean1", mean1);
		}
        @Override
        public String secondIndexSql() {
			return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( length )";
		}
        public String getMean2() {
            return mean2 = getString("mean2", mean2);
        }
        @Override
        public String thirdIndexSql() {
			return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( star1 )";
		}
        public String getMean3() {
            return mean3 = getString("mean3", mean3);
        }
		public String getPanelCom() {
			return panelCom = getString("panelCom", panelCom);
		}
        public String getStar1() {
            return star1 = getString("star1", star1);
        }
        public String getStar2() {
            return star2 = getString("star2", star2);
        }
        public String getStar3() {
            return star3 = getString("star3", star3);
        }
        public String getStar4() {
            return star4 = getString("star4", star4);
        }
        @Override
        public String createTableSql() {
            // Names and order match getColumns. Only length has a default (0); all text columns
            // start as null, which listGroupedByStarCom relies on for regTime.
            return "CREATE TABLE [" + getTableName() + "] ( " +
                    "[id] INTEGER PRIMARY KEY, " + 
                    "[regTime] TEXT,  " + 
                    "[word] TEXT, " + 
                    "[length] INTEGER DEFAULT 0, " +
                    "[star1] TEXT, " +
                    "[star2] TEXT, " +
                    "[star3] TEXT, " +
                    "[star4] TEXT, " +
                    "[star5] TEXT, " +
                    "[mean1] TEXT, " +
                    "[mean2] TEXT, " +
                    "[mean3] TEXT, " +
                    "[starCom] TEXT, " +
					"[panelCom] TEXT, " +
                    "[starIdCom] TEXT)";
        }

        public String getStar5() {
            return star5 = getString("star5", star5);
        }
        @Override
        public String getTableName() {
            return "DMakeEty";
        }
        public int getSeq() {
            // The sequence number is the row id.
            return getId();
        }

        /** The puzzle's words, shown under its title. */
        public String getDesc() {
            return getStarCom();
        }

        public String getStarCom() {
            return starCom = getString("starCom", starCom);
        }
        @Override
        public String[] getColumns() {
            // The same 15 columns in the same order as createTableSql.
            return new String[] {
                    "id", 
                    "regTime", 
                    "word", 
                    "length",
					"star1",
					"star2",
					"star3",
					"star4",
					"star5",
					"mean1",
                    "mean2",
                    "mean3",
                    "starCom",
					"panelCom",
                    "starIdCom"
            };
        }

        public String getStarIdCom() {
            return starIdCom = getString("starIdCom", starIdCom);
        }
        public String getWord() {
			return word = getString("word", word);
		}
		public void setLength(int length) {
			this.length = length;
			putInt("length", length);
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

        public void setStar1(String word1) {
			this.star1 = word1;
			putString("star1", word1);
		}
        public void setStar2(String word2) {
            this.star2 = word2;
            putString("star2", word2);
        }
        public void setStar3(String word3) {
            this.star3 = word3;
            putString("star3", word3);
        }
        public void setStar4(String word4) {
            this.star4 = word4;
            putString("star4", word4);
        }
        public void setStar5(String word5) {
            this.star5 = word5;
            putString("star5", word5);
        }
        public void setStarCom(String starCom) {
            this.starCom = starCom;
			putString("starCom", starCom);
        }
    }
}
