/*
 * Inherits every RandomUtil method; the private constructor allows no instances.
 */
package com.lib.with.util;

/**
 * Random numbers under another name (see RandomUtil).
 */
public class Randoms extends RandomUtil {
    private Randoms() {
    }
}
