/*
 * Stores CrashExceptionEntity objects as rows of CRASH_EXCEPTION_ENTITY through greenDAO, keyed by
 * the text column MD5_SUMMARY. createTable and dropTable manage the table. The bindValues
 * overloads write an entity's nine fields into statement parameters 1 to 9, and readKey and the
 * readEntity overloads read them back from cursor columns offset to offset + 8. The Boolean
 * uploadFlag is the one non-text field: it is stored as INTEGER 1 or 0 and turned back into a
 * Boolean on read. Columns 0 to 3 are required, and 4 to 8 may be NULL.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.CrashExceptionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CrashExceptionEntityDao extends AbstractDao<CrashExceptionEntity, String> {

    /**
     * Same quoted name as in createTable and dropTable; change all three together.
     */
    public static final String TABLENAME = "CRASH_EXCEPTION_ENTITY";

    /**
     * Properties of entity CrashExceptionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal n maps to cursor column offset + n and statement parameter n + 1.
         */
        public final static Property Md5Summary = new Property(0, String.class, "md5Summary", true, "MD5_SUMMARY");
        public final static Property IphoneModel = new Property(1, String.class, "iphoneModel", false, "IPHONE_MODEL");
        public final static Property Model = new Property(2, String.class, "model", false, "MODEL");
        public final static Property ErrorMsg = new Property(3, String.class, "errorMsg", false, "ERROR_MSG");
        public final static Property OccurDate = new Property(4, String.class, "occurDate", false, "OCCUR_DATE");
        /**
         * Declared as Boolean, so the column can hold NULL in addition to true and false.
         */
        public final static Property UploadFlag = new Property(5, Boolean.class, "uploadFlag", false, "UPLOAD_FLAG");
        public final static Property ReservedField1 = new Property(6, String.class, "ReservedField1", false, "RESERVED_FIELD1");
        public final static Property ReservedField2 = new Property(7, String.class, "ReservedField2", false, "RESERVED_FIELD2");
        public final static Property ReservedField3 = new Property(8, String.class, "ReservedField3", false, "RESERVED_FIELD3");
    }


    public CrashExceptionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CrashExceptionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the first four columns are NOT NULL; OCCUR_DATE and UPLOAD_FLAG are nullable here,
        // and UPLOAD_FLAG is an INTEGER holding the boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"CRASH_EXCEPTION_ENTITY\" (" +
                "\"MD5_SUMMARY\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: md5Summary
                "\"IPHONE_MODEL\" TEXT NOT NULL ," + // 1: iphoneModel
                "\"MODEL\" TEXT NOT NULL ," + // 2: model
                "\"ERROR_MSG\" TEXT NOT NULL ," + // 3: errorMsg
                "\"OCCUR_DATE\" TEXT," + // 4: occurDate
                "\"UPLOAD_FLAG\" INTEGER," + // 5: uploadFlag
                "\"RESERVED_FIELD1\" TEXT," + // 6: ReservedField1
                "\"RESERVED_FIELD2\" TEXT," + // 7: ReservedField2
                "\"RESERVED_FIELD3\" TEXT);"); // 8: ReservedField3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRASH_EXCEPTION_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CrashExceptionEntity entity) {
        // Clearing first matters because the statement is reused: a nullable field skipped below
        // must end up NULL, not the previous entity's value.
        stmt.clearBindings();
 
        // Parameters 1 to 4 are bound unconditionally, so these four getters must be non-null,
        // matching the NOT NULL columns.
        stmt.bindString(1, entity.getMd5Summary());
        stmt.bindString(2, entity.getIphoneModel());
        stmt.bindString(3, entity.getModel());
        stmt.bindString(4, entity.getErrorMsg());
 
        String occurDate = entity.getOccurDate();
        if (occurDate != null) {
            stmt.bindString(5, occurDate);
        }
 
        Boolean uploadFlag = entity.getUploadFlag();
        if (uploadFlag != null) {
            // Example: true is bound as 1 and false as 0; a null flag leaves parameter 6 cleared,
            // so the row stores NULL.
            stmt.bindLong(6, uploadFlag ? 1L: 0L);
        }
 
        String ReservedField1 = entity.getReservedField1();
        if (ReservedField1 != null) {
            stmt.bindString(7, ReservedField1);
        }
 
        String ReservedField2 = entity.getReservedField2();
        if (ReservedField2 != null) {
            stmt.bindString(8, ReservedField2);
        }
 
        String ReservedField3 = entity.getReservedField3();
        if (ReservedField3 != null) {
            stmt.bindString(9, ReservedField3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CrashExceptionEntity entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement, where bindString
        // rejects null; both must bind the same indexes.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getMd5Summary());
        stmt.bindString(2, entity.getIphoneModel());
        stmt.bindString(3, entity.getModel());
        stmt.bindString(4, entity.getErrorMsg());
 
        String occurDate = entity.getOccurDate();
        if (occurDate != null) {
            stmt.bindString(5, occurDate);
        }
 
        Boolean uploadFlag = entity.getUploadFlag();
        if (uploadFlag != null) {
            stmt.bindLong(6, uploadFlag ? 1L: 0L);
        }
 
        String ReservedField1 = entity.getReservedField1();
        if (ReservedField1 != null) {
            stmt.bindString(7, ReservedField1);
        }
 
        String ReservedField2 = entity.getReservedField2();
        if (ReservedField2 != null) {
            stmt.bindString(8, ReservedField2);
        }
 
        String ReservedField3 = entity.getReservedField3();
        if (ReservedField3 != null) {
            stmt.bindString(9, ReservedField3);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads MD5_SUMMARY, the first column of this entity's block.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrashExceptionEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset; for uploadFlag a NULL column gives null, any
        // nonzero value gives true and 0 gives false, so a stored 1 reads back as true.
        CrashExceptionEntity entity = new CrashExceptionEntity(
            cursor.getString(offset + 0), // md5Summary
            cursor.getString(offset + 1), // iphoneModel
            cursor.getString(offset + 2), // model
            cursor.getString(offset + 3), // errorMsg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // occurDate
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // uploadFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ReservedField1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ReservedField2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ReservedField3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrashExceptionEntity entity, int offset) {
        // Refills an existing instance from the same positions, with the same null and boolean
        // handling as the constructing overload.
        entity.setMd5Summary(cursor.getString(offset + 0));
        entity.setIphoneModel(cursor.getString(offset + 1));
        entity.setModel(cursor.getString(offset + 2));
        entity.setErrorMsg(cursor.getString(offset + 3));
        entity.setOccurDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadFlag(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setReservedField1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReservedField2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReservedField3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CrashExceptionEntity entity, long rowId) {
        // The key is MD5_SUMMARY taken from the entity itself, so the rowId returned by the insert
        // plays no part.
        return entity.getMd5Summary();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CrashExceptionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMd5Summary();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CrashExceptionEntity entity) {
        // Throws for every entity; operations that must first test for a key cannot be used with
        // this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
