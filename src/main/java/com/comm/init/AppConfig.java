/*
 * Keeps four fixed colour tables, one per theme name, each built by pairing the KEYS array with 13
 * ARGB values in the same order. Colour reads format an entry as eight hex digits, and drawable
 * reads look up a resource named key_theme. Reads without a theme argument read the stored theme
 * from the preference file named after the package each time, so a setTheme takes effect at the
 * next read. The many aliases all end in getString or getDrawable, and every factory returns a new
 * ConfigReader.
 */
package com.comm.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's theme ("w" white, "b" black, "y" yellow, "c" custom), kept in the shared preferences.
 * A colour key reads as the theme's colour text "#AARRGGBB"; a drawable key reads as the id of the
 * drawable named key_theme. Reads without a theme argument follow the stored theme at read time.
 */
public class AppConfig {
    private static final String PREF_THEME = "theme";
    /**
     * The position of each key here fixes which argument of the theme calls below is its colour;
     * reordering keys without reordering every theme's values swaps colours.
     */
    private static final String[] KEYS = {
            "theme_text", "theme_text_reverse", "theme_title", "theme_bodyTitle", "theme_bodyContent",
            "theme_btnYes", "theme_btnNo", "theme_btnTitle",
            "stage_tab_back", "stage_tab_now", "stage_close", "stage_open", "stage_now"};
    private static final Map<String, Map<String, Integer>> THEMES = new HashMap<>();

    static {
        theme("w", 0xFF212121, 0xFFFFFFFF, 0xFF1565C0, 0xFF212121, 0xFF616161, 0xFFFFFFFF, 0xFF424242, 0xFFFFFFFF,
                0xFFBDBDBD, 0xFF42A5F5, 0xFF9E9E9E, 0xFF66BB6A, 0xFFFFA726);
        theme("b", 0xFFEEEEEE, 0xFF212121, 0xFF90CAF9, 0xFFFFFFFF, 0xFFBDBDBD, 0xFFFFFFFF, 0xFFE0E0E0, 0xFFFFFFFF,
                0xFF424242, 0xFF1E88E5, 0xFF616161, 0xFF43A047, 0xFFFB8C00);
        theme("y", 0xFF3E2723, 0xFFFFFDE7, 0xFFE65100, 0xFF3E2723, 0xFF6D4C41, 0xFF3E2723, 0xFF5D4037, 0xFF3E2723,
                0xFFFFE082, 0xFFF57F17, 0xFFBCAAA4, 0xFF9CCC65, 0xFFFF7043);
        theme("c", 0xFF311B92, 0xFFFFFFFF, 0xFF6A1B9A, 0xFF4A148C, 0xFF5E35B1, 0xFF311B92, 0xFF1A237E, 0xFF311B92,
                0xFFD1C4E9, 0xFF7E57C2, 0xFFB0BEC5, 0xFF26A69A, 0xFFEC407A);
    }

    /**
     * colors must have at least KEYS.length (13) entries, otherwise the loop throws
     * ArrayIndexOutOfBoundsException while the class initialises.
     */
    private static void theme(String name, int... colors) {
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            map.put(KEYS[i], colors[i]);
        }
        THEMES.put(name, map);
    }

    final Context context;

    private AppConfig(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new ConfigReader; all state lives in the static tables and the preference
     * file, so instances need not be kept.
     */
    public static ConfigReader get(Context context) {
        return new ConfigReader(context);
    }

    public static ConfigReader getConfig(Context context) {
        return get(context);
    }

    public static ConfigReader getReader(Context context) {
        return get(context);
    }

    public static ConfigReader getInstance(Context context) {
        return get(context);
    }

    public static ConfigReader of(Context context) {
        return get(context);
    }

    public static ConfigReader init(Context context) {
        return get(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The stored theme, "w" until one is stored. */
    String theme() {
        return prefs().getString(PREF_THEME, "w");
    }

    /** Keeps the stored theme; where none is stored yet, stores theme. */
    public void load(String theme) {
        // A stored theme always wins, so calling load on every start sets the default only on the
        // first run.
        if (!prefs().contains(PREF_THEME)) {
            prefs().edit().putString(PREF_THEME, theme).apply();
        }
    }

    /** Stores theme as the current one and applies it again to the registered views. */
    public void setTheme(String theme) {
        // The preference editor's apply updates the in-memory value at once, so the registry's
        // apply right after already reads the new theme through theme().
        prefs().edit().putString(PREF_THEME, theme).apply();
        SettingsRegistry.getInstance(context).apply();
    }

    /** Colour of key in the given theme, as a colour text "#AARRGGBB". */
    public String getString(String key, String theme) {
        return String.format("#%08X", THEMES.get(theme).get(key));
    }

    public String color(String key, String theme) {
        return getString(key, theme);
    }

    public String getColor(String key, String theme) {
        return getString(key, theme);
    }

    /** Colour text of key in the current theme. */
    public String getColor(String key) {
        return getString(key, theme());
    }

    public String get(String key) {
        return getColor(key);
    }

    public String getTheme(String key) {
        return getColor(key);
    }

    public String getValue(String key) {
        return getColor(key);
    }

    /** Id of the drawable named key_theme. */
    public int getDrawable(String key, String theme) {
        return context.getResources().getIdentifier(key + "_" + theme, "drawable", context.getPackageName());
    }

    public int getImage(String key, String theme) {
        return getDrawable(key, theme);
    }

    public int drawable(String key, String theme) {
        return getDrawable(key, theme);
    }

    /** Header drawable of the end bar in the given theme. */
    public int headerDrawable(String theme) {
        return getDrawable("game_end_great", theme);
    }

    /** Id of the drawable of key in the current theme. */
    public int getDrawable(String key) {
        return getDrawable(key, theme());
    }

    public int getImage(String key) {
        return getDrawable(key);
    }

    public int getDrawableId(String key) {
        return getDrawable(key);
    }

    public int getResId(String key) {
        return getDrawable(key);
    }

    /** Drawable of key in the current theme, its bitmap scaled by scale. */
    public Drawable getSizedDrawable(String key, float scale) {
        Resources res = context.getResources();
        Drawable drawable = res.getDrawable(getDrawable(key));
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            return new BitmapDrawable(res, Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
        return drawable;
    }

    /** The one AppConfig, under the name its readers use. */
    public static class ConfigReader extends AppConfig {
        ConfigReader(Context context) {
            super(context);
        }
    }
}
