/*
 * Drives the order confirmation screen. It builds one shared ConfirmOrderInitParam from the cart
 * items and asks the model for initial totals and discount options. It then sends preview requests
 * as the user changes address, coupons, points or per-product activities, and finally submits the
 * order. getAddressAndInitOrder, or initSelfGetOrder (which skips the address lookup), must run
 * first, because initRequestParams fills the product list that handleInitData, advanceOrder and
 * createOrder read. handleInitData and each advanceOrder response write the point values back into
 * requestParam, and the invoice setters write into it directly. advanceOrder and createOrder each
 * send a clone of requestParam with their own adjustments.
 */
package com.beltatro.android_m.vp.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.BrandcouponsBean;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.ConfirmOrderProductParam;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.PointActityEntity;
import com.beltatro.android_m.event.UpdateOrderEvent;
import com.beltatro.android_m.event.UpdateShoppingCart;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.vp.pay.PayActivity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.NetUtil;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Results reach the screen only through mRootView callbacks, and each Rx subscription made here is
 * handed to addSubscrebe.
 */
public class OrderPresenter extends BasePresenter<OrderContract.Model, OrderContract.ConfirmOrderView> {

    private RxErrorHandler mErrorHandler;
    private final UserModel userModel;
    /**
     * Address used for the order. getAddressAndInitOrder sets it from the address list, and only
     * clearAddress resets it. The lookup does not clear it first, so a value from an earlier call
     * stays when the new list is empty or has no status "1" entry.
     */
    private DeliveryAddressEntity deliveryAddressEntities;

    /**
     * Cart items of the last getAddressAndInitOrder call; the flatMap and onNext there read this
     * field rather than the method argument.
     */
    private List<CartItemEntity> cartkeyList;
    private OrderInitAgainEntity result;

    /**
     * Shared request state: initRequestParams rebuilds its products, handleInitData sets
     * activities and points, advanceOrder stores activity choices and the latest points, and the
     * invoice setters add invoice data.
     */
    ConfirmOrderInitParam requestParam = new ConfirmOrderInitParam();


    /**
     * Receives each value of the response's maxFlagArray when an advanceOrder response carries an
     * alert message.
     */
    public interface IOrderCallBack{
        void getValue(String key);
    }

    /**
     * Must be set through setOrderCallBack before an advanceOrder response with an alert message
     * arrives, because it is called without a null check.
     */
    private IOrderCallBack orderCallBack;

    /**
     * Besides the injected model, view and error handler, builds its own UserModel from the app
     * component's service and cache managers; here it is used only for the address lookup.
     */
    @Inject
    public OrderPresenter(OrderContract.Model model, OrderContract.ConfirmOrderView rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.userModel = new UserModel(AppLike.getAppComponent().serviceManager()
                , AppLike.getAppComponent().cacheManager());
    }

