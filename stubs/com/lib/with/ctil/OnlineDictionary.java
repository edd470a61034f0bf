// STAND-IN for the online dictionary search service that SearchTask calls over the network.
// It answers from the app's local dictionary table (DbManager's dictionary DAO) instead of the network.
package com.lib.with.ctil;

import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.DictDaoFactory;

/**
 * Stand-in for the online dictionary: looks the word up in the local dictionary table.
 */
public class OnlineDictionary {
    private OnlineDictionary() {
    }

    /** What the service answered: success, result type (SearchTask.TYPE_*) and the result when found. */
    public static class Answer {
        public final boolean success;
        public final int type;
        public final SearchTask.SearchResult result;

        Answer(boolean success, int type, SearchTask.SearchResult result) {
            this.success = success;
            this.type = type;
            this.result = result;
        }
    }

    public static Answer search(Context context, String word, int limit) {
        DictDaoFactory.DictWord found = DbManager.getInstance(context).getDictDao().findWord(word);
        if (found == null) {
            return new Answer(true, SearchTask.TYPE_NONE, null);
        }
        return new Answer(true, SearchTask.TYPE_FOUND, new SearchTask.SearchResult(found.getWord(), found.getMean1(),
                found.getMean2(), found.getMean3(), found.getTotal(), found.getDicStatus(), limit));
    }
}
