// Stand-in for the remote (cloud) database: rows are kept in the app's files, one JSON file per table, keyed by row key.
package com.lib.google.fire;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

/** Local row store standing in for the remote database: files/remote/<table>.json maps each key to its row. */
public class RemoteStore {
    private static final Object LOCK = new Object();
    private final File file;

    private RemoteStore(Context context, String table) {
        this.file = new File(new File(context.getFilesDir(), "remote"), table + ".json");
    }

    public static RemoteStore table(Context context, String table) {
        return new RemoteStore(context, table);
    }

    /** The row under key, or null when there is none. */
    public ContentValues get(String key) {
        synchronized (LOCK) {
            JSONObject row = read().optJSONObject(key);
            return row == null ? null : toValues(row);
        }
    }

    public ArrayList<ContentValues> getAll() {
        synchronized (LOCK) {
            ArrayList<ContentValues> list = new ArrayList<>();
            JSONObject rows = read();
            Iterator<String> keys = rows.keys();
            while (keys.hasNext()) {
                JSONObject row = rows.optJSONObject(keys.next());
                if (row != null) list.add(toValues(row));
            }
            return list;
        }
    }

    /** Writes the row under key; with merge, the given values are laid over the stored row. Returns the stored row. */
    public ContentValues put(String key, ContentValues values, boolean merge) {
        synchronized (LOCK) {
            JSONObject rows = read();
            ContentValues row = new ContentValues();
            JSONObject old = rows.optJSONObject(key);
            if (merge && old != null) row.putAll(toValues(old));
            row.putAll(values);
            try {
                rows.put(key, toJson(row));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            write(rows);
            return row;
        }
    }

    public void remove(String key) {
        synchronized (LOCK) {
            JSONObject rows = read();
            rows.remove(key);
            write(rows);
        }
    }

    private JSONObject read() {
        if (!file.exists()) return new JSONObject();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new JSONObject(new String(data, 0, n, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void write(JSONObject rows) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(rows.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject toJson(ContentValues values) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : values.keySet()) {
            Object v = values.get(key);
            json.put(key, v == null ? JSONObject.NULL : v);
        }
        return json;
    }

    private static ContentValues toValues(JSONObject json) {
        ContentValues values = new ContentValues();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object v = json.opt(key);
            if (v == null || v == JSONObject.NULL) values.putNull(key);
            else if (v instanceof Integer) values.put(key, (Integer) v);
            else if (v instanceof Long) values.put(key, (Long) v);
            else if (v instanceof Double) values.put(key, (Double) v);
            else if (v instanceof Boolean) values.put(key, (Boolean) v);
            else values.put(key, v.toString());
        }
        return values;
    }
}
