/*
 * Builds a view intent for a web address or a store page and launches it through Navigator. setUrl
 * or setAppLink must come before open, which runs setup and then start.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a web link, or an app's store page, in the app that views it (see {@link Navigator}). */
public class Browser extends Navigator {
    /**
     * Prefix of a store page; a package name is appended to it.
     */
    static final String STORE_APP = "https://play.google.com/store/apps/details?id=";

    private Browser(Context context) {
        super(context, new Intent(Intent.ACTION_VIEW));
    }

    public static Browser getInstance(Context context) {
        return new Browser(context);
    }

    public Browser setUrl(String url) {
        intent.setData(Uri.parse(url));
        return this;
    }

    /** A store link, or a bare package name whose store page is opened. */
    public Browser setAppLink(String link) {
        // Anything that contains a scheme separator is used as it stands, and anything else is
        // treated as a package name after the store prefix.
        return setUrl(link.contains("://") ? link : STORE_APP + link);
    }

    public void open() {
        setup();
        start();
    }
}
