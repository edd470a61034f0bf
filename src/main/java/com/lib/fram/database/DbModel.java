package com.lib.fram.database;

/** A row read from a table (the row type of the store classes). */
public interface DbModel {
}
