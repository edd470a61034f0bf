/*
 * Adds only a name over ResUtil; the private constructor blocks instances.
 */
package com.lib.with.util;

/** String resources (see {@link ResUtil}). */
public class ResourceUtil extends ResUtil {
    private ResourceUtil() {
    }
}
