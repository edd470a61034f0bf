/*
 * Builds intents for this app's store page, for a store search over apps that share its package
 * root, and for a plain-text share sheet. Each intent is wrapped in a Launch that the caller
 * starts later. Nothing starts until launch runs Navigator's setup and then start. The package
 * name of the held context forms both the store links and the search query.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents to rate this app, see more apps in the store and share a text (see {@link Navigator}). */
public class ShareHelper {
    private final Context context;

    private ShareHelper(Context context) {
        this.context = context;
    }

    public static ShareHelper getInstance(Context context) {
        return new ShareHelper(context);
    }

    /** This app's store page. */
    public Launch rate() {
        return view(Browser.STORE_APP + context.getPackageName());
    }

    /** A store search for the apps under this app's package root (e.g. com.example of com.example.game). */
    public Launch moreApps() {
        // The dot is escaped because split takes a regular expression, in which a bare dot matches
        // any character.
        String[] parts = context.getPackageName().split("\\.");
        // Example: com.example.game gives com.example, while a one-part name such as app stays
        // app.
        String root = parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
        // Uri.encode keeps the query valid if the root holds characters that a URL cannot carry
        // raw.
        return view("https://play.google.com/store/search?c=apps&q=" + Uri.encode(root));
    }

    /** Shares the text; with null, this app's name and store link. */
    public Launch share(String text) {
        // The fallback joins the app's label, a space and the same store link that rate opens.
        if (text == null)
            text = context.getApplicationInfo().loadLabel(context.getPackageManager()) + " "
                    + Browser.STORE_APP + context.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title, so the user picks the target app each time instead of a default
        // app.
        return new Launch(context, Intent.createChooser(send, null));
    }

    private Launch view(String url) {
        return new Launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** An intent ready to start. */
    public static class Launch extends Navigator {
        Launch(Context context, Intent intent) {
            super(context, intent);
        }

        public void launch() {
            setup();
            start();
        }
    }
}
