/*
 * Defines the feedback row for DFeedbackEty: table and index SQL, the column list, setters for the
 * report fields, and a creation time that is stamped lazily.
 */
package com.base.data.feedback;

import android.database.Cursor;

import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;
import com.lib.fram.database.DbTableModel;

/** A feedback report (table DFeedbackEty; also the remote feedback record). */
public class FeedbackEntity extends DbTableModel {
    private static final long serialVersionUID = 1L;

    public FeedbackEntity() {
        super();
    }
    public FeedbackEntity(boolean flag) {
        super(flag);
    }
    public FeedbackEntity(DbManager.Handle handle) {
        super(handle);
    }
    public FeedbackEntity(Cursor cursor) {
        super(cursor);
    }

    @Override
    public DbModel fromCursor(Cursor cursor) {
        // Each row read becomes a new FeedbackEntity over its cursor.
        return new FeedbackEntity(cursor);
    }

    @Override
    public String getTableName() {
        return "DFeedbackEty";
    }

    @Override
    public String createTableSql() {
        // Every report field is TEXT, createTime included, so that column holds the millisecond
        // count as a decimal string.
        return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                + " [appId] TEXT, [userId] TEXT, [title] TEXT, [content] TEXT, [contact] TEXT, [createTime] TEXT)";
    }
    @Override
    public String firstIndexSql() {
        return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( appId )";
    }
    @Override
    public String secondIndexSql() {
        return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( userId )";
    }
    @Override
    public String thirdIndexSql() {
        return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( createTime )";
    }
    @Override
    public String[] getColumns() {
        // Same order as the CREATE TABLE columns.
        return new String[]{"id", "regTime", "appId", "userId", "title", "content", "contact", "createTime"};
    }

    public void setAppId(String appId) { putString("appId", appId); }
    public void setUserId(String userId) { putString("userId", userId); }
    public void setTitle(String title) { putString("title", title); }
    public void setContent(String content) { putString("content", content); }
    public void setContact(String contact) { putString("contact", contact); }
    /** The time the report was made, stamped when it is first read. */
    public String getCreateTime() {
        // When no createTime is set, the first call stores System.currentTimeMillis() as a decimal
        // string. Later calls find it and return the same value, so the time is that of the first
        // read, not of construction.
        if (getString("createTime", null) == null) {
            putString("createTime", String.valueOf(System.currentTimeMillis()));
        }
        return getString("createTime", null);
    }
}
