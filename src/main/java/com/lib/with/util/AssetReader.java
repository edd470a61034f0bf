/*
 * Reads a whole asset as UTF-8 text. of and getInstance both make a new reader bound to the given
 * context.
 */
package com.lib.with.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a text file of the app's assets. */
public class AssetReader {
    private final Context context;

    private AssetReader(Context context) {
        this.context = context;
    }

    public static AssetReader of(Context context) {
        return new AssetReader(context);
    }

    public static AssetReader getInstance(Context context) {
        return new AssetReader(context);
    }

    /** The asset's text as UTF-8, or null when it cannot be read. */
    public String readText(String assetName) {
        // try-with-resources closes the stream both on success and on failure; a missing asset
        // shows up here as an IOException.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            // Decoding all the bytes at once keeps a multi-byte UTF-8 character whole even where a
            // chunk ends in the middle of it.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w("AssetReader", "cannot read " + assetName, e);
            // Callers must check for null.
            return null;
        }
    }
}
