/*
 * Reads and writes monthly progress records keyed by year and month through a database task.
 * ProgressRequest builds the key with buildKey, so queryByKey, saveRecord and updateRecord all
 * address the same row for a given year and month. Each request method stores its callback, starts
 * a ProgressQuery with a listener that forwards the success flag and converted entity, and returns
 * at once. ProgressQuery converts the raw ContentValues through the progress store before the
 * listener sees them.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.progress.ProgressEntity;
import com.lib.base.cont.BaseHandler;
import com.lib.fram.database.DbTableModel;
import com.lib.google.fire.BaseDbTask;
import com.lib.with.util.Padding;

import java.util.ArrayList;

public class ProgressLoader {
    private ProgressLoader() {
    }

    public static ProgressRequest newLoader(Context context) {
        return new ProgressRequest(context);
    }

    public static ProgressQuery newQuery(Context context, ProgressQuery.RecordListener listener) {
        return new ProgressQuery(context, listener);
    }

    public static class ProgressRequest extends BaseHandler {
        /**
         * Shared by all request methods and replaced on each call; start one request at a time per
         * object, or an earlier result reaches the later callback.
         */
        private ProgressCallback callback;
        /**
         * Width handed to Padding for the month part of the key.
         */
        private static final int KEY_WIDTH = 4;

        private ProgressRequest(Context context) {
            super(context);
        }

        private void notifyCallback(boolean success, ProgressEntity entity) {
            if (callback != null) callback.onResult(success, entity);
        }

        public void queryByKey(int year, int month, ProgressRequest.ProgressCallback callback) {
            this.callback = callback;
            // Built before the query so the fetch uses the same key form as save and update.
            String key = buildKey(year, month);
            ProgressLoader.newQuery(context, new ProgressQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, ProgressEntity data, ArrayList<ProgressEntity> records, ArrayList<ContentValues> valueList) {
                    // data is null when the task returns no single row, and is forwarded as it is.
                    notifyCallback(success, data);
                    return false;
                }
            }).fetch(key);
        }

        /**
         * Builds a fresh entity from the given fields and saves it under the key queryByKey reads.
         * updateRecord does the same through update instead of save.
         */
        public void saveRecord(String name, int year, int month, int day, ProgressRequest.ProgressCallback callback) {
            this.callback = callback;
            ProgressEntity record = new ProgressEntity(true);
            record.setName(name);
            record.setYear(year);
            record.setMonth(month);
            record.setDay(day);
            ProgressLoader.newQuery(context, new ProgressQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, ProgressEntity data, ArrayList<ProgressEntity> records, ArrayList<ContentValues> valueList) {
                    notifyCallback(success, data);
                    return false;
                }
            }).save(record, buildKey(year, month));
        }

        public void updateRecord(String name, int year, int month, int day, ProgressRequest.ProgressCallback callback) {
            this.callback = callback;
            // Same fields as saveRecord; day is stored in the entity but plays no part in the key,
            // so records for different days of one month share a key.
            ProgressEntity record = new ProgressEntity(true);
            record.setName(name);
            record.setYear(year);
            record.setMonth(month);
            record.setDay(day);
            ProgressLoader.newQuery(context, new ProgressQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, ProgressEntity entity, ArrayList<ProgressEntity> data, ArrayList<ContentValues> valueList) {
                    notifyCallback(success, entity);
                    return false;
                }
            }).update(record, buildKey(year, month));
        }

        // Key is the year followed by the month padded to a fixed width
        public String buildKey(int year, int month) {
            Padding pad = Padding.pad(KEY_WIDTH, month);
            // year is an int, so the plus joins its decimal digits directly before the padded
            // month string with no separator.
            return year + pad.build();
        }

        public interface ProgressCallback {
            void onResult(boolean success, ProgressEntity entity);
        }
    }

    public static class ProgressQuery extends BaseDbTask {
        private RecordListener listener;

        private ProgressQuery(Context context, RecordListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public DbTableModel createModel() {
            return new ProgressEntity();
        }

        @Override
        public boolean onComplete(boolean success, ContentValues value, ArrayList<ContentValues> valueList, boolean stop) {
            // After a stop the listener is null, so further completions return true without
            // calling anything.
            if (listener != null) {
                boolean retry = listener.onResult(success, toRecord(value), toRecords(valueList), valueList);
                if (stop) listener = null;
                return retry;
            } else return true;
        }

        private ProgressEntity toRecord(ContentValues value) {
            // A null value means no entity, which the listener receives as a null data argument.
            if (value == null) return null;
            else return DbManager.getInstance(context).getProgressStore().toEntity(value);
        }


        private ArrayList<ProgressEntity> toRecords(ArrayList<ContentValues> valueList) {
            // Missing lists map to an empty list rather than null.
            if (valueList != null) return DbManager.getInstance(context).getProgressStore().toEntities(valueList);
            else return new ArrayList<>();
        }

        public interface RecordListener {
            boolean onResult(boolean success, ProgressEntity data, ArrayList<ProgressEntity> records, ArrayList<ContentValues> valueList);
        }
    }
}
