// Stand-in for the remote (cloud) database task: reads and writes rows in RemoteStore (the app's files) and
// answers on the main thread.
package com.lib.google.fire;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.fram.database.DbTableModel;

import java.util.ArrayList;

/**
 * Remote record task: one request, one answer through onComplete (or handleResult). The table is
 * the model's class name; a missing row is answered as success with a null row.
 */
public abstract class BaseDbTask {
    protected Context context;

    public BaseDbTask(Context context) {
        this.context = context;
    }

    /** Row model of the table; subclasses override this or newModel. */
    public DbTableModel createModel() {
        return newModel();
    }

    public DbTableModel newModel() {
        return null;
    }

    /** Result hook; subclasses override this or handleResult. The return value is not used. */
    public boolean onComplete(boolean success, ContentValues value, ArrayList<ContentValues> valueList, boolean stop) {
        return handleResult(success, value, valueList, stop);
    }

    public boolean handleResult(boolean success, ContentValues value, ArrayList<ContentValues> valueList, boolean stop) {
        return true;
    }

    public void fetch(String key) {
        answer(store().get(key), null);
    }

    /** Writes the row under key (a text or a number id), replacing the stored one. */
    public void save(DbTableModel model, Object key) {
        answer(store().put(String.valueOf(key), model.toContentValues(), false), null);
    }

    /** Writes the model's values over the row under key (a text or a number id). */
    public void update(DbTableModel model, Object key) {
        answer(store().put(String.valueOf(key), model.toContentValues(), true), null);
    }

    /** Adds a new row under path, the row's own key built by the caller from its id. */
    public void submit(DbTableModel model, Object id, Object createTime, Object path) {
        answer(store().put(String.valueOf(path), model.toContentValues(), false), null);
    }

    /** Asks for the table to be brought up to date; rows are always current here, so it answers success with no row. */
    public void refresh() {
        answer(null, null);
    }

    public void fetchAll() {
        answer(null, store().getAll());
    }

    public void queryByWord(String word) {
        fetch(word);
    }

    public void deleteByWord(String word) {
        store().remove(word);
        answer(null, null);
    }

    public void selectRow(String word, String appId) {
        answer(store().get(appId + "/" + word), null);
    }

    public void insertRow(DbTableModel model, String word, String appId) {
        answer(store().put(appId + "/" + word, model.toContentValues(), false), null);
    }

    public void updateRow(DbTableModel model, String word, String appId) {
        answer(store().put(appId + "/" + word, model.toContentValues(), true), null);
    }

    public void deleteRow(String word, String appId) {
        store().remove(appId + "/" + word);
        answer(null, null);
    }

    private RemoteStore store() {
        return RemoteStore.table(context, createModel().getClass().getSimpleName());
    }

    private void answer(final ContentValues value, final ArrayList<ContentValues> valueList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onComplete(true, value, valueList, true);
            }
        });
    }
}
