/*
 * Records an uncaught-exception report in the local database and then shuts the app down; AppLike
 * registers it through init() during onCreate. Each record stores the device maker, a
 * seconds-precision timestamp, a not-yet-uploaded flag, a shortened exception summary, the full
 * stack trace and an MD5 digest of that trace.
 */
package com.beltatro.android_m.core;

import com.beltatro.android_m.db.DbManager;
import com.beltatro.android_m.entity.CrashExceptionEntity;
import com.beltatro.commonlibrary.utils.AppUtil;
import com.beltatro.commonlibrary.utils.DateUtils;
import com.beltatro.commonlibrary.utils.EncryptUtil;
import com.beltatro.commonlibrary.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 捕获异常并保存到数据库
 */

public class CrashHandler extends AbsCrashHandler{

    public final static String TAG = "CrashHandler";

    private static CrashHandler INSTANCE;

    private CrashHandler(){

    }

    /**
     * Lazy singleton: the first call creates the handler, and later calls return the same one.
     */
    public static CrashHandler getInstance(){
        if(INSTANCE==null){
            INSTANCE = new CrashHandler();
        }
        return INSTANCE;
    }


    @Override
    public void saveCrash(Throwable ex) {
        String occurDateTime = DateUtils.getTimeWithSec();
        DbManager dbManager = DbManager.getInstance(AppLike.getInstance().getApplication());
        CrashExceptionEntity crashEntity = new CrashExceptionEntity();

        crashEntity.setIphoneModel(AppUtil.getMaker());
        crashEntity.setOccurDate(occurDateTime);
        crashEntity.setUploadFlag(false);
        // The summary is the exception's toString cut to its first 70 characters; a 100-character
        // string keeps characters 0 to 69.
        String errorModel = ex.toString();
        // 限制mode长度
        if(errorModel.length() > 70){
            errorModel = errorModel.substring(0,70);
        }
        crashEntity.setModel(errorModel);

        // 获取errorMessage，并且生成md5摘要
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            ex.printStackTrace(new PrintStream(baos));
            String errorMessage = baos.toString();
            // The digest is taken over the whole printed stack trace as UTF-8, so identical traces
            // produce identical digests.
            crashEntity.setMd5Summary(EncryptUtil.MD5Encode(errorMessage, "utf-8"));
            crashEntity.setErrorMsg(errorMessage);

            // insertOrUpdateData writes the record; the digest and trace set just above are stored
            // with it.
            dbManager.insertOrUpdateData(crashEntity);

          LogUtil.e( TAG, errorMessage);
            // The stream is closed only on the success path.
            baos.close();
        }catch(IOException ioe){
            // If the insert fails with an IOException, only a log line is written; the finally
            // block still shuts the app down in every case.
            ioe.printStackTrace();
          LogUtil.e( TAG, "insert error ex");
        }finally {
            // 关闭应用
            AppUtil.shutDownApp();
        }

    }
}
