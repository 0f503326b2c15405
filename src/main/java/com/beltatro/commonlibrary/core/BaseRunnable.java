/*
 * Runnable that captures one object at construction and passes it to handle on every run. run is
 * final, so subclasses implement only handle.
 */
package com.beltatro.commonlibrary.core;

/**
 * 带一个数据对象的 Runnable，run 时把数据交给 handle
 */
public abstract class BaseRunnable implements Runnable {

    private final Object mData;

    public BaseRunnable() {
        this(null);
    }

    public BaseRunnable(Object data) {
        this.mData = data;
    }

    @Override
    public final void run() {
        handle(mData);
    }

    protected abstract void handle(Object data);
}
