/*
 * A search is set up with create() or newSearch(), given an optional limit, and run by execute()
 * or its aliases start, search and run. execute() calls OnlineDictionary.search on the caller's
 * own thread and hands the answer's success flag, type and result straight to the listener.
 * SearchResult collects the non-empty meanings, in order, up to the limit.
 */
package com.lib.with.ctil;

import android.content.Context;

import java.util.ArrayList;

/**
 * Looks a word up in the online dictionary (through OnlineDictionary) and reports the result to a listener.
 */
public class SearchTask {
    /** Result types: not in the dictionary, not a noun, found, request limit reached. */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_NOT_NOUN = 1;
    public static final int TYPE_FOUND = 2;
    public static final int TYPE_LIMIT_OVER = 3;

    private SearchTask() {
    }

    public static SearchBuilder create(Context context, String word) {
        return new SearchBuilder(context, word);
    }

    public static SearchBuilder newSearch(Context context, String word) {
        return create(context, word);
    }

    /** One search of one word; the start methods run it. */
    public static class SearchBuilder {
        private final Context context;
        private final String word;
        /**
         * Defaults to 10 unless limit() or start() changes it.
         */
        private int limit = 10;

        SearchBuilder(Context context, String word) {
            this.context = context;
            this.word = word;
        }

        /** At most this many meanings come back. */
        public SearchBuilder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public void start(int limit, SearchListener listener) {
            // start() changes the builder's limit before running, so later search() or run() calls
            // on it reuse that limit.
            limit(limit).execute(listener);
        }

        public void search(SearchListener listener) {
            execute(listener);
        }

        public void run(SearchListener listener) {
            execute(listener);
        }

        public void execute(SearchListener listener) {
            OnlineDictionary.Answer answer = OnlineDictionary.search(context, word, limit);
            // onResult always comes first; a found word then also reaches onFound with the same
            // arguments, so a listener overriding both hears it twice. success is passed as given
            // and is not tied to the type.
            listener.onResult(answer.success, answer.type, answer.result);
            if (answer.type == TYPE_FOUND) listener.onFound(answer.success, answer.type, answer.result);
        }

        /** Search callback: onResult hears every outcome, onFound a found word only. */
        public interface SearchListener {
            /**
             * Both methods are default no-ops, so a listener overrides only the one it needs.
             */
            default void onResult(boolean success, int resultType, SearchResult result) {
            }

            default void onFound(boolean success, int resultType, SearchResult result) {
            }
        }
    }

    /** A found word with its meanings, frequency and dictionary status. */
    public static class SearchResult {
        private final String word;
        private final String mean1;
        private final String mean2;
        private final String mean3;
        private final int total;
        private final int dicStatus;
        private final ArrayList<String> items = new ArrayList<>();

        public SearchResult(String word, String mean1, String mean2, String mean3, int total, int dicStatus, int limit) {
            this.word = word;
            this.mean1 = mean1;
            this.mean2 = mean2;
            this.mean3 = mean3;
            this.total = total;
            this.dicStatus = dicStatus;
            // Meanings are taken in order 1, 2, 3; null or blank ones are skipped without using up
            // the limit and are kept untrimmed, e.g. "a", " ", "c" with limit 2 give [a, c] and
            // with limit 1 give [a]; a limit of 0 or less gives none.
            for (String mean : new String[] {mean1, mean2, mean3}) {
                if (mean != null && mean.trim().length() > 0 && items.size() < limit) {
                    items.add(mean);
                }
            }
        }

        public String getWord() {
            return word;
        }

        public String getMean1() {
            return mean1;
        }

        public String getMean2() {
            return mean2;
        }

        public String getMean3() {
            return mean3;
        }

        public int getTotal() {
            return total;
        }

        public int getDicStatus() {
            return dicStatus;
        }

        /** The non-empty meanings, at most the search limit. */
        public ArrayList<String> getItems() {
            return items;
        }
    }
}
