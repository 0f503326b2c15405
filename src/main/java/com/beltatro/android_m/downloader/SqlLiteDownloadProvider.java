/*
 * Stores download tasks and region records in one SQLite file through a single shared instance.
 * getInstance builds the provider once; the constructor opens or creates the database and makes
 * sure both tables exist, so every later call uses the same connection. Download rows go in
 * through createDownloadTaskValues and come out through restoreDownloadTaskFromCursor. Each save,
 * update or delete of a task is then reported to the owning DownloadManager. Region rows use the
 * same pairing with createAreaInfoValues and restoreAreaInfoCursor, with bulk inserts run as
 * compiled statements inside transactions.
 */
package com.beltatro.android_m.downloader;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.beltatro.districtpicker.AreaInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载器提供者
 *
 * @see DownloadProvider
 * @see DownloadTask
 */
public class SqlLiteDownloadProvider implements DownloadProvider {
    /**
     * Set once by getInstance and never cleared, so the first provider lasts for the rest of the
     * process.
     */
    private static SqlLiteDownloadProvider instance;
    private DownloadManager manager;
    private String DOWNLOAD_TABLE = "tb_download";
    private String AREA_TABLE = "area_table";
    /**
     * Opened in the constructor and not closed anywhere in this class; every method shares this
     * one connection.
     */
    private SQLiteDatabase db;
    private static final int SQL_EXE_COUNT = 1000;


