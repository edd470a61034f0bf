/*
 * Defines a row whose title and content are fixed at construction; DitEntry and the title-only
 * ListEntries.Entry set content to null.
 */
package com.zalvitia.list;

/** Holder of the list-panel row Entry (title and content). */
public class ItemList {
    private ItemList() {
    }

    /** A row with a title and a content text. */
    public static class Entry {
        private final String title;
        private final String content;

        /**
         * Either argument may be null; nothing here checks them.
         */
        public Entry(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
