/*
 * Runs the shopping cart screen. It loads the member's cart as groups of items, keeps them in the
 * shared results list, and drives the view through list, total-price, countdown and loading
 * callbacks. Edits such as quantity updates, deletes, re-adds and clearing the cart call the
 * model, then either patch results in place or reload through getShoppingcartResultList(true).
 * After a change, the total quantity is recounted and posted as an UpdateCartNumEvent. Each item
 * stores its group index through setCartItemParentPos, which has to run again whenever groups
 * move. getCart refetches a group before checkout and proceeds to balanceGoods only if that group
 * is unchanged; otherwise it calls the registered ICartCallBack.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartNumEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.ConfirmOrderProductParam;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapCartInfoEntity;
import com.beltatro.android_m.event.UpdateCartNumEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.FormatUtil;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ShoppingcartPresenter extends BasePresenter<ShoppingcartContract.Model, ShoppingcartContract.View> {
    /**
     * Passed to every MyErrorHandler subscriber below and set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Starts at 1, is reset by a pull-to-refresh and goes up by one after each successful load; no
     * request shown here sends it.
     */
    private int page=1;  //页码
    /**
     * Holds one CartItemsEntity per group. The position, fatherPosition and dataPosition arguments
     * of the public methods index into this list, and each item's parentPosition must equal its
     * group's index here.
     */
    private List<CartItemsEntity> results = new ArrayList<>();   //存储处理后的数据
    /**
     * Set only by the single-argument constructor; when it is null, balanceGoods uses the view's
     * context for analytics instead.
     */
    private Context context;


    /**
     * Sets only context, so mModel, mRootView and mErrorHandler remain unset on an instance built
     * this way.
     */
    public ShoppingcartPresenter(Context context){
        this.context = context;
        Log.d(TAG, "ShoppingcartPresenter: " );
    }
    /**
     * This is the constructor ShoppingcartPresenter_Factory calls to supply the model, the view
     * and the shared error handler.
     */
    @Inject
    public ShoppingcartPresenter(ShoppingcartContract.Model model, ShoppingcartContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * 获取购物车列表
     */
    public void getShoppingcartResultList(final boolean pullToRefresh) {
        // Only the page counter is reset here; results is cleared later in onNext, so a failed
        // refresh leaves the old list in place.
        if (pullToRefresh) page = 1;

        final UserEntity user = AccountUtils.getUser();
        // With no logged-in user the method returns without telling the view anything.
        if(user==null)
        	return;
        mModel.getShoppingcart(user.getMemberSid(),user.getMobile())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<List<CartItemsEntity>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // The view is told which kind of load failed before the shared handler
                        // runs.
                        if (pullToRefresh)
                            mRootView.refreshWrong();
                        else
                            mRootView.loadWrong();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<CartItemsEntity> result) {
                        // A pull-to-refresh replaces the list and a normal load appends to it; for
                        // example, 2 held groups plus a response of 3 groups gives 5.
                        page++;
                        if (pullToRefresh)
                            results.clear();
                        results.addAll(result);
                        // Indexes are assigned again before rendering because the appended or
                        // replaced groups sit at new positions.
                        setCartItemParentPos();
                        mRootView.renderList(results, pullToRefresh);
                        // 设置购物车数量
                        getCartSize();

                        // The countdown is only requested when at least one group exists; an empty
                        // cart hides the view parts through setViewGone.
                        if(results.size()>0){
                            //购物车有商品时获取倒计时
                            getLastTimeOfCart(user.getMemberSid());

                        }else {
                            mRootView.setViewGone();
                        }

                    }
                });
    }


    /**
     * 获取购物车 最老时间付款剩余时间；
     * @param memberSid
     */
    private void getLastTimeOfCart(final String memberSid){
        // Fetches the remaining payment time for the cart; only the code "A00000" renders it, and
        // any other code is ignored.
        mModel.getLastTimeOfCart(memberSid)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<TimeOutEntity>(mErrorHandler) {
                    @Override
                    public void onNext(TimeOutEntity timeOutEntity) {
                        if(timeOutEntity.getCode().equals("A00000")){
                            mRootView.renderCountDownTime(timeOutEntity.getData().getLeftTime());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * On "A00000" the sid itself is passed to the view as an int, so sid must be a decimal integer
     * string for Integer.valueOf.
     */
    public void deleteExpiredSingle(final String sid){
        mModel.deleteExpiredSingle(sid)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if(baseEntity.code.equals("A00000")){
                            mRootView.renderList(Integer.valueOf(sid).intValue());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Loading is shown in onStart and hidden on success, on server failure and on error. Success
     * shows a toast and reloads the whole cart; a failure code shows the server's errorMessage.
     */
    public void addToCart(String productSid, String supplySid, String shopSid, String proDetailSid, String memberSid, String optUserName, String expressType, String num, String channelMark){
        mModel.addToCart( productSid,  supplySid,  shopSid,  proDetailSid,  memberSid,  optUserName,  expressType,  num, channelMark)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if(baseEntity.code.equals("A00000")){
                            ToastUtil.showToast("商品重新加入购物车");
                            mRootView.hideLoading();
                            getShoppingcartResultList(true);
                        }else {
                            ToastUtil.showToast(baseEntity.errorMessage);
                            mRootView.hideLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mRootView.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Requires a logged-in user. The cart is reloaded whatever the response body contains.
     */
    public void deleteCartAllByMemberSid(){
        mModel.deleteCartAllByMemberSid(AccountUtils.getUser().getMemberSid())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        getShoppingcartResultList(true);
                    }

                    // Errors go to the error handler and the cart is reloaded.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getShoppingcartResultList(true);
                    }

                });

    }

    /**
     * Requires a logged-in user and passes the fixed arguments "0" and "10"; the view receives the
     * list nested in the response's data.
     */
    public void getExpiredCartList(){
        mModel.getExpiredCartList(AccountUtils.getUser().getMemberSid(),"0","10")
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<ExpiredCartEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ExpiredCartEntity baseEntity) {
                        mRootView.renderExpireList(baseEntity.getData().getList());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler only after the base class has done its own cleanup.
        this.mErrorHandler = null;
    }



    /**
     * 计算商品总价
     * @param position 在results中的位置
     */
    public WrapCartInfoEntity caculteTotalPrice(int position) {
        // Adds up promotionPrice times qty over the selected items. selectAll stays true only if
        // the group is non-empty and every item is selected. For example, items at 10.5 x2
        // (selected) and 3 x1 (unselected) give price 21.0, qty 2 and selectAll false.
        double price =0;   //总价
        boolean selectAll = true;   //是否全选
        int qty=0;    //购物车商品个数
        List<CartItemEntity> cartItems = results.get(position).getCartItems();
        if (cartItems.size()>0){
            for (CartItemEntity result : results.get(position).getCartItems()) {
                String p = result.getPromotionPrice();
                if (result.isSelected()) {
                    qty += result.getQty();
                    // The price string is parsed with Double.valueOf, so a null or non-numeric
                    // promotion price throws here.
                    price += (Double.valueOf(p) * result.getQty());
                } else {
                    selectAll = false;
                }
            }
        }else {
            selectAll = false;
            // Removing an empty group moves every later group down one index, so parent positions
            // are renumbered right away. The view is still handed the original position below.
            results.remove(position);
            setCartItemParentPos();
        }
        //总价格
        String p = FormatUtil.doubleToString(price);
        WrapCartInfoEntity entity = new WrapCartInfoEntity();
        entity.setPrice(p);
        entity.setSelectAll(selectAll);
        entity.setQty(qty);

        mRootView.renderTotalPrice(p, selectAll, position);

        return entity;
    }


    /**
     * 使用results数据，设置购物车条目在分组中的位置
     */
    private void setCartItemParentPos() {
        // For groups [A with 2 items, B with 1 item], both of A's items get 0 and B's item gets 1.
        // remove(List) depends on these values.
        for (int i = 0; i < results.size(); i++) {
            CartItemsEntity cartItemsEntity = results.get(i);
            List<CartItemEntity> items = cartItemsEntity.getCartItems();
            for (CartItemEntity cartItem : items) {
                cartItem.setParentPosition(i);
            }
        }
    }

    /**
     * 全选
     * @param position
     */
    public void selectAll(int position) {
        deselectOrSelect(true, position);
    }

    /**
     * 取消全选
     * @param position
     */
    public void deselectAll(int position) {
        deselectOrSelect(false, position);
    }

    /**
     * 全选or取消全选
     * @param selected
     * @param position
     */
    private void deselectOrSelect(boolean selected, int position) {
        // Sets every item in the group, then recalculates so the view receives the new total and
        // select-all state.
        for (CartItemEntity result : results.get(position).getCartItems()) {
            result.setSelected(selected);
        }
        caculteTotalPrice(position);
    }


    /**
     * 根据订单对象批量删除购物车商品
     * @param products
     */
    public void remove(List<ConfirmOrderProductParam> products) {
        // Collects a (group, item) index pair for each cart item whose sid matches a product's
        // proDetailSid, then deletes them locally without calling the server.
        if (products==null||results==null)
            return;

        List<Integer> parent = new ArrayList<>();
        List<Integer> child = new ArrayList<>();

        for (ConfirmOrderProductParam product : products) {
            Long compareSid = product.getProDetailSid();
            for (ListIterator<CartItemsEntity> cartItemsEntityListIterator = results.listIterator(); cartItemsEntityListIterator.hasNext(); ) {
                CartItemsEntity next = cartItemsEntityListIterator.next();
                List<CartItemEntity> cartItems = next.getCartItems();
                int nextIndex = 0;
                for (ListIterator<CartItemEntity> cartItemEntityListIterator = cartItems.listIterator(); cartItemEntityListIterator.hasNext(); ) {
                    CartItemEntity getNext = cartItemEntityListIterator.next();
                    // After next(), nextIndex() points one past the current item, so the stored
                    // index is nextIndex-1; the first item gives 1 - 1 = 0.
                    nextIndex = cartItemEntityListIterator.nextIndex();
                    String sid = getNext.getSid();
                    if (TextUtils.equals(sid,compareSid.toString())){
                        // The group index is read from the item rather than from the loop, so it
                        // is only correct if setCartItemParentPos ran after the last change to the
                        // groups.
                        int parentPosition = getNext.getParentPosition();
                        parent.add(parentPosition);
                        child.add(nextIndex-1);
                    }
                }
            }
        }

        int index = parent.size();
        // Pairs are removed last-collected first. For one product's matches this runs from higher
        // to lower item index, so the earlier indexes stay valid. Each removal refreshes its group
        // and posts the total again.
        for (int i=index;i>0;i--){
            int p = parent.get(i-1);
            int c = child.get(i-1);
            results.get(p).getCartItems().remove(c);
            mRootView.refresh(p);
            getCartSize();
        }
    }


    /**
     * 删除购物车商品
     */
    public void remove(final int dataPosition, final int itemPosition) {
        // Requires a logged-in user. The item is read by its two indexes at call time, and its
        // identifiers are sent in the delete body, with memberSid also sent as userTicket.
        final UserEntity user = AccountUtils.getUser();
        String memberSid = user.getMemberSid();
        List<CartItemEntity> cartItems = results.get(dataPosition).getCartItems();
        final CartItemEntity cartItemEntity = cartItems.get(itemPosition);
        final String proDetailSID = cartItemEntity.getSid();
        String shopSid = cartItemEntity.getShopSid();
        String supplySid = cartItemEntity.getSupplySid();
        String expressType = cartItemEntity.getExpressType();
        String cartType = cartItemEntity.getCartType();
        RequestBody body = ShopinRequestParams.build()
                .add("memberSid", memberSid)
                .add("userTicket", memberSid)
                .add("proDetailSid", proDetailSID)
                .add("supplySid", supplySid)
                .add("shopSid", shopSid)
                .add("expressType", expressType)
                .add("cartType", cartType).body();
        Log.e("deletest", memberSid + "---" + proDetailSID + "---" + supplySid + "---" + shopSid + "---" + expressType + "---" + cartType);
        mModel.delCartItem(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("deletest", e.getMessage()+"---");
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        Log.e("deletest", result+"---");
                        // Looks up the deleted item in the current results, so changes made
                        // while the request was pending do not shift it.
                        for (int i = 0; i < results.size(); i++) {
                            if (results.get(i).getCartItems().remove(cartItemEntity)) {
                                mRootView.refresh(i);
                                break;
                            }
                        }
                        // The check counts groups, and a group left with no items still counts.
                        // With groups left, the countdown and total are refreshed; otherwise the
                        // cart is reloaded as a page load, not as a refresh.
                        if (results.size() > 0) {
                            getLastTimeOfCart(user.getMemberSid()); //获得倒计时
                            getCartSize();
                        } else {
                            getShoppingcartResultList(false);
                        }
                    }
                });

    }


    /**
     * 更新购物车商品数量
     * @param fatherPosition  主分组中的位置
     * @param position  从属分组中的位置
     * @param qty  商品数量
     */
    public void updateCart(final int fatherPosition, final int position, String proDetailSid, String supplySid, String shopSid, String expressType, String qty, String cartType) {
        // Loading is shown before the request and hidden in both onError and onNext.
        mRootView.showLoading();
        RequestBody bodyMap = ShopinRequestParams.build()
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("proDetailSid", proDetailSid)
                .add("supplySid", supplySid)
                .add("shopSid", shopSid)
                .add("expressType", expressType)
                .add("qty", qty)
                .add("cartType", cartType).body();
        // The item object is captured now, so the response's quantity is written to that same
        // object wherever it sits in results by then.
        final CartItemEntity cartItem = results.get(fatherPosition).getCartItems().get(position);
        mModel.updateCartNum(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new MyErrorHandler<CartNumEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        super.onError(e);
                        ToastUtil.showToast("出错了，请稍后重试");
                    }

                    @Override
                    public void onNext(CartNumEntity cartNumEntity) {
                        mRootView.hideLoading();
                        // "A00000" stores the server's num, refreshes the countdown and the item
                        // view, and posts the new total. "B03002" shows a toast and reloads the
                        // cart. Any other code shows the server's error message.
                        if(cartNumEntity.getCode().equals("A00000")){
                            getLastTimeOfCart(AccountUtils.getUser().getMemberSid());
                            cartItem.setQty(cartNumEntity.getData().getNum());
                            mRootView.renderCart(cartItem);
                            // Counts the same total as getCartSize, which is the sum of qty over
                            // all items, not the number of items.
                            int totalNum = 0;   // 总数目
                            for (int i=0;i<results.size();i++) {
                                for (int j=0;j<results.get(i).getCartItems().size();j++){

                                    totalNum += results.get(i).getCartItems().get(j).getQty();
                                }
                            }
                            EventBus.getDefault().post(new UpdateCartNumEvent(totalNum));
                        }else if(cartNumEntity.getCode().equals("B03002")){
                            ToastUtil.showToast("购物车无此商品，请重试");
                            getShoppingcartResultList(true);
                        }else {
                            ToastUtil.showToast(cartNumEntity.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * 设置各分组的编辑状态
     * @param b
     */
    public void setStatusIsEdit(boolean b){
        // Applies the flag to every group; the view reads it from each group when it renders.
        for (CartItemsEntity result : results) {
            result.setEdit(b);
        }

    }

    /**
     * 结算商品
     */
    public void balanceGoods(int position) {
        // Collects the selected items of one group. With none selected, a message is shown;
        // otherwise the group's shop name, shop sid and express type travel with them to the
        // confirm-order screen.
        int count=0;
        CartItemsEntity cartItemsEntity = results.get(position);
        List<CartItemEntity> cartItems = cartItemsEntity.getCartItems();
        ArrayList<CartItemEntity> selectCarts = new ArrayList<>();
        //判断是否选中
        for (int i = 0;i<cartItems.size();i++){
            CartItemEntity result = cartItems.get(i);
            boolean selected = result.isSelected();
            if(selected){
                selectCarts.add(result);
                count++;
            }
        }
        if (count == 0){
            mRootView.showMessage(ResourceUtil.getString(R.string.noneofselected));
        }else {
            //跳转到结算页，使用bean存储结算信息
            CartToConfirmEntity e = new CartToConfirmEntity();
            e.setList(selectCarts);
            e.setShopName(cartItemsEntity.getShopName());
            e.setShopSid(cartItemsEntity.getShopSid());
            e.setExpressType(cartItemsEntity.getExpressType());
            ActivityUtil.go2ConfirmOrder(mRootView.getContext(),e);
        }


        // The same two keys are overwritten on each pass, so only the last item's sid and name
        // reach the analytics event. This event is tracked whether or not checkout went ahead.
        Map<String, Object> info = new HashMap<>();
        for (int i=0;i<cartItemsEntity.getCartItems().size();i++) {
            info.put("itemid", cartItemsEntity.getCartItems().get(i).getSid());
            info.put("itemtag", cartItemsEntity.getCartItems().get(i).getName());
        }
        AnalysysAgent.track(context != null ? context : mRootView.getContext(), "ViewCartPage_400007", info);

    }


    /**
     * Sums quantities across all groups; for example, items with qty 2 and 3 post 5.
     */
    private void getCartSize(){
        int size = 0 ;
        for (int i=0;i<results.size();i++) {
            for (int j=0;j<results.get(i).getCartItems().size();j++){
                size += results.get(i).getCartItems().get(j).getQty();
            }
        }
        EventBus.getDefault().post(new UpdateCartNumEvent(size));
    }




    /**
     * Called by getCart when the fresh cart differs; it must be set before getCart's response
     * arrives.
     */
    private ICartCallBack cartCallBack;

    public void setCartCallBack(ICartCallBack cartCallBack) {
        this.cartCallBack = cartCallBack;
    }

    private String string ;

    /**
     * Refetches the cart and compares the group at position with cartItems pair by pair on qty,
     * shopSid, productSid and sid. A length difference or any mismatch calls
     * cartCallBack.update(). A full match checks out through balanceGoods, which reads results,
     * not this fresh response. If both lists are empty, istest stays false, so update() is called.
     */
    public void getCart(final List<CartItemEntity> cartItems, final int position) {
        final List<CartItemEntity> allCarts = new ArrayList<>();
        UserEntity user = AccountUtils.getUser();
        mModel.getShoppingcart(user.getMemberSid(),user.getMobile())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<List<CartItemsEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    @Override
                    public void onNext(List<CartItemsEntity> result) {
                        List<CartItemsEntity> resultsCart = new ArrayList<CartItemsEntity>();
                        resultsCart.addAll(result);
                        // position must also be a valid group index in the fresh response.
                        List<CartItemEntity> cartItems1 = resultsCart.get(position).getCartItems();
                        allCarts.addAll(cartItems1);
                        if (allCarts.size() != cartItems.size()){  //长度不同，弹窗
                            cartCallBack.update();
                        }else{
                            boolean istest = false;  //比较传过来的和新获取的内容是否一致 一致为true 不一致为false
                            //如果一致，继续执行
                            for(int i=0;i <  allCarts.size();i++){
                                if(allCarts.get(i).getQty() == cartItems.get(i).getQty() && allCarts.get(i).getShopSid().equals(cartItems.get(i).getShopSid()) && allCarts.get(i).getProductSid().equals(cartItems.get(i).getProductSid()) &&allCarts.get(i).getSid().equals(cartItems.get(i).getSid()))
                                    istest=true;
                                else {
                                    istest=false;
                                    break;
                                }

                            }
                            if (istest == true){
                                balanceGoods(position);
                            }else{
                                cartCallBack.update();
                            }

                        }


                    }
                });
    }


    /**
     * Implemented by the screen to react when the cart changed before checkout.
     */
    public interface ICartCallBack{
        /**
         * 刷新
         */
        void update();
    }
}
