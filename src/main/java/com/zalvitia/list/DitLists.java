/*
 * Builds dictionary word lists: newList() starts an empty DitEntryList, add() wraps each word as a
 * DitEntry and chains, and getEntries() hands out the rows in insertion order.
 */
package com.zalvitia.list;

import java.util.ArrayList;

/** Word lists of the dictionary dialogs: DitEntryList of DitEntry rows. */
public class DitLists {
    private DitLists() {
    }

    public static DitEntryList newList() {
        return new DitEntryList();
    }

    /** A dictionary row: the word is the entry's title. */
    public static class DitEntry extends ItemList.Entry {
        public DitEntry(String word) {
            // Content is always null; only the title carries the word.
            super(word, null);
        }

        public String getWord() {
            return getTitle();
        }
    }

    /** Words collected for a dictionary dialog. */
    public static class DitEntryList {
        private final ArrayList<DitEntry> entries = new ArrayList<>();

        public DitEntryList add(String word) {
            entries.add(new DitEntry(word));
            return this;
        }

        public ArrayList<DitEntry> getEntries() {
            // Returns the backing list itself, so any change the caller makes shows up here.
            return entries;
        }
    }
}