    /**
     * Submits the order from a clone of requestParam, so the defaults filled in below are applied
     * to the clone's fields; on success the confirm screen is replaced by the payment screen.
     */
    public void createOrder() {
        ConfirmOrderInitParam clone = (ConfirmOrderInitParam) requestParam.clone();

        // Point count, point money, delivery cost and coupon money that are still null are sent as
        // zero.
        Long pointArrival = clone.getPointArrival();
        Double pointMoney = clone.getPointMoney();
        Integer sendCost = clone.getSendCost();
        Double ticketSnMoney = clone.getTicketSnMoney();
        if (pointArrival == null) {
            clone.setPointArrival(0L);
        }
        if (pointMoney == null) {
            clone.setPointMoney(0d);
        }
        if (sendCost == null) {
            clone.setSendCost(0);
        }
        if (ticketSnMoney == null) {
            clone.setTicketSnMoney(0d);
        }

        // Products with a null or empty activity id are sent with activity "0"; the list must not
        // be null here, since the loop reads it before the check below.
        List<ConfirmOrderProductParam> products = clone.getProducts();
        for (ConfirmOrderProductParam product : products) {
            String activitySid = product.getActivitySid();
            if (TextUtils.isEmpty(activitySid)) {
                product.setActivitySid("0");
            }
        }

        if (products == null) {
            clone.setPointMoney(0.0d);
        }


        Subscription subscribe = mModel.confirmOrder(clone)
                .compose(RxUtils.<ConfirmOrderAgainEntity>applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<ConfirmOrderAgainEntity>
                        (mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // Result code B03001 is handled as an expired login: the toast says so,
                        // the stored user info is cleared and the login activity is opened for a
                        // result. Any other error is shown by the view and passed to the default
                        // handler.
                        if (e instanceof ResultException && ((ResultException) e).getResultCode().equals("B03001")) {
                            ToastUtil.showToast("用户登录失效，请重新登录");
                            AccountUtils.clearUserInfo();
                            ActivityUtil.go2LRDActivityForResult(mRootView.getActivity(), 0, 1);
                        } else {
                            mRootView.showMessage(e.getMessage());
                            super.onError(e);
                        }

                    }

                    @Override
                    public void onNext(ConfirmOrderAgainEntity result) {
                        // On success the cart and the order list are both told to refresh through
                        // EventBus, then this screen is finished and PayActivity opens with the
                        // new order number under the "orderNo" extra.
                        EventBus.getDefault().post(new UpdateShoppingCart());
                        EventBus.getDefault().post(new UpdateOrderEvent());
                        Intent intent = new Intent(mRootView.getActivity(), PayActivity.class);
                        intent.putExtra("orderNo", result.getOrderNo());
                        mRootView.getActivity().finish();
                        mRootView.getActivity().startActivity(intent);
                    }
                });
        addSubscrebe(subscribe);
    }

    /**
     * 初始化自提订单
     */
    public void initSelfGetOrder(final List<CartItemEntity> cartkeyList) {
        // Builds requestParam from the cart items without setting an address id, then requests the
        // initial totals; any failure sends the view back to the previous page with a retry
        // message.
        initRequestParams(cartkeyList);
        Subscription subscribe = mModel.initOrder(requestParam)
                .compose(RxUtils.<OrderInitAgainEntity>applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<OrderInitAgainEntity>(mErrorHandler) {
                    @Override public void onError(Throwable e) {
                        // 并给出相关提示，点击按钮，返回上一页
                        mRootView.backToPrePage("订单生成错误,请尝试重新下单");

                        super.onError(e);

                    }

                    @Override
                    public void onNext(OrderInitAgainEntity result) {
                        // Uses the list passed in here, not the cartkeyList field, which this
                        // method never sets.
                        handleInitData(result, cartkeyList);
                    }
                });
        addSubscrebe(subscribe);
    }

    /**
     * Loads the member's delivery addresses, picks one, and chains the initial order request onto
     * that result so both run in one subscription. With no network it only shows a message and
     * hides loading, leaving requestParam as it was.
     */
    public void getAddressAndInitOrder(List<CartItemEntity> list) {

        cartkeyList = list;
        //判断是否有网络
        if (!NetUtil.checkNetwork(AppLike.getContext())) {
            mRootView.showMessage(ResourceUtil.getString(R.string.please_check_net));
            mRootView.hideLoading();
            return;
        }
        String memberSid = AccountUtils.getUser().getMemberSid();

        Observable<BaseEntity<List<DeliveryAddressEntity>>> addresses = userModel
                .getAddresses(AccountUtils.getUser().getMemberSid());

        // The transformer hands on the address list itself rather than the BaseEntity wrapper, as
        // the flatMap's input type shows.
        Subscription subscribe = addresses
                //指定线程，isNeedProgress标示是否需要显示进度条
                .compose(RxUtils.applySchedulers(mRootView, false))
                .flatMap(new
                                 Func1<List<DeliveryAddressEntity>,
                                         Observable<BaseEntity<OrderInitAgainEntity>>>() {
                                     @Override public Observable<BaseEntity<OrderInitAgainEntity>> call
                                             (List<DeliveryAddressEntity> deliveryAddressEntities) {
                                         // An empty list leaves the held address and the view's
                                         // default address unchanged, and the order is initialised
                                         // anyway.
                                         int size = deliveryAddressEntities.size();
                                         if (size > 0) {
                                             //找出默认地址，否则，取第一个
                                             for (DeliveryAddressEntity deliveryAddressEntity :
                                                     deliveryAddressEntities) {
                                                 // Status "1" marks the default address and the first
                                                 // such entry wins. When there is none, the first
                                                 // address in the list is used, but only if no
                                                 // address is already held.
                                                 if (TextUtils.equals(deliveryAddressEntity
                                                         .getStatus
                                                                 (), "1")) {
                                                     OrderPresenter.this.deliveryAddressEntities =
                                                             deliveryAddressEntity;
                                                     break;
                                                 }
                                             }
                                             if (OrderPresenter.this.deliveryAddressEntities ==
                                                     null) {
                                                 OrderPresenter.this
                                                         .deliveryAddressEntities =
                                                         deliveryAddressEntities.get(0);
                                             }

                                             mRootView.setDefaultAddress
                                                     (OrderPresenter
                                                             .this.deliveryAddressEntities);


                                         }


                                         //下单
                                         initRequestParams(cartkeyList);

                                         // The address id is parsed with Long.valueOf, so a null
                                         // or non-numeric sid throws inside the flatMap and the
                                         // chain ends in onError.
                                         if (OrderPresenter.this.deliveryAddressEntities != null) {
                                             requestParam.setAddressId(Long
                                                     .valueOf(OrderPresenter.this
                                                             .deliveryAddressEntities.getSid()));
                                         }
                                         // Of the two subscribeOn calls, the first one (io)
                                         // decides where initOrder is subscribed.
                                         return mModel.initOrder
                                                 (requestParam)
                                                 .subscribeOn(Schedulers.io())
                                                 .subscribeOn(AndroidSchedulers.mainThread())
                                                 .observeOn(AndroidSchedulers.mainThread())

                                                 ;

                                     }

                                 })
                .compose(RxUtils.<OrderInitAgainEntity>applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<OrderInitAgainEntity>(mErrorHandler) {
                    @Override public void onError(Throwable e) {
                        // A failure of either the address request or the init request ends here
                        // and sends the user back with a retry message.
                        mRootView.backToPrePage("订单生成错误，请尝试重新下单");

                        super.onError(e);
                    }

                    @Override
                    public void onNext(OrderInitAgainEntity result) {
                        // Reads the cartkeyList field, which was stored at the start of this
                        // method.
                        handleInitData(result, cartkeyList);
                    }
                });

        addSubscrebe(subscribe);


    }


    /**
     * 初始化下单数据
     *
     */
    private void handleInitData(OrderInitAgainEntity result, final List<CartItemEntity>
            cartkeyList) {
        this.result = result;
        Map<String, List<OrderActivityEntity>> activitys = result.getActivitys();

        //优惠方式
        // 商品+优惠私人ID
        // ->optype
        //->wheel name
        // ->value of name
        Set<Map.Entry<String, List<OrderActivityEntity>>> entries = activitys.entrySet();
        Iterator<Map.Entry<String, List<OrderActivityEntity>>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<OrderActivityEntity>> next = iterator.next();

            String sid = next.getKey();
            List<OrderActivityEntity> value = next.getValue();

            if (value.size() > 0) {
                // maxFlag is a 1-based position of the largest discount, and 0 means none is
                // marked. For example, maxFlag "2" selects value.get(1) and maxFlag "0" selects
                // value.get(0). It must parse as an integer no larger than the list size.
                String maxFlag = value.get(0).getMaxFlag();

                //选择最大优惠的optype
                //给所有活动列表添加一个默认的不参加
                if (Integer.parseInt(maxFlag) != 0) {

                    OrderActivityEntity orderActivityEntity = value.get(Integer.parseInt(maxFlag) - 1);
                    orderActivityEntity.setSelected(true);

                    Log.e("goodmsg_test", maxFlag + "-" + value.get(0).getGoodMsg() + "-" + orderActivityEntity.getGoodMsg());

                } else {

                    OrderActivityEntity orderActivityEntity = value.get(0);
                    orderActivityEntity.setSelected(true);

                    Log.e("goodmsg_test2", maxFlag + "-" + orderActivityEntity.getMaxFlag() + "-" + value.get(0).getGoodMsg() + "-");
                }

                // The "do not join" entry gets sid -1 and goes to index 0 after the selection
                // above, so the selected option shifts one place down. advanceOrder treats sid -1
                // as clearing the product's activity. Empty lists get no such entry.
                OrderActivityEntity donotJoin = new
                        OrderActivityEntity();
                donotJoin.setSid(-1);
                donotJoin.setGoodMsg(ResourceUtil.getString(R.string.donot_join));
                value.add(0, donotJoin);
            }

            // A new CartItemEntity holding only the key as sid is used as a probe, so the match
            // depends on CartItemEntity.equals, and indexOf returns only the first match.
            CartItemEntity item = new CartItemEntity();
            item.setSid(sid);
            int i = cartkeyList.indexOf(item);
            if (i != -1) {
                CartItemEntity cartItemEntity1 = cartkeyList.get(i);
                // Every option, including "do not join", records the product sid and uses its
                // message as its wheel label; advanceOrder later finds the product through that
                // sid.
                for (OrderActivityEntity orderActivityEntity : value) {
                    orderActivityEntity.setProductSid(sid);
                    orderActivityEntity.setWheelName(orderActivityEntity.getGoodMsg());
                }
                cartItemEntity1.setDiscountList
                        (value);
            }


            // The same probe approach finds the request product by taking the key as its detail
            // sid. The first selected option's campaign id becomes that product's activity id.
            ConfirmOrderProductParam pa = new ConfirmOrderProductParam();
            pa.setProDetailSid(Long.valueOf(sid));


            List<ConfirmOrderProductParam> products = requestParam
                    .getProducts();
            int i1 = products.indexOf(pa);
            if (i1 != -1) {
                ConfirmOrderProductParam confirmOrderProductParam = products
                        .get(i1);
                for (OrderActivityEntity orderActivityEntity : value) {
                    if (orderActivityEntity.isSelected()) {

                        confirmOrderProductParam.setActivitySid(String.valueOf(orderActivityEntity.getCampaignSid()));
                        break;
                    }
                }
            }

        }

        // Second pass gives the map's lists to every cart item whose sid is a key, which also
        // reaches duplicates that indexOf above skipped.
        for (CartItemEntity entity : cartkeyList) {
            String sid = entity.getSid();
            Map<String, List<OrderActivityEntity>> activitys1 = result.getActivitys();
            List<OrderActivityEntity> orderActivityEntities = activitys1.get(sid);
            if (orderActivityEntities != null) {
                entity.setDiscountList
                        (orderActivityEntities);
            }
        }



        // Point count and point money are copied into requestParam so that createOrder sends them;
        // advanceOrder refreshes both after each preview.
        requestParam.setPointArrival((long) result.getPointActivity()
                .getTotalReducePoint());
        requestParam.setPointMoney(result.getPointActivity()
                .getTotalReduceMoney());


        // The view gets the held address, which may be null on the initSelfGetOrder path, then the
        // delivery cost and the full response.
        mRootView.showAddress(deliveryAddressEntities);
        mRootView.showListView(result
                .getSendCost());
        mRootView.showDiscountInfo(result);

    }

    /**
     * Rebuilds requestParam's product list from the cart items and marks the request as a first
     * request. Other fields, such as address, coupon or invoice data, keep earlier values. The
     * express type, and for express type "0" the shop, come from the first item alone, so the list
     * must not be empty and that express type must be numeric. Each sid parsed with Long.valueOf
     * throws if it is null or non-numeric.
     */
    private void initRequestParams(final List<CartItemEntity> cartkeyList) {
        CartItemEntity cartItemEntity = cartkeyList.get(0);
        String expressType = cartItemEntity.getExpressType();
        LogUtil.i(TAG, "expressType:" + expressType);
        //优惠计算
        requestParam.setFirstRequest(1);
        requestParam.setExpressType(Integer.valueOf(expressType));
        Long memberSid = Long.valueOf(AccountUtils.getUser().getMemberSid());
        requestParam.setMemberSid(memberSid);
        // For any other express type the shop sid already in requestParam is left unchanged.
        if (TextUtils.equals(expressType, "0")) {

            requestParam.setShopSid(cartItemEntity.getShopSid());
        }

        List<ConfirmOrderProductParam> items = new ArrayList<ConfirmOrderProductParam>();
        ConfirmOrderProductParam p;
        for (CartItemEntity itemEntity : cartkeyList) {
            p = new ConfirmOrderProductParam();
            p.setProDetailSid(Long.valueOf(itemEntity.getProDetailSid()));
            p.setProSku(itemEntity.getProSku());
            p.setSupplySid(Long.valueOf(itemEntity.getSupplySid()));
            p.setShopSid(Long.valueOf(itemEntity.getShopSid()));
            p.setErpBrandSid(itemEntity.getErpBrandSid());
            p.setCategorySid(itemEntity.getCategorySid());
            p.setNum(itemEntity.getQty());
            p.setChannelMark(itemEntity.getChannelMark());
            p.setProductSid(Long.valueOf(itemEntity.getProductSid()));
            items.add(p);
        }
        requestParam.setProducts(items);

    }


    /**
     * @param param 地址、优惠券、返点券、活动或品牌券
     */
    public void advanceOrder(Object param) {
        advanceOrder(param, null);
    }

    /**
     * Previews the order with one changed choice. The param's type decides which field of a clone
     * of requestParam is set, then advanceConfirmOrder returns new totals for the view. A null
     * param or an unlisted type sends the clone without changes.
     */
    public void advanceOrder(final Object param, List<OrderActivityEntity> discountList) {

        // Set on the stored request itself, not only on this preview's clone.
        requestParam.setFirstRequest(0);

        ConfirmOrderInitParam cloneRequest = (ConfirmOrderInitParam) requestParam.clone();


        if (param != null) {
            if (param instanceof DeliveryAddressEntity) {
                // An address with an empty sid sends no address id.
                String sid = ((DeliveryAddressEntity) param).getSid();
                if (!TextUtils.isEmpty(sid)) {
                    cloneRequest.setAddressId(Long.valueOf(sid));
                } else {
                    cloneRequest.setAddressId(null);
                }


            } else if (param instanceof CouponEntity ) {
                // Coupon sid 0 means no coupon, so id, serial and value are all cleared on the
                // clone; otherwise all three are taken from the coupon.
                int sid = ((CouponEntity)param).getSid();

                if (sid != 0) {
                    cloneRequest.setCouponSid(Long.valueOf(((CouponEntity)param).getSid()));
                    cloneRequest.setTicketSn(((CouponEntity)param).getSn());
                    cloneRequest.setTicketSnMoney(((CouponEntity)param).getValue());

                } else {
                    cloneRequest.setCouponSid(null);
                    cloneRequest.setTicketSn(null);
                    cloneRequest.setTicketSnMoney(null);
                }

            } else if (param instanceof PointActityEntity) {
                PointActityEntity entity = (PointActityEntity) param;
                // An entry with id 0 sends point sid 0; any other entry sends its own sid.
                if (entity.getId() == 0) {
                    //缺省值
                    cloneRequest.setPointSid(0);

                } else {
                    cloneRequest.setPointSid(entity.getSid());
                }

            } else if (param instanceof OrderActivityEntity) {
                // Unlike the other choices, an activity choice is written to both requestParam and
                // the clone. It applies to each product whose detail sid, as text, equals the
                // entry's productSid. Sid -1 (the "do not join" entry) clears the activity; any
                // other entry sets its campaign id.
                OrderActivityEntity entity = (OrderActivityEntity) param;
                String productSid = entity.getProductSid();


                List<ConfirmOrderProductParam> productList = requestParam.getProducts();

                for (ConfirmOrderProductParam product : productList) {
                    Long proDetailSid = product.getProDetailSid();
                    if (TextUtils.equals(String.valueOf(proDetailSid), productSid)) {

                        if (entity.getSid() == -1) {
                            product.setActivitySid(null);
                        } else {
                            product.setActivitySid(String
                                    .valueOf(entity.getCampaignSid()));
                        }


                    }
                }


                List<ConfirmOrderProductParam> products = cloneRequest.getProducts();
                for (ConfirmOrderProductParam product : products) {
                    Long proDetailSid = product.getProDetailSid();
                    if (TextUtils.equals(String.valueOf(proDetailSid), productSid)) {

                        if (entity.getSid() == -1) {
                            product.setActivitySid(null);
                        } else {
                            product.setActivitySid(String
                                    .valueOf(entity.getCampaignSid()));
                        }
                    }


                }

            } else if (param instanceof BrandcouponsBean) {
                // Brand coupons follow the same rule as coupons, with the value cast to double.
                int sid = ((BrandcouponsBean) param).getSid();

                if (sid != 0) {
                    cloneRequest.setCouponSid(Long.valueOf(((BrandcouponsBean) param).getSid()));
                    cloneRequest.setTicketSn(((BrandcouponsBean) param).getSn());
                    cloneRequest.setTicketSnMoney((double) ((BrandcouponsBean) param).getValue());
                } else {
                    cloneRequest.setCouponSid(null);
                    cloneRequest.setTicketSn(null);
                    cloneRequest.setTicketSnMoney(null);
                }

            }
        }

        // The button is re-enabled in onNext once the new totals arrive, or in onError.
        mRootView.enableBtn(false);

        Subscription subscribe = mModel.advanceConfirmOrder(cloneRequest)
                .compose(RxUtils.<OrderInitAgainEntity>applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<OrderInitAgainEntity
                        >(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast(e.getMessage());
                        mRootView.enableBtn(true);

                    }

                    @Override
                    public void onNext(OrderInitAgainEntity result) {
                        // An empty cart in the response means the items timed out: the cart is
                        // refreshed and the view goes back to the previous page, though the
                        // updates below still run.
                        if (result != null && result.isCartEmpty()) {
                            EventBus.getDefault().post(new UpdateShoppingCart());
                            mRootView.backToPrePage("商品已经超时，请重新加入购物车");
                        } else {
                            // When an alert message comes back, each value of maxFlagArray goes to
                            // orderCallBack; both the map and the callback must be non-null at
                            // this point.
                            if (!TextUtils.isEmpty(result.getAlertMessage())) {
                                ToastUtil.showToast(result.getAlertMessage());
                                Map<String, String> maxFlagArray = result.getMaxFlagArray();

                                Set<String> strings = maxFlagArray.keySet();
                                for (String string : strings) {
                                    String value = maxFlagArray.get(string);
                                    Log.e("sid_",value+"---");

                                    orderCallBack.getValue(value);

                                }
                            }
                        }



                        mRootView.showDiscountInfo(result);
                        mRootView.enableBtn(true);
                        mRootView.showPreDetail(result);
                        Log.e("PointActivity","result---"+new Gson().toJson(result));
                        Log.e("PointActivity","this----"+new Gson().toJson(result.getPointActivity()));
                        Log.e("PointActivity","total---"+new Gson().toJson(result.getPointActivity().getTotalReducePoint()));

                        //设置可用积分值和抵用金额
                        requestParam.setPointArrival((long) result.getPointActivity()
                                .getTotalReducePoint());
                        requestParam.setPointMoney(result.getPointActivity()
                                .getTotalReduceMoney());

                    }
                });
        addSubscrebe(subscribe);

    }

    /**
     * Clearing the held address lets the next getAddressAndInitOrder pick a default again instead
     * of keeping the old one.
     */
    public void clearAddress() {
        deliveryAddressEntities = null;
    }

    /**
     * 设置电子发票
     */
    public void setEleTicket(String invoiceType, String invoiceName, String invoicePhone, String
            invoiceEmail) {
        // The electronic invoice setters store "类别" as the description and the paper ones store
        // "明细". None of them clear fields they do not set, so a phone, email or taxpayer id from
        // an earlier call stays in requestParam.
        requestParam.setInvoiceDesc("类别");
        requestParam.setInvoiceType(invoiceType);
        requestParam.setInvoiceName(invoiceName);
        requestParam.setInvoicePhone(invoicePhone);
        requestParam.setInvoiceEmail(invoiceEmail);
    }


    /**
     * Company variant of the electronic invoice; it also stores the taxpayer id.
     */
    public void setEleTicketCompany(String invoiceType, String invoiceName, String invoicePhone,
                                    String invoiceEmail, String conpanyId) {
        requestParam.setInvoiceDesc("类别");
        requestParam.setInvoiceType(invoiceType);
        requestParam.setInvoiceName(invoiceName);
        requestParam.setInvoicePhone(invoicePhone);
        requestParam.setInvoiceEmail(invoiceEmail);
        requestParam.setInvoiceTaxpayerId(conpanyId);
    }


    /**
     * Paper invoice for a person sets only the description, type and name.
     */
    public void setPaperTicketPerson(String invoiceType, String invoiceName) {
        requestParam.setInvoiceDesc("明细");
        requestParam.setInvoiceType(invoiceType);
        requestParam.setInvoiceName(invoiceName);
    }

    public void setPaperTicketCom(String invoiceType, String invoiceName, String companyId) {
        requestParam.setInvoiceDesc("明细");
        requestParam.setInvoiceType(invoiceType);
        requestParam.setInvoiceName(invoiceName);
        requestParam.setInvoiceTaxpayerId(companyId);
    }

    public void setOrderCallBack(IOrderCallBack orderCallBack) {
        this.orderCallBack = orderCallBack;
    }

}
