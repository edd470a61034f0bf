/*
 * Builds one word group per cell of the focused grid word and arranges the groups with Arranger.
 * getInstance lazily creates one shared ChainFinder and returns a fresh ChainBuilder on each call.
 * setExclusions must come before build, which reads that list to find the focused word and to
 * filter candidates. For each cell, fetchCandidates queries the word DAO by how far the cell
 * reaches before and after its letter and drops restricted and excluded words, then filterLevels
 * keeps one record per length. Each remaining list becomes a group in a ChainSession, which
 * Arranger turns into words and extra words.
 */
package com.solvetro.game;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.WordData.WordRecord;
import com.lib.with.ctil.Arranger;
import com.lib.with.ctil.HangulText;
import com.lib.with.ctil.TextJoiner;
import com.lib.with.gix.GridCell;
import com.lib.with.gix.GridWord;
import com.lib.with.util.Log2;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;

public class ChainFinder {
	private static ChainFinder instance;

	private ChainFinder() {
	}

	private ChainBuilder newBuilder(Context context) {
		return new ChainBuilder(context);
	}

	/**
	 * Only the outer ChainFinder is shared; each call returns a new builder bound to the given
	 * context, so exclusions set on one builder never reach another.
	 */
	public static ChainBuilder getInstance(Context context) {
		if (instance == null) {
			instance = new ChainFinder();
		}

		return instance.newBuilder(context);
	}

	public class ChainBuilder {
		Context context;
		ArrayList<GridWord> exclusions;

		private ChainBuilder(Context context) {
			this.context = context;
		}

		/**
		 * Thins lengths 2 to before + after - 1 down to one record each. With before 2 and after
		 * 3, lengths 2, 3 and 4 each keep only their first record, and shorter or longer records
		 * stay. The list is edited in place and the same list is returned.
		 */
		private ArrayList<WordRecord> filterLevels(
				ArrayList<WordRecord> records, GridCell entry) {
			if (records == null) {
				return null;
			}

			int level = entry.getBefore() + entry.getAfter() - 1;
			for (int lv = 2; lv <= level; lv++) {
				int index = -1;
				for (int i = 0; i < records.size(); i++) {
					if (records.get(i).getLength() == lv) {
						index = i;
						break;
					}
				}

				if (index >= 0) {
					for (int i = records.size() - 1; i >= 0; i--) {
						if (index != i && records.get(i).getLength() == lv) {
							records.remove(i);
						}
					}
				}
			}
			return records;
		}

		private ArrayList<WordRecord> fetchCandidates(GridCell entry) {
			ArrayList<WordRecord> related = null;
			// A cell that reaches at most 1 on both sides gives null, and build then adds no group
			// for it.
			if (entry.getBefore() <= 1 && entry.getAfter() <= 1) {
				return null;
			} else if (entry.getBefore() > 1 && entry.getAfter() <= 1) {
				related = DbManager.getInstance(context).getWordDao()
						.findBefore(entry.getLetter(), entry.getBefore(), 50);
			} else if (entry.getBefore() <= 1 && entry.getAfter() > 1) {
				related = DbManager.getInstance(context).getWordDao()
						.findAfter(entry.getLetter(), entry.getAfter(), 50);
			} else if (entry.getBefore() > 1 && entry.getAfter() > 1) {
				// When both sides reach past 1, searches around the letter with before + after + 1
				// (2 and 3 give 6) for up to 100 records. It keeps only those that containsAt
				// accepts.
				related = DbManager
						.getInstance(context)
						.getWordDao()
						.findAround(entry.getLetter(),
								entry.getBefore() + entry.getAfter() + 1, 100);
				for (int i = related.size() - 1; i >= 0; i--) {
					if (!CheckerFactory
							.getChecker()
							.containsAt(entry.getLetter(), entry.getBefore(),
									entry.getAfter(), related.get(i)
											.getWord())) {
						related.remove(i);
					}
				}

				removeInvalid(related);
				removeExcluded(related);

				// If filtering empties the around-search, the code falls back to a plain findAfter
				// list, and the removeInvalid and removeExcluded calls below filter that fallback
				// too.
				if (related.size() == 0) {
					related = DbManager
							.getInstance(context)
							.getWordDao()
							.findAfter(entry.getLetter(), entry.getAfter(), 50);
				}
			}

			removeInvalid(related);
			removeExcluded(related);
			return related;
		}

