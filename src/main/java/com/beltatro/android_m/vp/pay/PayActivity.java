/*
 * Shows an order awaiting payment and drives the Alipay or WeChat checkout for it. On start it
 * asks the presenter for the order details, which come back through renderList to fill the item
 * strip, the total and a countdown. Tapping a pay method asks for a signed payment request, which
 * renderPaySign hands to the matching SDK. SDK callbacks and onResume both query the order status,
 * and renderOrderStatus acts on the first paid answer. isPaying, flag and hasToast are shared
 * between these paths, and leaving the screen goes through a confirm dialog rather than back or
 * swipe.
 */
package com.beltatro.android_m.vp.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.analysys.AnalysysAgent;
import com.baidu.mobstat.StatService;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.StaffListAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.android_m.event.OrderPayEvent;
import com.beltatro.android_m.event.UpdateOrderEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.HorizontalListView;
import com.beltatro.android_m.widget.TimeView;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.dataprocess.GsonUtil;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayActivity extends TitleBaseActivity<PayPresenter> implements PayContract.View, View.OnClickListener {
    /**
     * Layout params of view, whose width renderList sets from the number of order lines.
     */
    private RelativeLayout.LayoutParams lp;
    @BindView(R.id.lv_stauff_list)
    HorizontalListView staff_list;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_cover)
    View viewCover;

    @BindView(R.id.linear_ali_pay)
    LinearLayout mAliPay;
    @BindView(R.id.linear_wx_pay)
    LinearLayout mWxPay;
    @BindView(R.id.tv_should_pay)
    TextView mShowMoney;
    @BindView(R.id.tv_time)
    TimeView tv_time;
    String orderNo;
    StaffListAdapter staffListAdapter;
    private String totalMoney;//总钱数
    private int totalnum = 0;//商品总数
    private boolean isPaying = false;//等待付款结果
    /**
     * Chosen channel, "zhifubao" or "wechat". onResume uses it to pick the status query type, and
     * it is reported as payFlag. It stays empty until a sign arrives, so until then onResume
     * queries nothing.
     */
    private String flag = "";
    /**
     * Set once a paid status has been handled, and reset for each new sign so a fresh attempt can
     * complete.
     */
    private boolean hasToast = false;
    /**
     * Number of order lines, unlike totalnum, which sums the item counts.
     */
    private int goodNum = 0;

    /**
     * Back never leaves directly; the user must confirm in the cancel dialog.
     */
    @Override
    public void onBackPressedSupport() {
        showCancelPayDialog();
    }

    @Override
    public boolean swipeBackPriority() {
        return false;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // PayModule gets this activity as the view, so presenter callbacks arrive on the render
        // methods below; inject then fills the presenter.
        DaggerPayComponent
                .builder()
                .appComponent(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // The order number is passed unchanged to every presenter call; it is null when the extra
        // is absent.
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    protected void initViews(Bundle bundle) {
        setHeaderTitle("结算中心");
        // The details arrive later through renderList, which also hides viewCover and starts the
        // countdown.
        mPresenter.getOrderDetails(orderNo);
        getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelPayDialog();
            }
        });
        // When the countdown runs out, the screen closes with a timeout message, whatever payment
        // is in flight.
        tv_time.setClearCartEvent(new TimeView.OnTimeDownEvent() {
            @Override
            public void clearCart() {
                ToastUtil.showToast("订单超时");
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // With this gesture off and swipeBackPriority false, a swipe cannot close the screen and
        // bypass the cancel dialog.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @OnClick({R.id.linear_wx_pay, R.id.linear_ali_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            支付
            case R.id.linear_wx_pay:
                TrackerUtils.trackEvent("支付界面","选择支付方式","微信支付");
                mPresenter.getPaySign(orderNo, "2");
                break;
            case R.id.linear_ali_pay:
                TrackerUtils.trackEvent("支付界面","选择支付方式","支付宝支付");
                mPresenter.getPaySign(orderNo, "1");
                break;
            default:
                break;
        }
    }

    /**
     * Each new sign marks a payment as pending and clears hasToast, so the status check after this
     * attempt can act again.
     */
    @Override
    public void renderPaySign(PaySignEntity entity, String paytype) {
        switch (paytype) {
            case "1":
                isPaying = true;
                hasToast = false;
                flag = "zhifubao";
                doAlipay(entity.sign);
                break;
            case "2":
                try {
                    isPaying = true;
                    hasToast = false;
                    flag = "wechat";
                    // The sign entity is turned into JSON, given a fixed package value, and passed
                    // on as one string. Any serialisation or JSON error is printed and no payment
                    // starts.
                    String s = GsonUtil.bean2json(entity);
                    JSONObject object = new JSONObject(s);
                    object.put("package", "Sign=WXPay");
                    LogUtil.i("=============" + object.toString());
                    doWXPay(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
        }

    }

    @Override
    public void renderOrderStatus(String orderStatusEntity) {
        // Both the SDK callback and onResume can request the status. An unpaid answer may come
        // before the server has the payment, so only a paid answer ends the wait; any later answer
        // is ignored.
        if (!hasToast) {
            // Only "0" counts as unpaid. Any other status, including null, takes the paid branch.
            if ("0".equals(orderStatusEntity)) {
                showMessage("支付失败");
            } else {
                // The paid branch reports the payment to two analytics services, opens the order
                // detail screen and closes this one. totalMoney must hold a numeric string from
                // renderList, or parseDouble throws.
                Map<String, String> attributes = new HashMap<>();
                attributes.put("orderAmount", totalMoney);
                attributes.put("orderId", orderNo);
                attributes.put("goodNum", totalnum + "");
                attributes.put("userId", AccountUtils.getUser().getMemberSid());
                attributes.put("payFlag", flag);
                StatService.onEvent(this, "PayEvent", "支付事件", 1, attributes);
                showMessage("支付成功");
                ActivityUtil.go2OrderDetail(this, orderNo, "success");
                Map<String, Object> customMap = new HashMap<>();
                customMap.put("orderAmount", Double.parseDouble(totalMoney));
                customMap.put("orderCount", totalnum);
                AnalysysAgent.track(this, "payEvent", customMap);
                finish();
                hasToast = true;
            }
        }

    }

    @Override
    public void loadWrong() {

    }

    /**
     * A failed request closes the screen.
     */
    @Override
    public void renderError() {
        finish();
    }

    @Override
    public void renderList(PayEntity payEntities) {
        // The width of view depends on the number of order lines. On a 1080 px screen, one line
        // gives 270/2 + 270 = 405, two give 270, and three give 1080/8 = 135. Four or more leave
        // the width as it was.
        lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (payEntities.getData().getOrder().getOrderDetails().size() < 4) {
            if (payEntities.getData().getOrder().getOrderDetails().size() == 1) {
                int width_one = DisplayUtil.getScreenWidth(this) / 4;
                lp.width = width_one / 2 + width_one;

            }
            if (payEntities.getData().getOrder().getOrderDetails().size() == 2) {
                int width_one = DisplayUtil.getScreenWidth(this) / 4;
                lp.width = width_one * 1;

            }
            if (payEntities.getData().getOrder().getOrderDetails().size() == 3) {
                int width_one = DisplayUtil.getScreenWidth(this) / 8;
                lp.width = width_one * 1;

            }
        }

        // totalMoney is kept as the server's string so it can be shown and reported as is.
        totalMoney = payEntities.getData().getOrder().getTotalMoney();
        staffListAdapter = new StaffListAdapter(payEntities);
        staff_list.setAdapter(staffListAdapter);
        goodNum = payEntities.getData().getOrder().getOrderDetails().size();
        mShowMoney.setText(ResourceUtil.getString(R.string.money_unit) + payEntities.getData().getOrder().getTotalMoney());
        // totalnum adds the count of each line, so lines of 2 and 3 give 5. It adds to its current
        // value rather than starting from zero.
        for (int i = 0; i < payEntities.getData().getOrder().getOrderDetails().size(); i++) {
            totalnum = totalnum + payEntities.getData().getOrder().getOrderDetails().get(i).getCount();
        }
        Map<String, String> attributes = new HashMap<>();
        attributes.put("orderAmount", totalMoney);
        attributes.put("orderId", orderNo);
        attributes.put("userId", AccountUtils.getUser().getMemberSid());
        attributes.put("goodNum", totalnum + "");
        StatService.onEvent(this, "ConfirmOrderEvent", "确定订单事件", 1, attributes);
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("orderCount", totalnum);
        customMap.put("orderAmount", Double.parseDouble(totalMoney));
        AnalysysAgent.track(this, "ConfirmOrder", customMap);
        // The cover stays until details arrive. The countdown starts from the server's remaining
        // time, truncated to int.
        viewCover.setVisibility(View.GONE);
        tv_time.setTime((int) payEntities.getData().getOrder().getLeftTime());
    }

    /**
     * The dialog cannot be cancelled, and its one button closes the screen.
     */
    @Override
    public void renderOverTime() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("订单超时提示");
        builder.setMessage("由于网络原因支付结果暂无法确定，请到【我的】->【全部订单】页面查看该订单支付结果");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    /**
     * Initialises the WeChat SDK with the app id and starts payment. Success and error code 3
     * re-query the status, codes 1 and 2 show a message, and other codes do nothing.
     */
    private void doWXPay(String pay_param) {
        String wx_appid = "YOUR_WX_APP_ID";
        WXPay.init(getApplicationContext(), wx_appid);   //要在支付前调用
        WXPay.getInstance().doPay(pay_param, new WXPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                mPresenter.getOrderStatuss(orderNo, "2");
            }

            @Override
            public void onError(int error_code) {

                switch (error_code) {
                    case 1:
                        showMessage("未安装微信或微信版本过低");
                        break;
                    case 2:
                        showMessage("参数错误");
                        break;
                    case 3:
                        mPresenter.getOrderStatuss(orderNo, "2");
                        break;
                }
            }

            @Override
            public void onCancel() {
                showMessage("支付取消");
            }
        });
    }


    /**
     * Alipay success and any error both re-query the server, so the final state comes from
     * renderOrderStatus. A pending result asks the user instead.
     */
    private void doAlipay(String pay_param) {
        new Alipay(this, pay_param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                mPresenter.getOrderStatuss(orderNo, "1");
            }


            @Override
            public void onDealing() {
                showDialog();
            }

            @Override
            public void onError(int error_code) {
                mPresenter.getOrderStatuss(orderNo, "1");
            }

            @Override
            public void onCancel() {
                showMessage("支付取消");
            }

        }).doPay();
    }

    /**
     * Both buttons do the same thing, so the user's answer does not change the outcome. Order
     * events are posted on the default EventBus, the all-orders screen opens and this one closes.
     */
    public void showDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                .content(ResourceUtil.getString(R.string.do_you_pay_success))
                .btnTextColor(ResourceUtil.getColor(R.color.font_blue),
                        ResourceUtil.getColor(R.color.font_blue))
                .btnText(getString(R.string.cancel), getString(R.string.confirm))
                .widthScale(0.6f)
                .show();
        // Touching outside cannot dismiss it, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
                EventBus.getDefault().post(new UpdateOrderEvent());
                EventBus.getDefault().post(new OrderPayEvent());
                ActivityUtil.go2AllOrder(PayActivity.this);
                finish();
            }
        });
        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                EventBus.getDefault().post(new UpdateOrderEvent());
                EventBus.getDefault().post(new OrderPayEvent());
                ActivityUtil.go2AllOrder(PayActivity.this);
                finish();
            }
        });


    }

    /**
     * The left button keeps the user on the screen; the right closes it.
     */
    public void showCancelPayDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ResourceUtil.getColor(R.color.font_title_color))
                .content(ResourceUtil.getString(R.string.cancel_pay))
                .btnTextColor(ResourceUtil.getColor(R.color.font_blue),
                        ResourceUtil.getColor(R.color.font_blue))
                .btnText(getString(R.string.cancel), getString(R.string.confirm))
                .widthScale(0.6f)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a payment is pending, each return to the screen re-queries the status for the
        // chosen channel. hasToast keeps a paid answer from being acted on twice.
        if (isPaying) {
            if (flag.equals("zhifubao")) {
                mPresenter.getOrderStatuss(orderNo, "1");
            } else if (flag.equals("wechat")) {
                mPresenter.getOrderStatuss(orderNo, "2");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
