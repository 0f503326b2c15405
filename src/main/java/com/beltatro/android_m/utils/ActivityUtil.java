/*
 * Central navigation helper: keeps a static stack of open activities and starts the app's screens.
 * Activities register through addActivity. currentActivity reads the top, and the finish methods
 * remove entries and finish them. Every launch goes through startToActivity or
 * startToActivityForResult, where an optional IBuilder adds extras before the intent is sent. Web
 * pages go through goToWebView, which passes url and title to WebViewActivity. Entities are turned
 * into Parcelable with PG.convertParcelable before being put into an intent. The stack is created
 * lazily in addActivity, so finishActivity, finishAllActivity, getCurrentSize and
 * finishOtherActivity need at least one addActivity call first.
 */
package com.beltatro.android_m.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.baoyz.pg.PG;
import com.m7.imkfsdk.KfStartHelper;
import com.beltatro.android_m.R;
import com.beltatro.android_m.SampleFragmentActivity;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.InvitationPictureListEntity;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.TransInvitationPictureList;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.coupon.CouponActivity;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.home.ScanActivity;
import com.beltatro.android_m.vp.main.owner.MyQRCodeActivity;
import com.beltatro.android_m.vp.main.owner.collectattention.CollectAndAttentionActivity;
import com.beltatro.android_m.vp.main.store.AddressNavigationSampleActivity;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareDetailActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentViewPagerActivity;
import com.beltatro.android_m.vp.msg.PrivateMsgActivity;
import com.beltatro.android_m.vp.order.ConfirmOrderActivity;
import com.beltatro.android_m.vp.pay.PayActivity;
import com.beltatro.android_m.vp.refund.RefundActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.beltatro.android_m.vp.setting.feedback.FeedBackActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ActivityUtil {
    /**
     * Created on the first getInstance call; only the instance methods need it, as the static ones
     * use the stack directly.
     */
    private static ActivityUtil instance = null;
    /**
     * Shared by static and instance methods; ordered oldest first, so the top is the last element.
     */
    private static Stack<Activity> activityStack;
    /**
     * Intent extra key under which converted Parcelable entities are passed.
     */
    public static String PARCELABLE = "parcelable";
    public static final int GO_TO_ORDER = 33;
    /**
     * Request code used by go2MsgList when starting PrivateMsgActivity for a result.
     */
    public static int CHAT = 8;

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    /**
     * No duplicate check: adding the same activity twice leaves two entries.
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        activityStack.add(activity);
    }

    /**
     * Null both before the first addActivity and when the stack is empty.
     */
    public Activity currentActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            Activity activity = activityStack.lastElement();
            return activity;
        }
        return null;
    }

    public void finishActivity() {
        // Finishes the top entry; lastElement throws NoSuchElementException on an empty stack.
        finishActivity(activityStack.lastElement());
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first entry equal to the activity.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Matches the exact class only, not subclasses, and finishes just the oldest match.
     */
    public static void finishActivity(Class<?> cls) {
        Iterator iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                // Needed: finishActivity removes from the stack being iterated, so continuing
                // would make the iterator throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 销毁所有的Activity
     */
    public static void finishAllActivity() {
        // finish() does not touch the stack here; all entries leave it only through the clear
        // below.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 返回当前还剩下的Activity的数量
     */
    public static int getCurrentSize() {
        return activityStack.size();
    }

    /**
     * 销毁其他的Activity
     */
    public static void finishOtherActivity() {
        // MainActivity instances stay open and stay in the stack; the others leave it.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // Walking from the top down keeps remove(i) from shifting entries not yet visited:
            // [Main, A, B] removes B at i=2, A at i=1, and keeps Main at i=0.
            if (null != activityStack.get(i) && !(activityStack.get(i) instanceof MainActivity)) {
                activityStack.remove(i).finish();
            }
        }
    }

    /**
     * Finishes every tracked activity, asks ActivityManager to restart the package, then ends the
     * process; any exception is ignored.
     */
    public void AppExit(Context context) {
        try {
            finishAllActivity();
            android.app.ActivityManager activityMgr = (android.app.ActivityManager)
                    context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public static void goToWebView(Activity context, String url) {
        // The title comes from the R.string.empty resource.
        goToWebView(context, url, ResourceUtil.getString(R.string.empty));
    }

    public static void goToWebView(Activity context, String url, String title) {
        Intent iWeb = new Intent(context, WebViewActivity.class);
        iWeb.putExtra("url", url);
        iWeb.putExtra("title", title);
        // A negative request code means onActivityResult is never called for this launch.
        context.startActivityForResult(iWeb, -1);
    }

    public static void goToWebView(Activity context, String url, String title, String key) {
        Intent iWeb = new Intent(context, WebViewActivity.class);
        iWeb.putExtra("url", url);
        iWeb.putExtra("title", title);
        // Same as the two-argument-title form plus a "key" extra that WebViewActivity can read.
        iWeb.putExtra("key", key);
        context.startActivityForResult(iWeb, -1);
    }

    public static void goToWebView(Activity context, String url, String title, boolean canRefresh) {
        Intent iWeb = new Intent(context, WebViewActivity.class);
        iWeb.putExtra("url", url);
        iWeb.putExtra("title", title);
        // Adds a canRefresh flag for WebViewActivity.
        iWeb.putExtra("canRefresh", canRefresh);
        context.startActivityForResult(iWeb, -1);
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // Allows the add after the activity's state is saved, at the cost that the add may be lost
        // if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void startToActivity(Context context, Class cls) {
        startToActivity(context, cls, null);
    }

    /**
     * The builder runs before startActivity so its extras are part of the launched intent; null
     * means no extras.
     */
    public static void startToActivity(Context context, Class cls, IBuilder builder) {
        Intent intent = new Intent(context, cls);
        if (builder != null) {
            builder.with(intent);
        }
        context.startActivity(intent);
    }

    public static void startToActivityForResult(Activity context, Class cls, int requestCode) {
        startToActivityForResult(context, cls, requestCode, null);
    }

    public static void startToActivityForResult(Activity context, Class cls, int requestCode, IBuilder builder) {
        Intent intent = new Intent(context, cls);
        if (builder != null) {
            builder.with(intent);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Callback that fills extras into the intent before launch.
     */
    public interface IBuilder {
        void with(Intent intent);
    }

    public static void goRecyclerViewSamle(Context ctx) {
        startToActivity(ctx, SampleFragmentActivity.class);
    }

    public static void go2MyQRCode(Context ctx) {
        startToActivity(ctx, MyQRCodeActivity.class);
    }

    public static void go2LRDActivity(Activity ctx, final int LRDType) {
        go2LRDActivity(ctx, LRDType, "");
    }

    public static void go2LRDActivityForResult(Activity ctx, final int LRDType, int requestCode) {
        go2LRDActivity(ctx, LRDType, "", requestCode);
    }

    public static void go2LRDActivity(Activity ctx, final int LRDType, final String from) {
        // This overload always uses request code 1 for LRDActivity.
        startToActivityForResult(ctx, LRDActivity.class, 1, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("LRDType", LRDType);
                intent.putExtra("from", from);
            }
        });
    }

    public static void go2LRDActivity(Activity ctx, final int LRDType, final String from, int requestCode) {
        startToActivityForResult(ctx, LRDActivity.class, requestCode, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("LRDType", LRDType);
                intent.putExtra("from", from);
            }
        });
    }


    public static void go2Scan(Context context) {
        startToActivity(context, ScanActivity.class);
    }

    public static void go2Setting(Context context, final int type) {
        startToActivity(context, SettingActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("open_type", type);
            }
        });
    }


    public static void go2ConfirmOrder(Context context, final CartToConfirmEntity cartkeyList) {
        startToActivity(context, ConfirmOrderActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                // The cart entity is converted to Parcelable and passed under "cart", not under
                // PARCELABLE.
                Parcelable parcelable = PG.convertParcelable(cartkeyList);
                intent.putExtra("cart", parcelable);
            }
        });
    }

    public static void go2OrderUnpay(Activity context) {
        goToWebView(context, Api.H5_ORDER_UNPAY, ResourceUtil.getString(R.string.unpay));
    }

    public static void go2RefundOrder(Activity context) {
        goToWebView(context, Api.H5_ORDER_REFUND, ResourceUtil.getString(R.string.refund_order));
    }

    public static void go2OrderDetail(Activity context, String orderNumber, String key) {
        // orderNumber is formatted into the Api.H5_ORDER_DETAIL template.
        goToWebView(context, String.format(Api.H5_ORDER_DETAIL, orderNumber),
                ResourceUtil.getString(R.string.order_details), key);
    }

    public static void go2unGet(Activity context) {
        goToWebView(context, Api.H5_ORDER_UNRECEIVER, ResourceUtil.getString(R.string.ungetorder));
    }

    public static void go2OnTheWay(Activity context) {
        goToWebView(context, Api.H5_ORDER_ONTHEWAY, ResourceUtil.getString(R.string.distribute));
    }

    /**
     * The delay runs on RxJava's computation scheduler; the page opens on the main thread one
     * second later. Nothing unsubscribes, so it runs even if the activity has finished, as the pay
     * screen, which finishes at once, needs.
     */
    public static void go2AllOrder(final AppBaseActivity context) {
        // Loading is shown now and hidden in the delayed callback just before the page opens.
        context.showLoading();
        Observable.just("").delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        context.hideLoading();
                        goToWebView(context, Api.H5_ORDER_ALL, ResourceUtil.getString(R.string.allorder));
                    }
                });
    }

    public static void go2Detail(Activity ctx, String productSid, String supplySid,String channelMark,String optUserName) {
        // A null optUserName becomes "" because String.format would otherwise write the text
        // "null" into the URL.
        goToWebView(ctx, String.format(Api.H5_GOOD_DETAIL, productSid, supplySid,channelMark,
                optUserName == null ? "" : optUserName), ResourceUtil.getString(R.string.good_detail));
        // Logs the unformatted template, not the URL that was opened.
        Log.e("detailurl", Api.H5_GOOD_DETAIL);
    }

    public static void go2DetailForChat(Activity ctx, String url) {
        goToWebView(ctx, url, ResourceUtil.getString(R.string.good_detail));
    }

    public static void go2PublishTalent(Context context, final int type) {
        startToActivity(context, PublishTalentActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("type", type);
            }
        });
    }

    public static void go2PublishTalent(Context context, final int type, final PicAndLabelEntity entity) {
        startToActivity(context, PublishTalentActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                // When an entity is given it goes under PARCELABLE alongside the type extra.
                Parcelable parcelable = PG.convertParcelable(entity);
                intent.putExtra(PARCELABLE, parcelable);
                intent.putExtra("type", type);
            }
        });
    }

    public static void go2ShowTalentBigImage(Context context, final int position, final List<InvitationPictureListEntity> entity) {
        startToActivity(context, TalentViewPagerActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                // The list is wrapped in TransInvitationPictureList and that wrapper is converted;
                // the start index goes under "current_item".
                TransInvitationPictureList en = new TransInvitationPictureList();
                en.setInvitationPictureList(entity);
                Parcelable parcelable = PG.convertParcelable(en);
                intent.putExtra(PARCELABLE, parcelable);
                intent.putExtra("current_item", position);
            }
        });
    }

    public static void go2CollectAndAttention(Context ctx, final int LRDType) {
        startToActivity(ctx, CollectAndAttentionActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("record_type", LRDType);
            }
        });
    }


    public static void go2TalentShareDetailActivity(Context ctx, final String nid) {
        startToActivity(ctx, TalentShareDetailActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("invitationSid", nid);
            }
        });
    }

    public static void go2TalentShareList(Context ctx, final String uid) {
        startToActivity(ctx, TalentShareActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("memberSid", uid);
            }
        });
    }

    public static void go2Address(Context context) {
        startToActivity(context, DeliveryAddressActivity.class);
    }

    public static void go2Talent(Context context) {
        startToActivity(context, TalentActivity.class);
    }

    public static void go2Feedback(Context context) {
        startToActivity(context, FeedBackActivity.class);
    }

    public static void go2BrandList(Context context, final int openType, final String brandInfo) {
        // A null or empty brandInfo shows a toast and opens nothing.
        if (!TextUtils.isEmpty(brandInfo)) {
            startToActivity(context, BrandActivity.class, new IBuilder() {
                @Override
                public void with(Intent intent) {
                    intent.putExtra("open_type", openType);
                    if (!TextUtils.isEmpty(brandInfo))
                        intent.putExtra("brand_info", brandInfo);
                }
            });
        } else {
            ToastUtil.showToast(R.string.brand_can_not_be_null);
        }
    }


    public static void go2Refund(Activity context, final int pageType, final RefundDetailEntity entity) {
        // Request code 99; the entity extra is omitted when entity is null, leaving only the page
        // type.
        startToActivityForResult(context, RefundActivity.class, 99, new IBuilder() {
            @Override
            public void with(Intent intent) {
                intent.putExtra("type", pageType);
                if (entity != null) {
                    Parcelable parcelable = PG.convertParcelable(entity);
                    intent.putExtra(PARCELABLE, parcelable);
                }
            }
        });
    }

    public static void go2StoreMap(Context context, final double lat, final double lon, final String storename) {
        startToActivity(context, AddressNavigationSampleActivity.class, new IBuilder() {
            @Override
            public void with(Intent intent) {
                // Coordinates are passed as doubles under "longitude" and "latitude" with the
                // store name.
                intent.putExtra("longitude", lon);
                intent.putExtra("latitude", lat);
                intent.putExtra("storeName", storename);
            }
        });
    }

    public static void go2Pay(Context context, final String orderNo, final String Price) {
        // Both order number and price must be non-empty; otherwise a toast is shown and
        // PayActivity is not started.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(Price)) {
            startToActivity(context, PayActivity.class, new IBuilder() {
                @Override
                public void with(Intent intent) {
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("price", Price);
                }
            });
        } else {
            ToastUtil.showToast("缺少必要的参数");
        }

    }


    public static void go2Chat(Context context, String settingid,String startPageTitle) {
        // The context is cast to Activity, so callers must pass an Activity or get a
        // ClassCastException.
        KfStartHelper kfStartHelper = new KfStartHelper((Activity) context);
        kfStartHelper.setSaveMsgType(1);

        if(AccountUtils.isLogin()){
            UserEntity user = AccountUtils.getUser();
            String mobile= user.getMobile();
            String memberSid=user.getMemberSid();
            // Logged-in users start the support chat with their mobile and member sid; otherwise
            // LRDActivity opens with no extras.
            kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", mobile, memberSid);
        }else{
            startToActivity(context, LRDActivity.class);
        }

    }








    public static void go2Coupon(Context ctx) {
        startToActivity(ctx, CouponActivity.class);
    }

    public static void go2MsgList(Activity ctx, final WrapMsgCountEntity entity) {
        // Logged out users are sent to LRDActivity with type 0, empty "from" and request code 1
        // instead.
        if (AccountUtils.isLogin()) {
            startToActivityForResult(ctx, PrivateMsgActivity.class, CHAT, new IBuilder() {
                @Override
                public void with(Intent intent) {
                    if (entity != null) {
                        // The message count entity is optional; without it no "msg" extra is sent.
                        intent.putExtra("msg", PG.convertParcelable(entity));
                    }
                }
            });
        } else {
            go2LRDActivity(ctx, 0);
        }

    }


    public static void go2Level(Activity context) {
        // Opens a fixed page with the R.string.vip_club title.
        goToWebView(context, "https://app.store.example/cms/vip.html", ResourceUtil.getString(R.string.vip_club));
    }
}
