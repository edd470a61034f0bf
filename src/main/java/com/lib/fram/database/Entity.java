package com.lib.fram.database;

/** A row read from a table, as the entity classes name it. */
public interface Entity extends DbModel {
}
