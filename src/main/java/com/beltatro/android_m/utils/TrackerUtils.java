/*
 * Forwards analytics calls to the tracker returned by AppLike.getTracker(), passing arguments
 * through unchanged except where a branch picks a shorter overload or converts a flag. Every call
 * path ends in a method that catches any Exception and only prints it, so a tracking failure never
 * reaches the caller. Some calls also write a LogUtil line.
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.commonlibrary.utils.LogUtil;

public class TrackerUtils {
    // 入口参数:
    // category:访问类型
    // action:访问行为标识,不能为空
    // label:访问描述：非必须
    // value:访问附加值，为非负数，传-1表示不需要使用
    public static void trackEvent(String category, String action, String label, int value) {
        try {
            // An empty or null label uses the two-argument call and ignores value. A label with
            // value -1 uses the three-argument call. Any other value, 0 included, sends all four
            // arguments and is logged.
            if (!TextUtils.isEmpty(label)) {
                if (-1 != value) {
                    AppLike.getTracker().trackEvent(category, action, label, value);
                    LogUtil.i("trackEvent==" + "category:" + category + "action:" + action + "name:" + label);
                } else {
                    AppLike.getTracker().trackEvent(category, action, label);
                }
            } else {
                AppLike.getTracker().trackEvent(category, action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String category, String action, String label) {
        // Passes 0, not -1, so a non-empty label is sent with value 0 through the four-argument
        // call.
        trackEvent(category, action, label, 0);
    }

    public static void trackEvent(String category, String action) {
        // The empty label selects the two-argument tracker call, so the -1 is never read on that
        // path.
        trackEvent(category, action, "", -1);
    }

    // 入口参数:
    // path:页面路径
    // title:页面标题
    public static void trackScreenView(String path, String title) {
        try {
            // Empty or null titles, and the two screen names listed below, are skipped with no
            // tracker call and no log.
            if (!TextUtils.isEmpty(title)) {


                if (!(title.equals("WebViewActivity") || title.equals("SMWebViewFragment"))) {

                    AppLike.getTracker().trackScreenView(path, title);
                    LogUtil.i("trackScreenView==" + path + "::name===" + title);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 入口参数:
    // keyword:搜索关键词
    // searchCategory:搜索类别,为空传Null
    // searchCount:搜索结果数
    public static void trackSiteSearch(String keyword, String searchCategory, String searchCount) {
        try {
            AppLike.getTracker().trackSiteSearch(keyword, searchCategory, searchCount);
            // Runs only if the tracker call returned normally; an exception skips this log line.
            LogUtil.i("trackSiteSearch==" + "keyword:" + keyword + "searchCategory:" + searchCategory + "searchCount:" + searchCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 入口参数:
    // sku:商品编号
    // goodsId:goodsId
    // sname:商品名称
    // ec_category:商品类别
    // ec_price:商品价格
    // ec_num:商品购买数量
    public static void addGoods(String sku, String goodsId, String sname, String ec_category, String ec_price, int ec_num) {
        try {
            // Values reach the tracker untouched: the price as a string and the quantity as an
            // int.
            AppLike.getTracker().addEcommerceItem(sku, goodsId, sname, ec_category, ec_price, ec_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void trackGoodsView(String sku, String goodid, String name, String category, String price) {
        try {
            AppLike.getTracker().trackEcommerceView(sku, goodid, name, category, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 入口参数:
    // ec_id:订单ID,
    // revenue:订单总额
    // ec_st:订单状态
    // ec_tx:订单税金
    // ec_sh:订单运费
    // ec_dt:是否使用了折扣
    public static void trackOrderDetail(String ec_id, String revenue, String ec_st, String ec_tx, String ec_sh, String ec_dt) {
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so null or any
            // other text sends false.
            AppLike.getTracker().trackEcommerceOrder(ec_id, revenue, ec_st, ec_tx, ec_sh, Boolean.parseBoolean(ec_dt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 入口参数:
    // sku:商品编号
    // goodId:商品ID
    // num:加入购物车数量
    public static void trackAddCart(String sku, String goodId, String name, String category, String price, int num) {
        try {
            AppLike.getTracker().trackAddCart(sku, goodId, name, category, price, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
