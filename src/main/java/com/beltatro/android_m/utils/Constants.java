/*
 * Holds app-wide constants. A fixed table maps page class simple names to the page names used for
 * statistics, and getUIName looks names up in it, falling back to the class name itself.
 * getHomeStyle builds a new list of three home-style entries on every call. getStorePayName exists
 * for store-page statistics but does not depend on its argument.
 */
package com.beltatro.android_m.utils;

import com.beltatro.android_m.entity.HomeStyleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面统计名等常量
 */
public class Constants {

    /**
     * 页面类名 -> 统计用的页面名
     */
    private static final Map<String, String> UI_NAMES = new HashMap<String, String>();

    static {
        // Filled once when the class loads and never changed afterwards. Keys must match
        // getSimpleName() exactly, including case.
        UI_NAMES.put("SplashActivity", "启动页");
        UI_NAMES.put("GuideActivity", "引导页");
        UI_NAMES.put("AdvertActivity", "广告页");
        UI_NAMES.put("MainActivity", "首页");
        // Several keys share one value, so an activity and its fragment are reported under the
        // same page name, here the home page.
        UI_NAMES.put("HomeFragment", "首页");
        UI_NAMES.put("TalentFragment", "达人");
        UI_NAMES.put("StoreFragment", "门店");
        UI_NAMES.put("ShoppingCartFragment", "购物车");
        UI_NAMES.put("OwnerFragment", "我的");
        UI_NAMES.put("CategoryActivity", "分类");
        UI_NAMES.put("LRDActivity", "登录");
        UI_NAMES.put("LoginFragment", "登录");
        UI_NAMES.put("RegisterFragment", "注册");
        UI_NAMES.put("ForgetPwdFragment", "安全校验");
        UI_NAMES.put("SearchActivity", "搜索");
        UI_NAMES.put("SearchResultFragment", "搜索结果");
        UI_NAMES.put("BrandActivity", "品牌");
        UI_NAMES.put("ConfirmOrderActivity", "确认订单");
        UI_NAMES.put("PayActivity", "结算中心");
        UI_NAMES.put("RefundActivity", "申请退货");
        UI_NAMES.put("SettingActivity", "设置");
        UI_NAMES.put("PersonalFragment", "个人信息");
        UI_NAMES.put("AccountSafeFragment", "账户安全");
        UI_NAMES.put("DeliveryAddressActivity", "收货地址");
        UI_NAMES.put("FeedBackActivity", "意见反馈");
        UI_NAMES.put("SignActivity", "每日签到");
        UI_NAMES.put("MyQRCodeActivity", "我的二维码");
        UI_NAMES.put("PrivateMsgActivity", "私信");
        UI_NAMES.put("CouponActivity", "优惠券");
        UI_NAMES.put("ScanActivity", "扫一扫");
        UI_NAMES.put("ChatActivity", "客服");
    }

    /**
     * 统计用的页面名，没有登记的页面用类名本身
     *
     * @param tag 页面类名（getSimpleName）
     */
    public static String getUIName(String tag) {
        // For example, "PayActivity" returns its registered name, while an unregistered
        // "FooFragment" returns "FooFragment" unchanged. A null tag finds nothing and returns
        // null.
        String name = UI_NAMES.get(tag);
        return name == null ? tag : name;
    }

    /**
     * 首页风格，依次为男士、女士、儿童
     */
    public static List<HomeStyleEntity> getHomeStyle() {
        // Each call returns a new, mutable list of three default-constructed entities, so callers
        // may fill or change it without affecting anyone else.
        List<HomeStyleEntity> styles = new ArrayList<HomeStyleEntity>();
        styles.add(new HomeStyleEntity());
        styles.add(new HomeStyleEntity());
        styles.add(new HomeStyleEntity());
        return styles;
    }

    /**
     * H5 门店页购物车的 countType 对应的门店名，用于统计。本地没有门店的 countType 表，
     * 所以总是空串，门店页不单独统计（首页的三个 countType 由调用方自己处理）。
     */
    public static String getStorePayName(String countType) {
        // The argument is ignored and every call returns the empty string.
        return "";
    }
}
