/*
 * Declares both sides of the guide feature's MVP contract: Model methods describe requests as rx
 * Observables, and View methods receive the decoded results. Most Model methods have a View method
 * with the same name and entity type. getShoppingcart and lowerFrame have no matching View
 * callback, and getContext is the only View member that returns a value instead of receiving one.
 * Both interfaces extend base types from the common library, so implementations must satisfy
 * BaseView and IModel as well.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;

import com.beltatro.android_m.entity.CartItemsEntity;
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
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * 导购：每个请求的结果交给 View 中同名的方法
 */
public interface GuideContract {

    /**
     * Screen-side callbacks; each takes the entity of the matching request, for example addToCart
     * receives the AddToCartEntity whose code says whether the add succeeded.
     */
    interface View extends BaseView {
        void findProductList(GuideQueryListEntity guideQueryListEntity);

        void allProductList(GuideAllProductListEntity guideAllProductListEntity);

        void pushGrounding(GuidePushGroundingEntity guidePushGroundingEntity);

        void singleProduct(GuideSingleProductEntity guideSingleProductEntity);

        void singleProductPic(GuideSingleProductPicEntity guideSingleProductPicEntity);

        void addToCart(AddToCartEntity addToCartEntity);

        void stock(GuideStockEntity guideStockEntity);

        Context getContext();

        void getIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity);

        void getSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity);

        void getProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity);

        void getSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity);

        void guideLogin(GuideEntity guideEntity);

        void getCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity);

        void getTicketNew(GuideGetTicketNewEntity guideGetTicketNewEntity);
    }

    /**
     * Request side; every call returns an Observable rather than a result, and almost every
     * parameter is a String, including numeric-looking ones such as num, page and pageSize.
     */
    interface Model extends IModel {
        Observable<GuideQueryListEntity> findProductList(String supplySid, String shopSid, String editType, String productSku, String brandSid);

        /**
         * allProductList takes its page as an int, unlike getProductListByParam and
         * getSalesRecord, which take page and pageSize as Strings.
         */
        Observable<GuideAllProductListEntity> allProductList(int page);

        /**
         * Sends the product fields together with a list of files; many parameters are adjacent
         * Strings, so a swapped pair still compiles but changes the request.
         */
        Observable<GuidePushGroundingEntity> pushGrounding(String price, String productSid, String productName, String supplySid, String brandSid,
                                                           String productSku, String shopSid, String guideId, String shopName, String supplyName,
                                                           String brandName, String editType, List<File> uploadFile);

        Observable<GuideSingleProductEntity> singleProduct(String supplySid, String shopSid, String productSid);

        Observable<GuideSingleProductPicEntity> singleProductPic(String supplySid, String shopSid, String productSid, String brandSid, String productSku);

        /**
         * All parameters are positional Strings; for example, passing shopSid where supplySid is
         * expected compiles without error.
         */
        Observable<AddToCartEntity> addToCart(String productSid, String supplySid, String shopSid, String proDetailSid, String memberSid,
                                              String optUserName, String expressType, String num, String channelMark,
                                              String isGuideProduct, String productName);

        Observable<GuideStockEntity> stock(String proDetailSid, String supplySid);

        /**
         * Returns the cart wrapped in BaseEntity with a list payload, unlike the other calls,
         * which each return their own entity type.
         */
        Observable<BaseEntity<List<CartItemsEntity>>> getShoppingcart(String memberSid, String mobile);

        /**
         * Takes the same identifying fields as pushGrounding minus price, editType and the files,
         * but in a different order, for example productName comes after shopName here.
         */
        Observable<GuideLowerFrameEntity> lowerFrame(String productSid, String supplySid, String brandSid, String productSku, String shopSid,
                                                     String guideId, String shopName, String productName, String supplyName, String brandName);

        Observable<GuideGetIndexMsgEntity> getIndexMsg();

        Observable<GuideGetSpecialCounterEntity> getSpecialCounter(String cabinetTableSid);

        Observable<GuideProductListByParamEntity> getProductListByParam(String cabinetTableSid, String page, String pageSize);

        Observable<GuideCouponInfoEntity> getCouponInfo(String prefix);

        /**
         * The coupon parameters go as a list of GuideCouponParamEntity for a single member.
         */
        Observable<GuideGetTicketNewEntity> getTicketNew(String memberSid, List<GuideCouponParamEntity> couponParam);

        /**
         * Filters by a start and end time plus supply, brand, guide and SKU ids, with paging
         * passed as Strings.
         */
        Observable<GuideSalesRecordEntity> getSalesRecord(String page, String pageSize, String startTime, String endTime, String supplySid,
                                                          String brandSid, String guideId, String productSku);

        Observable<GuideEntity> guideLogin(String guideid);
    }
}
