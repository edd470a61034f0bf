/*
 * Defines the rows the list dialogs bind. Item carries a title plus an optional description, key
 * and number, and ListItem adds a numeric index, a count string and an icon. Items and ItemList
 * are ArrayLists with chaining adders: Items sets a key or id on each row for menu and choice
 * dialogs, and ItemList stamps each row with the caller's index so that a pick maps back to its
 * data.
 */
package com.zalvitia.list;

import java.util.ArrayList;

/** Rows of the list dialogs and list screens: Item (title, description, key, id) and ListItem (adds index, mean, count, icon). */
public class ListItems {
    private ListItems() {
    }

    public static Items create() {
        return new Items();
    }

    public static ItemList newList() {
        return new ItemList();
    }

    /** A row: title plus an optional description, text key and number id. */
    public static class Item {
        private final String title;
        private String desc;
        private String key;
        /**
         * key and id have no setters; only Items' adders fill them, and otherwise they stay null
         * and 0.
         */
        private int id;

        public Item(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getKey() {
            return key;
        }

        public int getId() {
            return id;
        }
    }

    /** A numbered row: its index (the seq) maps a pick back to the caller's data; the meaning is the description. */
    public static class ListItem extends Item {
        private int index;
        /**
         * Starts empty rather than null, so getCount() returns null only after setCount(null).
         */
        private String count = "";
        private int icon;

        public ListItem(String title) {
            super(title);
        }

        public int getIndex() {
            return index;
        }

        /**
         * Seq and index are one field: setSeq writes what getIndex reads.
         */
        public void setSeq(int seq) {
            this.index = seq;
        }

        /** Text shown right after the title; rows have none. */
        public String getSuffix() {
            // The empty string for every row.
            return "";
        }

        public String getMean() {
            return getDesc();
        }

        /**
         * Mean and description share one field, so setMean and setDesc overwrite each other.
         */
        public void setMean(String mean) {
            setDesc(mean);
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    /** Rows of a menu or choice dialog. */
    public static class Items extends ArrayList<Item> {
        public Items addKey(String label, String key) {
            Item item = new Item(label);
            // Writes Item's private field directly, which Java allows because both classes are
            // nested in the same top-level class.
            item.key = key;
            add(item);
            return this;
        }

        /**
         * An id of 0 looks the same as an unset id, because the field defaults to 0.
         */
        public Items addId(String label, int id) {
            Item item = new Item(label);
            item.id = id;
            add(item);
            return this;
        }
    }

    /** Numbered rows of a list dialog. */
    public static class ItemList extends ArrayList<ListItem> {
        /**
         * Overloads ArrayList.add(int, ListItem) instead of replacing it: the int is a stored
         * index, not a position, so add(7, "x") on an empty list appends a row whose getIndex() is
         * 7.
         */
        public ItemList add(int index, String title) {
            ListItem item = new ListItem(title);
            item.setSeq(index);
            add(item);
            return this;
        }
    }
}
