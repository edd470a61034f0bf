/*
 * Stores rows of one text stage and six integer values, six1 to six6, in the SQLite table DSixEty.
 * getDao returns a new SixDao on each call. The dao works through the single SixEntity that
 * createModel builds, resetting where values before each id-based lookup, update or delete.
 * insertAll writes ContentValues rows through insertValues. toEntity and toEntities instead build
 * objects of the package-level com.base.data.SixEntity, which is a separate type from the nested
 * SixEntity. createTableSql, getColumns and fromCursor list the same nine columns.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.with.util.Settings;

import java.util.ArrayList;

public class SixStore {
	/**
	 * Created on the first getDao call and then kept as the factory; each call still builds a new
	 * dao.
	 */
	private static SixStore instance;

	private SixStore() {
	}

	// create a new dao
	private SixDao createDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
		return new SixDao(helper, handle);
	}

	// get a dao, creating the store on first use
	public static SixDao getDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
		if (instance == null) {
			instance = new SixStore();
		}
		return instance.createDao(helper, handle);
	}

	public static class SixDao extends com.lib.fram.database.BaseDao {
		/**
		 * Assigned only in createModel. Every method here except clearAll and removeAll
		 * dereferences it, so createModel must have run first.
		 */
		public SixEntity entity;

		private SixDao(SQLiteOpenHelper helper, com.lib.fram.database.DbManager.Handle handle) {
			super(helper, handle);
		}

        public ArrayList<SixEntity> findAllBySql() {
            return entity.castList(entity.selectBySql(
                    " select * from " + entity.getTableName() + " "
            ));
        }

		// BEGIN - update hashed
        public boolean updateHashed(String whereHashed) {
            // Puts the formatted result of Settings.of(whereHashed) in regTime and inserts a row.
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
			// fullWord goes into regTime. The value is set before resetWhere and the id after it,
			// so the id is the only condition set after the reset.
			entity.setRegTime(fullWord);
			entity.resetWhere();
			entity.setId(id);
            return entity.update();
        }

		// END - update value by id
		
		@Override
		public com.lib.fram.database.DbModel createModel() {
			// The only place entity is assigned; every query and update of this dao reuses it.
			entity = new SixEntity(openHelper);
			return entity;
		}
		public boolean deleteById(int id) {
			entity.resetWhere();
			entity.setId(id);
			return entity.delete();
		}
		public void addStateColumn(Context context) {
			// Adds a state column defaulting to 0 to the existing table. SQLite rejects a second
			// run because the column then already exists.
			openHelper.getDatabase().execSQL("ALTER TABLE " + entity.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

        // find entity by id
        public SixEntity findById(int id) {
            // Looks up one row by id; if selectOne yields null, the cast passes null through.
            entity.resetWhere();
            entity.setId(id);
            return entity.cast(entity.selectOne());
        }
		public SixEntity insertValues(ContentValues values) {
			return entity.cast(entity.insertRow(values));
		}

        // find all entity
        public ArrayList<SixEntity> findAll() {
            return entity.castList(entity.selectList());
        }

        public com.base.data.SixEntity toEntity(ContentValues values) {
            // Creates a new package-level SixEntity on openHelper for each call and fills it with
            // parseValues. The result type differs from the nested SixEntity that insertValues
            // returns.
            return (com.base.data.SixEntity) new com.base.data.SixEntity(openHelper).parseValues(values);
        }

        public ArrayList<com.base.data.SixEntity> toEntities(ArrayList<ContentValues> list) {
            ArrayList<com.base.data.SixEntity> result = new ArrayList<com.base.data.SixEntity>();
            // Unlike insertAll, there is no null check here, so a null list throws
            // NullPointerException; the output keeps the input order.
            for (ContentValues values : list) {
                result.add(toEntity(values));
            }
            return result;
        }

		public ArrayList<SixEntity> insertAll(ArrayList<ContentValues> listValue) {
			ArrayList<SixEntity> listEntity = new ArrayList<SixEntity>();
			// A null list gives an empty result. Otherwise rows are inserted in list order, and
			// the results keep that order.
			if (listValue == null) return listEntity;
			for (int i = 0; i < listValue.size() ; i++) {
				ContentValues values = listValue.get(i);
                // This local variable shadows the entity field; insertValues still works through
                // the field.
                SixEntity entity = insertValues(values);
				listEntity.add(entity);
			}
			return listEntity;
		}
	}

    // class for quick access word
    public static class SixEntity extends com.lib.fram.database.DbTableModel {

        private static final long VERSION_UID = 1L;
        private String stage;
        private int six1;
        private int six2;
        private int six3;
        private int six4;
        private int six5;
        private int six6;

        public SixEntity() {
            super();
        }
        public SixEntity(boolean flag) {
            super(flag);
        }
        public SixEntity(com.lib.fram.database.DbManager.Handle openHelper) {
            super(openHelper);
        }
        public SixEntity(Cursor cursor) {
            super(cursor);
        }

		// GET METHOD
        public SixEntity cast(com.lib.fram.database.DbModel parent) {
            return (SixEntity) parent;
        }
		@Override
		public com.lib.fram.database.DbModel fromCursor(Cursor cursor) {
			// Builds the row from the cursor, then passes stage and the six values through their
			// getters and setters so the field and stored value agree.
			SixEntity model = new SixEntity(cursor);
			model.setId(model.getId());
			model.setRegTime(model.getRegTime());
            model.setStage(model.getStage());
            model.setSix1(model.getSix1());
            model.setSix2(model.getSix2());
            model.setSix3(model.getSix3());
            model.setSix4(model.getSix4());
            model.setSix5(model.getSix5());
            model.setSix6(model.getSix6());
			return model;
		}

        /**
         * Copies the elements into a new typed list in order. A foreign element throws
         * ClassCastException.
         */
        public ArrayList<SixEntity> castList(ArrayList<com.lib.fram.database.DbModel> list) {
            ArrayList<SixEntity> listNew = new ArrayList<SixEntity>();
            for (int i = 0; i < list.size(); i++) {
                SixEntity model = (SixEntity) list.get(i);
                listNew.add(model);
            }
            return listNew;
        }

        public int getSix1() {
			// Each getter reads the stored value with the current field as the fallback argument,
			// and caches the result into the field.
			return six1 = getInt("six1", six1);
		}
        @Override
        public String firstIndexSql() {
			// Indexes stage. The other two indexes cover six1 and six2 only, so queries on six3 to
			// six6 have no index.
			return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( stage )";
		}
        public int getSix2() {
			return six2 = getInt("six2", six2);
		}
        @Override
        public String secondIndexSql() {
			return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( six1 )";
		}
        public int getSix3() {
			return six3 = getInt("six3", six3);
		}
        @Override
        public String thirdIndexSql() {
			return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( six2 )";
		}
		public int getSix4() {
			return six4 = getInt("six4", six4);
		}
        public int getSix5() {
            return six5 = getInt("six5", six5);
        }
        public int getSix6() {
            return six6 = getInt("six6", six6);
        }
        public String getStage() {
			return stage = getString("stage", stage);
		}
        @Override
        public String createTableSql() {
            // stage is text with no default, while six1 to six6 start at 0. Names and order match
            // getColumns.
            return "CREATE TABLE [" + getTableName() + "] ( " +
                    "[id] INTEGER PRIMARY KEY, " + 
                    "[regTime] TEXT,  " + 
                    "[stage] TEXT, " + 
                    "[six1] INTEGER DEFAULT 0, " + 
                    "[six2] INTEGER DEFAULT 0, " + 
                    "[six3] INTEGER DEFAULT 0, " +
                    "[six4] INTEGER DEFAULT 0, " +
                    "[six5] INTEGER DEFAULT 0, " +
                    "[six6] INTEGER DEFAULT 0)";
        }
        @Override
        public String getTableName() {
            return "DSixEty";
        }
        @Override
        public String[] getColumns() {
            return new String[] {
                    "id",
                    "regTime",
                    "stage",
                    "six1",
                    "six2",
                    "six3",
                    "six4",
                    "six5",
                    "six6"
            };
        }
        /**
         * Each setter updates both the field and the stored value under the column name, which
         * must match createTableSql.
         */
        public void setSix1(int six1) {
			this.six1 = six1;
			putInt("six1", six1);
		}
        public void setSix2(int six2) {
            this.six2 = six2;
            putInt("six2", six2);
        }
        public void setSix3(int six3) {
            this.six3 = six3;
            putInt("six3", six3);
        }
        public void setSix4(int six4) {
            this.six4 = six4;
            putInt("six4", six4);
        }
        public void setSix5(int six5) {
            this.six5 = six5;
            putInt("six5", six5);
        }
        public void setSix6(int six6) {
            this.six6 = six6;
            putInt("six6", six6);
        }
		public void setStage(String stage) {
			this.stage = stage;
            putString("stage", stage);
		}

    }
}
