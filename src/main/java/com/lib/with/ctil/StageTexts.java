/*
 * Splits the key once at construction; get() trims each part as it is read.
 */
package com.lib.with.ctil;

/**
 * The comma-separated texts of a stage key, read by index ("" past the end).
 */
public class StageTexts {
    private final String[] parts;

    private StageTexts(String key) {
        // split drops trailing empty parts, so "a,b," holds two and get(2) then gives ""; get()
        // expects a non-negative index.
        this.parts = key == null ? new String[0] : key.split(",");
    }

    public static StageTexts of(String key) {
        return new StageTexts(key);
    }

    public String get(int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
