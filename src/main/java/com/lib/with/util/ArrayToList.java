/*
 * Offers ListMaker's list building under another name; the constructor is private, so no instance
 * is ever made.
 */
package com.lib.with.util;

/**
 * Turns arrays of strings into an ArrayList (create().add(array).build()).
 */
public class ArrayToList extends ListMaker {
    private ArrayToList() {
    }
}
