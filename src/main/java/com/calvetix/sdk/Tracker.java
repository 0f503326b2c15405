// The CalveTix Tracker: each call becomes one hit, a URL query
// string (type, the app settings, visitor id and the call's values), queued in the committed
// CalveTixDataStore's events table. Ecommerce items added with addEcommerceItem go out with the
// next order and are then cleared.
package com.calvetix.sdk;

import org.json.JSONArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String EVENTS_TABLE = "tbl_metrics_events";

    private final CalveTixDataStore mStore;
    private final Map<String, String> mConfig;
    private final String mVisitorId;
    /**
     * Each entry is a JSONArray of sku, goods id, name, category, price and quantity.
     * addEcommerceItem and trackEcommerceOrder both lock the tracker, so an item is never added
     * while an order is reading or clearing the list.
     */
    private final List<Object> mEcommerceItems = new ArrayList<>();

    Tracker(CalveTixDataStore store, Map<String, String> config, String visitorId) {
        mStore = store;
        mConfig = config;
        mVisitorId = visitorId;
    }

    public void trackEvent(String category, String action) {
        hit("event", "e_c", category, "e_a", action);
    }

    public void trackEvent(String category, String action, String label) {
        hit("event", "e_c", category, "e_a", action, "e_n", label);
    }

    public void trackEvent(String category, String action, String label, int value) {
        // The int is written as its decimal text, so a value of 5 gives e_v=5.
        hit("event", "e_c", category, "e_a", action, "e_n", label, "e_v", value);
    }

    public void trackScreenView(String path, String title) {
        hit("screen", "url", path, "action_name", title);
    }

    public void trackSiteSearch(String keyword, String category, String resultCount) {
        hit("search", "search", keyword, "search_cat", category, "search_count", resultCount);
    }

    public synchronized void addEcommerceItem(String sku, String goodsId, String name, String category, String price, int quantity) {
        mEcommerceItems.add(new JSONArray(Arrays.asList(sku, goodsId, name, category, price, quantity)));
    }

    public void trackEcommerceView(String sku, String goodsId, String name, String category, String price) {
        hit("ec_view", "sku", sku, "goods_id", goodsId, "name", name, "category", category, "price", price);
    }

    public synchronized void trackEcommerceOrder(String orderId, String revenue, String status, String tax, String shipping, boolean discount) {
        // ec_items is the item list turned into JSON text, for example
        // [["s1","g1","Tea","food","9.9",2]], and then URL-encoded like any other value; discount
        // goes out as true or false.
        hit("ec_order", "ec_id", orderId, "revenue", revenue, "ec_st", status, "ec_tx", tax, "ec_sh", shipping,
                "ec_dt", discount, "ec_items", new JSONArray(mEcommerceItems));
        // Cleared only after the hit is queued, so each item goes out with exactly one order.
        mEcommerceItems.clear();
    }

    public void trackAddCart(String sku, String goodsId, String name, String category, String price, int quantity) {
        hit("ec_cart", "sku", sku, "goods_id", goodsId, "name", name, "category", category, "price", price, "num", quantity);
    }

    /** pairs alternate name, value; pairs whose value is null are left out. */
    private void hit(String type, Object... pairs) {
        // The query order is type, then every setting in the map's iteration order, then vid, then
        // the call's pairs. For example, trackEvent("shop", "tap") with an empty config and
        // visitor id v1 gives type=event&vid=v1&e_c=shop&e_a=tap.
        StringBuilder query = new StringBuilder("type=").append(encode(type));
        for (Map.Entry<String, String> setting : mConfig.entrySet()) {
            append(query, setting.getKey(), setting.getValue());
        }
        append(query, "vid", mVisitorId);
        // Stepping by two while i + 1 < length drops a trailing name that has no value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            append(query, (String) pairs[i], pairs[i + 1]);
        }
        mStore.insertEventData(query.toString(), EVENTS_TABLE);
    }

    private static void append(StringBuilder query, String name, Object value) {
        // A null value, such as a null label, leaves out the whole name=value pair rather than
        // sending an empty one.
        if (value != null) {
            // URLEncoder writes a space as + and escapes & and =, so "a b&c" becomes a+b%26c and
            // cannot break the query.
            query.append('&').append(encode(name)).append('=').append(encode(String.valueOf(value)));
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
