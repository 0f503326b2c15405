/*
 * Shows the order-confirmation screen for the cart items passed in the launching intent, lets the
 * user choose a delivery address, a points-for-cash offer, a coupon and an invoice, and then
 * submits the order through the presenter. initIntentParams reads the cart and decides self-pickup
 * mode, initViews builds the list header (address, delivery mode only) and footer (discounts and
 * invoice), and initData starts the presenter's order setup. The presenter reports back through
 * the view-contract methods, and each new choice goes into the presenter's requestParam, followed
 * by an advanceOrder recompute. The invoice choice lives in the selectTaxType/selectTaxTarget and
 * ticket_* fields, which the invoice dialog writes and the confirm button reads just before
 * createOrder. Address changes arrive through onActivityResult (request code 100) or an EventBus
 * event, and the subscription runs from onCreate to onDestroy.
 */
package com.beltatro.android_m.vp.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.ConfirmOrderAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.BrandcouponsBean;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.PointActityEntity;
import com.beltatro.android_m.entity.PointActivityBean;
import com.beltatro.android_m.entity.SortProductEntity;
import com.beltatro.android_m.event.OrderPayEvent;
import com.beltatro.android_m.event.UpdateDeliveryAddressEvent;
import com.beltatro.android_m.event.UpdateShoppingCart;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;
import com.beltatro.commonlibrary.utils.FormatUtil;
import com.beltatro.commonlibrary.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：确认订单
 *
 */
