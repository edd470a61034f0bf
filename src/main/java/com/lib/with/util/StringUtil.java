/*
 * Offers TextUtil's checks under this class name; it cannot be created.
 */
package com.lib.with.util;

/**
 * Text checks under another name (see TextUtil).
 */
public class StringUtil extends TextUtil {
    private StringUtil() {
    }
}
