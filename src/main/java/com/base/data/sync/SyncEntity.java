/*
 * Describes one row of the DReviewEty table, which mixes sync fields (device, player, app version,
 * a key/value pair, status, user) with review fields (name, title, content, date, user name). The
 * DbTableModel base takes the schema, indexes and column list from these overrides and builds rows
 * through fromCursor. The writer side only sets the sync fields; the reader side only reads the
 * review fields.
 */
package com.base.data.sync;

import android.database.Cursor;

import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;
import com.lib.fram.database.DbTableModel;

/** A review or opinion record (table DReviewEty; also the remote sync record). */
public class SyncEntity extends DbTableModel {
    private static final long serialVersionUID = 1L;

    public SyncEntity() {
        super();
    }
    public SyncEntity(boolean flag) {
        super(flag);
    }
    public SyncEntity(DbManager.Handle handle) {
        super(handle);
    }
    public SyncEntity(Cursor cursor) {
        super(cursor);
    }

    /**
     * Each cursor row becomes a new SyncEntity, so queries on this table yield this type.
     */
    @Override
    public DbModel fromCursor(Cursor cursor) {
        return new SyncEntity(cursor);
    }

    @Override
    public String getTableName() {
        return "DReviewEty";
    }

    /**
     * Only status is numeric, with default 0; every other field is TEXT, so dates in the date
     * column are stored and compared as text.
     */
    @Override
    public String createTableSql() {
        return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                + " [deviceId] TEXT, [playerName] TEXT, [appVersion] TEXT, [key] TEXT, [value] TEXT,"
                + " [status] INTEGER DEFAULT 0, [userId] TEXT, [name] TEXT, [title] TEXT, [content] TEXT,"
                + " [date] TEXT, [userName] TEXT)";
    }
    /**
     * The three indexes are on key, userId and date, the columns lookups on this table are
     * expected to filter by.
     */
    @Override
    public String firstIndexSql() {
        return "CREATE INDEX [" + firstIndexName() + "] ON [" + getTableName() + "] ( key )";
    }
    @Override
    public String secondIndexSql() {
        return "CREATE INDEX [" + secondIndexName() + "] ON [" + getTableName() + "] ( userId )";
    }
    @Override
    public String thirdIndexSql() {
        return "CREATE INDEX [" + thirdIndexName() + "] ON [" + getTableName() + "] ( date )";
    }
    /**
     * Holds the same 14 names in the same order as createTableSql; a column added to one must be
     * added to the other.
     */
    @Override
    public String[] getColumns() {
        return new String[]{"id", "regTime", "deviceId", "playerName", "appVersion", "key", "value",
                "status", "userId", "name", "title", "content", "date", "userName"};
    }

    public void setDeviceId(String deviceId) { putString("deviceId", deviceId); }
    public void setPlayerName(String playerName) { putString("playerName", playerName); }
    public void setAppVersion(String appVersion) { putString("appVersion", appVersion); }
    public void setKey(String key) { putString("key", key); }
    public void setValue(String value) { putString("value", value); }
    public void setStatus(int status) { putInt("status", status); }
    public void setUserId(String userId) { putString("userId", userId); }
    /**
     * The getters return null when the row has no value for the column, never an empty default.
     */
    public String getName() { return getString("name", null); }
    public String getTitle() { return getString("title", null); }
    public String getContent() { return getString("content", null); }
    public String getDate() { return getString("date", null); }
    public String getUserName() { return getString("userName", null); }
}
