/*
 * Defines the SQLite table DWordMeanEty, which holds words with their syllable starts and ends,
 * lengths, three meanings, hints and categories, together with the queries run on it. WordRecord
 * maps each column to a cached field and to a store keyed by the column name, and it supplies the
 * SQL for the table and its indexes. WordTable keeps one shared WordRecord, made by createModel.
 * Each query, insert, update and delete goes through that record: filters are given by calling
 * beginWhere and then setters, and the custom SQL carries ? placeholders for the values set after
 * beginWhere. getTable is the entry point and builds a new WordTable on every call.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbConfig;
import com.lib.fram.database.DbRecord;
import com.lib.fram.database.DbTable;
import com.lib.fram.database.DbTableModel;
import com.lib.with.ctil.Syllables;
import com.lib.with.util.Settings;

import java.util.ArrayList;

public class WordTables {
    /**
     * Each setter writes both the Java field and a store entry under the column name, and each
     * getter re-reads through readString or readInt, passing the cached field as the second
     * argument. The string keys must match the names in getColumnNames and getCreateTableSql.
     */
    public static class WordRecord extends DbTableModel {
        private static final long serialVersionUID = 1L;
        private String syllStart;
        private String syllEnd;
        private int length;
        private int many;
        private String word;
        private String mean1;
        private String mean2;
        private String mean3;
        private int stage;

        public void setCate2(String cate2) {
            this.cate2 = cate2;
            putString("cate2", cate2);
        }

        public void setCate3(String cate3) {
            this.cate3 = cate3;
            putString("cate3", cate3);
        }

        public void setStage(int stage) {
            this.stage = stage;
            putInt("stage", stage);
        }

        public void setWord(String word) {
            this.word = word;
            putString("word", word);
        }

        private String spellChos;
        private String spellMids;
        private String spellLasts;
        /**
         * Stored under the column dic0User1Bad9, not under a key named after the field; see
         * setDicFlag and getDicFlag.
         */
        private int dicFlag;
        private int diff5;
        private String reviewer;
        private int total;

        private String cate1;
        private String cate2;
        private String cate3;

        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
            putString("keyword", keyword);
        }

        private String hint1;
        private String hint2;
        private String hint3;

        public WordRecord() {
            super();
        }

        public WordRecord(boolean withId) {
            super(withId);
        }

        public WordRecord(Cursor c) {
            super(c);
        }

        public WordRecord(DbConfig.PartConfig dbConf) {
            super(dbConf);
        }

        public WordRecord asWord(DbRecord bConf) {
            return (WordRecord) bConf;
        }

        @Override
        public DbRecord fromCursor(Cursor cursor) {
            // Builds a Word from the cursor, then passes every column through its getter and back
            // into its setter. This way both the field and the keyed store hold each value,
            // including id and regTime from the base class.
            WordRecord record = new Word(cursor);

            record.setId(record.getId());
            record.setRegTime(record.getRegTime());

            record.setWord(record.getWord());
            record.setStage(record.getStage());
            record.setSyllStart(record.getSyllStart());
            record.setSyllEnd(record.getSyllEnd());
            record.setLength(record.getLength());
            record.setMany(record.getMany());
            record.setMean1(record.getMean1());
            record.setMean2(record.getMean2());
            record.setMean3(record.getMean3());

            record.setDicFlag(record.getDicFlag());
            record.setTotal(record.getTotal());

            record.setSpellChos(record.getSpellChos());
            record.setSpellMids(record.getSpellMids());
            record.setSpellLasts(record.getSpellLasts());

            record.setReviewer(record.getReviewer());
            record.setDiff5(record.getDiff5());

            record.setCate1(record.getCate1());
            record.setCate2(record.getCate2());
            record.setCate3(record.getCate3());
            record.setKeyword(record.getKeyword());
            record.setHint1(record.getHint1());
            record.setHint2(record.getHint2());
            record.setHint3(record.getHint3());

            return record;
        }

        /**
         * Casts each element in order, so every DbRecord in the list must really be a WordRecord.
         * An empty list gives an empty result.
         */
        public ArrayList<WordRecord> toWordList(ArrayList<DbRecord> wBeanList) {
            ArrayList<WordRecord> myList = new ArrayList<WordRecord>();
            for (int i = 0; i < wBeanList.size(); i++) {
                myList.add((WordRecord) wBeanList.get(i));
            }

            return myList;
        }

        /**
         * 单索引 
         */
        @Override
        public String getFirstIndexSql() {
            // Indexes word, which is what findOneByWord and the LIKE search in searchWords filter
            // on.
            return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( word )";
        }

        /**
         * 单索引 
         */
        @Override
        public String getSecondIndexSql() {
            return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( stage )";
        }

        @Override
        public String getThirdIndexSql() {
            // Indexes syllStart, the filter used by findBySyllStart, findOneBySyllStart and
            // countBySyllStart; syllEnd has no index.
            return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( syllStart )";
        }

        @Override
        public String getCreateTableSql() {
            // Declares 25 columns in the same order as getColumnNames. The integer columns default
            // to 0, so rows inserted by insertSimple read 0 for length, stage and the rest.
            String createTableStr = "CREATE TABLE [" + getTableName() + "] ";
            createTableStr += "( [id] INTEGER PRIMARY KEY, [regTime] TEXT, ";
            createTableStr += " [word] TEXT, [stage] INTEGER DEFAULT 0, [syllStart] TEXT, [syllEnd] TEXT, [length] INTEGER DEFAULT 0, [many] INTEGER DEFAULT 0, [mean1] TEXT, [mean2] TEXT, [mean3] TEXT, [dic0User1Bad9] INTEGER DEFAULT 0, [total] INTEGER DEFAULT 0, [spellChos] TEXT, [spellMids] TEXT, [spellLasts] TEXT, [reviewer] TEXT, [diff5] INTEGER DEFAULT 0, [cate1] TEXT, [cate2] TEXT, [cate3] TEXT, [keyword] TEXT, [hint1] TEXT, [hint2] TEXT, [hint3] TEXT";
            createTableStr += ")";
            return createTableStr;
        }

        @Override
        public String getTableName() {
            return "DWordMeanEty";
        }

        @Override
        public String[] getColumnNames() {
            // The order and spelling must stay in step with the CREATE TABLE statement, since the
            // record's store uses these names as keys.
            String[] colArg = new String[] { "id", "regTime", "word", "stage", "syllStart", "syllEnd", "length", "many",
                    "mean1", "mean2", "mean3", "dic0User1Bad9", "total", "spellChos", "spellMids", "spellLasts",
                    "reviewer", "diff5", "cate1", "cate2", "cate3", "keyword", "hint1", "hint2", "hint3" };
            return colArg;
        }

        public String getWord() {
            word = readString("word", word);
            return word;
        }

        public int getStage() {
            stage = readInt("stage", stage);
            return stage;
        }

        public String getSyllStart() {
            syllStart = readString("syllStart", syllStart);
            return syllStart;
        }

        public String getSyllEnd() {
            syllEnd = readString("syllEnd", syllEnd);
            return syllEnd;
        }

        public int getLength() {
            length = readInt("length", length);
            return length;
        }

        public int getMany() {
            many = readInt("many", many);
            return many;
        }

        public String getMean1() {
            mean1 = readString("mean1", mean1);
            return mean1;
        }

        public String getMean2() {
            mean2 = readString("mean2", mean2);
            return mean2;
        }

        public String getMean3() {
            mean3 = readString("mean3", mean3);
            return mean3;
        }

        public String getSpellChos() {
            spellChos = readString("spellChos", spellChos);
            return spellChos;
        }

        public String getSpellMids() {
            spellMids = readString("spellMids", spellMids);
            return spellMids;
        }

        public String getSpellLasts() {
            spellLasts = readString("spellLasts", spellLasts);
            return spellLasts;
        }

        public void setLength(int length) {
            this.length = length;
            putInt("length", length);
        }

        public void setMany(int val) {
            this.many = val;
            putInt("many", val);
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

        public void setSpellChos(String spellChos) {
            this.spellChos = spellChos;
            putString("spellChos", spellChos);
        }

        public void setSpellMids(String spellMids) {
            this.spellMids = spellMids;
            putString("spellMids", spellMids);
        }

        public void setSpellLasts(String spellLasts) {
            this.spellLasts = spellLasts;
            putString("spellLasts", spellLasts);
        }

        public void setDicFlag(int dicFlag) {
            this.dicFlag = dicFlag;
            putInt("dic0User1Bad9", dicFlag);
        }

        public void setDiff5(int diff5) {
            this.diff5 = diff5;
            putInt("diff5", diff5);
        }

        public int getDicFlag() {
            // Uses the column name dic0User1Bad9, matching setDicFlag.
            dicFlag = readInt("dic0User1Bad9", dicFlag);
            return dicFlag;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
            putString("reviewer", reviewer);
        }

        public String getReviewer() {
            reviewer = readString("reviewer", reviewer);
            return reviewer;
        }

        public void setTotal(int total) {
            this.total = total;
            putInt("total", total);
        }

        public int getTotal() {
            total = readInt("total", total);
            return total;
        }

        public int getDiff5() {
            diff5 = readInt("diff5", diff5);
            return diff5;
        }

        public void setSyllEnd(String syllEnd) {
            this.syllEnd = syllEnd;
            putString("syllEnd", syllEnd);
        }

        public void setSyllStart(String syllStart) {
            this.syllStart = syllStart;
            putString("syllStart", syllStart);
        }

        public String getCate2() {
            cate2 = readString("cate2", cate2);
            return cate2;
        }

        public String getCate3() {
            cate3 = readString("cate3", cate3);
            return cate3;
        }

        public String getCate1() {
            cate1 = readString("cate1", cate1);
            return cate1;
        }

        public void setCate1(String cate1) {
            this.cate1 = cate1;
            putString("cate1", cate1);
        }

        public String getKeyword() {
            keyword = readString("keyword", keyword);
            return keyword;
        }

        public String getHint1() {
            hint1 = readString("hint1", hint1);
            return hint1;
        }

        public void setHint1(String hint1) {
            this.hint1 = hint1;
            putString("hint1", hint1);
        }

        public String getHint2() {
            hint2 = readString("hint2", hint2);
            return hint2;
        }

        public void setHint2(String hint2) {
            this.hint2 = hint2;
            putString("hint2", hint2);
        }

        public String getHint3() {
            hint3 = readString("hint3", hint3);
            return hint3;
        }

        public void setHint3(String hint3) {
            this.hint3 = hint3;
            putString("hint3", hint3);
        }

        /**
         * Returns only the first meaning; mean2 and mean3 are left out.
         */
        public String getMeaning() {
            return getMean1();
        }
    }

    /**
     * Every method here reuses the single record field, so values set by one call stay on that
     * record and can be seen by the next one unless beginWhere or a setter replaces them.
     */
    public static class WordTable extends DbTable {
        private WordTable(SQLiteOpenHelper myHelper, DbConfig.PartConfig partConf) {
            super(myHelper, partConf);
        }

        /**
         * Null until createModel runs; every query method dereferences it, so createModel must
         * have been called first.
         */
        public WordRecord record;

        @Override
        public DbRecord createModel() {
            // Passes the table's config so the record is tied to the same database part as this
            // table.
            record = new WordRecord(config);
            return record;
        }

        public ArrayList<WordRecord> fromValuesList(ArrayList<ContentValues> cvArrList) {
            ArrayList<WordRecord> arrList = new ArrayList<WordRecord>();
            // A null input gives an empty list rather than failing.
            if (cvArrList == null)
                return arrList;

            for (int i = 0; i < cvArrList.size(); i++) {
                arrList.add(fromValues(cvArrList.get(i)));
            }

            return arrList;
        }

        public ArrayList<WordRecord> findLongest() {
            // Sorts by length descending and keeps one row, so the result list holds at most the
            // single longest word.
            String sql = " select * from " + record.getTableName() + " order by length desc limit 1";
            return record.toWordList(record.query(sql));
        }

        /**
         * @param kw : text contained in the word
         * @param sLen : maximum length of the found words
         * @param limit : 显示的数量，等于0时不显示。
         */
        public ArrayList<WordRecord> searchWords(String kw, int sLen, int limit) {
            // The keyword is concatenated into the SQL, while sLen is set on the record after
            // beginWhere to fill the single ? placeholder.
            record.beginWhere();

            record.setLength(sLen);

            // single quotes are doubled so the keyword stays inside the LIKE literal
            String sql = " select * from " + record.getTableName() + " where word like '%"
                    + String.valueOf(kw).replace("'", "''") + "%'";
            // The length is capped twice: by sLen and by a fixed 7. With sLen 10 the effective cap
            // is 7, and with sLen 4 it is 4. Rows sort by diff5 ascending, then longer words
            // first, then higher many. A limit of 0 returns no rows.
            sql += " and length <= ? and length <= 7 order by diff5, length desc, many desc limit " + limit;

            return record.toWordList(record.query(sql));
        }

        public ArrayList<WordRecord> findAllSorted() {
            // Sorts by registration time first, then by reviewer and the three meanings, so rows
            // with equal regTime keep a fixed order.
            String sql = " select * from " + record.getTableName() + " order by regTime, reviewer, mean1, mean2, mean3 ";
            return record.toWordList(record.query(sql));
        }

        public ArrayList<WordRecord> findAll() {
            String sql = " select * from " + record.getTableName() + " ";
            return record.toWordList(record.query(sql));
        }

        public ArrayList<WordRecord> findAllRows() {
            // Goes through queryAll instead of hand-written SQL; findAll gives the same rows
            // through query.
            return record.toWordList(record.queryAll());
        }

        /**
         * @param sylEnd : syllable end
         * @param sLen : maximum length of the found words
         * @param limit : 显示的数量，等于0时不显示。
         */
        public ArrayList<WordRecord> findBySyllEnd(String sylEnd, int sLen, int limit) {
            // The two values set after beginWhere fill the two ? placeholders in order: syllEnd
            // first, then the length cap.
            record.beginWhere();

            record.setSyllEnd(sylEnd);

            record.setLength(sLen);

            String sql = " select * from " + record.getTableName() + " where syllEnd = ?";
            // Uses the same cap of at most 7 and the same ordering as searchWords; a limit of 0
            // returns no rows.
            sql += " and length <= ? and length <= 7 order by diff5, length desc, many desc limit " + limit;

            ArrayList<WordRecord> aList = record.toWordList(record.query(sql));

            return aList;
        }

        /**
         * @param sylStart
         *            : syllable start
         * @param sLen
         *            : maximum length of the found words
         * @param limit
         *            : 显示的数量，等于0时不显示。
         */
        public ArrayList<WordRecord> findBySyllStart(String sylStart, int sLen, int limit) {
            // Mirrors findBySyllEnd, but matches on syllStart, which has an index.
            record.beginWhere();

            record.setSyllStart(sylStart);

            record.setLength(sLen);

            String sql = " select * from " + record.getTableName() + " where syllStart = ?";
            sql += " and length <= ? and length <= 7 order by diff5, length desc, many desc limit " + limit;

            ArrayList<WordRecord> aList = record.toWordList(record.query(sql));

            return aList;
        }

        /**
         * Here the length is a match value for queryOne, not the upper bound the list queries
         * apply.
         */
        public WordRecord findOneBySyllStart(String sylStart, int totalLength) {
            record.beginWhere();

            record.setSyllStart(sylStart);

            record.setLength(totalLength);

            // asWord casts the result of queryOne without checking it.
            return record.asWord(record.queryOne());
        }

        public WordRecord findOneByWord(String word) {
            record.beginWhere();

            record.setWord(word);

            return record.asWord(record.queryOne());
        }

        /**
         * word must be non-null, since its length is read. Syllables.of is called twice on the
         * same word, once for the start and once for the end. The length counts Java chars, so
         * "apple" stores 5. regTime is stamped with the current time.
         */
        public boolean insertWithDetails(String word) {
            record.setWord(word);
            record.setSyllStart(Syllables.of(word).getStart());
            record.setSyllEnd(Syllables.of(word).getEnd());
            record.setLength(word.length());
            record.setRegTime(Settings.now().format());

            return record.insert();
        }

        /**
         * Updates the three meanings of the row with the given word.
         */
        public boolean updateMeans(String word, String mean1, String mean2, String mean3) {
            // The new values are set before beginWhere and the word after it. Keep this order,
            // because the same setters serve both as values to write and as the row match.
            record.setRegTime(Settings.now().format());
            record.setMean1(mean1);
            record.setMean2(mean2);
            record.setMean3(mean3);

            record.beginWhere();
            record.setWord(word);

            return record.update();
        }

        public boolean updateHints(String word, String hint1, String hint2, String hint3) {
            // Same order as updateMeans: first the hint values and the timestamp, then beginWhere
            // and the word that picks the row.
            record.setRegTime(Settings.now().format());
            record.setHint1(hint1);
            record.setHint2(hint2);
            record.setHint3(hint3);

            record.beginWhere();
            record.setWord(word);

            return record.update();
        }

        /**
         * Inserts a row holding only the registration time parsed from the given text.
         *
         * @return 是否成功
         */
        public boolean insertSimple(String word) {
            // The argument is parsed as a time and only regTime is set, so the other columns take
            // whatever the shared record already holds or their defaults.
            record.setRegTime(Settings.parse(word).format());
            return record.insert();
        }

        public boolean updateFieldById(int id, String cv) {
            // Writes the raw text into regTime without parsing it, and then matches the row by id.
            record.setRegTime(cv);

            record.beginWhere();
            record.setId(id);

            return record.update();
        }

        public WordRecord findById(int id) {
            record.beginWhere();

            record.setId(id);

            return record.asWord(record.queryOne());
        }

        public int countBySyllStart(String syl) {
            record.beginWhere();

            record.setSyllStart(syl);

            // The count is aliased countNumber and is filtered by the syllStart set after
            // beginWhere, which fills the ? placeholder.
            String sql = " select count(*) countNumber from " + record.getTableName() + " where syllStart = ?";
            return record.queryCount(sql);
        }

        public WordRecord fromValues(ContentValues cv) {
            // parseValues maps one ContentValues to a record; fromValuesList calls this for each
            // element.
            return record.asWord(record.parseValues(cv));
        }

        public boolean deleteById(int id) {
            record.beginWhere();
            record.setId(id);

            return record.delete();
        }

        public boolean ensureTable() {
            return verifyTable();
        }

        public boolean importDefaults() {
            // Runs the bulk import with this table's helper, then reports the result of
            // verifyContents rather than the result of the import.
            com.base.data.insert.WordImport.getInstance().with(helper).run();
            return verifyContents();
        }

        public void addStateColumn(Context context) {
            SQLiteDatabase db = config.getDatabase();
            // Adds the column state with default 0. SQLite rejects adding a column that already
            // exists, so a second call makes execSQL throw.
            String sql = "ALTER TABLE " + record.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ";
            db.execSQL(sql);
        }

        // the names the game screens use
        public Word findWord(String word) {
            // Casts to Word, which holds for records built by fromCursor and fails with
            // ClassCastException for any other WordRecord.
            return (Word) findOneByWord(word);
        }

        public Word find(String word) {
            return findWord(word);
        }

        /**
         * Casts each element to WordData.WordRecord. Records from fromCursor are Word instances,
         * which extend that class.
         */
        private ArrayList<WordData.WordRecord> asData(ArrayList<WordRecord> list) {
            ArrayList<WordData.WordRecord> result = new ArrayList<WordData.WordRecord>();
            for (WordRecord record : list) {
                result.add((WordData.WordRecord) record);
            }
            return result;
        }

        /** Words ending with the syllable. */
        public ArrayList<WordData.WordRecord> findBefore(String syll, int maxLength, int limit) {
            // Thin wrapper with the same 7-length cap and the same ordering as findBySyllEnd.
            return asData(findBySyllEnd(syll, maxLength, limit));
        }

        /** Words starting with the syllable. */
        public ArrayList<WordData.WordRecord> findAfter(String syll, int maxLength, int limit) {
            return asData(findBySyllStart(syll, maxLength, limit));
        }

        /** Words containing the text. */
        public ArrayList<WordData.WordRecord> findAround(String text, int maxLength, int limit) {
            return asData(searchWords(text, maxLength, limit));
        }

        /**
         * Counts rows whose syllStart equals the syllable exactly; it is not a prefix match.
         */
        public int countStartingWith(String syll) {
            return countBySyllStart(syll);
        }
    }

    /** The word record under the name the submit board uses; the rows read from DWordMeanEty are of this class. */
    public static class Word extends WordData.WordRecord {
        /**
         * Rows read through WordRecord.fromCursor are created as this class.
         */
        private static final long serialVersionUID = 1L;

        public Word(Cursor cursor) {
            super(cursor);
        }
    }

    private WordTable createTable(SQLiteOpenHelper helper, DbConfig.PartConfig partConf) {
        return new WordTable(helper, partConf);
    }

    private static WordTables instance;

    private WordTables() {
    }

    /**
     * The singleton is created lazily and only serves as the outer object for createTable. Each
     * call still constructs a fresh WordTable with its own record field.
     */
    public static WordTable getTable(SQLiteOpenHelper helper, DbConfig.PartConfig partConf) {
        if (instance == null) {
            instance = new WordTables();
        }
        return instance.createTable(helper, partConf);
    }
}
