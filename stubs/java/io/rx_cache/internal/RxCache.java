// Stand-in for RxCache 1.x: using(Class) returns a java.lang.reflect.Proxy of a providers
// interface. Each provider method takes the loading Observable first, then optionally a
// DynamicKey and an EvictProvider, and returns Observable<Reply<T>>: the cached data while it is
// younger than the method's @LifeCache (no annotation: kept until evicted), otherwise the
// loader's data, which is then cached. Entries are per method and dynamic key, and live in memory
// (the persistence directory and Jolyglot are accepted but not written to).
package io.rx_cache.internal;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public final class RxCache {
    private final Map<String, Entry> mEntries = new ConcurrentHashMap<>();

    private RxCache() {
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(RxCache.this, args);
                }
                return provide(method, args);
            }
        });
    }

    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<?> loader = null;
        String dynamicKey = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<?>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = String.valueOf(((DynamicKey) arg).getDynamicKey());
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        final String providerKey = method.getDeclaringClass().getName() + "#" + method.getName();
        final String key = providerKey + "$" + dynamicKey;
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final long lifeMillis = lifeCache == null ? Long.MAX_VALUE : lifeCache.timeUnit().toMillis(lifeCache.duration());
        final boolean evictAll = evict;
        final Observable<?> source = loader;
        return Observable.defer(new Func0<Observable<Reply<Object>>>() {
            @Override
            public Observable<Reply<Object>> call() {
                if (evictAll) {
                    for (Iterator<String> it = mEntries.keySet().iterator(); it.hasNext(); ) {
                        if (it.next().startsWith(providerKey + "$")) {
                            it.remove();
                        }
                    }
                }
                Entry entry = mEntries.get(key);
                if (entry != null && System.currentTimeMillis() - entry.savedAt < lifeMillis) {
                    return Observable.just(new Reply<>(entry.data));
                }
                return source.map(new Func1<Object, Reply<Object>>() {
                    @Override
                    public Reply<Object> call(Object data) {
                        // A null from the loader is handed on as a Reply with null data and is not
                        // cached in this stub, unlike RxCache, which signals an error when the
                        // loader yields no data and nothing is cached.
                        if (data != null) {
                            mEntries.put(key, new Entry(data, System.currentTimeMillis()));
                        }
                        return new Reply<>(data);
                    }
                });
            }
        });
    }

    private static final class Entry {
        final Object data;
        final long savedAt;

        Entry(Object data, long savedAt) {
            this.data = data;
            this.savedAt = savedAt;
        }
    }

    public static final class Builder {
        /**
         * The directory is not checked in this stub, unlike RxCache, which throws
         * InvalidParameterException when it is null, does not exist or cannot be written.
         */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache();
        }
    }
}
