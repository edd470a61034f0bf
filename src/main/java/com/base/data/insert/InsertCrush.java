/*
 * Reads the bundled game rows and collects the scores of played games from the current table. It
 * then deletes and reinserts all game rows in one transaction, copying each remembered score onto
 * the new row with the same chapter and number.
 */
package com.base.data.insert;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbManager;
import com.lib.with.util.AssetReader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the bundled games (asset games.json) into DGameEty, keeping the score of every game
 * already played (matched by chapter and number).
 */
public class InsertCrush {
    public static final String GAMES_ASSET = "games.json";
    private static InsertCrush instance;

    private InsertCrush() {
    }

    public static InsertCrush getInstance() {
        if (instance == null) {
            instance = new InsertCrush();
        }
        return instance;
    }

    public Loader with(SQLiteOpenHelper helper) {
        return new Loader(helper);
    }

    /** One load through one open helper. */
    public static class Loader {
        private final SQLiteOpenHelper helper;

        private Loader(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        /** Replaces the game rows with the bundled ones; played games keep their score. */
        public void flush() {
            // The helper must be a com.lib.fram.database.DbManager, as the cast needs its context
            // to read the asset.
            ArrayList<ContentValues> games = WordImport.readRows(
                    AssetReader.of(((DbManager) helper).getContext()).readText(GAMES_ASSET));
            SQLiteDatabase db = helper.getWritableDatabase();
            HashMap<String, Integer> scores = new HashMap<String, Integer>();
            // Only scores above 0 are kept. The key is "stage:info", so chapter 2, game 5 gives
            // "2:5".
            Cursor cursor = db.rawQuery("select stage, info, score from DGameEty where score > 0", null);
            while (cursor.moveToNext()) {
                scores.put(cursor.getInt(0) + ":" + cursor.getInt(1), cursor.getInt(2));
            }
            cursor.close();
            // The reads happen before the transaction; the delete and inserts commit together, so
            // a failure leaves the old rows.
            db.beginTransaction();
            try {
                db.delete("DGameEty", null, null);
                for (ContentValues game : games) {
                    // getAsString gives the same text as the cursor keys. Games without a saved
                    // score keep the asset's value, and saved scores of games no longer in the
                    // asset are dropped.
                    Integer score = scores.get(game.getAsString("stage") + ":" + game.getAsString("info"));
                    if (score != null) {
                        game.put("score", score);
                    }
                    db.insert("DGameEty", null, game);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
