/*
 * Builds one suggestion group per cell of the focused grid word and arranges the groups, in the
 * same pattern as ChainFinder. getInstance lazily creates a shared SuggestionFinder and returns a
 * new SuggestionBuilder per call, and setExclusions must come before build. For each cell,
 * fetchEntries queries findAfter for words after the cell's letter, wraps them as SuggestionItem
 * values and drops exact exclusion matches. removeDuplicateLevels then keeps one item per length.
 * SuggestionSession collects each list's words as a group and hands the groups to Arranger.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.WordData.WordRecord;
import com.lib.with.ctil.Arranger;
import com.lib.with.ctil.SyllableVariant;
import com.lib.with.ctil.TextJoiner;
import com.lib.with.gix.GridCell;
import com.lib.with.gix.GridWord;
import com.lib.with.util.IntCompare;
import com.lib.with.util.Log2;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SuggestionFinder {
	private static SuggestionFinder finder;

	private SuggestionFinder() {
	}

	private SuggestionBuilder newBuilder(Context context) {
		return new SuggestionBuilder(context);
	}

	public static SuggestionBuilder getInstance(Context context) {
		if (finder == null) {
			finder = new SuggestionFinder();
		}

		return finder.newBuilder(context);
	}

	public class SuggestionBuilder {
		Context context;
		ArrayList<GridWord> exclusions;

		private SuggestionBuilder(Context context) {
			this.context = context;
		}

		/**
		 * Only findAfter is used here, whatever the cell's before count is; head and tail are left
		 * 0, so getTail is 0 for these items.
		 */
		private ArrayList<SuggestionItem> fetchEntries(GridCell entry) {
			ArrayList<SuggestionItem> items = new ArrayList<SuggestionFinder.SuggestionItem>();
			ArrayList<WordRecord> records = DbManager.getInstance(context).getWordDao()
					.findAfter(entry.getLetter(), entry.getAfter(), 50);
			for (int i = 0; i < records.size(); i++) {
				items.add(new SuggestionItem(records.get(i).getWord(), records
						.get(i).getDiff5(), records.get(i).getLength(), records
						.get(i).getMany(), 0, 0));
			}

			// 만들어진 후보 목록 중 제외 단어가 있으면 제외시킨다.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).matchesAny(exclusions)) {
					items.remove(i);
				}
			}

			for (int i = 0; i < items.size(); i++) {
				items.get(i).log();
			}

			return items;
		}

		/**
		 * For each record, head counts words starting with its last syllable and tail counts words
		 * starting with SyllableVariant of that syllable; getTail later keeps the larger of the
		 * two.
		 */
		private ArrayList<SuggestionItem> queryMatches(String code,
				int position, int hit) {
			ArrayList<SuggestionItem> corrects = new ArrayList<SuggestionFinder.SuggestionItem>();
			{
				ArrayList<WordRecord> records = DbManager.getInstance(context).getWordDao()
						.findAfter(code, position, hit);
				for (int i = 0; i < records.size(); i++) {
					int head = DbManager
							.getInstance(context)
							.getWordDao()
							.countStartingWith(records.get(i)
									.getSyllEnd());
					int tail = DbManager
							.getInstance(context)
							.getWordDao()
							.countStartingWith(SyllableVariant.of(
									records.get(i)
											.getSyllEnd())
									.value());
					corrects.add(new SuggestionItem(records.get(i).getWord(),
							records.get(i).getDiff5(), records.get(i)
									.getLength(), records.get(i).getMany(),
							head, tail));
				}
			}

			// 만들어진 후보 목록 중 제외 단어가 있으면 제외시킨다.
			for (int i = corrects.size() - 1; i >= 0; i--) {
				if (corrects.get(i).matchesAny(exclusions)) {
					corrects.remove(i);
				}
			}

			// Collections.sort is stable, so the last sort is the main key. The order is by diff
			// (ascending), then ties by getTail, then length, then many (each descending). Items
			// with diffs 3 and 10 keep 3 first, whatever their other fields.
			Collections.sort(corrects,
					(a, b) -> compareByMany(a, b));
			Collections.sort(corrects,
					(a, b) -> compareByLength(a, b));
			Collections.sort(corrects,
					(a, b) -> compareByTail(a, b));
			Collections.sort(corrects,
					(a, b) -> compareByDiff(a, b));
			return corrects;
		}

		/**
		 * Same thinning as ChainFinder's filterLevels. For lengths 2 to level, only the first item
		 * of each length stays: with level 3, one length-2 and one length-3 item remain and longer
		 * ones are untouched. The list is edited in place.
		 */
		private ArrayList<SuggestionItem> removeDuplicateLevels(
				ArrayList<SuggestionItem> initials, int level) {
			for (int lv = 2; lv <= level; lv++) {
				int index = -1;
				for (int i = 0; i < initials.size(); i++) {
					if (initials.get(i).getLength() == lv) {
						index = i;
						break;
					}
				}

				if (index >= 0) {
					for (int i = initials.size() - 1; i >= 0; i--) {
						if (index != i && initials.get(i).getLength() == lv) {
							initials.remove(i);
						}
					}
				}
			}
			return initials;
		}

		private static int compareByMany(SuggestionItem o1, SuggestionItem o2) {
			return IntCompare.of(o1.getMany(), o2.getMany()).descending();
		}

		private static int compareByLength(SuggestionItem o1, SuggestionItem o2) {
			return IntCompare.of(o1.getLength(), o2.getLength())
					.descending();
		}

		private static int compareByTail(SuggestionItem o1, SuggestionItem o2) {
			return IntCompare.of(o1.getTail(), o2.getTail()).descending();
		}

		private static int compareByDiff(SuggestionItem o1, SuggestionItem o2) {
			return IntCompare.of(o1.getDiff(), o2.getDiff()).ascending();
		}

		public SuggestionBuilder setExclusions(ArrayList<GridWord> exclude) {
			this.exclusions = exclude;
			return this;
		}

		public SuggestionSession build() {
			if (exclusions.size() == 0) {
				return null;
			}

			GridWord focused = null;
			for (int i = 0; i < exclusions.size(); i++) {
				// The last focused word in the list wins.
				if (exclusions.get(i).isFocused()) {
					focused = exclusions.get(i);
				}
			}

			SuggestionSession session = new SuggestionSession();
			{
				ArrayList<GridCell> entries = focused.getCells();
				for (int i = 0; i < entries.size(); i++) {
					ArrayList<SuggestionFinder.SuggestionItem> suggests = fetchEntries(
							entries.get(i));
					// Here level is the cell's after count, and every cell adds a group, even an
					// empty one.
					session.addGroup(removeDuplicateLevels(
							suggests, entries.get(i).getAfter()));
				}
			}
			// The result of arrange is not checked, so the session can come back with empty word
			// lists.
			session.arrange();

			return session;
		}
	}

	public class SuggestionItem {
		String word;
		int diff;
		int length;
		int many;
		int head;
		int tail;

		public SuggestionItem(String word, int diff, int length, int many,
				int head, int tail) {
			this.word = word;
			this.diff = diff;
			// A diff of 0 is stored as 10, so under the ascending diff sort such an item follows
			// any item with diff 1 to 9.
			if (diff == 0) {
				this.diff = 10;
			}
			this.length = length;
			this.many = many;
			this.head = head;
			this.tail = tail;
		}

		public void log() {
			Log2.debug(word, "diff:", diff, "length:", length, "many:", many,
					"tail:", getTail());
		}

		public int getDiff() {
			return diff;
		}

		public int getLength() {
			return length;
		}

		public int getMany() {
			return many;
		}

		/**
		 * Returns the larger of head and tail; head 4 and tail 7 give 7.
		 */
		public int getTail() {
			return head < tail ? tail : head;
		}

		public String getWord() {
			return word;
		}

		/**
		 * Checks for an exact text match through TextUtil.isSame against each exclusion, which
		 * drops the focused word and any other listed grid word from the candidates.
		 */
		public boolean matchesAny(ArrayList<GridWord> exclude) {
			for (int i = 0; i < exclude.size(); i++) {
				if (TextUtil.isSame(exclude.get(i).getText(),
						word)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Mirrors ChainSession without hasWords: one string group per cell, with words and extra words
	 * replaced only when Arranger returns a result for 12 and the groups.
	 */
	public class SuggestionSession {
		ArrayList<ArrayList<String>> groups = new ArrayList<ArrayList<String>>();
		ArrayList<String> extraWords = new ArrayList<String>();
		ArrayList<String> words = new ArrayList<String>();

		public void addGroup(ArrayList<SuggestionFinder.SuggestionItem> items) {
			ArrayList<String> group = new ArrayList<String>();
			for (int i = 0; i < items.size(); i++) {
				group.add(items.get(i).getWord());
			}
			groups.add(group);
		}

		public void logGroups() {
			for (int i = 0; i < groups.size(); i++) {
				TextJoiner.Builder text = TextJoiner.create();
				for (int j = 0; j < groups.get(i).size(); j++) {
					text.add(groups.get(i).get(j));
				}
				Log2.debug(text.build());
			}

			Log2.debug(TextJoiner.of(words).build());
			Log2.debug(TextJoiner.of(extraWords).build());
		}

		public boolean arrange() {
			Arranger.Result result = Arranger.create().arrange(12, groups).result();
			if (result != null) {
				words = result.getWords();
				extraWords = result.getExtraWords();
				return true;
			}
			return false;
		}

		/**
		 * One new GridWord per arranged word, in order.
		 */
		public ArrayList<GridWord> toItems() {
			ArrayList<GridWord> items = new ArrayList<GridWord>();
			for (int i = 0; i < words.size(); i++) {
				items.add(new GridWord(words.get(i)));
			}
			return items;
		}

		public ArrayList<String> getExtraWords() {
			return extraWords;
		}

		public ArrayList<String> getWords() {
			return words;
		}
	}
}
