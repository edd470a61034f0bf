/*
 * Reads words.json into rows and builds a second JSON array from WordDictionary's entries. Then,
 * in one transaction, it empties DWordMeanEty and DGameMeanEty and refills them. Every asset row
 * becomes a word row, and also an answer row if its stage is above 0. Dictionary entries are added
 * only when their word is new. The games load afterwards in their own transaction.
 */
package com.base.data.insert;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbManager;
import com.lib.with.util.AssetReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Loads the bundled words: the rows of asset words.json into DWordMeanEty (and the words of a
 * stage, the answers, into DGameMeanEty), then WordDictionary's entries as further chain words,
 * then the bundled games through {@link InsertCrush}.
 */
public class WordImport {
    public static final String WORDS_ASSET = "words.json";
    private static WordImport instance;

    private WordImport() {
    }

    public static WordImport getInstance() {
        if (instance == null) {
            instance = new WordImport();
        }
        return instance;
    }

    public Loader with(SQLiteOpenHelper helper) {
        return new Loader(helper);
    }

    /** The objects of a JSON array as rows, one value per key. */
    static ArrayList<ContentValues> readRows(String json) {
        ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ContentValues row = new ContentValues();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = object.get(key);
                    if (value instanceof Integer) {
                        row.put(key, (Integer) value);
                    } else {
                        row.put(key, String.valueOf(value));
                    }
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad bundled data", e);
        }
        return rows;
    }

    /** One import through one open helper. */
    public static class Loader {
        private final SQLiteOpenHelper helper;

        private Loader(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public void run() {
            // The cast needs the helper to be a com.lib.fram.database.DbManager to reach the asset
            // context.
            ArrayList<ContentValues> words = readRows(
                    AssetReader.of(((DbManager) helper).getContext()).readText(WORDS_ASSET));
            StringBuilder sb = new StringBuilder("[");
            WordDictionary.getBuilder().withBuffer(sb).addEntries();
            // The last appended character is cut before the closing bracket, so the builder's
            // entries must end with one separator character for the text to parse.
            sb.setLength(sb.length() - 1);
            ArrayList<ContentValues> extra = readRows(sb.append("]").toString());

            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete("DWordMeanEty", null, null);
                db.delete("DGameMeanEty", null, null);
                // Every asset row is inserted, even a repeated word. seen only filters dictionary
                // entries, so an asset word always wins over a dictionary one.
                HashSet<String> seen = new HashSet<String>();
                for (ContentValues word : words) {
                    seen.add(word.getAsString("word"));
                    db.insert("DWordMeanEty", null, word);
                    // Each asset row needs a stage; rows with stage 0 are chain words only.
                    if (word.getAsInteger("stage") > 0) {
                        ContentValues answer = new ContentValues();
                        // Only these keys are copied, as strings, and only those present in the
                        // row.
                        for (String key : new String[]{"word", "stage", "length", "diff5", "mean1", "mean2", "mean3"}) {
                            if (word.containsKey(key)) {
                                answer.put(key, word.getAsString(key));
                            }
                        }
                        db.insert("DGameMeanEty", null, answer);
                    }
                }
                for (ContentValues word : extra) {
                    if (seen.add(word.getAsString("word"))) {
                        db.insert("DWordMeanEty", null, word);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Runs after the word transaction has ended, so a failure here leaves the new words in
            // place beside the old games.
            InsertCrush.getInstance().with(helper).flush();
        }
    }
}
