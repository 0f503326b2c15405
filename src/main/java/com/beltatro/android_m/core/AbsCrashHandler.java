/*
 * Base class for crash handlers: after init, an uncaught exception on that thread makes sure
 * AppConfig.LOCAL_FILE_DIR exists and then passes the throwable to the subclass's saveCrash.
 */
package com.beltatro.android_m.core;

public abstract class AbsCrashHandler implements Thread.UncaughtExceptionHandler {


    /**
     * This sets the handler only for the calling thread, not as the default handler for every
     * thread.
     */
    public void init() {
        //设置该类为当前线程的异常处理器
        Thread.currentThread().setUncaughtExceptionHandler(this);

    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
    }

    /**
     * 自定义错误处理,收集日志等
     */
    private void handleException(Throwable ex) {
        if (!AppConfig.LOCAL_FILE_DIR.exists()) {
            AppConfig.LOCAL_FILE_DIR.mkdirs();
        }
        //保存日志
        saveCrash(ex);
    }

    abstract void saveCrash(Throwable ex);
}
