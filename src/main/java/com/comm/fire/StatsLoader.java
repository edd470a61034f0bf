/*
 * Keeps six counters per stage in a database table and updates them through chained tasks.
 * StatsRequest fetches a stage's SixEntity, adds a per-day increment and saves the sum back, or
 * writes a caller's counters directly; StatsQuery turns raw ContentValues into SixEntity objects
 * for its listener. Each request method replaces the shared callback and returns before the result
 * arrives.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.SixEntity;
import com.lib.base.cont.BaseHandler;
import com.lib.fram.database.DbTableModel;
import com.lib.google.fire.BaseDbTask;

import java.util.ArrayList;

public class StatsLoader {

    private StatsLoader() {
    }

    public static StatsRequest newLoader(Context context) {
        return new StatsRequest(context);
    }

    public static StatsQuery newQuery(Context context, StatsQuery.RecordListener callback) {
        return new StatsQuery(context, callback);
    }

    public static class StatsRequest extends BaseHandler {
        /**
         * One callback per object; a second request started before the first finishes takes over
         * the first one's result.
         */
        private StatsCallback callback;

        private StatsRequest(Context context) {
            super(context);
        }

        private void notifyCallback(boolean success, SixEntity entity) {
            if (callback != null) callback.onResult(success, entity);
        }

        /**
         * Looks the record up with the given string as key; incrementDay and saveStats put the
         * stage in that same key position.
         */
        public void queryByName(String name, StatsCallback callback) {
            this.callback = callback;
            StatsLoader.newQuery(context, new StatsQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, SixEntity data, ArrayList<SixEntity> records, ArrayList<ContentValues> valueList) {
                    notifyCallback(success, data);
                    return false;
                }
            }).fetch(name);
        }

        /**
         * Read-modify-write in two tasks: fetch by stage, then save the summed record under the
         * same stage. The callback is reached only from the save, so it gets the save's result,
         * not the fetch's.
         */
        public void incrementDay(String stage, int day, boolean isCompleted, StatsCallback callback) {
            this.callback = callback;
            StatsLoader.newQuery(context, new StatsQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, SixEntity data, ArrayList<SixEntity> records, ArrayList<ContentValues> valueList) {
                    // A failed fetch ends here with no save.
                    if (success) {
                        // A fresh entity rather than the fetched one, so only the stage and six
                        // counters are set by this code.
                        SixEntity record = new SixEntity(true);
                        record.setStage(stage);
                        // One increment per slot; only the given day counts when completed
                        ArrayList<Integer> list = new ArrayList<>();
                        int i = 0;
                        while (i < 7) {
                            // Example: day 2 with isCompleted true gives 0,0,1,0,0,0,0, so an
                            // existing six3 of 5 becomes 6; isCompleted false or a day outside 0
                            // to 5 leaves every counter as fetched.
                            int inc = (i == day && isCompleted) ? 1 : 0;
                            list.add(inc);
                            i++;
                        }

                        if (data != null) {
                            record.setSix1(data.getSix1() + list.get(0));
                            record.setSix2(data.getSix2() + list.get(1));
                            record.setSix3(data.getSix3() + list.get(2));
                            record.setSix4(data.getSix4() + list.get(3));
                            record.setSix5(data.getSix5() + list.get(4));
                            record.setSix6(data.getSix6() + list.get(5));
                        } else {
                            record.setSix1(list.get(0));
                            record.setSix2(list.get(1));
                            record.setSix3(list.get(2));
                            record.setSix4(list.get(3));
                            record.setSix5(list.get(4));
                            record.setSix6(list.get(5));
                        }

                        StatsLoader.newQuery(context, new StatsQuery.RecordListener() {
                            @Override
                            public boolean onResult(boolean success, SixEntity data, ArrayList<SixEntity> records, ArrayList<ContentValues> valueList) {
                                // data is the entity from the save's completion, null when that
                                // task returns no single row.
                                notifyCallback(success, data);
                                return false;
                            }
                        }).save(record, record.getStage());
                    }
                    return false;
                }
            }).fetch(stage);
        }

        /**
         * list must hold at least six values, read in order into six1 to six6; fewer throws
         * IndexOutOfBoundsException. Unlike incrementDay, this sets the counters to the given
         * values through update rather than adding to fetched ones.
         */
        public void saveStats(String stage, ArrayList<Integer> list, StatsCallback callback) {
            this.callback = callback;
            SixEntity record = new SixEntity(true);
            record.setStage(stage);
            record.setSix1(list.get(0));
            record.setSix2(list.get(1));
            record.setSix3(list.get(2));
            record.setSix4(list.get(3));
            record.setSix5(list.get(4));
            record.setSix6(list.get(5));

            StatsLoader.newQuery(context, new StatsQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, SixEntity data, ArrayList<SixEntity> records, ArrayList<ContentValues> valueList) {
                    notifyCallback(success, data);
                    return false;
                }
            }).update(record, record.getStage());
        }

        public interface StatsCallback {
            void onResult(boolean success, SixEntity entity);
        }
    }

    public static class StatsQuery extends BaseDbTask {
        private RecordListener listener;

        private StatsQuery(Context context, RecordListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public DbTableModel createModel() {
            return new SixEntity();
        }

        @Override
        public boolean onComplete(boolean success, ContentValues value, ArrayList<ContentValues> valueList, boolean stop) {
            // When stop is set the listener is cleared, and every later completion returns true
            // without conversion.
            if (listener != null) {
                boolean retry = listener.onResult(success, toRecord(value), toRecords(valueList), valueList);
                if (stop) listener = null;
                return retry;
            } else return true;
        }

        private SixEntity toRecord(ContentValues value) {
            if (value == null) return null;
            else return DbManager.getInstance(context).getSixStore().toEntity(value);
        }


        private ArrayList<SixEntity> toRecords(ArrayList<ContentValues> valueList) {
            // No value list yields an empty list of entities.
            if (valueList != null) return DbManager.getInstance(context).getSixStore().toEntities(valueList);
            else return new ArrayList<>();
        }

        public interface RecordListener {
            boolean onResult(boolean success, SixEntity data, ArrayList<SixEntity> records, ArrayList<ContentValues> valueList);
        }
    }
}
