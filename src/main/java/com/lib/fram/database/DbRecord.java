package com.lib.fram.database;

/** A row read from a table, as the table classes name it. */
public interface DbRecord extends DbModel {
}
