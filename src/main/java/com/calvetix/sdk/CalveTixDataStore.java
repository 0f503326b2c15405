/*
 * Keeps a local SQLite queue of metric events and a name/value table of state variables. onCreate
 * stores the open database in a field and calls createDB, whose statements run through executeSQL
 * only while that field is set; the other methods fetch their own handle from getReadableDatabase
 * or getWritableDatabase. Events go in through the insertEventData overloads, which all end in the
 * five-argument form and wake threads waiting on this object, and come out oldest first through
 * retrieveEventData, which deletes each row it returns. getCalveTixEventsTableCount counts the
 * queue and records in a static flag whether anything is waiting.
 */
package com.calvetix.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Manages local storage of metric
 * collection data.
 * 
 */
public class CalveTixDataStore extends SQLiteOpenHelper
{	
	protected static final String DATABASE_NAME = "site_metrics.db";
	
	/**
	 * Assigned only in onCreate, so it stays null when the database file already existed before
	 * this helper opened it; executeSQL and the one-argument doesTableExists depend on it.
	 */
	private SQLiteDatabase database;
	
	private static final String CALVETIX_EVENTS_TABLENAME = "tbl_metrics_events";
    
    /**
     * State variable table columns
     * 1. _id - Record Identifier
     * 2. state_var_name - Name of the state variable.
     * 3. state_var_value - Value of the state variable.
     */
    public static final String[] STATE_VAR_TABLE_FROM = new String[] 
                   		 	{ 
                   				"_id"                            //0 
                   		 	 	,"state_var_name"              	 //1
                   		 	 	, "state_var_value"        		 //2
                   		 	};
	
	
	/**
	 * Shared by every instance and set only by getCalveTixEventsTableCount, so it stays false
	 * until the events table has been counted at least once.
	 */
	private static boolean isNeedDispatchStoreData = false;
	
	/**
	 * Create a Database helper object for creating, opening, and/or managing a database.
	 * The database name and version are always DATABASE_NAME and 2.
	 * 
	 * @param context
	 * @param database_name
	 * @param factory
	 * @param database_version
	 */
	public CalveTixDataStore(Context context, String database_name,
            SQLiteDatabase.CursorFactory factory, int database_version)
	{
	    // Of the arguments, only context and factory reach the superclass.
	    super(context, DATABASE_NAME , factory, 2);
	}
	
