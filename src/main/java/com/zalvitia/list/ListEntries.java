/*
 * Supplies a title-only row; its constructor sets the inherited content to null.
 */
package com.zalvitia.list;

/** Holder of the plain list row Entry, an ItemList.Entry with a title only. */
public class ListEntries {
    private ListEntries() {
    }

    /** A row with a title. */
    public static class Entry extends ItemList.Entry {
        public Entry(String title) {
            super(title, null);
        }
    }
}
