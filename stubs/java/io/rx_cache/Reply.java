// Stand-in for RxCache's Reply: the data a provider returns, fresh or from the cache.
package io.rx_cache;

public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
