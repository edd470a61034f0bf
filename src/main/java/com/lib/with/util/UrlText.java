/*
 * Encodes a text for URL query parts with URLEncoder's form encoding.
 */
package com.lib.with.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A text URL-encoded in UTF-8.
 */
public class UrlText {
    private final String text;

    private UrlText(String text) {
        this.text = text;
    }

    public static UrlText of(String text) {
        return new UrlText(text);
    }

    public String encoded() {
        try {
            // Form encoding writes a space as + and & as %26, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
