/*
 * Maps the DWordDicEty word table to DictWord entities and wraps it in DictDao, a helper that
 * builds SQL strings for lookups, statistics and bulk updates. DictWord keeps each column both in
 * a Java field and in the BaseEntity value store: setters write both, getters read the store with
 * the field as fallback, and the meaning getters also strip markup. Most DictDao methods go
 * through one shared entity, current, which newEntity creates. Filter values set on current after
 * startWhere fill the ? placeholders, while other filters are concatenated into the SQL after
 * literal() quoting. getDao creates a factory instance on first use and returns a new DictDao on
 * each call.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.BaseEntity;
import com.lib.fram.database.DbHelper;
import com.lib.fram.database.Entity;
import com.lib.with.ctil.WordParser;
import com.lib.with.util.Settings;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextCleaner;

import java.util.ArrayList;

public class DictDaoFactory
{
	/**
	 * One row of DWordDicEty: word, start and end syllables, length, counters, three meanings,
	 * spellings, categories and hints, plus status and stage values read through the value store.
	 */
	public static class DictWord extends BaseEntity
	{
		private static final long serialVersionUID = 1L;
		private String syllStart;
		private String syllEnd;
		private int    length;
		private int    many;
		private String mean1;
		private String mean2;
		private String mean3;
		/**
		 * Held in the column dic0User1Bad9, not in a column named dicStatus; getType turns it into
		 * a readable label.
		 */
		private int    dicStatus;
		private int    total;
		private String spellChos;
		private String spellMids;
		private String spellLasts;
		private String reviewer;
		private int    diff5;
		private String cate1;
		private String cate2;
		private String cate3;
		private String keyword;
		private String hint1;
		private String hint2;
		private String hint3;
		private String word;

		public DictWord()
		{
			super();
		}

		/**
		 * Fills the value store from the cursor's current row; fromCursor builds on this and then
		 * copies every column into the fields.
		 */
		public DictWord(Cursor cursor)
		{
			super(cursor);
		}

		public DictWord(DbHelper.Connection connection)
		{
			super(connection);
		}

		public DictWord(boolean createSchema)
		{
			super(createSchema);
		}

		/** The three meanings, for the log. */
		public String getDetails()
		{
			// Each getter cleans its meaning first, so the log shows cleaned text, and "" where a
			// meaning has no text.
			return " mean1: " + getMean1() + " mean2: " + getMean2() + " mean3: " + getMean3();
		}

		public String getMeaning()
		{
			// Returns the cleaned first meaning, so callers get "" rather than null when mean1 has
			// no text.
			return getMean1();
		}

		/** The stage of a word copied to the game word table; DWordDicEty has no such column. */
		public int getStage()
		{
			// Falls back to 0 when no stage value was read or set.
			return getInt("stage", 0);
		}

		public void setStage(int stage)
		{
			putInt("stage", stage);
		}

		/** Remote-only field; DWordDicEty has no such column. */
		public void setUserId(String userId)
		{
			putString("userId", userId);
		}

		/** Remote-only field; DWordDicEty has no such column. */
		public void setAppVersion(String appVersion)
		{
			putString("appVersion", appVersion);
		}

		/**
		 * Strips dictionary markup from a meaning text; empty input yields "".
		 */
		private String cleanMeaning(String meaning)
		{
			// Input with no text, as judged by StringUtil.hasText, returns "" before any
			// replacement, so callers never receive null from this method.
			if (!StringUtil.hasText(meaning))
			{
				return "";
			}
			String result = meaning;
			// Curly single quotes become square brackets and straight double quotes become a
			// vertical bar, so ‘word’ reads [word].
			result = result.replace("‘", "[");
			result = result.replace("’", "]");
			result = result.replace("\"", "|");
			// These tag pairs are dropped but their inner text is kept, so "x<sup>2</sup>" becomes
			// "x2".
			result = result.replace("<FL>", "");
			result = result.replace("</FL>", "");
			result = result.replace("<sub>", "");
			result = result.replace("</sub>", "");
			result = result.replace("<I>", "");
			result = result.replace("</I>", "");
			result = result.replace("<sup>", "");
			result = result.replace("</sup>", "");
			// Unlike the tags above, span, sense_no and img markup is removed together with what
			// lies between the markers. Each loop repeats until the text no longer contains the
			// opening marker, so every occurrence is handled, not only the first.
			while(result.contains("<span"))
			{
				result = TextCleaner.of(result).removeBetween("<span", "</span>");
			}
			while(result.contains("<sense_no>"))
			{
				result = TextCleaner.of(result).removeBetween("<sense_no>", "</sense_no>");
			}
			while(result.contains("<img"))
			{
				result = TextCleaner.of(result).removeBetween("<img", ">");
			}
			return result;
		}

		public DictWord castEntry(Entity entry)
		{
			// A plain cast: an Entity of any other class throws ClassCastException.
			return (DictWord) entry;
		}
		public ArrayList<DictWord> toEntryList(ArrayList<Entity> list)
		{
			ArrayList<DictWord> result = new ArrayList<DictWord>();
			// Casts each element in order, so the result has the same size and order as the input
			// list.
			for (int i = 0; i < list.size(); i++)
			{
				result.add((DictWord)list.get(i));
			}
			return result;
		}

		@Override
		public Entity fromCursor(Cursor cursor)
		{
			// The new entity already holds the row in its value store. Passing each column through
			// its getter and then its setter also fills the Java field. For the meanings this
			// writes back the cleaned text, so later reads and writes of this entity carry
			// markup-free meanings.
			DictWord result = new DictWord(cursor);
			result.setId(result.getId());
			result.setRegTime(result.getRegTime());
			result.setWord(result.getWord());
			result.setSyllStart(result.getSyllStart());
			result.setSyllEnd(result.getSyllEnd());
			result.setLength(result.getLength());
			result.setMany(result.getMany());
			result.setMean1(result.getMean1());
			result.setMean2(result.getMean2());
			result.setMean3(result.getMean3());
			result.setDicStatus(result.getDicStatus());
			result.setTotal(result.getTotal());
			result.setSpellChos(result.getSpellChos());
			result.setSpellMids(result.getSpellMids());
			result.setSpellLasts(result.getSpellLasts());
			result.setReviewer(result.getReviewer());
			result.setDiff5(result.getDiff5());
			result.setCate1(result.getCate1());
			result.setCate2(result.getCate2());
			result.setCate3(result.getCate3());
			result.setKeyword(result.getKeyword());
			result.setHint1(result.getHint1());
			result.setHint2(result.getHint2());
			result.setHint3(result.getHint3());
			return result;
		}
		/**
		 * Each setter below writes the field and puts the value into the store under its column
		 * name, so getters, startWhere filters and insert or update all see the same value.
		 */
		public void setCate1(String cate1)
		{
			this.cate1 = cate1;
			putString("cate1", cate1);
		}
		public void setCate2(String cate2)
		{
			this.cate2 = cate2;
			putString("cate2", cate2);
		}
		public void setCate3(String cate3)
		{
			this.cate3 = cate3;
			putString("cate3", cate3);
		}
		public void setDicStatus(int dicStatus)
		{
			this.dicStatus = dicStatus;
			// The column name differs from the field name, and every query on status must use
			// dic0User1Bad9.
			putInt("dic0User1Bad9", dicStatus);
		}
		public void setDiff5(int diff5)
		{
			this.diff5 = diff5;
			putInt("diff5", diff5);
		}
		public void setHint1(String hint1)
		{
			this.hint1 = hint1;
			putString("hint1", hint1);
		}
		public void setHint2(String hint2)
		{
			this.hint2 = hint2;
			putString("hint2", hint2);
		}
		public void setHint3(String hint3)
		{
			this.hint3 = hint3;
			putString("hint3", hint3);
		}
		public void setKeyword(String keyword)
		{
			this.keyword = keyword;
			putString("keyword", keyword);
		}
		public void setLength(int length)
		{
			this.length = length;
			putInt("length", length);
		}
		public void setMany(int many)
		{
			this.many = many;
			putInt("many", many);
		}
		public void setMean1(String mean1)
		{
			this.mean1 = mean1;
			putString("mean1", mean1);
		}
		public void setMean2(String mean2)
		{
			this.mean2 = mean2;
			putString("mean2", mean2);
		}
		public void setMean3(String mean3)
		{
			this.mean3 = mean3;
			putString("mean3", mean3);
		}
		public void setReviewer(String reviewer)
		{
			this.reviewer = reviewer;
			putString("reviewer", reviewer);
		}
		public void setSpellChos(String spellChos)
		{
			this.spellChos = spellChos;
			putString("spellChos", spellChos);
		}
		public void setSpellLasts(String spellLasts)
		{
			this.spellLasts = spellLasts;
			putString("spellLasts", spellLasts);
		}
		public void setSpellMids(String spellMids)
		{
			this.spellMids = spellMids;
			putString("spellMids", spellMids);
		}
		public void setSyllEnd(String syllEnd)
		{
			this.syllEnd = syllEnd;
			putString("syllEnd", syllEnd);
		}
		public void setSyllStart(String syllStart)
		{
			this.syllStart = syllStart;
			putString("syllStart", syllStart);
		}
		public void setTotal(int total)
		{
			this.total = total;
			putInt("total", total);
		}
		public void setWord(String word)
		{
			this.word = word;
			putString("word", word);
		}

		@Override
		public String getFirstIndexSql()
		{
			// The index on word serves the equality lookups in findByWord, isWordOnly, saveWord*
			// and deleteWord.
			return "CREATE INDEX [" + getFirstIndexName() + "] ON [" + getTableName() + "] ( word )";
		}

		@Override
		public String getSecondIndexSql()
		{
			// The index on syllStart serves the start-syllable lookups in pickRandomByStart*,
			// listByStart and the group-by statistics.
			return "CREATE INDEX [" + getSecondIndexName() + "] ON [" + getTableName() + "] ( syllStart )";
		}

		@Override
		public String getThirdIndexSql()
		{
			// The index on syllEnd serves pickRandomByEnd, listByEndSyll and the end-syllable
			// statistics.
			return "CREATE INDEX [" + getThirdIndexName() + "] ON [" + getTableName() + "] ( syllEnd )";
		}

		@Override
		public String getTableName()
		{
			// Many DAO queries write the name DWordDicEty directly instead of calling this method,
			// so a rename must change those strings too.
			return "DWordDicEty";
		}

		@Override
		public String[] getColumns()
		{
			// Lists the same 24 columns in the same order as getCreateTableSql. A new column needs
			// an entry in both, plus a getter, a setter and a line in fromCursor.
			return new String[]
			{
					"id", "regTime", "word", "syllStart", "syllEnd",
					"length", "many", "mean1", "mean2", "mean3",
					"dic0User1Bad9", "total",
					"spellChos", "spellMids", "spellLasts", "reviewer", "diff5",
					"cate1", "cate2", "cate3", "keyword", "hint1", "hint2", "hint3"
			};
		}

		@Override
		public String getCreateTableSql()
		{
			// Integer columns default to 0 and text columns to NULL. The table has no state
			// column; addStateColumn adds it, and every query that names state depends on that.
			return "CREATE TABLE ["
					+ getTableName()
					+ "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
					+ "  [word] TEXT, [syllStart] TEXT, [syllEnd] TEXT, [length] INTEGER DEFAULT 0, [many] INTEGER DEFAULT 0,"
					+ " [mean1] TEXT, [mean2] TEXT, [mean3] TEXT, [dic0User1Bad9] INTEGER DEFAULT 0, [total] INTEGER DEFAULT 0,"
					+ " [spellChos] TEXT, [spellMids] TEXT, [spellLasts] TEXT, [reviewer] TEXT, [diff5] INTEGER DEFAULT 0,"
					+ " [cate1] TEXT, [cate2] TEXT, [cate3] TEXT, [keyword] TEXT, [hint1] TEXT, [hint2] TEXT, [hint3] TEXT)";
		}

		public String getCate1()
		{
			// Reads the store with the current field as the default, then caches the result in the
			// field. Each getter below follows this pattern.
			cate1 = getString("cate1", cate1);
			return cate1;
		}
		public String getCate2()
		{
			cate2 = getString("cate2", cate2);
			return cate2;
		}
		public String getCate3()
		{
			cate3 = getString("cate3", cate3);
			return cate3;
		}
		public int getDicStatus()
		{
			dicStatus = getInt("dic0User1Bad9", dicStatus);
			return dicStatus;
		}
		public int getDiff5()
		{
			diff5 = getInt("diff5", diff5);
			return diff5;
		}
		public String getHint1()
		{
			hint1 = getString("hint1", hint1);
			return hint1;
		}
		public String getHint2()
		{
			hint2 = getString("hint2", hint2);
			return hint2;
		}
		public String getHint3()
		{
			hint3 = getString("hint3", hint3);
			return hint3;
		}
		public String getKeyword()
		{
			keyword = getString("keyword", keyword);
			return keyword;
		}
		public int getLength()
		{
			length = getInt("length", length);
			return length;
		}
		public int getMany()
		{
			many = getInt("many", many);
			return many;
		}
		public String getMean1()
		{
			// Cleans on every read and overwrites the field with the cleaned text, so the raw
			// markup stays only in the value store until fromCursor or a setter replaces it.
			mean1 = getString("mean1", mean1);
			mean1 = cleanMeaning(mean1);
			return mean1;
		}
		public String getMean2()
		{
			mean2 = getString("mean2", mean2);
			mean2 = cleanMeaning(mean2);
			return mean2;
		}
		public String getMean3()
		{
			mean3 = getString("mean3", mean3);
			mean3 = cleanMeaning(mean3);
			return mean3;
		}
		public String getReviewer()
		{
			reviewer = getString("reviewer", reviewer);
			return reviewer;
		}
		public String getSpellChos()
		{
			spellChos = getString("spellChos", spellChos);
			return spellChos;
		}
		public String getSpellLasts()
		{
			spellLasts = getString("spellLasts", spellLasts);
			return spellLasts;
		}
		public String getSpellMids()
		{
			spellMids = getString("spellMids", spellMids);
			return spellMids;
		}
		public String getSyllEnd()
		{
			syllEnd = getString("syllEnd", syllEnd);
			return syllEnd;
		}
		public String getSyllStart()
		{
			syllStart = getString("syllStart", syllStart);
			return syllStart;
		}
		public int getTotal()
		{
			total = getInt("total", total);
			return total;
		}
		public String getWord()
		{
			word = getString("word", word);
			return word;
		}
		public String getType()
		{
			// Reads the field directly rather than calling getDicStatus, so the label reflects the
			// last value set or fetched into the field. For example, after setDicStatus(2) it
			// returns "TYPE_join".
			if (dicStatus == -1)
			{
				return "TYPE_dicOpen";
			}
			else if (dicStatus == 0)
			{
				return "TYPE_unknown";
			}
			else if (dicStatus == 1)
			{
				return "TYPE_notGame";
			}
			else if (dicStatus == 2)
			{
				return "TYPE_join";
			}
			else if (dicStatus == 3)
			{
				return "TYPE_old";
			}
			else if (dicStatus == 4)
			{
				return "TYPE_north";
			}
			else if (dicStatus == 5)
			{
				return "TYPE_region";
			}
			else if (dicStatus == 6)
			{
				return "TYPE_fWord";
			}
			else if (dicStatus == 7)
			{
				return "TYPE_notGood";
			}
			else if (dicStatus == 8)
			{
				return "TYPE_normal";
			}
			else if (dicStatus == 9)
			{
				return "TYPE_name";
			}

			// A value outside -1..9 comes back as its decimal text, for example 12 gives "12".
			return "" + dicStatus;
		}
	}
	
	/**
	 * Query and update helper for DWordDicEty. Most methods use the shared current entity, so
	 * newEntity must have run before them, or current is null and they throw.
	 */
	public static class DictDao extends BaseDao
	{
		// Entity used to build queries; values set after startWhere() bind to the "?" placeholders.
		public DictWord current;

		/**
		 * Private, so DAOs come only from DictDaoFactory.getDao.
		 */
		private DictDao(SQLiteOpenHelper helper, DbHelper.Connection connection)
		{
			super(helper, connection);
		}

		private static String literal(String value)
		{
			// Doubles each single quote so the value can sit inside a quoted SQL literal, for
			// example "it's" becomes "it''s". Null returns null, which concatenates into the SQL
			// as the text null.
			return value == null ? null : value.replace("'", "''");
		}

		@Override
		public Entity newEntity()
		{
			// Replaces current, so any filter values set on the previous entity are dropped, and
			// later calls work on this new entity.
			DictWord entry = new DictWord(connection);
			current = entry;
			return entry;
		}

		public DictWord toEntry(ContentValues values)
		{
			// Lets current build an entity from the values and casts it to DictWord.
			return current.castEntry(current.fromValues(values));
		}
		public ArrayList<DictWord> toEntries(ArrayList<ContentValues> list)
		{
			ArrayList<DictWord> result = new ArrayList<DictWord>();
			// A null list gives an empty list, not null.
			if (list == null)
			{
				return result;
			}
			for (int i = 0; i < list.size(); i++)
			{
				result.add(toEntry(list.get(i)));
			}
			return result;
		}

		public DictWord pickRandomByEnd(int dic, String syll)
		{
			// Picks one random row whose end syllable equals syll and whose length is at most dic,
			// skipping rows with state 1. It returns whatever selectFirst gives when no row
			// matches.
			return (DictWord)current.selectFirst(
					"select * from DWordDicEty"
							+ " where state <> 1 and length <= " + dic
							+ " and syllEnd = '" + literal(syll) + "'"
							+ " order by random() limit 1");
		}

		public DictWord pickRandomByStartMin(int dic, String syll)
		{
			// Same as pickRandomByStartMax, but dic is a lower bound on length instead of an upper
			// one.
			return (DictWord)current.selectFirst(
					"select * from DWordDicEty"
							+ " where state <> 1 and length >= " + dic
							+ " and syllStart = '" + literal(syll) + "'"
							+ " order by random() limit 1");
		}

		public DictWord pickRandomByStartMax(int dic, String syll)
		{
			return (DictWord)current.selectFirst(
					"select * from DWordDicEty"
							+ " where state <> 1 and length <= " + dic
							+ " and syllStart = '" + literal(syll) + "'"
							+ " order by random() limit 1");
		}

		public DictWord findByWord(String word)
		{
			// startWhere first, so the word becomes the match value, not a value to write; the
			// index on word serves this lookup.
			current.startWhere();
			current.setWord(word);
			return (DictWord)current.selectOne();
		}

		public DictWord findById(int id)
		{
			current.startWhere();
			current.setId(id);
			return (DictWord)current.selectOne();
		}

		public DictWord pickRandomTriple()
		{
			// Picks one random three-syllable word whose many and total both exceed 10.
			return (DictWord)current.selectFirst(
					"select * from DWordDicEty"
							+ " where length = 3 and many > 10 and total > 10"
							+ " order by random() limit 1");
		}

		public ArrayList<DictWord> listByLengthAndCate1(int dic, String cate1)
		{
			// The setters run in the same order as the ? placeholders in the SQL below: length,
			// then cate1. Every startWhere query in this class keeps that pairing.
			current.startWhere();
			current.setLength(dic);
			current.setCate1(cate1);
			return current.toEntryList(current.selectList(
					"select * from DWordDicEty"
							+ " where length = ? "
							+ " and cate1 = ? order by diff5"));
		}

		public ArrayList<DictWord> listByLengthAndCate2(int dic, String cate1, String cate2)
		{
			current.startWhere();
			current.setLength(dic);
			current.setCate1(cate1);
			current.setCate2(cate2);
			return current.toEntryList(current.selectList(
					"select * from DWordDicEty"
							+ " where length = ? "
							+ " and cate1 = ? and cate2 = ?"
							+ " order by diff5"));
		}

		public ArrayList<DictWord> listByLengthAndCate3(int dic, String cate1, String cate2, String cate3)
		{
			current.startWhere();
			current.setLength(dic);
			current.setCate1(cate1);
			current.setCate2(cate2);
			current.setCate3(cate3);
			return current.toEntryList(current.selectList(
					"select * from DWordDicEty"
							+ " where length = ? "
							+ " and cate1 = ? and cate2 = ? and cate3 = ?"
							+ " order by diff5"));
		}

		public ArrayList<DictWord> listByCate12(String cate1, String cate2)
		{
			// Ordered by diff5 first, then by length within each diff5 value.
			current.startWhere();
			current.setCate1(cate1);
			current.setCate2(cate2);
			return current.toEntryList(current.selectList(
					"select * from DWordDicEty"
							+ " where  cate1 = ? and cate2 = ?"
							+ " order by diff5, length"));
		}

		public ArrayList<DictWord> listAllTable()
		{
			// Runs an explicit SELECT over the table, while listAll below uses the base class's
			// selectAll.
			return current.toEntryList(current.selectList(" select * from " + current.getTableName()
					+ " "));
		}

		public ArrayList<DictWord> listAll()
		{
			return current.toEntryList(current.selectAll());
		}

		public ArrayList<DictWord> listExcludingPronouns()
		{
			// Excludes two fixed words and ranks by many, breaking ties by total, both descending.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where word not in ('여자', '자위') order by many desc, total desc"));
		}

		public ArrayList<DictWord> listUnregistered(int count)
		{
			// regTime is NULL means the row was never stamped. count is concatenated as the LIMIT.
			return current.toEntryList(
					current.selectList("select * from " + current.getTableName()
							+ " where regTime is null"
							+ " limit " + count));
		}

		public ArrayList<DictWord> listUnregisteredNotBad(int count)
		{
			return current.toEntryList(
					current.selectList("select * from " + current.getTableName()
							+ " where dic0User1Bad9 <> 8"
							+ " and regTime is null"
							+ " limit " + count));
		}

		public ArrayList<DictWord> listByDiff5(int diff5)
		{
			current.startWhere();
			current.setDiff5(diff5);
			// SQLite accepts == as equality, so this returns exactly the rows with that diff5,
			// ordered by many descending.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where diff5 == ? order by diff5 , many desc"));
		}

		public ArrayList<DictWord> listByLengthOrderDiff(int dic)
		{
			current.startWhere();
			current.setLength(dic);
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where length = ? order by diff5 , many desc"));
		}

		public ArrayList<DictWord> listByLengthDiff(int dic, int diff5)
		{
			current.startWhere();
			current.setLength(dic);
			current.setDiff5(diff5);
			// Matches rows whose diff5 is at most the given value, not equal to it.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where length = ? and diff5 <= ? order by diff5 , many desc"));
		}

		public ArrayList<DictWord> listByLengthDesc()
		{
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " order by length desc, many desc"));
		}

		public ArrayList<DictWord> listByWordLength(String where, int dic)
		{
			// where is a LIKE pattern used as given, so the caller supplies any % or _ wildcards.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where word like '" + literal(where) + "'"
					+ " and length = " + dic));
		}

		public ArrayList<DictWord> listByLengthRange(String where, int min, int max)
		{
			// Both length bounds are inclusive: min 2 and max 4 matches lengths 2, 3 and 4.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where word like '" + literal(where) + "'"
					+ " and length >= " + min
					+ " and length <= " + max));
		}

		/**
		 * 기존 단어 이외에 필터링
		 */
		public ArrayList<DictWord> pickWithExclusions(int length, String wordLike, ArrayList<String> wordLikeDeny)
		{
			// The many threshold for the first subquery depends on length: 3 gives 50, 4 gives 10,
			// 5 gives 1, 6 gives 0, and any other length gives 100.
			int many = 100;
			if (length == 3)
			{
				many = 50;
			}
			else if (length == 4)
			{
				many = 10;
			}
			else if (length == 5)
			{
				many = 1;
			}
			else if (length == 6)
			{
				many = 0;
			}

			String where = "";
			// Each denied text adds one "not like" clause. For example, ["ab", "cd"] adds " and
			// word not like '%ab%' " and " and word not like '%cd%' ". A null list adds nothing.
			if (wordLikeDeny != null)
			{
				for (int i = 0; i < wordLikeDeny.size(); i++)
				{
					String wordLikeDeny_1 = wordLikeDeny.get(i);
					where += " and word not like '%" + literal(wordLikeDeny_1) + "%' ";
				}
			}
			String likeWord = literal(wordLike);
			// Three random picks joined with UNION ALL, each returning at most one row: one above
			// the many threshold, one with many > 0 and one with many = 0. The result holds up to
			// three words, and the first two can be the same row.
			return current.toEntryList(current.selectList("" +
					"select * from" +
					" (select * from " + current.getTableName() + " where length = " + length + where +
					" and word like '" + likeWord + "'" +
					" and many > " + many +
					" order by random() limit 1)\n union all\n" +
					"select * from" +
					" (select * from " + current.getTableName() + " where length = " + length + where +
					" and word like '" + likeWord + "'" +
					" and many > 0 order by random() limit 1)\n" +
					"union all\n" +
					"select * from" +
					" (select * from " + current.getTableName() + " where length = " + length + where +
					" and word like '" + likeWord + "'" +
					" and many = 0 order by random() limit 1)"));
		}

		public ArrayList<DictWord> listLimited(int limit)
		{
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " limit " + limit));
		}

		public ArrayList<DictWord> listRegisteredBefore(String regTime, int count)
		{
			return current.toEntryList(
					current.selectList("select * from " + current.getTableName()
							+ " where regTime < '" + literal(regTime) + "'"
							+ " limit " + count));
		}

		public ArrayList<DictWord> listRandomAndSyll(String start, String end)
		{
			// 20 random rows plus up to 10 random rows whose start equals start or whose end
			// equals end. UNION drops exact duplicates, so the list holds at most 30 rows.
			return current.toEntryList(
					current.selectList("select * from (\n"
							+ "select * from " + current.getTableName() + " order by random() limit 20\n"
							+ ")\n"
							+ "union\n"
							+ "select * from (\n"
							+ "select * from " + current.getTableName()
							+ " where syllStart = '" + literal(start) + "' or syllEnd = '" + literal(end) + "'"
							+ " order by random() limit 10\n"
							+ ")"));
		}

		public ArrayList<DictWord> listSameSpell(String word, String spellChos)
		{
			current.startWhere();
			current.setWord(word);
			current.setSpellChos(spellChos);
			// word is bound to "word <> ?", so the given word itself is left out of the rows that
			// share its spellChos.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where word <> ? and spellChos = ? order by many desc"));
		}

		public ArrayList<DictWord> listBySpellChosMids(String cho, String mid)
		{
			// Both are substring matches: the row's spellChos must contain cho and its spellMids
			// must contain mid.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where spellChos like '%" + literal(cho) + "%' and spellMids like '%" + literal(mid) + "%' order by diff5, many desc, total desc"));
		}

		public ArrayList<DictWord> listSpellGroups(int type, int dic, int diff5)
		{
			current.startWhere();
			current.setLength(dic);
			current.setDiff5(diff5);
			// type 0, 1 and 2 choose the spelling column. Rows whose value contains the not_like
			// text are skipped: one space for type 0, two spaces for types 1 and 2.
			String field = null;
			String not_like = " ";
			if (type == 0)
			{
				field = "spellChos";
				not_like = " ";
			}
			else if (type == 1)
			{
				field = "spellMids";
				not_like = "  ";
			}
			else if (type == 2)
			{
				field = "spellLasts";
				not_like = "  ";
			}
			// The grouped spelling is aliased as word, so each returned entity's getWord gives the
			// spelling. Only groups with at least three rows are kept, largest first.
			return current.toEntryList(current.selectList("select " + field + " as word "
					+ ", count(*)"
					+ " from " + current.getTableName() + " where length = ? and diff5 = ?"
					+ " and " + field + " not like '%" + not_like + "%'"
					+ " group by " + field
					+ " having count(*) >= 3"
					+ " order by 2 desc"));
		}

		public ArrayList<DictWord> listBySpellType(int type, String spell, int limit)
		{
			current.startWhere();

			// The type picks both the column and the setter, so the single ? binds the spelling to
			// the matching column. Rows with status 9 are left out.
			String field = null;
			if (type == 0)
			{
				field = "spellChos";
				current.setSpellChos(spell);
			}
			else if (type == 1)
			{
				field = "spellMids";
				current.setSpellMids(spell);
			}
			else if (type == 2)
			{
				field = "spellLasts";
				current.setSpellLasts(spell);
			}
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where " + field + " = ?"
					+ " and dic0User1Bad9 <> 9"
					+ " order by diff5, many desc"
					+ " limit " + limit));
		}

		public ArrayList<DictWord> listByCharAt(String syll, int index, int length)
		{
			current.startWhere();
			current.setLength(length);
			// index counts from 0 but SQL SUBSTR counts from 1, so index 0 compares SUBSTR(word,
			// 1, 1), the first character.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where word like '%" + literal(syll) + "%'"
					+ " and SUBSTR(word, " + (index + 1) + ", 1) = '" + literal(syll) + "'"
					+ " and length = ? order by many desc"));
		}

		public ArrayList<DictWord> listByStart(String start)
		{
			// Ranks by the sum total + many: a row with total 5 and many 3 (sum 8) comes before
			// one with sum 7.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where syllStart = '" + literal(start) + "'"
					+ " order by total + many desc"));
		}

		public ArrayList<DictWord> listByEndSyll(String end)
		{
			current.startWhere();
			current.setSyllEnd(end);
			// Only id, word, syllEnd and total are selected, so the other getters on these
			// entities fall back to their field defaults; at most 20 rows come back.
			return current.toEntryList(current.selectList("select id, word, syllEnd, total from " + current.getTableName()
					+ " where syllEnd = ?"
					+ " order by total desc"
					+ " limit 20"));
		}

		public ArrayList<DictWord> listByMeaningPattern(String whereWord, int value)
		{
			// Matches rows whose meaning contains the text in any of mean1, mean2 or mean3 while
			// the word itself does not contain it, with many strictly above value.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where ( mean1 like '%" + literal(whereWord) + "%'"
					+ " or mean2 like '%" + literal(whereWord) + "%'"
					+ " or mean3 like '%" + literal(whereWord) + "%' )"
					+ " and word not like '%" + literal(whereWord) + "%'"
					+ " and many > " + value
					+ " order by many desc"));
		}

		public ArrayList<DictWord> listByDicStatus(int status)
		{
			current.startWhere();
			current.setDicStatus(status);
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where dic0User1Bad9 = ?"));
		}
		public ArrayList<DictWord> listByDicStatusLimit(int status, int limit)
		{
			// Same filter as listByDicStatus, but the status is concatenated rather than bound,
			// and limit caps the row count.
			return current.toEntryList(
					current.selectList("select * from " + current.getTableName()
							+ " where dic0User1Bad9 = " + status
							+ " limit " + limit));
		}
		public ArrayList<DictWord> listEmptyMeanings()
		{
			// Matches empty strings only. A row with a NULL meaning fails "= ''", so it is not
			// returned.
			return current.toEntryList(
					current.selectList("select * from " + current.getTableName()
							+ " where mean1 = '' and mean2 = '' and mean3 = ''"));
		}

		public ArrayList<DictWord> listByWordDiff(String where, int diff5, int dic)
		{
			current.startWhere();
			current.setDiff5(diff5);
			// Only word and length are selected. Length must strictly exceed dic, and diff5 is
			// bound as an upper limit.
			return current.toEntryList(current.selectList("select word, length from " + current.getTableName()
					+ " where word like '%" + literal(where) + "%'"
					+ " and length > " + dic
					+ " and diff5 <= ? order by "
					+ " length, diff5, many desc, total desc"));
		}
		public ArrayList<DictWord> listByWordPatternDiff(String where, int dic)
		{
			return current.toEntryList(current.selectList("select word, length from " + current.getTableName()
					+ " where word like '%" + literal(where) + "%'"
					+ " and length > " + dic
					+ " and diff5 <= 3 "
					+ " order by length, diff5, many desc, total desc"));
		}
		public ArrayList<DictWord> findByWordPattern(String pattern1, String pattern2, int dic)
		{
			// Finds words where pattern1 comes before pattern2 with at least one character
			// between. For example, with "a" and "b", "axb" matches, but "ab" and "axab" are
			// excluded because they contain "ab".
			return current.toEntryList(current.selectList("select word, length from " + current.getTableName()
					+ " where word like '%" + literal(pattern1) + "%" + literal(pattern2) + "%'"
					+ "  and  word not like '%" + literal(pattern1) + literal(pattern2) + "%'"
					+ " and length > " + dic
					+ " order by length, many desc, total desc"));
		}

		//통계---------------------------------------------------------------------------

		public double countUnregistered()
		{
			// Returned as a double as it comes from queryValue; the other counters below cast it
			// to int.
			return current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where regTime is null");
		}

		public ArrayList<DictWord> listStartCounts()
		{
			// Start syllables shared by at most 20 words, most common first; listStartCountsLarge
			// returns those shared by more than 20.
			return current.toEntryList(
					current.selectList("select syllStart, count(*) as type from DWordDicEty"
							+ " group by syllStart"
							+ " having count(*) <= 20"
							+ " order by 2 desc"));
		}
		public ArrayList<DictWord> listStartCountsLarge()
		{
			return current.toEntryList(
					current.selectList("select syllStart, count(*) as type from DWordDicEty"
							+ " group by syllStart"
							+ " having count(*) > 20"
							+ " order by 2 desc"));
		}
		public ArrayList<DictWord> listStartCountsAll()
		{
			// count(syllStart) skips NULL values, so a group of NULL start syllables counts 0.
			return current.toEntryList(
					current.selectList("select syllStart, count(syllStart) from DWordDicEty"
							+ " group by syllStart"));
		}

		public ArrayList<DictWord> listEndCountsSmall()
		{
			return current.toEntryList(
					current.selectList("select syllEnd, count(*) as type from DWordDicEty"
							+ " group by syllEnd"
							+ " having count(*) <= 20"
							+ " order by 2 desc"));
		}
		public ArrayList<DictWord> listEndCountsLarge()
		{
			return current.toEntryList(
					current.selectList("select syllEnd, count(*) as type from DWordDicEty"
							+ " group by syllEnd"
							+ " having count(*) > 20"
							+ " order by 2 desc"));
		}

		public ArrayList<DictWord> listSelfSyllable()
		{
			// Words that begin and end with the same syllable, grouped by that syllable with the
			// most frequent first.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where syllStart == syllEnd order by syllStart, many desc"));
		}
		public ArrayList<DictWord> listOrphanStarts()
		{
			// Returns words whose end syllable begins fewer than five words, ordered by start
			// syllable, then many descending.
			return current.toEntryList(current.selectList(""
					+ "        select * from " + current.getTableName()
					+ " where syllEnd in (\n"
					+ "                select syllStart from " + current.getTableName()
					+ " group by syllStart having count(*) < 5\n"
					+ "                )"
					+ "order by syllStart, many desc"));
		}
		public ArrayList<DictWord> listOrphanEnds()
		{
			// Returns words whose end syllable never occurs as any word's start syllable.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where"
					+ " syllEnd not in (select syllStart from " + current.getTableName() + ")"
					));
		}

		public ArrayList<DictWord> listWithTotalsByStart(int dic)
		{
			current.startWhere();
			current.setLength(dic);
			// Also reads DWordBadEty, so that table must exist. Rows with an empty start syllable
			// or a first meaning containing '북한어' are left out.
			return current.toEntryList(current.selectList("select syllStart, word, length, total"
					+ " from " + current.getTableName()
					+ " where syllStart <> ''"
					+ " and length = ? "
					+ " and mean1 not like '%북한어%'"
					+ " and word not in (select word from DWordBadEty)"
					+ " order by syllStart, total desc"));
		}

		public int countWithCate1()
		{
			// Counts rows with cate1 not NULL; an empty string still counts.
			return (int)current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where cate1 is not null");
		}
		public int countWithKeyword()
		{
			return (int)current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where keyword is not null");
		}
		public int countDiff5Above(int value)
		{
			current.startWhere();
			current.setMany(value);
			return (int)current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where diff5 > ?");
		}
		public int countManyAbove(int value)
		{
			current.startWhere();
			current.setMany(value);
			// Strictly greater: with value 3, rows with many 4 and above are counted.
			return (int)current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where many > ?");
		}
		public int countActive()
		{
			// Uses queryCount with the countNumber alias and needs the state column from
			// addStateColumn.
			return current.queryCount(
					"select count(*) as countNumber from DWordDicEty where state < 7");
		}
		public int countWithHint1()
		{
			return (int)current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where hint1 is not null");
		}

		public boolean saveWord(String word)
		{
			current.setRegTime(Settings.of(word).toText());
			return current.insert();
		}
		public boolean saveWordWithUser(String word)
		{
			// Setters called before startWhere hold the values to write, here the registration
			// date and time. The word set after it selects which rows change.
			current.setRegDate(Settings.current().getDate());
			current.setRegTime(Settings.current().toText());
			current.startWhere();
			current.setWord(word);
			return current.update();
		}
		public boolean saveWordNoUser(String word)
		{
			current.setRegDate(null);
			current.setRegTime(null);
			current.startWhere();
			current.setWord(word);
			return current.update();
		}
		public boolean saveWordWithDic(String word, int status)
		{
			// Same as saveWordWithUser, but it also writes the given status into dic0User1Bad9.
			current.setRegDate(Settings.current().getDate());
			current.setRegTime(Settings.current().toText());
			current.setDicStatus(status);
			current.startWhere();
			current.setWord(word);
			return current.update();
		}

		public int countDicStatus(int status)
		{
			current.startWhere();
			current.setDicStatus(status);
			// The status is bound to the placeholder because it is set after startWhere.
			return (int)current.queryValue("select count(*) as value from " + current.getTableName()
					+ " where dic0User1Bad9 = ?");
		}
		public boolean updateWordLength(String word, int length)
		{
			current.setWord(word);
			current.setLength(length);
			return current.insert();
		}
		public boolean updateMany(String syll, int many)
		{
			current.setState(many);
			current.startWhere();
			current.setSyllStart(syll);
			return current.update();
		}
		public boolean updateMeanTwo(String end, int many)
		{
			current.setState(many);
			current.startWhere();
			current.setSyllEnd(end);
			return current.update();
		}
		public boolean resetDiff5()
		{
			current.setDiff5(10);
			current.startWhere();
			current.setDiff5(0);
			return current.update();
		}
		public boolean updateDiff5Many(int diff5, int dic)
		{
			current.setLength(dic);
			current.startWhere();
			current.setId(diff5);
			return current.update();
		}
		public boolean updateStateAndSyll(int state, String syll)
		{
			current.setRegTime(syll);
			current.startWhere();
			current.setId(state);
			return current.update();
		}

		public boolean clearUser()
		{
			current.setRegDate(null);
			current.setRegTime(null);
			return current.update();
		}
		public boolean clearMany()
		{
			current.setState(0);
			return current.update();
		}

		public boolean clearTotal()
		{
			current.setState(0);
			return current.update();
		}
		public int countWordsOfLength(String likeClause, int dic)
		{
			String likeSql = literal(likeClause);
			// likeClause is a LIKE pattern, quoted by literal(), and dic is concatenated as the
			// exact length.
			return current.queryCount("select count(*) as countNumber from DWordDicEty where word like '" + likeSql + "' and length = " + dic);
		}
		public boolean isAtDicStatus(int status)
		{
			current.startWhere();
			current.setId(status);
			return current.exists();
		}

		public boolean isWordOnly(String word)
		{
			// True when at least one row has exactly this word.
			current.startWhere();
			current.setWord(word);
			return current.exists();
		}

		public boolean hasPending()
		{
			return checkPending();
		}

		public boolean hasRows()
		{
			return checkRows();
		}
		public boolean insertWord(String word, String meaning, String meaning2, String meaning3, int freq)
		{
			// WordParser derives the syllables, the length and the three spelling strings from the
			// word, so callers pass only the word, meanings and frequency.
			WordParser.ParsedWord parsed = WordParser.parse(word);
			current.setSyllStart(parsed.getSyllStart());
			current.setSyllEnd(parsed.getSyllEnd());
			current.setLength(parsed.getLength());
			current.setSpellChos(parsed.getSpellChos());
			current.setSpellMids(parsed.getSpellMids());
			current.setSpellLasts(parsed.getSpellLasts());

			current.setTotal(freq);

			current.setMean1(meaning);
			current.setMean2(meaning2);
			current.setMean3(meaning3);

			// New entries start with many 0 and status 0, and the current date and time are
			// stamped.
			current.setMany(0);
			current.setDicStatus(0);
			current.setRegDate(Settings.current().getDate());
			current.setRegTime(Settings.current().toText());

			// The word is set after startWhere, so it selects the row, while everything above is
			// written to it.
			current.startWhere();
			current.setWord(word);
			return current.update();
		}

		public ArrayList<DictWord> listByLengthManyTotal(int dic, int many, int total)
		{
			current.startWhere();
			current.setLength(dic);
			current.setMany(many);
			current.setTotal(total);
			// All three bounds are strict: many and total must exceed the given values.
			return current.toEntryList(current.selectList("select * from " + current.getTableName()
					+ " where length = ? and many > ? and total > ? order by many desc, total desc"));
		}

		public void addStateColumn(Context context)
		{
			// Bypasses current and runs directly on the database. SQLite rejects the statement if
			// the table already has a state column, so it can succeed only once per table.
			String sql = "ALTER TABLE " + current.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ";
			connection.getDatabase().execSQL(sql);
		}

		public void markZeroManyBad()
		{
			// Sets state 8 for every word with many 0.
			String sql = "update DWordDicEty set state = 8"
					+ " where word in ("
					+ "\nselect word from DWordDicEty where many = 0\n)";
			execute(sql);
		}
		public void markRareLowState()
		{
			// Sets state 7 for words with many below 3 whose state is below 8. If markZeroManyBad
			// ran first, its rows keep 8: for example, many 0 stays at 8, while many 2 with state
			// 0 becomes 7.
			String sql = "update DWordDicEty set state = 7"
					+ " where word in ("
					+ "\nselect word from DWordDicEty where many < 3 and state < 8\n)";
			execute(sql);
		}
		public void markUnpairedStart()
		{
			// Counts start and end syllables among rows with state below 10. A LEFT JOIN keeps
			// start syllables that no word ends with, and every word with such a start gets state
			// 9.
			String sql = "update DWordDicEty set state = 9"
					+ " where syllStart in ("

					+ "\nselect syllStart from"
					+ " (\nselect syllStart, count(syllStart) as countStart"
					+ " from DWordDicEty where state < 10 group by syllStart order by 2\n) a"

					+ " left join"
					+ " (\nselect syllEnd, count(syllEnd) as countEnd"
					+ " from DWordDicEty where state < 10 group by syllEnd order by 2\n) b"
					+ " on a.syllStart = b.syllEnd"
					+ " where syllEnd is null"
					+ "\n)";
			execute(sql);
		}
		public void markUnpairedEnd()
		{
			// The mirror of markUnpairedStart: words whose end syllable never starts a word among
			// rows with state below 10 get state 9.
			String sql = "update DWordDicEty set state = 9"
					+ " where syllEnd in ("

					+ "\nselect syllEnd from"
					+ " (\nselect syllEnd, count(syllEnd) as countEnd"
					+ " from DWordDicEty where state < 10 "
					+ " group by syllEnd order by 2\n) c"

					+ " left join"
					+ " (\nselect syllStart, count(syllStart) as countStart"
					+ " from DWordDicEty where state < 10 "
					+ " group by syllStart order by 2\n) d"
					+ " on c.syllEnd = d.syllStart"
					+ " where syllStart is null"
					+ "\n)";
			execute(sql);
		}
		public void markDialect()
		{
			// Sets state 10 when any meaning contains '방언'. Once set, those rows drop out of the
			// state < 10 counts used by the markUnpaired methods.
			String sql = "update DWordDicEty set state = 10"
					+ " where word in ("
					+ "\nselect word from DWordDicEty"
					+ " where mean1 like '%방언%'"
					+ " or mean2 like '%방언%'"
					+ " or mean3 like '%방언%'\n)";
			execute(sql);
		}
		public void markKorean()
		{
			// Sets state 11 when any meaning contains '북한어'.
			String sql = "update DWordDicEty set state = 11"
					+ " where word in ("
					+ "\nselect word from DWordDicEty"
					+ " where mean1 like '%북한어%'"
					+ " or mean2 like '%북한어%'"
					+ " or mean3 like '%북한어%'\n)";
			execute(sql);
		}
		public void markEmptyStart()
		{
			// Sets state 9 for words with an empty start syllable; NULL start syllables do not
			// match '' and keep their state.
			String sql = "update DWordDicEty set state = 9"
					+ " where word in ("
					+ "\nselect word from DWordDicEty"
					+ " where syllStart = ''"
					+ "\n)";
			execute(sql);
		}
		public ArrayList<DictWord> listCrossSyllables()
		{
			// Finds syllables that start more than 1000 words and also end more than 1000 words,
			// then returns every word ending in one of them.
			return current.toEntryList(
					current.selectList("select * from " + current.getTableName()
							+ " where syllEnd in ("
							+ "\nselect syllStart from "
							+ "(\nselect syllStart from (select * from DWordDicEty order by many desc) group by syllStart"
							+ " having count(*) > 1000\n) a"
							+ " join"
							+ " (\nselect syllEnd from (select * from DWordDicEty order by many desc) group by syllEnd"
							+ " having count(*) > 1000\n) b"
							+ " on a.syllStart = b.syllEnd\n)"));

		}

		// the names the importers, the remote dictionary and the dev tools use
		public int countByType(int status)
		{
			return countDicStatus(status);
		}

		public int countMany(int value)
		{
			return countManyAbove(value);
		}

		public int countDiff(int value)
		{
			return countDiff5Above(value);
		}

		public int countHint()
		{
			return countWithHint1();
		}

		public int countCate()
		{
			return countWithCate1();
		}

		public int countKeyword()
		{
			return countWithKeyword();
		}

		public DictWord toRecord(ContentValues values)
		{
			return toEntry(values);
		}

		public ArrayList<DictWord> toRecords(ArrayList<ContentValues> list)
		{
			return toEntries(list);
		}

		public boolean deleteWord(String word)
		{
			current.startWhere();
			current.setWord(word);
			// The word is set after startWhere, so it selects which rows are deleted.
			return current.delete();
		}

		public boolean updateDicStatus(String word, int status)
		{
			// Goes through saveWordWithDic, so it also overwrites the registration date and time
			// with the current ones.
			return saveWordWithDic(word, status);
		}

		public DictWord findWord(String word)
		{
			return findByWord(word);
		}
	}

	/**
	 * Private, so the class is used only through getDao.
	 */
	private DictDaoFactory()
	{
	}

	private DictDao newDao(SQLiteOpenHelper helper, DbHelper.Connection connection)
	{
		return new DictDao(helper, connection);
	}

	/**
	 * Created on the first getDao call and reused after that.
	 */
	private static DictDaoFactory instance = null;

	public static DictDao getDao(SQLiteOpenHelper helper, DbHelper.Connection connection)
	{
		// The factory object is created once, but each call still returns a new DictDao bound to
		// the given helper and connection.
		if (instance == null)
		{
			instance = new DictDaoFactory();
		}
		return instance.newDao(helper, connection);
	}
}
