/*
 * Declares the dic0User1Bad9 type codes and two helpers for dictionary records. WordDicRequest is
 * a BaseDbTask that keys every row operation by a fixed app identifier and converts each result
 * into DictWord objects for a QueryCallback. UserDicManager builds on it: each public method
 * stores the caller's Callback, then chains a word search, a row lookup and an insert or update,
 * sometimes also changing the local table through DbManager, and finally reports through
 * notifyCallback. The stored callback is read only when a result arrives, so starting a second
 * operation before the first finishes sends both results to the newer callback.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory.DictWord;
import com.lib.base.cont.BaseHandler;
import com.lib.fram.database.DbTableModel;
import com.lib.google.fire.BaseDbTask;
import com.lib.with.ctil.SearchTask;
import com.lib.with.ctil.WordParser;
import com.lib.with.util.Log2;
import com.lib.with.util.Settings;

import java.util.ArrayList;

/**
 * 사전 단어 조회, 저장 요청과 사용자 사전 관리를 제공.
 */
public class WordDicApi {
	/**
	 * Not stored in rows: openUserDicDefault passes it so that saveOrUpdate takes the type from
	 * the search result instead.
	 */
	public static final int TYPE_ANY = -1;
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_NOT_NOUN = 1;
	public static final int TYPE_JOIN = 2;
	public static final int TYPE_OLD = 3;
	public static final int TYPE_NORTH = 4;
	public static final int TYPE_REGION = 5;
	public static final int TYPE_FWORD = 6;
	public static final int TYPE_NOT_GOOD = 7;
	/**
	 * cleanAll in DicDataManager keeps only rows of this type.
	 */
	public static final int TYPE_NORMAL = 8; // 일반 명사
	/**
	 * addNewWord gives every word it creates this type.
	 */
	public static final int TYPE_NAME = 9;


	private WordDicApi() {}

	public static UserDicManager newUserDic(Context context) {
		return new UserDicManager(context);
	}

	/**
	 * A new request on each call; the callback may be null, as deleteWord passes, in which case
	 * results are not reported.
	 */
	public static WordDicRequest newQuery(Context context, WordDicRequest.QueryCallback callback) {
		return new WordDicRequest(context, callback);
	}

	public static class WordDicRequest extends BaseDbTask {
		/**
		 * Set to null once a result arrives with pnFlag true, after which handleResult no longer
		 * reports.
		 */
		private QueryCallback callback;

		private WordDicRequest(Context context, QueryCallback callback) {
			super(context);
			this.callback = callback;
		}

		@Override
		public DbTableModel newModel() {
			return new DictWord();
		}

		@RequestKey
		private String appId() {
			return "com.mcu.game.word.end.zero.free";
		}

		@Override
		public boolean handleResult(boolean success, ContentValues model, ArrayList<ContentValues> list, boolean pnFlag) {
			if (callback != null) {
				boolean nextTask = callback.onQuery(success, toRecord(model), toRecords(list), list);
				if (pnFlag) callback = null;
				return nextTask;
			}
			return true;
		}

		private ArrayList<DictWord> toRecords(ArrayList<ContentValues> values) {
			// A null list becomes an empty one so callbacks can iterate without a check, while
			// toRecord keeps a null model as null.
			return values != null
					? DbManager.getInstance(context).getDao().toRecords(values)
					: new ArrayList<>();
		}

		private DictWord toRecord(ContentValues values) {
			return values == null
					? null
					: DbManager.getInstance(context).getDao().toRecord(values);
		}

		@Override
		public void queryByWord(String word) {
			selectRow(word, appId());
		}

		@Override
		public void deleteByWord(String word) {
			deleteRow(word, appId());
		}

		public void insertRecord(DictWord dic) {
			// The record's word is the row key, so it must be set before this call; buildRecord
			// and addNewWord set it last, after save().
			insertRow(dic, dic.getWord(), appId());
		}

		public void updateRecord(DictWord dic) {
			updateRow(dic, dic.getWord(), appId());
		}