public class ConfirmOrderActivity extends TitleBaseActivity<OrderPresenter> implements OrderContract.ConfirmOrderView
        , View.OnClickListener,
        OrderPresenter.IOrderCallBack {


    /**
     * Outer container of the confirmation content; showListView makes it visible once the order
     * data has arrived.
     */
    @BindView(R.id.rl_confirm_container)
    RelativeLayout mConfirmContainer;
    @BindView(R.id.ll_confirm_container)
    LinearLayout mContainer;

    /**
     * Footer summary line showing the total item count and the freight, filled from the
     * total_amountx_and_freightx string.
     */
    @BindView(R.id.tv_confirm_amountx_freight)
    TextView mAmountAndFreight;
    /**
     * Address currently chosen for delivery; null means none. showListView disables the confirm
     * button while it is null in delivery mode, and its sid is passed to the address screen so
     * that screen can mark the current choice.
     */
    DeliveryAddressEntity defaultAddress;
    ConfirmOrderAdapter mAdapter;

    /**
     * Address header views; they are found only when the header is inflated, so in self-pickup
     * mode they stay null.
     */
    View ll_mAddress;
    TextView mEmptyAddress;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvAddress;
    @BindView(R.id.mListView)
    ExpandableListView mListView;

    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    /**
     *  提交入参
     */
    int addressId;

    List<BrandcouponsBean> brandcoupons;
    List<SortProductEntity.ProductBean> product;

    private WheelSelectorWindow<PointActityEntity> mIntegralToCashWindow;
    /**
     * Picker windows are created lazily on the first tap of their footer row and then reused;
     * their maps are refreshed on every open.
     */
    private WheelSelectorWindow<CouponEntity> mCouponWindow;
    private TextView mIntegralToCash;
    private LinearLayout mIntegralToCashC;
    private LinearLayout mCouponC;
    private TextView mCouponInfo;
    private TextView mDiscountAmount;
    private TextView mIntegralAmount;
    private TextView mActTakeOff;
    View viewHead;
    View viewFoot;
    private TextView tv_company_name_eletric;
    private TextView tv_company_number_eletric;
    private TextView tv_tax_phone_eletric;
    private TextView tv_tax_email_eletric;
    private TextView tv_tax_phone_person;
    private TextView tv_tax_email_person;
    private TextView tv_company_name_paper;
    private TextView tv_tax_code_paper;
    private TextView tv_confirm_ticket;
    private LinearLayout ticket_container;
    private LinearLayout out_ticket_container;
    /**
     * Invoice type, held as the same display string used for comparison (paperTax, eletricTax or
     * noTax). The radio listeners in the invoice dialog overwrite it; it starts as "no invoice".
     */
    private String selectTaxType = "不开具发票";
    /**
     * Invoice recipient, personTax or companyTax; while it is empty, neither the person nor the
     * company branch in onClick matches, so no invoice call is made.
     */
    private String selectTaxTarget = "";
    private String paperTax = "纸质发票";
    private String eletricTax = "电子发票";
    private String noTax = "不开具发票";
    private String personTax = "个人";
    private String companyTax = "单位";
    /**
     * Invoice details are copied from the dialog's inputs only after that dialog's validation
     * passes; onClick forwards them to the presenter.
     */
    private String ticket_company_name;
    private String ticket_company_id;
    private String ticket_phone;
    private String ticket_email;

    /**
     * Sids of the currently applied points offer and coupon, with 0 meaning "do not join". The
     * picker callbacks compare against them so that picking the option already applied sends no
     * new request.
     */
    private int selectIntegerSid;
    private int selectCouponSid;
    private LinearLayout ll_confirm_integral_to_ticket;
    /**
     * Total item quantity, not money: the sum of getQty over the cart, e.g. quantities 2 and 3
     * give 5.
     */
    private int totalAmount;
    /**
     * Self-pickup mode: no address header, and a missing address does not block the confirm
     * button.
     */
    private boolean isSelfGet;

    private CartToConfirmEntity cartToConfirmEntity;

    @Override
    protected void initIntentParams(Intent intent) {
        // Self-pickup is decided from the first cart item alone: if its express type is "0" the
        // whole order is treated as self-pickup. With a missing cart or an empty list the flag
        // stays false.
        cartToConfirmEntity = intent.getParcelableExtra("cart");
        if (cartToConfirmEntity != null) {
            cartkeyList = cartToConfirmEntity.getList();
        }
        if (cartkeyList != null && cartkeyList.size() > 0) {
            CartItemEntity cartItemEntity = cartkeyList.get(0);
            if (TextUtils.equals(cartItemEntity.getExpressType(), "0")) {
                isSelfGet = true;
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("确认订单");
        // In self-pickup mode the header is never inflated, so initHeadView does not run and the
        // address views stay null.
        if (!isSelfGet) {
            viewHead = View.inflate(this, R.layout.confirm_order_head_layout, null);
            initHeadView();
            // Adds the header only when the list has none, so a repeated call does not stack a
            // second copy.
            if (mListView.getHeaderViewsCount() == 0) mListView.addHeaderView(viewHead);
        }
        viewFoot = View.inflate(this, R.layout.confirm_order_foot_layout, null);
        initFootView();
        // Same guard as for the header; the footer holds the discount and invoice rows and is
        // added in both modes.
        if (mListView.getFooterViewsCount() == 0) mListView.addFooterView(viewFoot);
        showLoading();

    }


    private void initHeadView() {
        mEmptyAddress = (TextView) viewHead.findViewById(R.id.mEmptyAddress);
        mTvName = (TextView) viewHead.findViewById(R.id.mTvName);
        mTvPhone = (TextView) viewHead.findViewById(R.id.mTvPhone);
        mTvAddress = (TextView) viewHead.findViewById(R.id.mTvAddress);
        ll_mAddress = viewHead.findViewById(R.id.ll_mAddress);

        // Tapping the header opens the address screen with request code 100, and onActivityResult
        // handles the answer. The current sid is sent when an address exists, and "noAddress" plus
        // an analytics event are added when the empty placeholder is showing.
        viewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, DeliveryAddressActivity.class);
                if (defaultAddress != null) {
                    intent.putExtra("IntentAddress", defaultAddress.getSid());
                }
                if (mEmptyAddress.getVisibility() == View.VISIBLE) {
                    AnalysysAgent.track(getActivity(), "ViewreceiptPage_500001");
                    intent.putExtra("noAddress", true);
                }
                intent.putExtra("selectAddress", true);
                startActivityForResult(intent, 100);
            }
        });
    }

    private void initFootView() {
        mIntegralToCash = (TextView) viewFoot.findViewById(R.id.tv_confirm_integral);
        mIntegralToCashC = (LinearLayout) viewFoot.findViewById(R.id.ll_confirm_integral_to_cash);
        mCouponC = (LinearLayout) viewFoot.findViewById(R.id.ll_confirm_coupon);
        mCouponInfo = (TextView) viewFoot.findViewById(R.id.tv_confirm_coupon);
        mDiscountAmount = (TextView) viewFoot.findViewById(R.id.tv_confirm_discount_amount);
        mIntegralAmount = (TextView) viewFoot.findViewById(R.id.tv_confirm_integral_amount);
        mActTakeOff = (TextView) viewFoot.findViewById(R.id.tv_confirm_activity_take_off);
        tv_confirm_ticket = (TextView) viewFoot.findViewById(R.id.tv_confirm_ticket);
        ll_confirm_integral_to_ticket = (LinearLayout) viewFoot.findViewById(R.id.ll_confirm_integral_to_ticket);
        ticket_container = (LinearLayout) viewFoot.findViewById(R.id.ticket_container);
        out_ticket_container = (LinearLayout) viewFoot.findViewById(R.id.out_ticket_container);

        // Needs the invoice row and both ticket containers looked up first, since its click
        // listener and dialog write into them.
        initTicket();


    }


    /**
     * Cart items filled by initIntentParams; initData iterates it and passes it to the presenter.
     */
    List<CartItemEntity> cartkeyList = null;

    /** 准备数据 */
    @Override
    protected void initData() {
        getTitleHeaderBar().enableShowDivider(true);
        // Resetting before summing matters because onActivityResult calls initData again for
        // request code 1; without it the count would double.
        totalAmount = 0;
        for (CartItemEntity cartItemEntity : cartkeyList) {
            totalAmount += cartItemEntity.getQty();
        }
        // Delivery orders first load the address and then initialise the order, while self-pickup
        // orders skip the address step; the callback is registered right after the request is
        // issued.
        if (!isSelfGet) {
            mPresenter.getAddressAndInitOrder(cartkeyList);
        } else {
            mPresenter.initSelfGetOrder(cartkeyList);
        }
        mPresenter.setOrderCallBack(this);


    }

    @Override
    @OnClick({R.id.mTvConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm:
                //埋点：点击结算
                AnalysysAgent.track(this, "ViewreceiptPage_500006");
                // Maps the invoice choice to a presenter call: type code "1" for paper and "2" for
                // electronic, with the personal title fixed to "个人". When no invoice is chosen, or
                // no recipient is set, no invoice call is made, and createOrder still runs.
                if (selectTaxType.equals(paperTax)) {//纸质发票
                    if (selectTaxTarget.equals(personTax)) {//纸质 个人
                        mPresenter.setPaperTicketPerson("1", "个人");
                    } else if (selectTaxTarget.equals(companyTax)) {//纸质 单位
                        mPresenter.setPaperTicketCom("1", ticket_company_name, ticket_company_id);

                    }
                } else if (selectTaxType.equals(eletricTax)) {//电子发票
                    if (selectTaxTarget.equals(personTax)) { // 电子  个人
                        mPresenter.setEleTicket("2", "个人", ticket_phone, ticket_email);
                    } else if (selectTaxTarget.equals(companyTax)) {//电子 单位
                        mPresenter.setEleTicketCompany("2", ticket_company_name, ticket_phone, ticket_email, ticket_company_id);
                    }
                }
                mPresenter.createOrder();
                break;
        }
    }

    @Override
    public void showAddress(DeliveryAddressEntity addressEntity) {

        // Fills the header from the address and stores its sid in addressId; Integer.valueOf
        // requires the sid to be a decimal integer string.
        if (addressEntity != null) {
            ll_mAddress.setVisibility(View.VISIBLE);
            mEmptyAddress.setVisibility(View.GONE);
            mTvName.setText(addressEntity.getRecipientName());
            mTvAddress.setText(StringUtils.concat(addressEntity.getProvince(), addressEntity.getCity(), addressEntity.getAddress()));
            mTvPhone.setText(addressEntity.getMobile());
            addressId = Integer.valueOf(addressEntity.getSid());

        } else {
            // A null address shows the empty-address placeholder only in delivery mode;
            // self-pickup mode has no header to update.
            if (!isSelfGet) {
                ll_mAddress.setVisibility(View.GONE);
                mEmptyAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 保存默认地址
     *
     * @param defaultAddress 默认地址
     */
    @Override
    public void setDefaultAddress(DeliveryAddressEntity defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    @Override
    public void go2Pay(String totalAmount, String tradeNo) {
        // Posts UpdateShoppingCart so the cart screen can refresh its items, then closes this
        // screen.
        EventBus.getDefault().post(new UpdateShoppingCart());// 更新我的购物车
        finish();
    }

    @Override
    public void enableBtn(boolean enable) {
        // Enabling also re-attaches this activity as the click listener, together with the
        // ButterKnife binding; disabling shows the pressed-red colour as a flat background.
        if (enable) {
            mTvConfirm.setEnabled(true);
            mTvConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bottom_btn_red));
            mTvConfirm.setOnClickListener(this);

        } else {
            mTvConfirm.setEnabled(false);
            mTvConfirm.setBackgroundColor(getResources().getColor(R.color.bottom_btn_redpress_color));
        }
    }

    @Override
    public void showListView(String cost) {
        // Called with the freight cost after the order data arrives. It reveals the content, sets
        // the confirm button from the address and self-pickup state, and writes the cost as the
        // fee on every cart item before the adapter reads them.
        if (mConfirmContainer.getVisibility() != View.VISIBLE) {
            mConfirmContainer.setVisibility(View.VISIBLE);
        }
        if (defaultAddress == null && !isSelfGet) {
            enableBtn(false);
        } else {
            enableBtn(true);
        }
        //运费
        for (CartItemEntity cartItemEntity : cartToConfirmEntity.getList()) {
            cartItemEntity.setFee(cost);
        }
        // The adapter is created once and then reused with setData; showPreDetail relies on it
        // already existing.
        if (mAdapter == null) {
            mAdapter = new ConfirmOrderAdapter(cartToConfirmEntity != null ? cartToConfirmEntity : null, this, this);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(cartToConfirmEntity != null ? cartToConfirmEntity : null);
        }


        //给每组数据都默认展开
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
        //禁止折叠事件
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Builds the picker data keyed by id in a TreeMap, so entries come out in ascending id order;
     * a duplicate id keeps the last entry. With the ids 0..n set in showDiscountInfo, the order
     * matches the list order.
     */
    private Map<Integer, PointActityEntity> getMap(List<PointActityEntity> discountList) {
        Map<Integer, PointActityEntity> map = new TreeMap<>();
        for (PointActityEntity discountEntity : discountList) {
            map.put(discountEntity.getId(), discountEntity);
        }
        return map;
    }

    /**
     * Same as getMap but for coupons, whose ids initCoupon renumbers to their list positions.
     */
    private Map<Integer, CouponEntity> getCouponMap(List<CouponEntity> discountList) {
        Map<Integer, CouponEntity> map = new TreeMap<>();
        for (CouponEntity discountEntity : discountList) {
            map.put(discountEntity.getId(), discountEntity);
        }
        return map;
    }

    @Override
    public void showDiscountInfo(OrderInitAgainEntity result) {
        // Builds the points-for-cash options: a "do not join" entry with id 0 and sid 0 comes
        // first, then one entry per offer with id i+1. For example, an offer needing 100 points
        // that cuts 5 yields "100积分抵扣5元". The flag is copied so that initIntegralToCash can find
        // the offer the server preselected. getPointActivity must be non-null.
        List<PointActityEntity> pointActitys = result.getPointActity();
        PointActivityBean pointActivity = result.getPointActivity();
        int totalReducePoint = pointActivity.getTotalReducePoint();
        List<PointActityEntity> discountEntityList = new ArrayList<>();
        //积分抵现标题
        PointActityEntity pointActity;
        // Both branches start the list with the same "do not join" entry; with no offers it is the
        // only one.
        if (pointActitys.size() < 1) {
            pointActity = new PointActityEntity();
            pointActity.setSid(0);
            pointActity.setId(0);
            pointActity.setWheelName(ResourceUtil.getString(R.string.donot_join));
            discountEntityList.add(pointActity);
        } else {
            PointActityEntity itemHead = new PointActityEntity();
            itemHead.setWheelName(ResourceUtil.getString(R.string.donot_join));
            itemHead.setSid(0);
            itemHead.setId(0);
            discountEntityList.add(0, itemHead);
            for (int i = 0; i < pointActitys.size(); i++) {
                PointActityEntity item = new PointActityEntity();
                item.setSid(pointActitys.get(i).getSid());
                item.setId(i + 1);
                item.setWheelName(StringUtils.concat(pointActitys.get(i).getNeedPoint(), "积分抵扣", pointActitys.get(i).getReduceMoney(), "元"));
                item.setFlag(pointActitys.get(i).isFlag());
                discountEntityList.add(item);
            }
        }
        initIntegralToCash(discountEntityList);
        // A null coupon list becomes empty, and every coupon flagged with maxFlag is marked
        // selected. Only when none is flagged does "do not join" become selected; it is then
        // inserted at index 0. For example, coupons [A, B] with B flagged become [none, A, B] with
        // B selected.
        List<CouponEntity> discountList = result.getCoupons();
        if (discountList == null) {
            discountList = new ArrayList<>();
        }
        //添加用户选项
        CouponEntity removeCouponEntity = new CouponEntity();
        removeCouponEntity.setId(0);
        removeCouponEntity.setWheelName(ResourceUtil.getString(R.string.donot_join));
        boolean isTrue = false;
        if (discountList != null && discountList.size() > 0) {
            for (int i = 0; i < discountList.size(); i++) {
                if (discountList.get(i).isMaxFlag()) {
                    discountList.get(i).setSelected(true);
                    isTrue = true;
                }
            }
        } else {
            removeCouponEntity.setSelected(true);
        }
        if (!isTrue) removeCouponEntity.setSelected(true);
        discountList.add(0, removeCouponEntity);
        initCoupon(discountList);
        //购物券金额
        double discountMoney = result.getDiscountMoney();
        String discountMoneyStr = String.valueOf(discountMoney);
        if (!TextUtils.isEmpty(discountMoneyStr)) {
            //购物券抵扣
            String formatDis = FormatUtil.doubleToString(Double.valueOf(discountMoney));
            mDiscountAmount.setText(formatDis);
        }
        //积分抵价
        mIntegralAmount.setText(String.valueOf(result.getPoint()));
        // The activity deduction label uses the pointActivity's total reduced points, and the
        // summary line uses the item count from initData and the server's send cost.
        mActTakeOff.setText(ResourceUtil.getString(R.string.fen, totalReducePoint));
        //总件数
        mAmountAndFreight.setText(ResourceUtil.getString(R.string.total_amountx_and_freightx,
                totalAmount, result.getSendCost()));
        mTvMoney.setText(FormatUtil.doubleToString(result.getTotalMoney()));
    }


    /**
     * Renumbers each coupon's id to its list position, so id 0 is always the "do not join" entry.
     * The other entries get a name built from their value and minimum order money. The first
     * selected entry writes its sid, serial number and value into requestParam; without a
     * selection these fields are reset to 0 or null and the label shows "do not join".
     */
    private void initCoupon(List<CouponEntity> discountList) {
        for (int i = 0; i < discountList.size(); i++) {
            CouponEntity couponEntity = discountList.get(i);
            couponEntity.setId(i);
            if (i > 0) {
                couponEntity.setWheelName(ResourceUtil.getString(R.string.counponmention,
                        couponEntity.getValue(), couponEntity.getMinOrderMoney()));
            }
        }
        String wheelName = null;
        boolean haSelected = false;
        for (CouponEntity couponEntity : discountList) {
            if (couponEntity.isSelected()) {
                wheelName = couponEntity.getWheelName();
                mPresenter.requestParam.setCouponSid((long) couponEntity.getSid());
                mPresenter.requestParam.setTicketSn(couponEntity.getSn());
                mPresenter.requestParam.setTicketSnMoney(couponEntity.getValue());
                selectCouponSid = couponEntity.getSid();
                haSelected = true;
                break;
            }
        }
        if (!haSelected) {
            selectCouponSid = 0;
            wheelName = ResourceUtil.getString(R.string.donot_join);
            mPresenter.requestParam.setCouponSid(0L);
            mPresenter.requestParam.setTicketSn(null);
            mPresenter.requestParam.setTicketSnMoney(null);
        }
        if (!TextUtils.isEmpty(wheelName)) {
            mCouponInfo.setText(wheelName);
        }
        // The listener captures this discountList, and each tap reloads the picker map from it, so
        // a later showDiscountInfo replaces both the list and the listener.
        mCouponC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCouponWindow == null) {
                    mCouponWindow = new WheelSelectorWindow<>(ConfirmOrderActivity.this, getCouponMap(discountList));
                }
                mCouponWindow.setLisetener(new BasePopupwindow.OnSelectedListener<CouponEntity>() {

                    @Override
                    public void callBackSelectedItem(CouponEntity basePopupwindow) {
                        // Only a coupon whose sid differs from the applied one triggers a
                        // presenter recompute; re-picking the current coupon does nothing.
                        if (basePopupwindow.getSid() != selectCouponSid) {
                            mPresenter.advanceOrder(basePopupwindow);
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                mCouponWindow.setMap(getCouponMap(discountList));
                showDiscountWindow(mCouponWindow);
            }
        });
    }


    /**
     * The first entry with its flag set becomes the applied offer and its sid goes to
     * requestParam.pointSid; if none is flagged, the sid is reset to 0 and the label shows "do not
     * join".
     */
    private void initIntegralToCash(List<PointActityEntity> discountList) {
        String discountInfo = null;
        boolean hasSelected = false;
        for (PointActityEntity discountEntity : discountList) {
            if (discountEntity.isFlag()) {
                discountInfo = discountEntity.getWheelName();
                selectIntegerSid = discountEntity.getSid();
                mPresenter.requestParam.setPointSid(selectIntegerSid);
                hasSelected = true;
                break;
            }
        }
        if (!hasSelected) {
            discountInfo = ResourceUtil.getString(R.string.donot_join);
            selectIntegerSid = 0;
            mPresenter.requestParam.setPointSid(0);
        }
        if (!TextUtils.isEmpty(discountInfo)) {
            mIntegralToCash.setText(discountInfo);
        }
        mIntegralToCashC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //埋点:订单结算弹框"积分抵现"
                AnalysysAgent.track(ConfirmOrderActivity.this, "ViewreceiptPage_500004");
                // The window is built on the first tap only; the listener is replaced and the map
                // reloaded on each tap.
                if (mIntegralToCashWindow == null) {
                    mIntegralToCashWindow = new WheelSelectorWindow<>(ConfirmOrderActivity.this, getMap(discountList));
                }

                mIntegralToCashWindow.setLisetener(new BasePopupwindow.OnSelectedListener<PointActityEntity>() {
                    @Override
                    public void callBackSelectedItem(PointActityEntity basePopupwindow) {
                        // As with coupons, re-picking the applied offer's sid sends no recompute
                        // request.
                        if (basePopupwindow.getSid() != selectIntegerSid) {
                            mPresenter.advanceOrder(basePopupwindow);
                        }

                    }

                    @Override
                    public void dismiss() {
                    }
                });
                mIntegralToCashWindow.setMap(getMap(discountList));
                showDiscountWindow(mIntegralToCashWindow);
            }
        });
    }

    @Override
    public void showDiscountWindow(WheelSelectorWindow discountList) {
        discountList.showAtLocation(mContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void backToPrePage(String message) {
        showMessage(message);
        finish();
    }

    @Override
    public void advanceOrder(OrderActivityEntity baseWrapWheelString) {
        // Forwards the chosen order activity to the presenter unchanged.
        mPresenter.advanceOrder(baseWrapWheelString);
    }

    @Override
    public void showPreDetail(OrderInitAgainEntity result) {
        mAmountAndFreight.setText(ResourceUtil.getString(R.string.total_amountx_and_freightx,
                this.totalAmount, result.getSendCost()));
        mAdapter.setSendCost(result.getSendCost());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showCoupon(CouponEntity baseWrapWheelString, List<CouponEntity> discountList) {
        mCouponInfo.setText(baseWrapWheelString.getWheelName());
        for (CouponEntity discountEntity : discountList) {
            if (!discountEntity.equals(baseWrapWheelString))
                discountEntity.setSelected(false);
        }
        baseWrapWheelString.setSelected(true);
    }

    @Override
    public void showDiscountInfoAgain(PointActivityBean param) {
        mIntegralToCash.setText(param.getWheelName());
        for (PointActityEntity discountEntity : mIntegralToCashWindow.getList()) {
            if (!discountEntity.equals(param))
                discountEntity.setFlag(false);
        }
        mActTakeOff.setText(ResourceUtil.getString(R.string.fen, param.getTotalReducePoint()));
        param.setSelected(true);
    }

    @Override
    public void showActivitys(OrderActivityEntity param, List<OrderActivityEntity> discountList) {
        for (OrderActivityEntity discountEntity : discountList) {
            if (!discountEntity.equals(param))
                discountEntity.setSelected(false);
        }
        param.setSelected(true);
    }

    @Override
    public void advanceOrder(OrderActivityEntity baseWrapWheelString, List<OrderActivityEntity> discountList) {
        mPresenter.advanceOrder(baseWrapWheelString, discountList);
    }

    @Override
    public void advanceOrder(BrandcouponsBean baseWrapWheelString) {
        mPresenter.advanceOrder(baseWrapWheelString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 100 && data != null) {
            Serializable mSerializable = data.getSerializableExtra("address");
            if (mSerializable != null) {
                defaultAddress = (DeliveryAddressEntity) mSerializable;
                showAddress(defaultAddress);
                mPresenter.requestParam.setAddressId(Long.valueOf(defaultAddress.getSid()));
                mPresenter.advanceOrder(defaultAddress);

            }
        }//删除地址后返回
        else if (requestCode == 100 && resultCode == 100) {
            // The chosen address was deleted: the confirm button is blocked, the placeholder is
            // shown and the presenter drops its stored address.
            enableBtn(false);
            defaultAddress = null;
            showAddress(null);
            mPresenter.clearAddress();
        } else if (requestCode == 1) {
            // Returning from request code 1 reruns the whole setup, which is why initData resets
            // totalAmount, and asks the cart to refresh.
            initData();
            EventBus.getDefault().post(new UpdateShoppingCart());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy bound the time in which the two
        // subscriber methods receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the order component with this activity as the view for OrderModule, then injects
        // the presenter.
        DaggerOrderComponent.builder().appComponent(appComponent).orderModule(new OrderModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_order_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新地址
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(UpdateDeliveryAddressEvent event) {
        // Applies an edited address only when it has the same sid as the one in use; edits to
        // other addresses are ignored.
        DeliveryAddressEntity bean = event.getBean();
        if (defaultAddress != null && bean != null && TextUtils.equals(defaultAddress.getSid(), bean.getSid())) {
            defaultAddress = bean;
            showAddress(defaultAddress);
            mPresenter.advanceOrder(defaultAddress);
        }
    }

    /**
     * 支付完成后销毁
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(OrderPayEvent event) {
        // Payment finished elsewhere, so this screen closes.
        finish();
    }

    protected boolean isMobile(String str) {
        // Matches an 11-digit number starting with 1 and then 3–9; String.matches needs the whole
        // string to match. For example, "13800000000" passes, while "12800000000" and a 10-digit
        // number fail, and empty or null input gives false.
        String reg = "[1][3456789]\\d{9}";
        return !TextUtils.isEmpty(str) && str.matches(reg);
    }

    // 是否是邮箱
    public static boolean isEmail(String inputStr) {
        // Accepts a local part of letters, digits, "_", "-" and "."; a domain of dot-ended labels
        // or a bracketed numeric prefix; and an ending of 2–4 letters or 1–3 digits, with an
        // optional "]". The input must not be null, since Pattern.matcher rejects null.
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(inputStr);
        return m.matches();
    }

    // 是否是纳税号  /^[A-Z0-9]{15}$/，/^[A-Z0-9]{17}$/，/^[A-Z0-9]{18}$/和/^[A-Z0-9]{20}$
    public static boolean isTicketNumber(String ticketNumber) {
        // Accepts uppercase letters and digits of exactly 15, 17, 18 or 20 characters. Lowercase
        // letters or a length of 16 fail, and the pattern is compiled anew on each call.
        String str = "^[A-Z0-9]{15}$|^[A-Z0-9]{17}$|^[A-Z0-9]{18}$|^[A-Z0-9]{20}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(ticketNumber);
        return m.matches();
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    private void initTicket() {
        // Each tap builds a fresh dialog. The current type and recipient are captured first, so
        // that a cancel (close button or back key) restores them; a dismiss after a successful
        // confirm does not fire the cancel listener.
        ll_confirm_integral_to_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点:订单结算页弹框"选择发票"
                AnalysysAgent.track(ConfirmOrderActivity.this, "ViewreceiptPage_500003");
                final AlertDialog dialog = new AlertDialog.Builder(ConfirmOrderActivity.this).create();
                final View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.dialog_ticket, null);
                dialog.setView(view);
                final String openTaxType = selectTaxType;
                final String openTaxTarget = selectTaxTarget;
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        selectTaxType = openTaxType;
                        selectTaxTarget = openTaxTarget;
                    }
                });
                LinearLayout img_close = view.findViewById(R.id.linear_close);
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                Button btn_confirm_tax = view.findViewById(R.id.btn_confirm_tax);
                final RadioButton rb_paper_ticket = view.findViewById(R.id.rb_paper_ticket);
                final RadioButton rb_eletric_ticket = view.findViewById(R.id.rb_eletric_ticket);
                final RadioButton rb_no_ticket = view.findViewById(R.id.rb_no_ticket);
                RadioButton rb_ticket_person = view.findViewById(R.id.rb_ticket_person);
                final RadioButton rb_ticket_company = view.findViewById(R.id.rb_ticket_company);
                final LinearLayout linear_target = view.findViewById(R.id.linear_target);
                final LinearLayout linear_eletric_company = view.findViewById(R.id.linear_eletric_company);
                final LinearLayout linear_eletric_person = view.findViewById(R.id.linear_eletric_person);
                final LinearLayout linear_paper_person = view.findViewById(R.id.linear_paper_person);
                final LinearLayout linear_paper_company = view.findViewById(R.id.linear_paper_company);
                final EditText et_paper_company = view.findViewById(R.id.et_paper_company);
                final EditText et_tax_paper = view.findViewById(R.id.et_tax_paper);
                final EditText et_eletric_person_phone = view.findViewById(R.id.et_eletric_person_phone);
                final EditText et_email_person = view.findViewById(R.id.et_email_person);
                final EditText et_eletric_company = view.findViewById(R.id.et_eletric_company);
                final EditText et_eletric_tax = view.findViewById(R.id.et_eletric_tax);
                final EditText et_eletric_phone = view.findViewById(R.id.et_eletric_phone);
                final EditText et_eletric_email = view.findViewById(R.id.et_eletric_email);
                // The summary views are inflated once per dialog and stored in fields; confirm
                // fills one of them and puts it into ticket_container, replacing what was there.
                final View view_ele_company = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tax_eletric_company, null);
                tv_company_name_eletric = view_ele_company.findViewById(R.id.tv_company_name_eletric);
                tv_company_number_eletric = view_ele_company.findViewById(R.id.tv_company_number_eletric);
                tv_tax_phone_eletric = view_ele_company.findViewById(R.id.tv_tax_phone_eletric);
                tv_tax_email_eletric = view_ele_company.findViewById(R.id.tv_tax_email_eletric);

                final View view_ele_person = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tax_eletric_person, null);
                tv_tax_phone_person = view_ele_person.findViewById(R.id.tv_tax_phone_person);
                tv_tax_email_person = view_ele_person.findViewById(R.id.tv_tax_email_person);

                final View view_paper_company = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_tax_paper_company, null);
                tv_company_name_paper = view_paper_company.findViewById(R.id.tv_company_name_paper);
                tv_tax_code_paper = view_paper_company.findViewById(R.id.tv_tax_code_paper);


                // The type radio is preselected from the footer label before any listener is
                // attached, so this does not change selectTaxType or selectTaxTarget; any other
                // label text falls back to "no invoice". The person and company radios start
                // unchecked.
                if (tv_confirm_ticket.getText().equals("纸质发票")) {
                    rb_paper_ticket.setChecked(true);
                    linear_target.setVisibility(View.VISIBLE);
                } else if (tv_confirm_ticket.getText().equals("电子发票")) {
                    rb_eletric_ticket.setChecked(true);
                    linear_target.setVisibility(View.VISIBLE);
                } else if (tv_confirm_ticket.getText().equals("不开局发票")) {
                    rb_no_ticket.setChecked(true);
                    linear_target.setVisibility(View.GONE);
                } else {
                    rb_no_ticket.setChecked(true);
                    linear_target.setVisibility(View.GONE);
                }

                btn_confirm_tax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectTaxType and selectTaxTarget are fields written by the radio
                        // listeners. Closing without confirming restores the values from when
                        // the dialog opened, and onClick on mTvConfirm reads them. If validation
                        // fails, a toast is shown and the dialog stays open. Only the paper,
                        // personal case needs no input.
                        if (selectTaxType.equals(paperTax)) {//纸质发票
                            if (selectTaxTarget.equals(personTax)) {//纸质 -个人

                                tv_confirm_ticket.setText("纸质发票");
                                ticket_container.removeAllViews();
                                // The paper/personal summary has no input fields, so a fresh
                                // layout is inflated and shown as it is.
                                View view = LayoutInflater.from(ConfirmOrderActivity.this).inflate(R.layout.layout_tax_paper_person, null);
                                ticket_container.addView(view);
                                out_ticket_container.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            } else {//纸质 -单位
                                // The company name is only checked for being non-empty and is
                                // stored as typed, while the tax number must pass isTicketNumber
                                // on trimmed text; the first failed check shows its toast and the
                                // dialog stays open.
                                if (TextUtils.isEmpty(et_paper_company.getText().toString())) {
                                    ToastUtil.showToast("请填写公司名称");
                                } else if (!isTicketNumber(et_tax_paper.getText().toString().trim())) {
                                    ToastUtil.showToast("请填写正确的纳税识别号");
                                } else {
                                    tv_confirm_ticket.setText("纸质发票");
                                    ticket_container.removeAllViews();
                                    out_ticket_container.setVisibility(View.VISIBLE);
                                    ticket_company_name = et_paper_company.getText().toString();
                                    ticket_company_id = et_tax_paper.getText().toString();
                                    tv_company_name_paper.setText(ticket_company_name);
                                    tv_tax_code_paper.setText(ticket_company_id);
                                    ticket_container.addView(view_paper_company);
                                    out_ticket_container.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                }
                            }
                        } else if (selectTaxType.equals(eletricTax)) {//电子发票
                            if (selectTaxTarget.equals(personTax)) {//个人发票
                                // The phone and the email are both trimmed before validation and
                                // stored trimmed, and both go into the electronic/personal
                                // summary.
                                if (!isMobile(et_eletric_person_phone.getText().toString().trim())) {
                                    ToastUtil.showToast("请填写正确的手机号");
                                } else if (!isEmail(et_email_person.getText().toString().trim())) {
                                    ToastUtil.showToast("请填写正确的邮箱");
                                } else {
                                    tv_confirm_ticket.setText("电子发票");
                                    ticket_container.removeAllViews();
                                    ticket_phone = et_eletric_person_phone.getText().toString().trim();
                                    ticket_email = et_email_person.getText().toString().trim();
                                    tv_tax_phone_person.setText(ticket_phone);
                                    tv_tax_email_person.setText(ticket_email);
                                    out_ticket_container.setVisibility(View.VISIBLE);
                                    ticket_container.addView(view_ele_person);
                                    dialog.dismiss();
                                }
                            } else {//单位发票
                                // Checks run in order (name, tax number, phone, email), and only
                                // the first failure is reported.
                                if (TextUtils.isEmpty(et_eletric_company.getText().toString())) {
                                    ToastUtil.showToast("请填写公司名称");
                                } else if (!isTicketNumber(et_eletric_tax.getText().toString().trim())) {
                                    ToastUtil.showToast("请填写正确的纳税识别号");
                                } else if (!isMobile(et_eletric_phone.getText().toString().trim())) {
                                    ToastUtil.showToast("请填写正确收票人手机号");
                                } else if (!isEmail(et_eletric_email.getText().toString().trim())) {
                                    ToastUtil.showToast("请填写正确收票人邮箱");
                                } else {
                                    tv_confirm_ticket.setText("电子发票");
                                    ticket_container.removeAllViews();
                                    ticket_company_name = et_eletric_company.getText().toString();
                                    ticket_company_id = et_eletric_tax.getText().toString();
                                    ticket_phone = et_eletric_phone.getText().toString();
                                    ticket_email = et_eletric_email.getText().toString();
                                    tv_company_name_eletric.setText(ticket_company_name);
                                    tv_company_number_eletric.setText(ticket_company_id);
                                    tv_tax_phone_eletric.setText(ticket_phone);
                                    tv_tax_email_eletric.setText(ticket_email);
                                    out_ticket_container.setVisibility(View.VISIBLE);
                                    ticket_container.addView(view_ele_company);
                                    dialog.dismiss();
                                }
                            }
                        } else {
                            // Any other type, including "no invoice", hides the summary area and
                            // closes the dialog.
                            tv_confirm_ticket.setText("不开具发票");
                            out_ticket_container.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    }
                });


                // Picking electronic sets the type, unchecks the other type and recipient radios
                // and hides every detail form. It then checks "person" last: because person was
                // just unchecked, the change fires its listener, which, now that electronic is
                // checked, shows the electronic/personal form.
                rb_eletric_ticket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectTaxType = eletricTax;
                            rb_no_ticket.setChecked(false);
                            rb_paper_ticket.setChecked(false);
                            rb_ticket_person.setChecked(false);
                            rb_ticket_company.setChecked(false);
                            linear_target.setVisibility(View.VISIBLE);
                            linear_paper_company.setVisibility(View.GONE);
                            linear_paper_person.setVisibility(View.GONE);
                            linear_eletric_company.setVisibility(View.GONE);
                            linear_eletric_person.setVisibility(View.GONE);
                            rb_ticket_person.setChecked(true);
                        }
                    }
                });
                // Mirrors the electronic case for paper, ending in the paper/personal form through
                // the same uncheck-then-check of "person".
                rb_paper_ticket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectTaxType = paperTax;
                            rb_eletric_ticket.setChecked(false);
                            rb_no_ticket.setChecked(false);
                            rb_ticket_person.setChecked(false);
                            rb_ticket_company.setChecked(false);
                            linear_target.setVisibility(View.VISIBLE);
                            linear_paper_company.setVisibility(View.GONE);
                            linear_paper_person.setVisibility(View.GONE);
                            linear_eletric_company.setVisibility(View.GONE);
                            linear_eletric_person.setVisibility(View.GONE);
                            rb_ticket_person.setChecked(true);

                        }
                    }
                });
                // "No invoice" hides the recipient row and all forms; selectTaxTarget keeps its
                // old value, but onClick ignores it because the type no longer matches.
                rb_no_ticket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectTaxType = noTax;
                            rb_paper_ticket.setChecked(false);
                            rb_eletric_ticket.setChecked(false);
                            rb_ticket_person.setChecked(false);
                            rb_ticket_company.setChecked(false);
                            linear_target.setVisibility(View.GONE);
                            linear_eletric_company.setVisibility(View.GONE);
                            linear_eletric_person.setVisibility(View.GONE);
                            linear_paper_company.setVisibility(View.GONE);
                            linear_paper_person.setVisibility(View.GONE);

                        }

                    }
                });
                // Sets the recipient to company and shows the company form that matches whichever
                // type radio is checked; with neither checked, the form visibility is left
                // unchanged.
                rb_ticket_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectTaxTarget = companyTax;
                            rb_ticket_person.setChecked(false);
                            if (rb_paper_ticket.isChecked() && !rb_eletric_ticket.isChecked()) {
                                linear_paper_company.setVisibility(View.VISIBLE);
                                linear_eletric_company.setVisibility(View.GONE);
                                linear_eletric_person.setVisibility(View.GONE);
                                linear_paper_person.setVisibility(View.GONE);
                            } else if (rb_eletric_ticket.isChecked() && !rb_paper_ticket.isChecked()) {
                                linear_paper_company.setVisibility(View.GONE);
                                linear_eletric_company.setVisibility(View.VISIBLE);
                                linear_eletric_person.setVisibility(View.GONE);
                                linear_paper_person.setVisibility(View.GONE);

                            }
                        }
                    }
                });


                // The personal counterpart of the company listener, choosing between the paper and
                // electronic personal forms.
                rb_ticket_person.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectTaxTarget = personTax;
                            rb_ticket_company.setChecked(false);
                            if (rb_paper_ticket.isChecked() && !rb_eletric_ticket.isChecked()) {
                                linear_paper_company.setVisibility(View.GONE);
                                linear_eletric_company.setVisibility(View.GONE);
                                linear_eletric_person.setVisibility(View.GONE);
                                linear_paper_person.setVisibility(View.VISIBLE);
                            } else if (rb_eletric_ticket.isChecked() && !rb_paper_ticket.isChecked()) {
                                linear_paper_company.setVisibility(View.GONE);
                                linear_eletric_company.setVisibility(View.GONE);
                                linear_eletric_person.setVisibility(View.VISIBLE);
                                linear_paper_person.setVisibility(View.GONE);

                            }
                        }
                    }
                });


                // Touches outside do not close the dialog; the back key still cancels it, which
                // restores the snapshot.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        });
    }

    @Override
    public void getValue(String value) {
        Log.e("sid_2", value + "---");
        //修改商品
        mAdapter.setValues(value);
    }
}
