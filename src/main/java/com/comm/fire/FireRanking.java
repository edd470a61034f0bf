/*
 * Keeps one remote ranking row per game and level in the RankData table of RemoteStore, holding
 * the key and the counts many, best and avg. putRank and addRank build the same four values and
 * differ only in the final flag passed to put; loadRank reads by the key rankKey builds. All three
 * pass the row RemoteStore returns to answer, which converts it to a RankData.Record and hands it
 * to the listener on the main thread.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.data.RankData;
import com.lib.google.fire.RemoteStore;

/** Ranking rows per game and level: put, add (merge) and load. */
public class FireRanking {
    private static final String TABLE = "RankData";
    private final Context context;

    private FireRanking(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance; it holds nothing but the context, so instances are
     * interchangeable.
     */
    public static FireRanking with(Context context) {
        return new FireRanking(context);
    }

    /**
     * Game 3, level 2 gives "rank_3_2"; loadRank uses this form, so rows written with a different
     * key are not found by it.
     */
    public String rankKey(int game, int level) {
        return "rank_" + game + "_" + level;
    }

    /** Writes the row under key, replacing the stored one. */
    public void putRank(String key, int many, int best, int avg, RankListener listener) {
        answer(RemoteStore.table(context, TABLE).put(key, values(key, many, best, avg), false), listener);
    }

    /** Writes the given fields over the stored row. */
    public void addRank(String key, int many, int best, int avg, RankListener listener) {
        answer(RemoteStore.table(context, TABLE).put(key, values(key, many, best, avg), true), listener);
    }

    /** Loads the row of game and level; a missing row is answered as success with a null record. */
    public void loadRank(int game, int level, RankListener listener) {
        answer(RemoteStore.table(context, TABLE).get(rankKey(game, level)), listener);
    }

    /**
     * The stored key is copied into the row as well, so answer can read it back from the returned
     * values.
     */
    private ContentValues values(String key, int many, int best, int avg) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("many", many);
        values.put("best", best);
        values.put("avg", avg);
        return values;
    }

    /**
     * The RemoteStore call has already returned by the time this runs, so its result is converted
     * on the calling thread and only the listener call is posted to the main looper. The listener
     * always gets true; a null record is the only sign that no row came back.
     */
    private void answer(ContentValues row, final RankListener listener) {
        final RankData.Record record;
        if (row == null) {
            record = null;
        } else {
            record = new RankData.Record(true);
            record.setKey(row.getAsString("key"));
            record.setMany(row.getAsInteger("many"));
            record.setBest(row.getAsInteger("best"));
            record.setAvg(row.getAsInteger("avg"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed and simply drops the answer.
                if (listener != null) listener.onRank(true, record);
            }
        });
    }

    public interface RankListener {
        void onRank(boolean success, RankData.Record record);
    }
}
