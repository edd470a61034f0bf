/*
 * Moves sync records between the app and a database task: refresh triggers the task's refresh,
 * fetchAndStore pulls every record and logs it, and submitRecord writes one record tagged with
 * device, player and version details. Each SyncRequest method stores its callback and starts a
 * SyncQuery whose listener reports back with status 1. SyncQuery converts raw ContentValues
 * through the sync store, the same store ReviewImporter fills.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.sync.SyncEntity;
import com.comm.init.InitConfig;
import com.solvetro.score.GooglePlayManager;
import com.lib.base.cont.BaseHandler;
import com.lib.fram.database.DbTableModel;
import com.lib.google.fire.BaseDbTask;
import com.lib.with.util.Log2;
import com.lib.with.util.Settings;

import java.util.ArrayList;

public class SyncLoader {
    private SyncLoader() {
    }

    public static SyncRequest newLoader(Context context) {
        return new SyncRequest(context);
    }

    public static SyncQuery newQuery(Context context, SyncQuery.RecordListener listener) {
        return new SyncQuery(context, listener);
    }

    public static class SyncRequest extends BaseHandler {
        /**
         * Replaced on each request and read when the result arrives, so requests on one object
         * must not overlap.
         */
        private SyncCallback callback;

        private SyncRequest(Context context) {
            super(context);
        }

        private void notifyCallback(boolean success, int status, ArrayList<SyncEntity> records) {
            if (callback != null) callback.onResult(success, status, records);
        }

        public void refresh(SyncCallback callback) {
            this.callback = callback;
            SyncLoader.newQuery(context, new SyncQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, SyncEntity data, ArrayList<SyncEntity> records, ArrayList<ContentValues> valueList) {
                    // Only a successful refresh reaches the callback, with status 1 and no
                    // records.
                    if (success) notifyCallback(true, 1, null);
                    return false;
                }
            }).refresh();
        }

        /**
         * Fetches every record through fetchAll; nothing is written here, each record is logged
         * and the list goes to the callback.
         */
        public void fetchAndStore(SyncCallback callback) {
            this.callback = callback;
            SyncLoader.newQuery(context, new SyncQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, SyncEntity data, ArrayList<SyncEntity> records, ArrayList<ContentValues> valueList) {
                    // Each record is logged field by field before the callback gets the whole
                    // list.
                    if (success && records != null) {
                        for (int i = 0; i < records.size(); i++) {
                            Log2.printReview(records.get(i).getId(),
                                    records.get(i).getName(),
                                    records.get(i).getTitle(),
                                    records.get(i).getContent(),
                                    records.get(i).getDate(),
                                    records.get(i).getUserName());
                        }
                    }
                    // Also called on failure, with that success and status 1. records is whatever
                    // SyncQuery built, an empty list when no values came back.
                    notifyCallback(success, 1, records);
                    return false;
                }
            }).fetchAll();
        }

        public void submitRecord(String key, String value, SyncCallback callback) {
            this.callback = callback;
            SyncEntity record = new SyncEntity(true);
            record.setDeviceId(InitConfig.getInstance(context).getDeviceId());
            // The player name falls back to a fixed string when the client has none.
            record.setPlayerName(GooglePlayManager.getClient(context).getPlayerNameOr("\uc5c6\uc74c"));
            record.setAppVersion(InitConfig.getInstance(context).getAppVersion());
            record.setKey(key);
            record.setValue(value);
            // Every new record starts with status 0; the status 1 sent to the callback is a
            // separate value chosen by this class, not read from the record.
            record.setStatus(0);
            record.setUserId(Settings.getInstance().getUserId());
            SyncLoader.newQuery(context, new SyncQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, SyncEntity data, ArrayList<SyncEntity> records, ArrayList<ContentValues> valueList) {
                    // The outcome of the write is passed on with status 1.
                    notifyCallback(success, 1, null);
                    return false;
                }
            }).update(record, record.getId());
        }

        public interface SyncCallback {
            void onResult(boolean success, int syncStatus, ArrayList<SyncEntity> records);
        }
    }

    public static class SyncQuery extends BaseDbTask {
        private RecordListener listener;

        private SyncQuery(Context context, RecordListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public DbTableModel createModel() {
            return new SyncEntity();
        }

        @Override
        public boolean onComplete(boolean success, ContentValues value, ArrayList<ContentValues> valueList, boolean stop) {
            // The listener's result goes back to the base task; after a stop the listener is gone
            // and completions return true.
            if (listener != null) {
                boolean retry = listener.onResult(success, toRecord(value), toRecords(valueList), valueList);
                if (stop) listener = null;
                return retry;
            } else return true;
        }

        private SyncEntity toRecord(ContentValues value) {
            // A missing row maps to a null entity.
            if (value == null) return null;
            else return DbManager.getInstance(context).getSyncStore().toEntity(value);
        }


        private ArrayList<SyncEntity> toRecords(ArrayList<ContentValues> valueList) {
            // A null list turns into an empty one.
            if (valueList != null) return DbManager.getInstance(context).getSyncStore().toEntities(valueList);
            else return new ArrayList<>();
        }

        public interface RecordListener {
            boolean onResult(boolean success, SyncEntity data, ArrayList<SyncEntity> records, ArrayList<ContentValues> valueList);
        }
    }
}
