/*
 * Turns a JSON request from web content into native navigation. handle reads a targetFlag string
 * and a targetId object, and a switch on the flag starts the matching screen, store page, refund
 * flow, cart or chat, mostly through ActivityUtil with fields copied from targetId. The
 * confirm-order case is asynchronous: it fetches the shopping cart, picks the cart items that
 * match the page's product, and starts order confirmation from the callback after handle has
 * returned. Every failure is caught and printed, and handle returns null on every path.
 */
package com.beltatro.android_m.jsbridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.event.UpdateShoppingCart;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoToNativeHandler extends BaseBridgeHandler {

    /**
     * Values of targetFlag, matched exactly and case-sensitively by the switch. Several differ
     * from their constant names: GOTOTALENT is "gotoFind", GOTOLOGIN is "gotoLoginFlag" and
     * GOTOMAPS is all lower case. A flag not listed here matches no case, and the call does
     * nothing.
     */
    private static final String GOTOGOODSLISTBYKEYWORD = "gotoGoodsListByKeyword";
    private static final String GOTOSTORE = "gotoStore";
    private static final String GOTOCATEGORY = "gotoCategory";
    private static final String GOTOCOUPON = "gotoCoupon";
    private static final String GOTOCART = "gotoCart";
    private static final String GOCHECKIN = "goCheckin";
    private static final String GOTOCATEGORYFLAG = "gotoCategoryFlag";
    private static final String GOTOSUBMITLOGISTICSINFO = "gotoSubmitLogisticsInfo";
    private static final String GOTOAPPLYFORREFUND = "gotoApplyForRefund";
    private static final String GOTOPAYFLAG = "gotoPayFlag";
    private static final String GOTOREFUNDDETAIL = "gotoRefundDetail";
    private static final String GOTOCONFIRMORDER = "gotoConfirmOrder";
    private static final String GOTOLOGIN = "gotoLoginFlag";
    private static final String GOTOBRANDFLAG = "gotoBrandFlag";
    private static final String GOTOTALENT = "gotoFind";
    private static final String GOTOONLINESERVICE = "gotoOnlineService";
    private static final String GOTOMAPS = "gotomaps";
    /**
     * Created lazily on the first confirm-order request from the app component's service and cache
     * managers, then reused by later requests on this handler.
     */
    UserModel userModel;

    public GoToNativeHandler(AppBaseActivity activity) {
        super(activity);
    }

    /**
     * Refund quantity limit for the apply-for-refund case. Each such call assigns it before
     * reading it, so it only ever holds the latest request's value.
     */
    private int refundLimit;

    /**
     * If targetId is missing or is not a JSON object, only the lack_param toast is shown, whatever
     * the flag. Malformed JSON, a missing key read with getString, or an unparsable number throws,
     * and the catch below ends the call with nothing started. Keys read with optString default to
     * an empty string instead.
     */
    @Override
    public Object handle(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String targetFlag = obj.optString("targetFlag");
            JSONObject value = obj.optJSONObject("targetId");
            if (value != null) {
                switch (targetFlag) {
                    case GOTOGOODSLISTBYKEYWORD:
                        String keyword = value.optString("keyword");
                        if (!TextUtils.isEmpty(keyword)) {
                            Intent intent = new Intent(mActivity, SearchActivity.class);
                            intent.putExtra("keyword", keyword);
                            mActivity.startActivity(intent);
                        }
                        break;
                    case GOTOSTORE:
                        launchAppDetail("com.beltatro.android_m", "");
                        break;
                    case GOTOCATEGORY:
                        String url = value.optString("targetUrl");
                        // An empty or missing targetUrl opens nothing, as an empty keyword does
                        // above.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(mActivity, CategoryActivity.class);
                            intent.putExtra("url", url);
                            mActivity.startActivity(intent);
                        }
                        break;
                    case GOTOBRANDFLAG:
                        String brandSid = value.optString("brandSid");
                        ActivityUtil.go2BrandList(mActivity, 1, brandSid);
                        break;
                    case GOTOCOUPON:
                        ActivityUtil.go2Coupon(mActivity);
                        break;
                    case GOTOCATEGORYFLAG:
                        // categoryName goes into the search screen's categorySid extra with no
                        // emptiness check, so a missing name still launches the search with an
                        // empty string.
                        String categoryName = value.optString("categoryName");
                        String u = categoryName;
                        Log.e("categoryName_test", categoryName);
                        Intent intent = new Intent(mActivity, SearchActivity.class);
                        intent.putExtra("categorySid", u);
                        mActivity.startActivity(intent);
                        break;
                    case GOTOPAYFLAG:
                        // getString throws when orderNo or price is absent, so the pay screen
                        // opens only when both keys are present.
                        String orderNo = value.getString("orderNo");
                        String price = value.getString("price");
                        ActivityUtil.go2Pay(mActivity, orderNo, price);
                        break;
                    case GOCHECKIN:
                        ActivityUtil.startToActivity(mActivity, SignActivity.class);
                        break;
                    case GOTOAPPLYFORREFUND:
                        String isShipments = value.optString("isShipments");
                        String payType = value.optString("paymentTypeSid");
                        String sendType = value.optString("sendType");
                        String sourceSid = value.optString("sourceSid");
                        String refundPrice = value.optString("refundPrice");
                        String orderN = value.optString("orderNo");
                        String detailNo = value.optString("detailNo");
                        String isReceive = value.optString("isReceive");
                        // An empty or missing allowRefundNum becomes a limit of 1. Otherwise the
                        // string is parsed, so "3" gives 3, while a non-numeric value throws and
                        // no refund screen opens.
                        if (value.optString("allowRefundNum").equals("")) {
                            refundLimit = Integer.valueOf("1");
                        } else {
                            refundLimit = Integer.valueOf(value.optString("allowRefundNum"));
                        }
                        RefundDetailEntity refundDetailEntity = new RefundDetailEntity();
                        refundDetailEntity.setIsShipments(isShipments);
                        refundDetailEntity.setPayType(payType);
                        refundDetailEntity.setSendType(sendType);
                        refundDetailEntity.setSourceSid(sourceSid);
                        refundDetailEntity.setRefundLimit(refundLimit);
                        // Only the exact string "1" marks the refund as after receipt; any other
                        // value, including empty, gives false.
                        refundDetailEntity.setAfterReceive(TextUtils.equals("1", isReceive));
                        refundDetailEntity.setDetailNo(detailNo);
                        refundDetailEntity.setOrderDetailNo(orderN);
                        refundDetailEntity.setRefundPrice(refundPrice);
                        // The second argument of go2Refund picks the refund screen mode: 2 here
                        // with the full detail, and 3 and 4 below with only refundNo and sendType.
                        ActivityUtil.go2Refund(mActivity, 2, refundDetailEntity);
                        break;

                    case GOTOSUBMITLOGISTICSINFO:
                        String refundNo = value.optString("refundNo");
                        String st = value.optString("sendType");
                        RefundDetailEntity re = new RefundDetailEntity();
                        re.setRefundNo(refundNo);
                        re.setSendType(st);
                        ActivityUtil.go2Refund(mActivity, 3, re);
                        break;
                    case GOTOREFUNDDETAIL:
                        RefundDetailEntity r = new RefundDetailEntity();
                        r.setRefundNo(value.optString("refundNo"));
                        r.setSendType(value.optString("sendType"));
                        ActivityUtil.go2Refund(mActivity, 4, r);
                        break;
                    case GOTOMAPS:
                        // lat, lng and storeName are all required. A missing key, or a coordinate
                        // that Double.valueOf cannot parse such as "abc", aborts the case.
                        String lat = value.getString("lat");
                        String log = value.getString("lng");
                        String storeName = value.getString("storeName");
                        ActivityUtil.go2StoreMap(mActivity, Double.valueOf(lat), Double.valueOf(log), storeName);
                        break;
                    case GOTOLOGIN:
                        ActivityUtil.go2LRDActivity(mActivity, 0);
                        break;
                    case GOTOCART:
                        // A logged-out user is sent to the same screen as gotoLoginFlag instead of
                        // the cart.
                        if (AccountUtils.isLogin()) {
                            // hideTitle defaults to true when the key is absent. A non-empty
                            // countType is tracked first and is also passed to the cart fragment,
                            // which is started for result with request code 1.
                            boolean hideTitle = value.optBoolean("hideTitle", true);
                            String countType = value.optString("countType");
                            if (!TextUtils.isEmpty(countType)) {
                                trackEvent(countType);
                            }
                            // After the fragment starts, the host is cast to WebViewActivity to
                            // hide the header's right view, so this case requires that host type.
                            mActivity.startForResult(ShoppingCartFragment.newInstance(hideTitle, countType), 1);
                            ((WebViewActivity) mActivity).getTitleHeaderBar().hideRightView();
                        } else {
                            ActivityUtil.go2LRDActivity(mActivity, 0);
                        }
                        break;
                    case GOTOCONFIRMORDER:
                        String detailSid = value.optString("proDetailSid");
                        value.optString("num");
                        String et = value.optString("expressType");
                        String shSid = value.optString("shopSid");
                        String ps = value.optString("productSid");
                        String sSid = value.optString("supplySid");
                        if (userModel == null) {
                            userModel = new UserModel(AppLike.getAppComponent().serviceManager(),
                                    AppLike.getAppComponent().cacheManager());
                        }
                        // The cart request runs asynchronously, so handle returns null before
                        // onNext or onError is called.
                        UserEntity user = AccountUtils.getUser();
                        userModel.getShoppingcart(user.getMemberSid(), user.getMobile())
                                .compose(RxUtils.applySchedulers(mActivity))
                                .subscribe(new MyErrorHandler<List<CartItemsEntity>>(AppLike.getAppComponent().rxErrorHandler()) {
                                    @Override
                                    public void onError(Throwable e) {
                                        // Errors go only to MyErrorHandler's own handling, and no
                                        // screen is opened.
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(List<CartItemsEntity> result) {
                                        // An item is selected when its proDetailSid, productSid
                                        // and expressType equal the page's values and its
                                        // non-empty supplySid is one of the comma-separated ids
                                        // in sSid. For example, sSid "12,34" accepts supplySid
                                        // "12" or "34".
                                        ArrayList<CartItemEntity> selectCarts = new ArrayList<>();
                                        // Before filtering, each item records the index of its
                                        // shop group in result, so the group's shop details can be
                                        // read back below.
                                        for (int i = 0; i < result.size(); i++) {
                                            CartItemsEntity cartItemsEntity = result.get(i);
                                            List<CartItemEntity> cartItems = cartItemsEntity.getCartItems();
                                            for (CartItemEntity cartItem : cartItems) {
                                                cartItem.setParentPosition(i);
                                                String proDetailSid = cartItem.getProDetailSid();
                                                String shopSid = cartItem.getShopSid();
                                                String supplySid = cartItem.getSupplySid();
                                                String productSid = cartItem.getProductSid();
                                                String expressType = cartItem.getExpressType();
                                                // An empty sSid splits into one empty string, which
                                                // a non-empty supplySid never equals, so no item is
                                                // selected.
                                                boolean hasSupplySid = !TextUtils.isEmpty(supplySid) && Arrays.asList(sSid.split(",")).contains(supplySid);
                                                if (TextUtils.equals(proDetailSid, detailSid) && hasSupplySid && TextUtils.equals(productSid, ps) && TextUtils.equals(expressType, et)) {
                                                    if (TextUtils.equals(expressType, "0") && TextUtils.equals(shopSid, shSid)) {
                                                        selectCarts.add(cartItem);
                                                    } else {
                                                        selectCarts.add(cartItem);
                                                    }
                                                }
                                            }
                                        }

                                        // With no match, a toast reports that nothing is selected
                                        // and the page stays where it is. Otherwise the cart
                                        // refresh event is posted before the confirm screen opens.
                                        if (selectCarts.size() == 0) {
                                            ToastUtil.showToast(ResourceUtil.getString(R.string.noneofselected));
                                        } else {
                                            EventBus.getDefault().post(new UpdateShoppingCart());
                                            CartToConfirmEntity e = new CartToConfirmEntity();
                                            // Shop name, shop id and express type come from the
                                            // group of the first selected item. For example, a
                                            // first match found in result.get(2) takes group 2's
                                            // details, even when later matches belong to other
                                            // groups.
                                            int parentPosition = selectCarts.get(0).getParentPosition();
                                            CartItemsEntity cartItemsEntity = result.get(parentPosition);
                                            e.setList(selectCarts);
                                            e.setShopName(cartItemsEntity.getShopName());
                                            e.setShopSid(cartItemsEntity.getShopSid());
                                            e.setExpressType(cartItemsEntity.getExpressType());
                                            ActivityUtil.go2ConfirmOrder(mActivity, e);
                                        }
                                    }
                                });
                        break;
                    case GOTOONLINESERVICE:
                        // getString throws when kid is absent, which aborts the case. Only a kid
                        // that is present but empty falls back to the fixed chat id below.
                        String kid = value.getString("kid");
                        if (TextUtils.isEmpty(kid)) {
                            kid = "CHAT_SETTING_ID_PLACEHOLDER";
                        }
                        ActivityUtil.go2Chat(mActivity, kid, "帮助中心");
                        break;
                    case GOTOTALENT:
                        ActivityUtil.go2Talent(mActivity);
                        break;
                }
            } else {
                ToastUtil.showToast(ResourceUtil.getString(R.string.lack_param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Records a store-pay button event for the page named by countType. Three fixed keys map to
     * fixed page labels. Any other key is looked up with Constants.getStorePayName and given a
     * suffix, and an empty lookup result records nothing.
     */
    private void trackEvent(String countType) {
        switch (countType) {
            case "index":
                TrackerUtils.trackEvent("男士首页", "选择按钮门店支付", "店内支付");
                break;
            case "index_wm":  //女士首页购物车支付按钮
                TrackerUtils.trackEvent("女士首页", "选择按钮门店支付", "店内支付");
                break;
            case "index_kid":
                TrackerUtils.trackEvent("儿童首页", "选择按钮门店支付", "店内支付");
                break;
            default:
                if (!TextUtils.isEmpty(Constants.getStorePayName(countType))) {
                    TrackerUtils.trackEvent(Constants.getStorePayName(countType) + "门店页", "选择按钮门店支付", "店内支付");
                }
                break;
        }
    }

    /**
     * Opens the market details page for appPkg, limited to marketPkg when one is given. An empty
     * appPkg does nothing, and a failure, such as no app handling the intent, is caught and
     * printed.
     */
    private void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