    private SqlLiteDownloadProvider(DownloadManager manager) {
        this.manager = manager;
        // The file sits in a db subfolder of the configured path, so a configured path P yields
        // P/db/download.db.
        final File downloadDBFile = new File(this.manager.getConfig().getDownloadDBPath() + File.separator + "db", "download.db");
        if (downloadDBFile.exists()) {
            db = SQLiteDatabase.openDatabase(downloadDBFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        } else {

            // If the folder cannot be made, createNewFile below throws IOException and the catch
            // branch runs.
            if (!downloadDBFile.getParentFile().isDirectory()) {
                downloadDBFile.getParentFile().mkdirs();
            }
            try {
                downloadDBFile.createNewFile();
                db = SQLiteDatabase.openOrCreateDatabase(downloadDBFile, null);
            } catch (IOException e) {
                e.printStackTrace();
                // A creation failure is turned into an error, so no provider instance exists
                // without an open database.
                throw new IllegalAccessError("cannot create database file of path: " + downloadDBFile.getAbsolutePath());
            }
        }
        // Both run on every construction; IF NOT EXISTS makes them do nothing for a file that
        // already holds the tables, so stored rows survive a restart.
        createTables();
        createAreaTables();
    }

    /**
     * Synchronized so that two threads cannot build two providers; only the first caller's manager
     * is kept, and later callers' arguments are ignored.
     */
    public synchronized static SqlLiteDownloadProvider getInstance(final DownloadManager manager) {
        if (SqlLiteDownloadProvider.instance == null) {
            SqlLiteDownloadProvider.instance = new SqlLiteDownloadProvider(manager);
        }
        return SqlLiteDownloadProvider.instance;
    }

    /**
     * 创建下载表
     */
    private void createTables() {
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(DOWNLOAD_TABLE);
        sql.append("(");
        sql.append("`").append("_id").append("` VARCHAR PRIMARY KEY,");//key
        sql.append("`").append("_username").append("` VARCHAR,");
        sql.append("`").append("_url").append("` VARCHAR,");
        sql.append("`").append("_mimetype").append("` VARCHAR,");
        sql.append("`").append("_savepath").append("` VARCHAR,");
        sql.append("`").append("_name").append("` VARCHAR,");
        sql.append("`").append("_finishedsize").append("` LONG,");
        sql.append("`").append("_totalsize").append("` LONG,");
        sql.append("`").append("_type").append("` int,");
        sql.append("`").append("_pictype").append("` VARCHAR,");
        sql.append("`").append("_picquantity").append("` VARCHAR,");
        sql.append("`").append("_picsize").append("` int,");
        sql.append("`").append("_goodsno").append("` VARCHAR,");
        sql.append("`").append("_picurl").append("` VARCHAR,");
        // Gets the insert time when createDownloadTaskValues leaves _begin out because the task
        // has no begin time.
        sql.append("`").append("_begin").append("` TimeStamp NOT NULL DEFAULT CURRENT_TIMESTAMP,");
        sql.append("`").append("_end").append("` TimeStamp,");
        sql.append("`").append("_inform").append("` int DEFAULT 0,");
        sql.append("`").append("_status").append("` int");
        sql.append(")");
        db.execSQL(sql.toString());
    }

    /**
     * 创建地址表
     */
    private void createAreaTables() {
        StringBuffer sql = new StringBuffer();
        sql.append("CREATE TABLE IF NOT EXISTS ").append(AREA_TABLE);
        sql.append("(");
        sql.append("`").append("_id").append("` INT ,");//key
        sql.append("`").append("_name").append("` VARCHAR,");
        sql.append("`").append("_parentid").append("` INT,");
        sql.append("`").append("_sort").append("` VARCHAR,");
        sql.append("`").append("_type").append("` VARCHAR,");
        // ON CONFLICT REPLACE on the key makes an insert with an existing _id replace the old row
        // instead of failing, so loading the same region list twice leaves one row per id.
        sql.append("  CONSTRAINT [] PRIMARY KEY ([_id]) ON CONFLICT REPLACE");
        sql.append(")");
        db.execSQL(sql.toString());
    }


    @Override
    public void saveDownloadTask(DownloadTask task) {
        ContentValues values = createDownloadTaskValues(task);
        // insert returns -1 instead of throwing when the row is rejected, for example on a
        // duplicate _id, and the manager is notified in either case.
        db.insert(DOWNLOAD_TABLE, null, values);
        notifyDownloadStatusChanged(task);
    }

    @Override
    public void updateDownloadTask(DownloadTask task) {
        ContentValues values = createDownloadTaskValues(task);
        // Matches on the task id. Optional fields that are empty are left out of the values, so an
        // update keeps those stored columns instead of clearing them.
        db.update(DOWNLOAD_TABLE, values, "_id=?", new String[]{task.getId()});
        notifyDownloadStatusChanged(task);
    }

    @Override
    public DownloadTask findDownloadTaskById(final String id) {
        DownloadTask task = null;
        // A null or empty id skips the query and returns null, the same result as no matching row.
        if (!TextUtils.isEmpty(id)) {
            Cursor cursor = db.query(DOWNLOAD_TABLE, null, "_id=?", new String[]{id}, null, null, null);
            if (cursor.moveToNext()) {
                task = restoreDownloadTaskFromCursor(cursor);
            }
            cursor.close();
        }
        return task;
    }

    @Override
    public void deleteDownloadTask(final DownloadTask task) {
        db.delete(DOWNLOAD_TABLE, "_id=?", new String[]{task.getId()});
        notifyDownloadStatusChanged(task);
    }

    @Override
    public DownloadTask findDownloadTask(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        DownloadTask task = null;
        Cursor cursor = db.query(DOWNLOAD_TABLE, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (cursor.moveToNext()) {
            task = restoreDownloadTaskFromCursor(cursor);
        }
        cursor.close();
        return task;
    }

    @Override
    public List<DownloadTask> findAllDownloadTask(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<DownloadTask> list = new ArrayList<>();
        Cursor cursor = db.query(DOWNLOAD_TABLE, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            DownloadTask task = restoreDownloadTaskFromCursor(cursor);
            list.add(task);
        }
        cursor.close();
        return list;
    }

    @Override
    public void notifyDownloadStatusChanged(DownloadTask task) {
        // The one place where storage changes are handed to the manager's status callback.
        this.manager.notifyDownloadTaskStatusChanged(task);
    }

    @Override
    public List<DownloadTask> getAllDownloadTask() {
        List<DownloadTask> list = new ArrayList<>();
        // Sorted by _status ascending, so rows with status 1 come before rows with status 3.
        Cursor cursor = db.query(DOWNLOAD_TABLE, null, null, null, null, null, "_status");
        while (cursor.moveToNext()) {
            DownloadTask task = restoreDownloadTaskFromCursor(cursor);
            list.add(task);
        }
        cursor.close();
        return list;
    }

    /**
     * Core fields are always written, but optional ones only when present. For example, a task
     * with picSize 0 and an empty goods number produces no _picsize or _goodsno entry. An insert
     * then stores NULL there, and an update keeps the previous values.
     */
    private ContentValues createDownloadTaskValues(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("_id", task.getId());
        values.put("_username", task.getUserName());
        values.put("_url", task.getUrl());
        values.put("_mimetype", task.getMimeType());
        values.put("_savepath", task.getDownloadSavePath());
        values.put("_finishedsize", task.getDownloadFinishedSize());
        values.put("_totalsize", task.getDownloadTotalSize());
        values.put("_name", task.getName());
        values.put("_status", task.getStatus());
        values.put("_type", task.getTaskType());


        if (!TextUtils.isEmpty(task.getEndTime())) {
            values.put("_end", task.getEndTime());
        }

        if (!TextUtils.isEmpty(task.getBeginTime())) {
            values.put("_begin", task.getBeginTime());
        }

        if (!TextUtils.isEmpty(task.getPicType())) {
            values.put("_pictype", task.getPicType());
        }

        if (!TextUtils.isEmpty(task.getPicQuantity())) {
            values.put("_picquantity", task.getPicQuantity());
        }

        if (task.getPicSize() > 0) {
            values.put("_picsize", task.getPicSize());
        }

        if (!TextUtils.isEmpty(task.getGoodsNo())) {
            values.put("_goodsno", task.getGoodsNo());
        }

        if (!TextUtils.isEmpty(task.getImgUrl())) {
            values.put("_picurl", task.getImgUrl());
        }

        // Always written, so every insert or update sets this column explicitly instead of relying
        // on its default of 0.
        values.put("_inform", task.getInformSuccess());
        return values;
    }

    /**
     * Looks each column up by name, so the cursor must contain all of them. A NULL integer column
     * reads as 0, so a row saved without _picsize comes back with picSize 0.
     */
    private DownloadTask restoreDownloadTaskFromCursor(Cursor cursor) {
        DownloadTask task = new DownloadTask();
        task.setId(cursor.getString(cursor.getColumnIndex("_id")));
        task.setName(cursor.getString(cursor.getColumnIndex("_name")));
        task.setUserName(cursor.getString(cursor.getColumnIndex("_username")));
        task.setUrl(cursor.getString(cursor.getColumnIndex("_url")));
        task.setMimeType(cursor.getString(cursor.getColumnIndex("_mimetype")));
        task.setDownloadSavePath(cursor.getString(cursor.getColumnIndex("_savepath")));
        task.setDownloadFinishedSize(cursor.getLong(cursor.getColumnIndex("_finishedsize")));
        task.setDownloadTotalSize(cursor.getLong(cursor.getColumnIndex("_totalsize")));
        task.setStatus(cursor.getInt(cursor.getColumnIndex("_status")));
        task.setTaskType(cursor.getInt(cursor.getColumnIndex("_type")));

        task.setEndTime(cursor.getString(cursor.getColumnIndex("_end")));
        task.setBeginTime(cursor.getString(cursor.getColumnIndex("_begin")));

        task.setPicType(cursor.getString(cursor.getColumnIndex("_pictype")));
        task.setPicQuantity(cursor.getString(cursor.getColumnIndex("_picquantity")));

        task.setGoodsNo(cursor.getString(cursor.getColumnIndex("_goodsno")));
        task.setPicSize(cursor.getInt(cursor.getColumnIndex("_picsize")));
        task.setImgUrl(cursor.getString(cursor.getColumnIndex("_picurl")));


        return task;
    }

    //地址信息数据库处理

    private AreaInfoBean restoreAreaInfoCursor(Cursor cursor) {
        // Builds a region bean from the current cursor row; the cursor must contain all five
        // columns.
        AreaInfoBean task = new AreaInfoBean();
        task.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        task.setName(cursor.getString(cursor.getColumnIndex("_name")));
        task.setParentId(cursor.getInt(cursor.getColumnIndex("_parentid")));
        task.setSort(cursor.getString(cursor.getColumnIndex("_sort")));
        task.setType(cursor.getString(cursor.getColumnIndex("_type")));
        return task;
    }


    //添加地址信息时添加
    public void saveAreaInfoBean(AreaInfoBean task) {
        // The ids are bound as text. The INT columns convert numeric text to integers when
        // storing, so an id of 110000 is sent as "110000" and stored as 110000. bindString rejects
        // null, so the name, sort and type must be non-null.
        String sql = "INSERT INTO " + AREA_TABLE + "(_id,_parentid,_name,_sort,_type) VALUES (?, ?, ?, ?, ?)";

        // With a single row, the transaction only ensures the insert is committed or rolled back
        // as one unit.
        db.beginTransaction();
        SQLiteStatement stat = db.compileStatement(sql);
        try {

        stat.bindString(1, String.valueOf(task.getId()));
        stat.bindString(2, String.valueOf(task.getParentId()));
        stat.bindString(3, task.getName());
        stat.bindString(4, task.getSort());
        stat.bindString(5, task.getType());


        stat.execute();
        stat.clearBindings();

        // If execute throws, this line is skipped and the endTransaction in the finally block
        // rolls the insert back.
        db.setTransactionSuccessful();
        } finally {
            stat.close();
            db.endTransaction();
        }
    }

    //批量添加地址信息
    public void saveAreaInfoBean(List<AreaInfoBean> task) {
        String sql = "INSERT INTO " + AREA_TABLE + "(_id,_parentid,_name,_sort,_type) VALUES (?, ?, ?, ?, ?)";

        // One compiled statement is reused for every row, which avoids parsing the SQL once per
        // region.
        SQLiteStatement stat = db.compileStatement(sql);
        // The whole list is one transaction: a failing row undoes all earlier rows in the batch,
        // and an empty list commits nothing.
        db.beginTransaction();
        try {

        for (int i = 0; i < task.size(); i++) {
            stat.bindString(1, String.valueOf(task.get(i).getId()));
            stat.bindString(2, String.valueOf(task.get(i).getParentId()));
            stat.bindString(3, task.get(i).getName());
            stat.bindString(4, task.get(i).getSort());
            stat.bindString(5, task.get(i).getType());

            stat.execute();
            // Clears the previous row's values before the next iteration binds its own.
            stat.clearBindings();
        }
        db.setTransactionSuccessful();
        } finally {
            stat.close();
            db.endTransaction();
        }
    }

    public void updateAreaInfoBean(AreaInfoBean task) {
        ContentValues values = createAreaInfoValues(task);
        // Unlike the inserts, the values here keep the id and parent id as integers; the string id
        // argument still matches because the key column has integer affinity.
        db.update(AREA_TABLE, values, "_id=?", new String[]{String.valueOf(task.getId())});
    }

    //删除一条数据
    public void deleteAreaInfoBean(AreaInfoBean task) {
        // Removes the region row whose _id equals the bean's id; no row is removed when none
        // matches.
        db.delete(AREA_TABLE, "_id=?", new String[]{String.valueOf(task.getId())});
    }

    public void deleteAllAreaInfoBean() {
        // A null where clause deletes every row in the region table.
        db.delete(AREA_TABLE, null, null);
    }

    public List<AreaInfoBean> findAreaInfoBeans(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        List<AreaInfoBean> list = new ArrayList<>();
        // Passes every argument through to SQLite unchanged and maps all matching rows; a query
        // with no rows returns an empty list.
        Cursor cursor = db.query(AREA_TABLE, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            AreaInfoBean task = restoreAreaInfoCursor(cursor);
            list.add(task);
        }
        cursor.close();
        return list;
    }

    /**
     * 查询 table 中地址信息的条数
     *
     * @return 地址信息条数，0 表示不存在
     */
    public int checkAreaInfoCount() {

        int count = 0;
        // The single result column is literally named count(*), which is why the lookup below uses
        // that string. On an empty table this row reads 0.
        Cursor cursor = db.query(AREA_TABLE, new String[]{"count(*)"}, null, null, null, null, null);
        if (cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex("count(*)"));
        }
        cursor.close();
        return count;
    }

    /**
     * Used only for updates: it puts all five columns, so null text fields overwrite the stored
     * values.
     */
    private ContentValues createAreaInfoValues(AreaInfoBean task) {
        ContentValues values = new ContentValues();

        values.put("_id", task.getId());
        values.put("_name", task.getName());
        values.put("_parentid", task.getParentId());
        values.put("_sort", task.getSort());
        values.put("_type", task.getType());

        return values;
    }


}
