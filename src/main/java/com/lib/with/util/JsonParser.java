/*
 * Parses JSON text once into a JSONObject and copies its top-level members into ContentValues,
 * picking the put overload from each value's runtime type. Malformed text becomes an unchecked
 * IllegalArgumentException at parse time, so callers handle no JSONException.
 */
package com.lib.with.util;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A flat JSON object read into ContentValues (numbers, booleans and strings keep their type; null stays null).
 */
public class JsonParser {
    private final JSONObject json;

    private JsonParser(JSONObject json) {
        this.json = json;
    }

    public static JsonParser parse(String json) {
        try {
            return new JsonParser(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // A JSON null comes back from opt as JSONObject.NULL, a separate object from Java
            // null, so both are checked.
            if (value == null || value == JSONObject.NULL) {
                values.putNull(key);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value);
            } else {
                // Nested objects and arrays land here as their JSON text, so {"a":{"b":1}} stores
                // a as the string {"b":1}.
                values.put(key, value.toString());
            }
        }
        return values;
    }

    public ContentValues toValues() {
        return toContentValues();
    }
}
