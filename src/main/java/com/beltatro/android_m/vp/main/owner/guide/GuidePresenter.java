/*
 * Connects a guide model to its view. Each public method starts one model request on an RxJava io
 * thread, switches to the Android main thread, and passes the resulting entity to the matching
 * view method. Failures go to a MyErrorHandler subscriber built around the shared RxErrorHandler,
 * and a few of those subscribers also log. Some callbacks check the response code before calling
 * the view. The cart method opens the confirm-order screen itself, and the lower-frame method only
 * shows a toast. Between calls no state is kept beyond the model, the view and the error handler.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.util.Log;

import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideCouponParamEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideLowerFrameEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class GuidePresenter extends BasePresenter<GuideContract.Model, GuideContract.View> {
    /**
     * Passed into the constructor of every MyErrorHandler subscriber created in this class.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Built by injection. BasePresenter receives the model and view, and only the error handler is
     * stored here.
     */
    @Inject
    public GuidePresenter(GuideContract.Model model, GuideContract.View rootView, RxErrorHandler handler
    ) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }


    /**
     * Queries products by supply, shop, edit type, sku and brand, and hands the
     * GuideQueryListEntity unchanged to the view's findProductList.
     */
    public void findProductList(String supplySid, String shopSid, String editType, String productSku, String brandSid) {
        // subscribeOn runs the model request on an io thread. observeOn delivers the callbacks on
        // the main thread so they can touch the view.
        mModel.findProductList(supplySid, shopSid, editType, productSku, brandSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideQueryListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideQueryListEntity guideQueryListEntity) {
                        super.onNext(guideQueryListEntity);
                        mRootView.findProductList(guideQueryListEntity);
                    }

                    // Only delegates to MyErrorHandler, so the view gets no callback when the
                    // request fails.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Loads one page of all products. The page number goes to the model as given, and the whole
     * entity goes to the view.
     */
    public void allProductList(int page) {
        mModel.allProductList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideAllProductListEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideAllProductListEntity guideAllProductListEntity) {
                        super.onNext(guideAllProductListEntity);
                        mRootView.allProductList(guideAllProductListEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the shared handler first, then logs the throwable under the
                        // productlist tag.
                        super.onError(e);
                        Log.e("productlist", e.toString());
                    }
                });
    }

    /**
     * Uploads a product listing along with the image files in uploadFile. The twelve string
     * arguments are forwarded positionally, so their order must match the model's pushGrounding.
     */
    public void pushGrounding(String price, String productSid, String productName, String supplySid, String brandSid, String productSku, String shopSid, String guideId, String shopName, String supplyName, String brandName, String editType, List<File> uploadFile) {
        // retryWhen sits after subscribeOn and before observeOn. On an error the upload is
        // resubscribed up to 3 times, with RetryWithDelay's delay of 20 between tries. onError
        // reaches the main thread only after every retry has failed.
        mModel.pushGrounding(price, productSid, productName, supplySid, brandSid, productSku, shopSid, guideId, shopName, supplyName, brandName, editType, uploadFile)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 20))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuidePushGroundingEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuidePushGroundingEntity guidePushGroundingEntity) {
                        super.onNext(guidePushGroundingEntity);
                        mRootView.pushGrounding(guidePushGroundingEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs under the pusherr tag after the shared handler has run.
                        Log.e("pusherr", e.toString());
                    }
                });
    }

    /**
     * Fetches one product's detail by supply, shop and product sid for the view's singleProduct.
     */
    public void singleProduct(String supplySid, String shopSid, String productSid) {
        mModel.singleProduct(supplySid, shopSid, productSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideSingleProductEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideSingleProductEntity guideSingleProductEntity) {
                        super.onNext(guideSingleProductEntity);
                        mRootView.singleProduct(guideSingleProductEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the pictures of one product, keyed by brand and sku as well as by supply, shop and
     * product sid.
     */
    public void singleProductPic(String supplySid, String shopSid, String productSid, String brandSid, String productSku) {
        mModel.singleProductPic(supplySid, shopSid, productSid, brandSid, productSku)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideSingleProductPicEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideSingleProductPicEntity guideSingleProductPicEntity) {
                        super.onNext(guideSingleProductPicEntity);
                        mRootView.singleProductPic(guideSingleProductPicEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Adds a product to the cart. All eleven values, including the quantity as the string num,
     * pass straight to the model, and the AddToCartEntity goes to the view uninspected.
     */
    public void addToCart(String productSid, String supplySid, String shopSid, String proDetailSid, String memberSid, String optUserName,
                          String expressType, String num, String channelMark, String isGuideProduct, String productName) {
        mModel.addToCart(productSid, supplySid, shopSid, proDetailSid, memberSid, optUserName, expressType, num, channelMark, isGuideProduct, productName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<AddToCartEntity>(mErrorHandler) {
                    @Override
                    public void onNext(AddToCartEntity addToCartEntity) {
                        super.onNext(addToCartEntity);
                        mRootView.addToCart(addToCartEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Queries stock for one product detail sid at one supplier and forwards the entity to the
     * view.
     */
    public void stock(String proDetailSid, String supplySid) {
        mModel.stock(proDetailSid, supplySid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideStockEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideStockEntity guideStockEntity) {
                        super.onNext(guideStockEntity);
                        mRootView.stock(guideStockEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads the logged-in user's cart and opens the confirm-order screen directly rather than
     * calling back into the view.
     */
    public void getShoppingcartResultList() {
        UserEntity user = AccountUtils.getUser();
        // If AccountUtils has no user, nothing is requested and nothing is shown.
        if (user == null)
            return;
        // RxUtils.applySchedulers(mRootView) stands in for the explicit subscribeOn and observeOn
        // pair used by the other methods.
        mModel.getShoppingcart(user.getMemberSid(), user.getMobile())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<List<CartItemsEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<CartItemsEntity> result) {
                        // Only the last element of the result is used: its shop name, shop sid,
                        // express type and cart items are copied into a CartToConfirmEntity. For
                        // example, with three shop groups only the third reaches the confirm
                        // screen. The list must contain at least one element. Unlike the other
                        // callbacks, this one does not call super.onNext.
                        CartToConfirmEntity e = new CartToConfirmEntity();
                        e.setShopName(result.get(result.size()-1).getShopName());
                        e.setShopSid(result.get(result.size()-1).getShopSid());
                        e.setExpressType(result.get(result.size()-1).getExpressType());
                        e.setList(result.get(result.size()-1).getCartItems());
                        // Starts the confirm-order screen from the view's context with the entity
                        // built above.
                        ActivityUtil.go2ConfirmOrder(mRootView.getContext(),e);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Takes a product off the shelf for a guide. The response never reaches the view; only a toast
     * is shown.
     */
    public void lowerFrame(String productSid, String supplySid, String brandSid, String productSku, String shopSid, String guideId, String shopName, String productName, String supplyName, String brandName) {
        mModel.lowerFrame(productSid, supplySid, brandSid, productSku, shopSid, guideId, shopName, productName, supplyName, brandName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideLowerFrameEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideLowerFrameEntity guideLowerFrameEntity) {
                        super.onNext(guideLowerFrameEntity);
                        // Whether or not the code equals A00000, the toast shows getErrorMessage,
                        // so the text always comes from the response. getCode must not be null
                        // here.
                        if(guideLowerFrameEntity.getCode().equals("A00000")){
                            ToastUtil.showToast(guideLowerFrameEntity.getErrorMessage());
                        }else{
                            ToastUtil.showToast(guideLowerFrameEntity.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads index messages; the request takes no parameters.
     */
    public void getIndexMsg() {
        mModel.getIndexMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideGetIndexMsgEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {
                        super.onNext(guideGetIndexMsgEntity);
                        // Only a code of A00000 reaches the view. Any other code shows the
                        // response's error message as a toast instead.
                        if(guideGetIndexMsgEntity.getCode().equals("A00000")){
                            mRootView.getIndexMsg(guideGetIndexMsgEntity);
                        }else{
                            ToastUtil.showToast(guideGetIndexMsgEntity.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads counter data for one cabinet table sid.
     */
    public void getSpecialCounter(String cabinetTableSid) {
        mModel.getSpecialCounter(cabinetTableSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideGetSpecialCounterEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {
                        super.onNext(guideGetSpecialCounterEntity);
                        // Unlike getIndexMsg, a response with any other code is dropped without a
                        // toast.
                        if(guideGetSpecialCounterEntity.getCode().equals("A00000")){
                            mRootView.getSpecialCounter(guideGetSpecialCounterEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Pages products for one cabinet table. page and pageSize are strings passed to the model as
     * given.
     */
    public void getProductListByParam(String cabinetTableSid, String page, String pageSize) {
        mModel.getProductListByParam(cabinetTableSid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideProductListByParamEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideProductListByParamEntity guideProductListByParamEntity) {
                        super.onNext(guideProductListByParamEntity);
                        // Same filter as getSpecialCounter: only A00000 responses reach the view.
                        if(guideProductListByParamEntity.getCode().equals("A00000")){
                            mRootView.getProductListByParam(guideProductListByParamEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Queries sales records for a start and end time plus supply, brand, guide and sku filters.
     * The entity goes to the view without a code check.
     */
    public void getSalesRecord(String page, String pageSize, String startTime, String endTime, String supplySid, String brandSid, String guideId, String productSku) {
        mModel.getSalesRecord(page, pageSize, startTime, endTime, supplySid, brandSid, guideId, productSku)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideSalesRecordEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideSalesRecordEntity guideSalesRecordEntity) {
                        super.onNext(guideSalesRecordEntity);
                        mRootView.getSalesRecord(guideSalesRecordEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Logs in with a guide id. This is the only request in the class whose subscription is passed
     * to the inherited addSubscrebe.
     */
    public void guideLogin(String guideid) {
        addSubscrebe(mModel.guideLogin(guideid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideEntity guideEntity) {
                        super.onNext(guideEntity);
                        // Logs the response code followed by a marker under the guidelogin tag,
                        // then passes the entity to the view whatever the code is.
                        Log.e("guidelogin",guideEntity.getCode()+"---");
                        mRootView.guideLogin(guideEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("guidelogin",e.toString());
                    }
                }));
    }

    /**
     * Looks up coupon info by prefix. Errors are also logged under the getCouponInfo tag.
     */
    public void getCouponInfo(String prefix) {
        mModel.getCouponInfo(prefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideCouponInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideCouponInfoEntity guideCouponInfoEntity) {
                        super.onNext(guideCouponInfoEntity);
                        mRootView.getCouponInfo(guideCouponInfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("getCouponInfo",e.toString());
                    }
                });
    }

    /**
     * Requests tickets for a member using the given coupon parameters. The result goes to the
     * view's getTicketNew without a code check.
     */
    public void getTicketNew(String memberSid, List<GuideCouponParamEntity> couponParam) {
        mModel.getTicketNew(memberSid, couponParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideGetTicketNewEntity>(mErrorHandler) {
                    @Override
                    public void onNext(GuideGetTicketNewEntity guideGetTicketNewEntity) {
                        super.onNext(guideGetTicketNewEntity);
                        mRootView.getTicketNew(guideGetTicketNewEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
