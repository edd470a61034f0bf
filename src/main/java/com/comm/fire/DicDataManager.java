/*
 * Rebuilds and prunes the local word dictionary table through the DAO returned by DbManager.
 * obtain hands out a new DicMaintainer on each call, and every maintainer method returns that same
 * maintainer so steps can be chained, for example loadFromJson, then removals, then printStats.
 * loadFromJson clears the table and refills it from a bundled JSON asset, leaving out some types
 * and words with a zero count. The remove methods run SQL deletes on whatever the table holds and
 * log how many rows went. Because loadFromJson clears the table first, removals must come after it
 * in a chain or their effect is wiped.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.lib.with.util.AssetReader;
import com.lib.with.util.Formatter;
import com.lib.with.util.JsonParser;
import com.lib.with.util.Log2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class DicDataManager {
	/**
	 * Created on the first obtain call and then kept; it holds no state of its own and only serves
	 * as the outer instance each inner DicMaintainer needs.
	 */
	private static DicDataManager instance;

	private DicDataManager() {}

	private DicMaintainer createTask(Context context) {
		return new DicMaintainer(context);
	}

	/**
	 * Each call builds a new DicMaintainer, so rows buffered by one chain are never seen by
	 * another.
	 */
	public static DicMaintainer obtain(Context context) {
		if (instance == null) instance = new DicDataManager();
		return instance.createTask(context);
	}

	// ===================================================================================
	//		사전 insert, delete 등의 작업을 order 형태로 수행해 주는 클래스
	// ===================================================================================
	public class DicMaintainer {
		/**
		 * Rows accepted by loadFromJson, buffered so they reach the DAO in a single insertAll
		 * call.
		 */
		private ArrayList<ContentValues> rows = new ArrayList<>();
		private Context context;

		private DicMaintainer(Context context) {
			this.context = context;
		}

		private int countWords() {
			return DbManager.getInstance(context).getDao().count();
		}

		private boolean isExcluded(ContentValues values) {
			return false;
		}

		/** many 값이 0 인 단어인지 확인. */
		private boolean hasNoCount(ContentValues values) {
			// Starts at -1, so a missing value (toString on null) or a non-numeric one throws
			// inside the try and counts as not zero, and the row is kept; only a parsed 0 returns
			// true.
			int many = -1;
			try {
				many = Integer.parseInt(values.get("many").toString());
			} catch (Exception e) {}
			return many == 0;
		}

		/** 로드에서 제외할 dic0User1Bad9 유형(1, 3~7)인지 확인. */
		private boolean isBadType(ContentValues values) {
			// Stays -1 when the field is absent or not an integer, which matches none of the
			// checks below, so such rows are kept; TYPE_UNKNOWN, TYPE_JOIN, TYPE_NORMAL and
			// TYPE_NAME rows also pass.
			int dic0User1Bad9 = -1;
			try {
				dic0User1Bad9 = Integer.parseInt(values.get("dic0User1Bad9").toString());
			} catch (Exception e) {}

			if (dic0User1Bad9 == WordDicApi.TYPE_OLD) return true;
			if (dic0User1Bad9 == WordDicApi.TYPE_NORTH) return true;
			if (dic0User1Bad9 == WordDicApi.TYPE_REGION) return true;
			if (dic0User1Bad9 == WordDicApi.TYPE_FWORD) return true;
			if (dic0User1Bad9 == WordDicApi.TYPE_NOT_GOOD) return true;
			if (dic0User1Bad9 == WordDicApi.TYPE_NOT_NOUN) return true;

			return false;
		}

		/**
		 * Takes the count read before the delete, so callers must read prevCount before their SQL
		 * runs; for example, prevCount 1,200 and 1,150 rows after logs Delete: 50, Total: 1,150.
		 */
		private void logDelete(String deleteType, int prevCount) {
			int afterCount = countWords();
			Log2.log(deleteType + " > Delete: " + Formatter.of(prevCount - afterCount).text(), "Total: ", Formatter.of(afterCount).text());
		}

		/**
		 * Keeps only rows whose dic0User1Bad9 is 8 (TYPE_NORMAL), then runs one dead-end pass like
		 * removeDeadEnds; rows whose type column is NULL are not matched by <> and stay. Unlike
		 * the other removals, it logs only the running total, not a delete count.
		 */
		public DicMaintainer cleanAll() {
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where dic0User1Bad9 <> 8 ");
			Log2.log("순수한, 일반 명사. unknown0notNoun1Join2old3north4region5etc6normal9 <> 8 deleted, count: ", Formatter.of(DbManager.getInstance(context).getDao().count()).text());

			// The same single dead-end pass as removeDeadEnds, applied to the rows left after the
			// type delete.
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where syllEnd in (\n" +
					"select syllEnd from (\n" +
					"select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
					") c left join (\n" +
					"select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
					") d on c.syllEnd = d.syllStart where syllStart is null\n" +
					")");
			Log2.log("WordDic endSyll이 한방 단어 deleted, count: ", Formatter.of(DbManager.getInstance(context).getDao().count()).text());
			return this;
		}

		public DicMaintainer removeDiff0() {
			int prevCount = countWords();
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where diff5 = 0");
			logDelete("Diff0", prevCount);
			return this;
		}

		/** 끝 음절로 시작하는 단어가 없는 단어(한방 단어) 삭제. */
		public DicMaintainer removeDeadEnds() {
			int prevCount = countWords();
			// The left join pairs each distinct syllEnd with the rows whose syllStart equals it;
			// where there are none, syllStart is null, so that ending is a dead end and every word
			// with it is deleted. Example: if some words end in syllable X and no word starts with
			// X, all of them go. It is one pass only: words whose ending loses its last follower
			// through this delete stay until the next call.
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where syllEnd in (\n" +
					"select syllEnd from (\n" +
					"select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
					") c left join (\n" +
					"select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
					") d on c.syllEnd = d.syllStart where syllStart is null\n" +
					")");
			logDelete("HanBang", prevCount);
			return this;
		}

		public DicMaintainer removeLongerThan(int maxLength) {
			int prevCount = countWords();
			// maxLength is inclusive: with 5, words of length 5 or more are deleted, leaving
			// length 4 and under.
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where length >= " + maxLength);
			logDelete("Length", prevCount);
			return this;
		}

		public DicMaintainer removeManyAtMost(int maxCount) {
			int prevCount = countWords();
			// Also inclusive: 0 deletes rows whose many is 0 or less.
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where many <= " + maxCount);
			logDelete("Many", prevCount);
			return this;
		}

		/** 한방 단어가 아닌 단어를 모두 삭제. */
		public DicMaintainer removeNoChain() {
			// Uses the dead-end subquery of removeDeadEnds with not in, so only the dead-end words
			// remain afterwards.
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where syllEnd not in (\n" +
					"select syllEnd from (\n" +
					"select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
					") c left join (\n" +
					"select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
					") d on c.syllEnd = d.syllStart where syllStart is null\n" +
					")");
			Log2.log("WordDic endSyll이 한방 단어 아닌 것 deleted, count: ", Formatter.of(DbManager.getInstance(context).getDao().count()).text());
			return this;
		}

		/** 지정한 dic0User1Bad9 유형의 단어 삭제. */
		public DicMaintainer removeType(int dic0User1Bad9) {
			int prevCount = countWords();

			// The value is compared as given, so passing TYPE_ANY (-1) does not widen the delete
			// to all types.
			DbManager.getInstance(context).getDao().execSql("delete from DWordDicEty where dic0User1Bad9 = " + dic0User1Bad9);
			logDelete("Type", prevCount);

			return this;
		}

		/** Dic 파일에서 dic 로드, insert */
		public DicMaintainer loadFromJson() {
			// The table is cleared before the asset is read, so a failed read or JSON parse leaves
			// it empty or only partly filled.
			DbManager.getInstance(context).getDao().clear();

			String jsonStr = AssetReader.of(context).readText("mcuword-DWordDicEty-export.json");

			Log2.log("=====>", "WordDic Data loading..");
			try {
				JSONObject root = new JSONObject(jsonStr);

				Iterator<String> keys = root.keys();

				int count = 0;
				while (keys.hasNext()) {
					// Each top-level value is itself a JSON string holding one record; the keys
					// are used only to walk the object.
					String json = root.getString(keys.next());
					ContentValues values = JsonParser.parse(json).toContentValues();

					// count includes skipped entries, so the progress line every 1,000 tracks
					// entries read, not rows kept.
					count++;
					if (!isBadType(values) && !isExcluded(values) && !hasNoCount(values)) {
						rows.add(JsonParser.parse(json).toContentValues());
					}
					if (count % 1000 == 0) Log2.log("word load count: " + Formatter.of(count).text());
				}
				Log2.log("=====>", "WordDic Data loaded. Inserting..");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs after the catch, so entries accepted before a parse exception are still
			// inserted.
			DbManager.getInstance(context).getDao().insertAll(rows);
			Log2.log("WordDic Insert complete, count: ", Formatter.of(DbManager.getInstance(context).getDao().count()).text());

			return this;
		}

		/** Print All Statics */
		public DicMaintainer printStats() {
			// Only reads counts: one line for each type constant except TYPE_ANY, then the many,
			// diff, hint, category and keyword counts, each label naming the argument passed.
			Log2.log("TYPE_unknown: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_UNKNOWN)).text());
			Log2.log("TYPE_notNoun: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_NOT_NOUN)).text());
			Log2.log("TYPE_join: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_JOIN)).text());
			Log2.log("TYPE_old: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_OLD)).text());
			Log2.log("TYPE_north: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_NORTH)).text());
			Log2.log("TYPE_region: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_REGION)).text());
			Log2.log("TYPE_fWord: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_FWORD)).text());
			Log2.log("TYPE_notGood: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_NOT_GOOD)).text());
			Log2.log("TYPE_normal: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_NORMAL)).text());
			Log2.log("TYPE_name: ", Formatter.of(DbManager.getInstance(context).getDao().countByType(WordDicApi.TYPE_NAME)).text());

			Log2.log("Many > 0", Formatter.of(DbManager.getInstance(context).getDao().countMany(0)).text());
			Log2.log("Many > 1", Formatter.of(DbManager.getInstance(context).getDao().countMany(1)).text());
			Log2.log("Many > 10", Formatter.of(DbManager.getInstance(context).getDao().countMany(10)).text());
			Log2.log("Many > 100", Formatter.of(DbManager.getInstance(context).getDao().countMany(100)).text());
			Log2.log("Many > 200", Formatter.of(DbManager.getInstance(context).getDao().countMany(200)).text());

			Log2.log("Diff > 0", Formatter.of(DbManager.getInstance(context).getDao().countDiff(0)).text());

			Log2.log("Hint1 exist", Formatter.of(DbManager.getInstance(context).getDao().countHint()).text());
			Log2.log("Cate1 exist", Formatter.of(DbManager.getInstance(context).getDao().countCate()).text());
			Log2.log("Keyword exist", Formatter.of(DbManager.getInstance(context).getDao().countKeyword()).text());

			Log2.log("Total: ", Formatter.of(countWords()).text());
			return this;
		}
	}
}