	/**
	 * Creates the SDK stored objects 
	 */
	protected synchronized void createDB()
    {
		Log.i("CREATE TABLE ACTION", "create table action");
		// Each queued event keeps a timestamp, its payload string, a retry count and a response
		// code; insertEventData fills event_utc with milliseconds from System.currentTimeMillis
		// when no timestamp is given.
		String strSql = "CREATE TABLE IF NOT EXISTS " + CALVETIX_EVENTS_TABLENAME + " ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "event_utc INTEGER NOT NULL," +
                "querystring_payload TEXT NOT NULL," +
                "    retry_count INTEGER, response_code INTEGER" +
                ");";
		
		executeSQL(strSql);
		
		// The index on event_utc backs the oldest-first ordering used by retrieveEventData.
		strSql = "CREATE INDEX idxl_metrics_events ON tbl_metrics_events ( event_utc ASC );";
		executeSQL(strSql);
		
		// Nothing in the schema makes state_var_name unique; insertOrUpdateStateVariable keeps one
		// row per name by looking up the id before inserting.
		strSql = "CREATE TABLE IF NOT EXISTS tbl_metrics_state_vars ( "+
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "state_var_name VARCHAR(25) NOT NULL, "+
                "state_var_value TEXT NOT NULL "+
                ");";
		executeSQL(strSql);
		
    }
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	    // Must be assigned before createDB, because executeSQL skips every statement while this
	    // field is null.
	    database = db;
	    createDB();
	}

	/**
	 * Empty, so moving between versions leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	    
	}
	
	/**
	 * Returns true only when the statement ran; with no stored database it does nothing and
	 * returns false, and any exception is logged and reported as false.
	 */
	protected boolean executeSQL(String sql)
    {
        boolean result = false;
        try {
            if ( database != null ) {
                database.execSQL(sql);
                result = true;
            }
        }
        catch (Exception e) {
            Log.e("Exception throw executing some sql." + sql, e.toString());
        }
        return result;
    }
	
	protected boolean isNeedDispatchStoreData()
    {
        return isNeedDispatchStoreData;
    }
	
	/**
	 * Also refreshes the shared dispatch flag: a count of 3 sets it true, while a count of 0,
	 * including a failed query that getTableCount reports as 0, sets it false.
	 */
	protected int getCalveTixEventsTableCount()
	{
	    int dataCount = getTableCount(CALVETIX_EVENTS_TABLENAME);
	    isNeedDispatchStoreData = dataCount > 0 ? true : false;
	    return dataCount;
	}
	
	/**
	 * Counts rows by selecting every _id and taking the cursor's row count; any error is logged
	 * and gives 0.
	 */
	protected int getTableCount(String tableName)
    {
        int count = 0;
        
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;

        try 
        {
            cursor = db.query(tableName,
                    new String[] {"_id" },
                    null,
                    null,
                    null,
                    null,
                    null);
            
            if ( cursor != null )
            {
                count = cursor.getCount();
            }
        } 
        catch (Exception e) 
        {
            Log.e("Exception getting table count for table " + tableName, e.toString());
        }
        finally {
            if (cursor != null) 
            {
                cursor.close();
            }
        }

        return count;
        
    }

	/**
	 * Uses the field set in onCreate; when it is null the two-argument form falls back to a
	 * readable database.
	 */
	protected boolean doesTableExists(String tableName)
	{
	    return doesTableExists(tableName, database);
	}
	
	/**
	 * Looks the name up in sqlite_master limited to type 'table', so a view or index with that
	 * name gives false, as does a query error.
	 */
	protected boolean doesTableExists(String tableName, SQLiteDatabase db)
    {
        boolean result = false;
        
        if ( db == null ) db = getReadableDatabase();
        
        Cursor cursor = null;
        
        try 
        {
            cursor = db.query("sqlite_master",
                    new String[] {"name" },
                    "type='table' AND name=?",
                    new String[] { tableName },
                    null,
                    null,
                    null);
            
            if ( cursor != null )
            {
                if ( cursor.getCount() > 0 ) result = true;
            }
        } 
        catch (Exception e) 
        {
            Log.e("Exception getting table count for table " + tableName, e.toString());
        }
        finally {
            if (cursor != null) 
            {
                cursor.close();
            }
        }

        return result;
        
    }
	
	/**
	 * Stores retry count 0; a null or 0 timestamp becomes the current time and a null response
	 * code becomes 0.
	 */
	protected boolean insertEventData(String querystring, String tablename, Long event_utc, Integer response_code)
	{
	    return insertEventData(querystring,0,tablename,event_utc,response_code);
	}
	
	protected boolean insertEventData(String querystring, String tablename)
    {
        return insertEventData(querystring,0,tablename,null,null);
    }
	
	/**
	 * Every entry goes to the events table with retry count 1 and response code 200, and true is
	 * returned whatever the individual inserts report.
	 */
	protected boolean insertEventData(ArrayList<String> eventlist)
    {
	    for (String event : eventlist)
	    {
	        insertEventData(event,1,CALVETIX_EVENTS_TABLENAME,null,200);
	    }
        return true;
    }
	
	protected boolean insertEventData(String querystring, int retry_count, String tablename, Long event_utc, Integer response_code)
    {
        boolean result = false;
        
        SQLiteDatabase db = getWritableDatabase();
        
        Long event_timestamp = null;
        
        // For example, event_utc null or 0 stores the current time in milliseconds, while
        // event_utc 12345 is stored unchanged.
        if ( event_utc == null || event_utc == 0 )
        {
            event_timestamp = new Long(System.currentTimeMillis());
        }
        else
        {
            event_timestamp = event_utc;
        }
        
        Integer rspCode = null;
        
        if ( response_code == null )
        {
            rspCode = new Integer(0);
        }
        else
        {
            rspCode = response_code;
        }
        
        ContentValues values = new ContentValues();
        values.put("event_utc", event_timestamp.longValue());
        values.put("querystring_payload", querystring);
        values.put("retry_count", retry_count);
        values.put("response_code", rspCode.intValue());
        
        try
        {
            // The row id returned by insert is not checked, so success here means only that no
            // exception reached this block.
            db.insert(tablename, null, values);
            // Wakes every thread blocked in wait() on this helper after each insert; holding the
            // monitor is required by notifyAll.
            synchronized (this)
            {
                this.notifyAll();
            }
            result = true;
        }
        catch (Exception e)
        {
            Log.e("Exception inserting Event data.", e.toString());
        }
        
        return result;
        
    }
	
	/**
	 * Reads up to limitcount queued events, oldest first, and removes them from the table.
	 */
	protected ArrayList<String> retrieveEventData(int limitcount)
	{
	    ArrayList<String> queueStringlist = new ArrayList<String>();
	    ArrayList<Integer> queueIdlist = new ArrayList<Integer>();
	    SQLiteDatabase db = getReadableDatabase();
	    Cursor cursor = null; 

        // Ordered by event_utc ascending and capped at limitcount rows: with 25 rows queued and
        // limitcount 10, the 10 oldest come back.
        cursor = db.query(
                true,
        		CALVETIX_EVENTS_TABLENAME + 
				"",
                new String[]{
						"_id",
						"querystring_payload"
        					},
                null,
                null, 
                null, null,
                "event_utc ASC ",
                String.valueOf(limitcount));

        try
        {
            if ( cursor != null )
            {
                
                // Ids are gathered first and rows are deleted only after the cursor has been read
                // through, so deletions happen outside the iteration.
                while (cursor.moveToNext())
                {
                    Integer recId = cursor.getInt(0);
                    
                    queueIdlist.add(recId);
                    
                    queueStringlist.add(cursor.getString(1));
                    
                }
                
                // Each returned row is removed at once, so an event handed to the caller is no
                // longer stored.
                for (Integer queueId : queueIdlist)
                {
                    deleteEventData(queueId, CALVETIX_EVENTS_TABLENAME);
                }
            }
        }
        catch (Exception e) 
        {
            Log.e("Exception occurred retrieving event data.", e.toString()); 
        }
        finally
        {
            if (cursor != null) 
            {
                cursor.close();
            }
        }
        
        
        return queueStringlist;
	    
	}
	
	/**
	 * Deletes by numeric id placed in the where clause; true means no exception was thrown, even
	 * if no row matched.
	 */
	protected boolean deleteEventData(long record_id, String tablename)
    {
        boolean result = false;
        
        SQLiteDatabase db = getWritableDatabase();
        
        try 
        {
            db.delete(tablename,
                      "_id=" + record_id, 
                     null);
            
            result = true;
        }
        catch (Exception e)
        {
            Log.e("Exception deleting Event data.", e.toString());
        }
        return result;
        
    }
	
	/**
	 * Looks up the id first: -1 inserts a new row, otherwise every row with this name is updated
	 * to the new value. Errors are only logged.
	 */
	protected void insertOrUpdateStateVariable(String stateVarName, String stateVarValue)
    {
        try {
        	SQLiteDatabase db = getReadableDatabase();
        	long id = getStateVariableId(stateVarName);
        	ContentValues values = new ContentValues();
        	values.put("state_var_name", stateVarName);
        	values.put("state_var_value", stateVarValue);
        	if (id == -1) {
        		db.insert("tbl_metrics_state_vars",
                                        null,
                                        values);
        	} else {
        		db.update("tbl_metrics_state_vars", 
                                      values, 
                                      "state_var_name= ? ",
                                      new String[] { stateVarName });
        	}
        } catch (Exception e) {
        	Log.e("", "Exception occurred while inserting/updating state variable :" + stateVarName);
        } 
    }
	
	/**
	 * Returns the _id of the last matching row, or -1 when none matches or the query fails.
	 */
	private long getStateVariableId(String name) {
	    long id = -1;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null; // Results cursor
		try {
			cursor = db.query(
					"tbl_metrics_state_vars",
					STATE_VAR_TABLE_FROM,
					"state_var_name=? ",
					new String[] { name }, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					id = cursor.getLong(0);
				}
			}
		} catch (Exception e) {
			Log.e("", "Exception occurred getting the id for state variable:" + name);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return id;
	}

	/**
	 * Returns the value column of the last matching row, or null when the name is absent or the
	 * query fails.
	 */
	protected String getStateVariableValue(String name) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null; // Results cursor
		String stateVariableValue = null;
		try {
			cursor = db.query(
					"tbl_metrics_state_vars",
					STATE_VAR_TABLE_FROM,
					"state_var_name=? ",
					new String[] { name }, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					cursor.getLong(0);
					stateVariableValue = cursor.getString(2);
				}
			}
		} catch (Exception e) {
			Log.e("", "Exception getting value for state variable :" + name);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return stateVariableValue;
	}
}