		/**
		 * Counts every pair of equal letters between the two texts, over all positions, and treats
		 * more than one pair as related. Excluded letters a, b, c and target b, c give 2 and
		 * return true, while a target sharing a single letter gives 1; a letter repeated in the
		 * target counts once per copy.
		 */
		private boolean isRelatedToExclusion(String target) {
			for (int k = 0; k < exclusions.size(); k++) {
				String excluded = exclusions.get(k).getText();
				ArrayList<String> word1 = HangulText
						.of(excluded).letters();
				ArrayList<String> word2 = HangulText
						.of(target).letters();
				int match = 0;
				for (int i = 0; i < word1.size(); i++) {
					for (int j = 0; j < word2.size(); j++) {
						if (TextUtil.isSame(word1.get(i),
								word2.get(j))) {
							match++;
						}
					}
				}

				if (match > 1) {
					return true;
				}
			}
			return false;
		}

		private void removeInvalid(ArrayList<WordRecord> records) {
			for (int i = records.size() - 1; i >= 0; i--) {
				if (HangulText.of(records.get(i).getWord()).isRestricted()) {
					records.remove(i);
				}
			}

			for (int i = records.size() - 1; i >= 0; i--) {
				if (isRelatedToExclusion(records.get(i)
						.getWord())) {
					records.remove(i);
				}
			}
		}

		private void removeExcluded(ArrayList<WordRecord> records) {
			for (int i = records.size() - 1; i >= 0; i--) {
				for (int k = 0; k < exclusions.size(); k++) {
					if (TextUtil.isSame(exclusions.get(k)
							.getText(),
							records.get(i).getWord())) {
						records.remove(i);
						break;
					}
				}
			}
		}

		public ChainBuilder setExclusions(ArrayList<GridWord> exclude) {
			this.exclusions = exclude;
			return this;
		}

		public ChainSession build() {
			if (exclusions.size() == 0) {
				return null;
			}

			GridWord focused = null;
			// If several words are focused, the last one in the list wins.
			for (int i = 0; i < exclusions.size(); i++) {
				if (exclusions.get(i).isFocused()) {
					focused = exclusions.get(i);
				}
			}

			ChainSession session = new ChainSession();
			{
				ArrayList<GridCell> entries = focused.getCells();
				for (int i = 0; i < entries.size(); i++) {
					ArrayList<WordRecord> records = fetchCandidates(entries
							.get(i));
					records = this.filterLevels(records, entries.get(i));

					// Cells whose fetch gave null add no group, so the group count can be smaller
					// than the cell count.
					if (records != null) {
						session.addGroup(records);
					}
				}
			}
			// The result of arrange is ignored here; hasWords tells whether arranging filled the
			// words.
			session.arrange();

			return session;
		}
	}

	/**
	 * Holds one string list per cell as groups, plus the words and extra words that arrange picks
	 * from them; both start empty and change only when arrange gets a result.
	 */
	public class ChainSession {
		ArrayList<ArrayList<String>> groups = new ArrayList<ArrayList<String>>();
		ArrayList<String> extraWords = new ArrayList<String>();
		ArrayList<String> words = new ArrayList<String>();

		public void addGroup(ArrayList<WordRecord> items) {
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

		/**
		 * Passes 12 and the groups to Arranger; on a null result it returns false and keeps the
		 * earlier lists.
		 */
		public boolean arrange() {
			Arranger.Result words = Arranger.create()
					.arrange(12, groups).result();
			if (words != null) {
				this.words = words.getWords();
				this.extraWords = words.getExtraWords();
				return true;
			}
			return false;
		}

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
		
		public boolean hasWords() {
			return words.size() > 0;
		}
	}
}
