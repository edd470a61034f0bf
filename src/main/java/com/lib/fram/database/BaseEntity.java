/*
 * Adapts the row model to the entity classes by narrowing query results to Entity. It casts each
 * DbModel the base queries return, so fromCursor must give an Entity. It also adds setters for the
 * regDate and state columns.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/** Row model of one table, as the entity classes use it (queries return {@link Entity}). */
public abstract class BaseEntity extends DbTableModel implements Entity {
    private static final long serialVersionUID = 1L;

    public BaseEntity() {
        super();
    }

    public BaseEntity(Cursor cursor) {
        super(cursor);
    }

    public BaseEntity(DbHelper.Connection connection) {
        super(connection);
    }

    public BaseEntity(boolean newRecord) {
        super(newRecord);
    }

    @Override
    public abstract Entity fromCursor(Cursor cursor);

    public void setRegDate(String regDate) {
        // Like every put, this goes to the where-values rather than the written columns while the
        // model is in where mode.
        putString("regDate", regDate);
    }

    public void setState(int state) {
        putInt("state", state);
    }

    public ArrayList<Entity> selectList(String sql) {
        ArrayList<Entity> list = new ArrayList<Entity>();
        for (DbModel model : selectBySql(sql)) {
            // The cast holds only because this class's fromCursor returns Entity.
            list.add((Entity) model);
        }
        return list;
    }

    public ArrayList<Entity> selectAll() {
        ArrayList<Entity> list = new ArrayList<Entity>();
        for (DbModel model : selectList()) {
            list.add((Entity) model);
        }
        return list;
    }

    public Entity selectFirst(String sql) {
        // The whole result is read and only the first row is kept; no limit is added to sql.
        ArrayList<Entity> list = selectList(sql);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Entity selectOne() {
        return (Entity) super.selectOne();
    }

    @Override
    public Entity fromValues(ContentValues row) {
        // parseValues builds the model through fromCursor, so it is an Entity here.
        return (Entity) parseValues(row);
    }
}
