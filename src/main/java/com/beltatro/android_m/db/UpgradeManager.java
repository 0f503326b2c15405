/*
 * Reacts to a database schema version change only by logging the old and new version numbers
 * through LogUtil; V1 marks the first schema version.
 */
package com.beltatro.android_m.db;

import com.beltatro.commonlibrary.utils.LogUtil;

import org.greenrobot.greendao.database.Database;

/**
 *
 *@describe(数据库升级管理类)
 *
 */

public class UpgradeManager {

    /**
     * first version
     */
    public static final int V1 = 1;

    public static void upgrade(Database db, int oldVersion, int newVersion) {

        LogUtil.e("upgrade",oldVersion+ " ---> "+ newVersion);
    }

    private static void upgrade1To2(Database db) {
    }

}
