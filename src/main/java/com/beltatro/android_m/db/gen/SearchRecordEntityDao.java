/*
 * Persists SearchRecordEntity objects in SEARCH_RECORD_ENTITY through greenDAO, one row per
 * distinct keyword, with the keyword as the text primary key and a required OCCUR_DATE text.
 * createTable and dropTable manage the table, the bindValues overloads write the two fields as
 * parameters 1 and 2, and readKey and the readEntity overloads read columns offset and offset + 1
 * back.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.SearchRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchRecordEntityDao extends AbstractDao<SearchRecordEntity, String> {

    public static final String TABLENAME = "SEARCH_RECORD_ENTITY";

    /**
     * Properties of entity SearchRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Keyword is the primary key: a plain insert of a keyword already stored breaks the UNIQUE
         * constraint, while an insert-or-replace overwrites that row's OCCUR_DATE.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        public final static Property OccurDate = new Property(1, String.class, "occurDate", false, "OCCUR_DATE");
    }


    public SearchRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL, so every stored record has a keyword and a date.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_ENTITY\" (" +
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: keyword
                "\"OCCUR_DATE\" TEXT NOT NULL );"); // 1: occurDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordEntity entity) {
        // Both fields are bound without null checks, matching the NOT NULL columns; clearing first
        // drops the previous entity's values from the reused statement.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    /**
     * Same two bindings for the raw Android statement, whose bindString rejects null.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordEntity entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchRecordEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, KEYWORD is column 0 and OCCUR_DATE is column 1; a larger offset shifts
        // both when this entity's columns follow others in the row.
        SearchRecordEntity entity = new SearchRecordEntity(
            cursor.getString(offset + 0), // keyword
            cursor.getString(offset + 1) // occurDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchRecordEntity entity, int offset) {
        entity.setKeyword(cursor.getString(offset + 0));
        entity.setOccurDate(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchRecordEntity entity, long rowId) {
        // The key is the keyword string itself, so rowId is not used.
        return entity.getKeyword();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchRecordEntity entity) {
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchRecordEntity entity) {
        // Throws for every entity, so operations that must first test for a key cannot be used
        // with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