		/**
		 * The boolean returned here becomes handleResult's return value; every callback in
		 * UserDicManager returns false.
		 */
		public interface QueryCallback {
			boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult);
		}
	}

	/**
	 * 단어를 검색해 사전 레코드를 추가, 수정, 삭제하고 결과를 Callback 으로 알림.
	 */
	public static class UserDicManager extends BaseHandler {
		/**
		 * Overwritten by each public entry point and read only in notifyCallback.
		 */
		private Callback callback;

		private UserDicManager(Context context) {
			super(context);
		}

		private void notifyCallback(boolean success, DictWord word) {
			// Does nothing when no callback has been set.
			if (callback != null) callback.onResult(success, word);
		}

		/** 검색 결과로 새 레코드를 만들어 추가. */
		private void addFromSearch(SearchTask.SearchResult result) {
			// Reached from checkWord for a word with no row; buildRecord starts many at 0, so the
			// first increaseMany of an unknown word stores 0 and the next one stores 1.
			DictWord record = buildRecord(
					result.getWord(), result.getMean1(), result.getMean2(), result.getMean3(), result.getTotal(), result.getDicStatus());
			WordDicRequest.QueryCallback queryCallback = new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					notifyCallback(success, record);
					return false;
				}
			};
			WordDicApi.newQuery(context, queryCallback).insertRecord(record);
		}

		/**
		 * Builds a new record from the parsed word; many starts at 0.
		 */
		private DictWord buildRecord(String word, String mean1, String mean2, String mean3, int total, int dicStatus) {
			WordParser.ParsedWord parsed = WordParser.parse(word);
			DictWord record = new DictWord(true);
			record.setSyllStart(parsed.getSyllStart());
			record.setSyllEnd(parsed.getSyllEnd());
			record.setLength(parsed.getLength());
			record.setSpellChos(parsed.getSpellChos());
			record.setSpellMids(parsed.getSpellMids());
			record.setSpellLasts(parsed.getSpellLasts());
			record.setTotal(total);
			record.setMean1(mean1);
			record.setMean2(mean2);
			record.setMean3(mean3);
			record.setMany(0);
			record.setDicStatus(dicStatus);
			// userId and appVersion are taken from Settings when the record is built.
			record.setUserId(Settings.instance().getUserId());
			record.setAppVersion(Settings.instance().getAppVersion());
			record.save();
			// The word is set after save() and is the row key that insertRecord or updateRecord
			// uses.
			record.setWord(word);
			return record;
		}

		private void deleteWord(String word, String message) {
			// Uses a null callback, so the request's result is not reported; the local row is
			// deleted right away without waiting for that request.
			WordDicApi.newQuery(context, null).deleteByWord(word);
			DbManager.getInstance(context).getDao().deleteWord(word);
			Log2.log(word, "========> deleteFire: " + word + " code: " + message);
		}

		public void openUserDicDefault(String word, boolean checkRule, Callback callback) {
			openUserDic(word, TYPE_ANY, checkRule, callback);
		}

		public void openUserDic(String word, int dic0User1Bad9, boolean checkRule, Callback callback) {
			this.callback = callback;

			SearchTask.create(context, word)
					.limit(30)
					.start(30, new SearchTask.SearchBuilder.SearchListener() {
				@Override
				public void onResult(boolean success, int resultType, SearchTask.SearchResult result) {
					if (success) {
						// 0: 사전에 없는 단어, 1: 명사가 아닌 단어
						if (resultType == SearchTask.TYPE_NONE) {
							// With checkRule false, a word the search did not find, or found but
							// not as a noun, is left in place; in both cases the callback then
							// gets (true, null).
							if (checkRule) deleteWord(word, "사전에 없는 단어");
						} else if (resultType == SearchTask.TYPE_NOT_NOUN) {
							if (checkRule) deleteWord(word, "명사가 아닌 단어");
						} else if (resultType == SearchTask.TYPE_FOUND) {
							// saveOrUpdate reports later, from its own query chain, hence the
							// early return.
							saveOrUpdate(result, word, dic0User1Bad9);
							return;
						} else {
							// Any other successful result type returns without calling the
							// callback.
							return;
						}
						notifyCallback(true, null);
					} else {
						// A failed search reports (false, null); the limit-over case is only
						// logged in addition.
						if (resultType == SearchTask.TYPE_LIMIT_OVER) Log2.log(word, "========> UDicOpen Word_LimitOver");
						notifyCallback(false, null);
					}
				}
			});
		}


		/** 검색 결과로 레코드를 갱신한 뒤, 조회한 단어의 dicStatus 를 로컬 사전에 반영. -1 이면 검색 결과의 dicStatus 사용. */
		private void saveOrUpdate(SearchTask.SearchResult result, String word, int dic0User1Bad9) {
			// For example, openUserDicDefault passes -1, so a search result with dicStatus 8 is
			// stored as 8; any other value overrides the search result.
			if (dic0User1Bad9 == TYPE_ANY) dic0User1Bad9 = result.getDicStatus();
			// The record uses the search result's word, while the follow-up lookup below uses the
			// word the caller asked for.
			DictWord record = buildRecord(result.getWord(), result.getMean1(), result.getMean2(), result.getMean3(), result.getTotal(), dic0User1Bad9);
			WordDicRequest.QueryCallback update = new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord fireRecord, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					// Runs whether or not the update succeeded: a lookup of the word copies its
					// stored dicStatus into the local table, and the callback always gets success
					// true with the looked-up record, which may be null.
					WordDicRequest.QueryCallback callback = new WordDicRequest.QueryCallback() {
						@Override
						public boolean onQuery(boolean success, DictWord userRecord, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
							if (success && userRecord != null) {
								int userDicStatus = userRecord.getDicStatus();
								DbManager.getInstance(context).getDao().updateDicStatus(userRecord.getWord(), userDicStatus);
							}
							notifyCallback(true, userRecord);
							return false;
						}
					};
					WordDicApi.newQuery(context, callback).queryByWord(word);
					return false;
				}
			};
			WordDicRequest request = WordDicApi.newQuery(context, update);
			request.updateRecord(record);
		}

		private void saveRecord(DictWord newRecord) {
			// Sends a DictWord holding only the word and the fields its caller set, and reports
			// the record the update returns.
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					notifyCallback(success, record);
					return false;
				}
			}).updateRecord(newRecord);
		}

		public void queryRecord(String word, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					notifyCallback(success, record);
					return false;
				}
			}).queryByWord(word);
		}

		public void increaseMany(String word, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						// Reads many, then writes many + 1 in a separate update: a stored 3
						// becomes 4.
						dic.setMany(record.getMany() + 1);
						dic.setAppVersion(Settings.instance().getAppVersion());
						saveRecord(dic);
					} else if (record == null) {
						checkWord(word);
					}
					return false;
				}
			}).queryByWord(word);
		}

		private void checkWord(String word) {
			SearchTask.SearchBuilder.SearchListener listener = new SearchTask.SearchBuilder.SearchListener() {
				@Override
				public void onResult(boolean success, int resultType, SearchTask.SearchResult result) {
					if (success) {
						// Only a found word is added; other successful results report (true,
						// null), and a failed search reports (false, null).
						if (resultType == SearchTask.TYPE_FOUND) {
							addFromSearch(result);
						} else {
							notifyCallback(true, null);
						}
					} else {
						notifyCallback(false, null);
					}
				}
			};
			SearchTask.create(context, word).search(listener);
		}

		/**
		 * If the word has no row or the query fails, nothing is saved and the callback gets
		 * (false, null). The same holds for the add and set methods below.
		 */
		public void addCategory(String word, String cate1, String cate2, String cate3, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						dic.setCate1(cate1);
						dic.setCate2(cate2);
						dic.setCate3(cate3);
						// Appends a tag to the existing reviewer text, so "a" becomes "a,cate"; a
						// null reviewer gives "null,cate" through string concatenation.
						dic.setReviewer(record.getReviewer() + ",cate");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addDiff(String word, int diff, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						// The value is stored in diff5 as given, with no range check here;
						// DicDataManager.removeDiff0 later deletes rows where it is 0.
						dic.setDiff5(diff);
						dic.setReviewer(record.getReviewer() + ",diff5");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addHint(String word, String hint1, String hint2, String hint3, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						dic.setHint1(hint1);
						dic.setHint2(hint2);
						dic.setHint3(hint3);
						dic.setReviewer(record.getReviewer() + ",hint");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addKeyword(String word, String keyword, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						dic.setKeyword(keyword);
						dic.setReviewer(record.getReviewer() + ",keyword");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addMean(String word, String mean1, String mean2, String mean3, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						dic.setMean1(mean1);
						dic.setMean2(mean2);
						dic.setMean3(mean3);
						dic.setReviewer(record.getReviewer() + ",mean");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addMeanOnly(String word, String mean1, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						dic.setMean1(mean1);
						dic.setReviewer(record.getReviewer() + ",mean");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addMeanByType(String word, int type, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						// 2: mean1 과 mean2 교환, 3: mean1 과 mean3 교환
						if (type == 2) {
							dic.setMean1(record.getMean2());
							dic.setMean2(record.getMean1());
						} else if (type == 3) {
							dic.setMean1(record.getMean3());
							dic.setMean3(record.getMean1());
						}
						dic.setReviewer(record.getReviewer() + ",mean");
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void setType(String word, int dic0User1Bad9, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					if (success && record != null) {
						DictWord dic = new DictWord(true);
						dic.setWord(record.getWord());
						dic.setAppVersion(Settings.instance().getAppVersion());
						// Unlike the add methods, no reviewer tag is appended.
						dic.setDicStatus(dic0User1Bad9);
						saveRecord(dic);
					} else notifyCallback(false, null);
					return false;
				}
			}).queryByWord(word);
		}

		public void addNewWord(String word, int diff, String cate1, String cate2, String cate3, Callback callback) {
			this.callback = callback;
			WordDicApi.newQuery(context, new WordDicRequest.QueryCallback() {
				@Override
				public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
					// An existing word is reported as is, with success true, and nothing changes;
					// the else branch also runs when the lookup failed, so a failed query leads to
					// an insert attempt.
					if (success && record != null) {
						notifyCallback(true, record);
					} else {
						WordParser.ParsedWord parsed = WordParser.parse(word);
						DictWord dic = new DictWord(true);
						dic.setSyllStart(parsed.getSyllStart());
						dic.setSyllEnd(parsed.getSyllEnd());
						dic.setLength(parsed.getLength());
						dic.setSpellChos(parsed.getSpellChos());
						dic.setSpellMids(parsed.getSpellMids());
						dic.setSpellLasts(parsed.getSpellLasts());
						// The word itself is stored as mean1 with type TYPE_NAME, and many is not
						// set here.
						dic.setMean1(word);
						dic.setDiff5(diff);
						dic.setDicStatus(TYPE_NAME);
						dic.setCate1(cate1);
						dic.setCate2(cate2);
						dic.setCate3(cate3);
						dic.setUserId(Settings.instance().getUserId());
						dic.setAppVersion(Settings.instance().getAppVersion());
						dic.save();
						dic.setWord(word);

						WordDicRequest.QueryCallback queryCallback = new WordDicRequest.QueryCallback() {
							@Override
							public boolean onQuery(boolean success, DictWord record, ArrayList<DictWord> records, ArrayList<ContentValues> mixResult) {
								notifyCallback(success, record);
								return false;
							}
						};
						WordDicApi.newQuery(context, queryCallback).insertRecord(dic);
					}
					return false;
				}
			}).queryByWord(word);
		}

		public interface Callback {
			/**
			 * record is null on the not-found, deleted and failed paths, and after a lookup that
			 * returns no row.
			 */
			void onResult(boolean success, DictWord record);
		}
	}
}
