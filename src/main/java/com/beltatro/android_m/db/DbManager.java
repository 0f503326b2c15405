/*
 * Lazily created, process-wide wrapper around one greenDAO session, opened writable on a fixed
 * database file, with schema upgrades handed to UpgradeManager. Search keywords, talent search
 * keywords, check-ins and crash records are read and written through that session's DAOs. Both
 * search lists come back newest first by OccurDate. Saves use insertOrReplace, so a row whose
 * primary key already exists is overwritten rather than added again.
 */
package com.beltatro.android_m.db;

import android.content.Context;

import com.beltatro.android_m.db.gen.CheckInEntityDao;
import com.beltatro.android_m.db.gen.DaoMaster;
import com.beltatro.android_m.db.gen.DaoSession;
import com.beltatro.android_m.db.gen.SearchRecordEntityDao;
import com.beltatro.android_m.db.gen.TalentSearchRecoredEntityDao;
import com.beltatro.android_m.entity.CheckInEntity;
import com.beltatro.android_m.entity.CrashExceptionEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;

import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * 本地数据库（greenDAO）：搜索记录、达人搜索记录、签到、崩溃记录
 */
public class DbManager {

    private static final String DB_NAME = "shopin.db";

    /**
     * Created by the first getInstance call; later calls ignore the context they pass.
     */
    private static DbManager sInstance;

    private final DaoSession mDaoSession;

    private DbManager(Context context) {
        // The application context is used, so the long-lived singleton never keeps a reference to
        // the Activity it was first called from.
        DbOpenHelper helper = new DbOpenHelper(context.getApplicationContext(), DB_NAME);
        // getWritableDb opens, creates or upgrades the database on whichever thread makes the
        // first getInstance call.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Synchronized on the class, so two threads making the first call at the same time cannot both
     * build a manager.
     */
    public static synchronized DbManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DbManager(context);
        }
        return sInstance;
    }

    /**
     * 升级交给 UpgradeManager
     */
    private static class DbOpenHelper extends DaoMaster.OpenHelper {

        DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper calls this when the stored schema version is lower than the one
            // DaoMaster declares; the migration steps are in UpgradeManager.
            UpgradeManager.upgrade(db, oldVersion, newVersion);
        }
    }

    // ---------- 商城搜索记录 ----------

    /**
     * 全部搜索记录，最近的在前
     */
    public List<SearchRecordEntity> getSearchRecordEntity() {
        return mDaoSession.getSearchRecordEntityDao().queryBuilder()
                .orderDesc(SearchRecordEntityDao.Properties.OccurDate)
                .list();
    }

    /**
     * 关键字包含 key 的搜索记录，最近的在前
     */
    public List<SearchRecordEntity> getSearchRecordEntity(String key) {
        // The key is wrapped in % wildcards for a substring match: "shoe" matches "red shoes". A %
        // or _ inside the key also acts as a wildcard.
        return mDaoSession.getSearchRecordEntityDao().queryBuilder()
                .where(SearchRecordEntityDao.Properties.Keyword.like("%" + key + "%"))
                .orderDesc(SearchRecordEntityDao.Properties.OccurDate)
                .list();
    }

    /**
     * 同一关键字只留一条，时间更新为这次的
     *
     * @return 保存的记录，失败时为 null
     */
    public SearchRecordEntity insertOrUpdateData(SearchRecordEntity entity) {
        try {
            // Replacement matches on the entity's primary key. A saved row with the same key is
            // overwritten, which also updates its stored OccurDate.
            mDaoSession.getSearchRecordEntityDao().insertOrReplace(entity);
            return entity;
        } catch (Exception e) {
            // Errors are logged and turned into a null return, so callers tell success from
            // failure only by checking the result.
            e.printStackTrace();
            return null;
        }
    }

    public void deleteAllRecordEntity() {
        // Removes every mall search record; talent search records live in their own table and are
        // untouched.
        mDaoSession.getSearchRecordEntityDao().deleteAll();
    }

    // ---------- 达人搜索记录 ----------

    public List<TalentSearchRecoredEntity> getTalentSearchRecordEntity() {
        return mDaoSession.getTalentSearchRecoredEntityDao().queryBuilder()
                .orderDesc(TalentSearchRecoredEntityDao.Properties.OccurDate)
                .list();
    }

    /**
     * @return 保存的记录，失败时为 null
     */
    public TalentSearchRecoredEntity insertOrUpdateTalentSearchRecordData(TalentSearchRecoredEntity entity) {
        try {
            mDaoSession.getTalentSearchRecoredEntityDao().insertOrReplace(entity);
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteTalentSearchRecordEntity() {
        mDaoSession.getTalentSearchRecoredEntityDao().deleteAll();
    }

    // ---------- 签到 ----------

    /**
     * 某会员某年某月的本地签到记录
     */
    public List<CheckInEntity> getCheckInThisMonth(String memberSid, String year, String month) {
        // All three conditions must match together. Year and month are compared as strings, so "3"
        // and "03" do not match each other.
        return mDaoSession.getCheckInEntityDao().queryBuilder()
                .where(CheckInEntityDao.Properties.MemberSid.eq(memberSid),
                        CheckInEntityDao.Properties.Year.eq(year),
                        CheckInEntityDao.Properties.Month.eq(month))
                .list();
    }

    public void insertCheckIn(CheckInEntity entity) {
        // A check-in with an existing primary key is replaced. There is no catch here, so database
        // errors reach the caller.
        mDaoSession.getCheckInEntityDao().insertOrReplace(entity);
    }

    // ---------- 崩溃记录 ----------

    /**
     * 同一摘要（相同的堆栈）只留一条
     */
    public void insertOrUpdateData(CrashExceptionEntity entity) {
        // This overload is chosen by argument type. Unlike the search-record version, it returns
        // nothing and lets exceptions reach the caller.
        mDaoSession.getCrashExceptionEntityDao().insertOrReplace(entity);
    }
}
