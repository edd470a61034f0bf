/*
 * Sends a user feedback report to a database task and reports the outcome through a callback.
 * FeedbackRequest fills a new FeedbackEntity from the caller's text plus the app and user ids held
 * in Settings, then hands it to a FeedbackQuery built by newQuery. FeedbackQuery turns each
 * completion's ContentValues into entities through the feedback store and passes them to its
 * RecordListener.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.base.data.feedback.FeedbackEntity;
import com.lib.base.cont.BaseHandler;
import com.lib.fram.database.DbTableModel;
import com.lib.google.fire.BaseDbTask;
import com.lib.with.util.Settings;

import java.util.ArrayList;

public class FeedbackLoader {
    private FeedbackLoader() {
    }

    public static FeedbackRequest newLoader(Context context) {
        return new FeedbackRequest(context);
    }

    public static FeedbackQuery newQuery(Context context, FeedbackQuery.RecordListener listener) {
        return new FeedbackQuery(context, listener);
    }

    public static class FeedbackRequest extends BaseHandler {
        /**
         * Overwritten by each submitReport call and read only when the result arrives, so a second
         * submit on one object before the first completes routes the first result to the second
         * callback.
         */
        private FeedbackCallback callback;

        private FeedbackRequest(Context context) {
            super(context);
        }

        private void notifyCallback(boolean success, int flag) {
            if (callback != null) callback.onResult(success, flag);
        }

        public void submitReport(String title, String content, String contact, FeedbackCallback callback) {
            this.callback = callback;
            FeedbackEntity record = new FeedbackEntity(true);
            record.setAppId(Settings.getInstance().getAppId());
            record.setUserId(Settings.getInstance().getUserId());
            record.setTitle(title);
            record.setContent(content);
            record.setContact(contact);

            // The last submit argument combines the settings offset with the new record's id; the
            // id and create time are taken from the entity built with the true flag above.
            FeedbackLoader.newQuery(context, new FeedbackQuery.RecordListener() {
                @Override
                public boolean onResult(boolean success, FeedbackEntity data, ArrayList<FeedbackEntity> records, ArrayList<ContentValues> valueList) {
                    // The submit outcome is passed on with flag 1.
                    notifyCallback(success, 1);
                    // This false is handed back to the base task as the result of onComplete.
                    return false;
                }
            }).submit(record, record.getId(), record.getCreateTime(), Settings.getInstance().getOffset() + record.getId());
        }

        public interface FeedbackCallback {
            void onResult(boolean success, int flag);
        }
    }

    public static class FeedbackQuery extends BaseDbTask {
        private RecordListener listener;

        private FeedbackQuery(Context context, RecordListener listener) {
            super(context);
            this.listener = listener;
        }

        @Override
        public DbTableModel createModel() {
            return new FeedbackEntity();
        }

        @Override
        public boolean onComplete(boolean success, ContentValues value, ArrayList<ContentValues> valueList, boolean stop) {
            // The listener's return value goes back to the base task; once stop is set the
            // listener is dropped, so any later completion skips conversion and returns true.
            if (listener != null) {
                boolean retry = listener.onResult(success, toRecord(value), toRecords(valueList), valueList);
                if (stop) listener = null;
                return retry;
            } else return true;
        }

        private FeedbackEntity toRecord(ContentValues value) {
            // No single row yields null rather than an entity.
            if (value == null) return null;
            else return DbManager.getInstance(context).getFeedbackStore().toEntity(value);
        }


        private ArrayList<FeedbackEntity> toRecords(ArrayList<ContentValues> valueList) {
            // A null list becomes an empty one, so listeners never receive null records from here.
            if (valueList != null)
                return DbManager.getInstance(context).getFeedbackStore().toEntities(valueList);
            else return new ArrayList<>();
        }

        public interface RecordListener {
            boolean onResult(boolean success, FeedbackEntity data, ArrayList<FeedbackEntity> records, ArrayList<ContentValues> valueList);
        }
    }
}
