/*
 * Rebuilds the sync table from a JSON export bundled in the app's assets. importReviews clears the
 * sync store, parses each top-level value of the JSON object into ContentValues, bulk-inserts the
 * batch, then logs the stored count and, with verbose on, every stored row. getInstance keeps one
 * lazily created ReviewImporter but returns a new ImportTask on every call.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DbManager;
import com.lib.with.util.AssetReader;
import com.lib.with.util.Formatter;
import com.lib.with.util.JsonParser;
import com.lib.with.util.Log2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ReviewImporter {
    private static ReviewImporter instance;

    private ReviewImporter() {
    }

    private ImportTask create(Context context) {
        return new ImportTask(context);
    }

    public static ImportTask getInstance(Context context) {
        if (instance == null) instance = new ReviewImporter();
        return instance.create(context);
    }

    public class ImportTask {
        private Context context;
        private boolean verbose = true;
        private ArrayList<ContentValues> reviews = new ArrayList<>();

        private ImportTask(Context context) {
            this.context = context;
        }

        public ImportTask importReviews() {
            // Clearing first leaves the table holding only this import's rows, or nothing if the
            // asset yields none.
            DbManager.getInstance(context).getSyncStore().clearAll();
            String jsonString = AssetReader.getInstance(context).readText("mcuword-DReviewEty-export.json");
            Log2.print("=====>", "Review Data loading..");

            try {
                JSONObject root = new JSONObject(jsonString);
                Iterator<String> keys = root.keys();
                int count = 0;
                while (keys.hasNext()) {
                    count++;
                    String key = keys.next();
                    // Each value's string form is parsed on its own, so every value must itself be
                    // JSON text.
                    String value = root.getString(key);
                    reviews.add(JsonParser.parse(value).toValues());
                    // Progress is logged once per 100 keys, e.g. at 100, 200 and 300 for 350 keys.
                    if (count % 100 == 0)
                        Log2.print("Data load count: " + Formatter.of(count).format());
                }
                Log2.print("=====>", "Data loaded. Inserting..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            DbManager.getInstance(context).getSyncStore().insertAll(reviews);
            Log2.print("Review Insert complete, count: ", Formatter.of(DbManager.getInstance(context).getSyncStore().count()).format());

            if (verbose) {
                ArrayList list = DbManager.getInstance(context).getSyncStore().queryAll();
                for (int i = 0; i < list.size(); i++) Log2.print(list.get(i));
            }

            return this;

        }
    }
}
