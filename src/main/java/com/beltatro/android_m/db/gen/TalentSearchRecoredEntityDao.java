/*
 * Maps TalentSearchRecoredEntity objects to a two-column SQLite table keyed by the keyword string,
 * on top of greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes
 * keyword and occurDate into statement slots 1 and 2, and readKey and readEntity read them back
 * from cursor columns offset and offset+1. The column order in Properties, the CREATE statement,
 * the binding and the reading must therefore stay aligned. Because the keyword itself is the key,
 * storing a keyword that is already present conflicts with the existing row instead of adding a
 * new one.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.TalentSearchRecoredEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TALENT_SEARCH_RECORED_ENTITY".
*/
public class TalentSearchRecoredEntityDao extends AbstractDao<TalentSearchRecoredEntity, String> {

    public static final String TABLENAME = "TALENT_SEARCH_RECORED_ENTITY";

    /**
     * Properties of entity TalentSearchRecoredEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark keyword as the primary key, and that ordinal matches
         * cursor offset+0 and bind slot 1.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        public final static Property OccurDate = new Property(1, String.class, "occurDate", false, "OCCUR_DATE");
    }


    public TalentSearchRecoredEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TalentSearchRecoredEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, createTable can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are NOT NULL, so an entity whose keyword or occurDate is null cannot be
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"TALENT_SEARCH_RECORED_ENTITY\" (" +
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: keyword
                "\"OCCUR_DATE\" TEXT NOT NULL );"); // 1: occurDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TALENT_SEARCH_RECORED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TalentSearchRecoredEntity entity) {
        // Clearing the bindings first keeps values bound for a previous entity from carrying over
        // to this one.
        stmt.clearBindings();
 
        // SQLite bind indices start at 1, so keyword goes to slot 1 and occurDate to slot 2,
        // following the column order in createTable.
        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TalentSearchRecoredEntity entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getKeyword());
        stmt.bindString(2, entity.getOccurDate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, the same value that readEntity puts into
        // keyword.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TalentSearchRecoredEntity readEntity(Cursor cursor, int offset) {
        TalentSearchRecoredEntity entity = new TalentSearchRecoredEntity(
            cursor.getString(offset + 0), // keyword
            cursor.getString(offset + 1) // occurDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TalentSearchRecoredEntity entity, int offset) {
        // Refills an existing instance in place instead of constructing a new one.
        entity.setKeyword(cursor.getString(offset + 0));
        entity.setOccurDate(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TalentSearchRecoredEntity entity, long rowId) {
        // The string key comes from the entity, so the SQLite rowId is ignored and the keyword is
        // returned unchanged.
        return entity.getKeyword();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TalentSearchRecoredEntity entity) {
        if(entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TalentSearchRecoredEntity entity) {
        // Every call throws here, because the key is the entity's own keyword.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates that rewrite occurDate for an existing keyword.
        return true;
    }
    
}
