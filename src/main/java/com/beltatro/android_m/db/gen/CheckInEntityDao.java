/*
 * Maps CheckInEntity objects to rows of the CHECK_IN_ENTITY table for greenDAO, keyed by the text
 * column ONLY_PK. createTable and dropTable manage the table. The two bindValues overloads copy an
 * entity's eight fields into positional statement parameters for writes, and readKey and the
 * readEntity overloads rebuild keys and entities from cursor columns. The Properties ordinals, the
 * column order in createTable, the bind indexes and the cursor offsets all follow the same 0 to 7
 * order, so a column change must touch all four.
 */
package com.beltatro.android_m.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltatro.android_m.entity.CheckInEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CheckInEntityDao extends AbstractDao<CheckInEntity, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CHECK_IN_ENTITY";

    /**
     * Properties of entity CheckInEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal n is read from cursor column offset + n and bound as statement parameter n + 1.
         */
        public final static Property OnlyPK = new Property(0, String.class, "onlyPK", true, "ONLY_PK");
        public final static Property MemberSid = new Property(1, String.class, "memberSid", false, "MEMBER_SID");
        public final static Property OccurDate = new Property(2, String.class, "occurDate", false, "OCCUR_DATE");
        public final static Property Year = new Property(3, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, String.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, String.class, "day", false, "DAY");
        public final static Property ReservedField1 = new Property(6, String.class, "ReservedField1", false, "RESERVED_FIELD1");
        public final static Property ReservedField2 = new Property(7, String.class, "ReservedField2", false, "RESERVED_FIELD2");
    }


    public CheckInEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CheckInEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_IN_ENTITY\" (" +
                "\"ONLY_PK\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: onlyPK
                "\"MEMBER_SID\" TEXT NOT NULL ," + // 1: memberSid
                "\"OCCUR_DATE\" TEXT NOT NULL ," + // 2: occurDate
                "\"YEAR\" TEXT NOT NULL ," + // 3: year
                "\"MONTH\" TEXT NOT NULL ," + // 4: month
                "\"DAY\" TEXT NOT NULL ," + // 5: day
                "\"RESERVED_FIELD1\" TEXT," + // 6: ReservedField1
                "\"RESERVED_FIELD2\" TEXT);"); // 7: ReservedField2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_IN_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckInEntity entity) {
        // The statement is reused across entities, so stale values are cleared first; an optional
        // field left unbound below is then written as SQL NULL.
        stmt.clearBindings();
 
        // The first six fields fill NOT NULL columns and are bound without a null check, so each
        // of these getters must return a value.
        stmt.bindString(1, entity.getOnlyPK());
        stmt.bindString(2, entity.getMemberSid());
        stmt.bindString(3, entity.getOccurDate());
        stmt.bindString(4, entity.getYear());
        stmt.bindString(5, entity.getMonth());
        stmt.bindString(6, entity.getDay());
 
        // Example: ReservedField1 has ordinal 6, so it goes to parameter 7; when it is null the
        // parameter stays cleared.
        String ReservedField1 = entity.getReservedField1();
        if (ReservedField1 != null) {
            stmt.bindString(7, ReservedField1);
        }
 
        String ReservedField2 = entity.getReservedField2();
        if (ReservedField2 != null) {
            stmt.bindString(8, ReservedField2);
        }
    }

    /**
     * Same bindings on the raw Android statement, whose bindString rejects null, so the six
     * required getters must not return null here either; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckInEntity entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getOnlyPK());
        stmt.bindString(2, entity.getMemberSid());
        stmt.bindString(3, entity.getOccurDate());
        stmt.bindString(4, entity.getYear());
        stmt.bindString(5, entity.getMonth());
        stmt.bindString(6, entity.getDay());
 
        String ReservedField1 = entity.getReservedField1();
        if (ReservedField1 != null) {
            stmt.bindString(7, ReservedField1);
        }
 
        String ReservedField2 = entity.getReservedField2();
        if (ReservedField2 != null) {
            stmt.bindString(8, ReservedField2);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ONLY_PK column, the first column of this entity's block starting at
        // offset.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CheckInEntity readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, so with offset 3 ONLY_PK is column 3 and DAY
        // is column 8; only the two reserved columns are tested with isNull, turning SQL NULL into
        // null.
        CheckInEntity entity = new CheckInEntity(
            cursor.getString(offset + 0), // onlyPK
            cursor.getString(offset + 1), // memberSid
            cursor.getString(offset + 2), // occurDate
            cursor.getString(offset + 3), // year
            cursor.getString(offset + 4), // month
            cursor.getString(offset + 5), // day
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ReservedField1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // ReservedField2
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CheckInEntity entity, int offset) {
        // Overwrites every field of an existing instance, key included, from the same column
        // positions as the constructing overload.
        entity.setOnlyPK(cursor.getString(offset + 0));
        entity.setMemberSid(cursor.getString(offset + 1));
        entity.setOccurDate(cursor.getString(offset + 2));
        entity.setYear(cursor.getString(offset + 3));
        entity.setMonth(cursor.getString(offset + 4));
        entity.setDay(cursor.getString(offset + 5));
        entity.setReservedField1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReservedField2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CheckInEntity entity, long rowId) {
        // The key is the entity's own string, so the SQLite rowId from the insert is ignored.
        return entity.getOnlyPK();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CheckInEntity entity) {
        if(entity != null) {
            return entity.getOnlyPK();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CheckInEntity entity) {
        // Throws for every entity, so no greenDAO path that first asks whether an entity has a key
        // can be used with this type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
