/*
 * Subclasses only supply createModel. The base dao's model then parses values and lists rows, and
 * the results are cast to T.
 */
package com.base.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.DbManager;
import com.lib.fram.database.DbModel;
import com.lib.fram.database.DbTableModel;

import java.util.ArrayList;

/** Dao of one entity table (sync, feedback, progress): converts values to entities and keeps the rows. */
public abstract class EntityStore<T extends DbTableModel> extends BaseDao {

    public EntityStore(SQLiteOpenHelper helper, DbManager.Handle handle) {
        super(helper, handle);
    }

    /**
     * Unchecked: the values must belong to this store's table, or the cast fails where the result
     * is used as T.
     */
    @SuppressWarnings("unchecked")
    public T toEntity(ContentValues values) {
        return (T) model.parseValues(values);
    }

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    public ArrayList<T> toEntities(ArrayList<ContentValues> list) {
        ArrayList<T> result = new ArrayList<T>();
        for (ContentValues values : list) {
            result.add(toEntity(values));
        }
        return result;
    }

    public boolean clearAll() {
        return clearTable();
    }

    /**
     * Each selected row is cast to T, which holds as long as createModel returns a T.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<T> queryAll() {
        ArrayList<T> result = new ArrayList<T>();
        for (DbModel row : model.selectList()) {
            result.add((T) row);
        }
        return result;
    }
}
