// Stand-in for RxCache's EvictProvider: true drops every cached entry of the provider method
// before it loads again.
package io.rx_cache;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
