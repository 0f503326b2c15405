/*
 * Builds request payloads for the guide screens' server calls and hands each one to the guide
 * service from ServiceManager, returning that service's RxJava Observable unchanged. Most methods
 * pack their arguments into a RequestBody through the ShopinRequestParams build, add, body chain.
 * pushGrounding instead assembles a multipart form with files. stock, getShoppingcart and
 * getIndexMsg pass their arguments, if any, straight to the service. No method here subscribes to,
 * caches or transforms a result, so the caller decides when each request runs and what happens to
 * its response. The CacheManager is only handed to BaseModel and is not read by any method in this
 * class.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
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
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

@ActivityScope
public class GuideModel extends BaseModel<ServiceManager, CacheManager> implements GuideContract.Model {

    /**
     * Receives both managers by injection and passes them to BaseModel; the mServiceManager used
     * by every request method below comes from there.
     */
    @Inject
    public GuideModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * All five arguments are added under keys of the same names with no null or empty checks here,
     * so how missing values are encoded is left to ShopinRequestParams.add.
     */
    @Override
    public Observable<GuideQueryListEntity> findProductList(String supplySid, String shopSid, String editType,String productSku,String brandSid) {
        RequestBody requestBody = ShopinRequestParams.build()
                .add("supplySid", supplySid)
                .add("shopSid", shopSid)
                .add("editType", editType)
                .add("productSku",productSku)
                .add("brandSid",brandSid)
                .body();

        return mServiceManager.getGuideService().findProductList(requestBody);
    }

    @Override
    public Observable<GuideAllProductListEntity> allProductList(int page) {

        // page is added as an int exactly as passed and no page size is sent, so the server
        // decides how many products a page holds.
        RequestBody requestBody = ShopinRequestParams.build()
                .add("page", page)
                .body();
        return mServiceManager.getGuideService().allProductList(requestBody);
    }

    @Override
    public Observable<GuidePushGroundingEntity> pushGrounding(String price, String productSid, String productName, String supplySid, String brandSid,
                                                              String productSku, String shopSid, String guideId, String shopName, String supplyName, String brandName, String editType, List<File> uploadFile) {

        // The multipart builder starts from the upload files, so the file parts come before the
        // twelve text fields added next, each sent as a form-data part under its own name.
        MultipartBody.Builder builder = ShopinRequestParams.build().filesToMultipartBody(uploadFile);
        builder.addFormDataPart("price", price);
        builder.addFormDataPart("productSid", productSid);
        builder.addFormDataPart("productName", productName);
        builder.addFormDataPart("supplySid", supplySid);
        builder.addFormDataPart("brandSid", brandSid);
        builder.addFormDataPart("productSku", productSku);
        builder.addFormDataPart("shopSid", shopSid);
        builder.addFormDataPart("guideId", guideId);
        builder.addFormDataPart("shopName", shopName);
        builder.addFormDataPart("supplyName", supplyName);
        builder.addFormDataPart("brandName", brandName);
        builder.addFormDataPart("editType", editType);
        // The body is built only to read back its parts in insertion order, and that parts list,
        // not the body, is what the service receives.
        MultipartBody requestBody = builder.build();
        List<MultipartBody.Part> parts = requestBody.parts();
        return mServiceManager.getGuideService().pushGrounding(parts);
    }


    @Override
    public Observable<GuideSingleProductEntity> singleProduct(String supplySid, String shopSid, String productSid) {

        // Looks up one product by its supplier, shop and product ids sent in a plain body.
        RequestBody requestBody = ShopinRequestParams.build()
                .add("supplySid", supplySid)
                .add("shopSid", shopSid)
                .add("productSid", productSid)
                .body();
        return mServiceManager.getGuideService().singleProduct(requestBody);
    }

    @Override
    public Observable<GuideSingleProductPicEntity> singleProductPic(String supplySid, String shopSid, String productSid,String brandSid,String productSku) {

        // Sends the same three ids as singleProduct plus brandSid and productSku, to a different
        // service method.
        RequestBody requestBody = ShopinRequestParams.build()
                .add("supplySid", supplySid)
                .add("shopSid", shopSid)
                .add("productSid", productSid)
                .add("brandSid", brandSid)
                .add("productSku", productSku)
                .body();
        return mServiceManager.getGuideService().singleProductPic(requestBody);
    }

    @Override
    public Observable<AddToCartEntity> addToCart(String productSid, String supplySid, String shopSid,
                                                 String proDetailSid, String memberSid, String optUserName,
                                                 String expressType, String num, String channelMark,
                                                 String isGuideProduct, String productName) {

        // memberSid is added twice, first from AccountUtils.getUser() and then from the argument,
        // so which value the body keeps depends on ShopinRequestParams.add. AccountUtils.getUser()
        // must return a user here, or getMemberSid throws before any request is built.
        RequestBody requestBody = ShopinRequestParams.build()
                .add("memberSid",AccountUtils.getUser().getMemberSid())
                .add("productSid", productSid)
                .add("supplySid",supplySid)
                .add("shopSid",shopSid)
                .add("proDetailSid",proDetailSid)
                .add("memberSid",memberSid)
                .add("optUserName",optUserName)
                .add("expressType",expressType)
                .add("num",num)
                .add("channelMark",channelMark)
                .add("isGuideProduct",isGuideProduct)
                .add("productName",productName)
                .body();

        return mServiceManager.getGuideService().addToCart(requestBody);
    }

    @Override
    public Observable<GuideStockEntity> stock(String proDetailSid,String supplySid) {

        // Unlike the body-based calls, the two ids go to the service method as separate arguments.
        return mServiceManager.getGuideService().stock(proDetailSid,supplySid);
    }

    @Override
    public Observable<BaseEntity<List<CartItemsEntity>>> getShoppingcart(String memberSid,String mobile) {
        // memberSid and mobile are passed directly, and the reply wraps the list of cart items in
        // a BaseEntity.
        return mServiceManager.getGuideService().getShoppincart(memberSid,mobile);
    }

    @Override
    public Observable<GuideLowerFrameEntity> lowerFrame(String productSid, String supplySid, String brandSid, String productSku, String shopSid, String guideId,String shopName,String productName,String supplyName,String brandName) {
        // Sends the same ten text fields as pushGrounding, without price, editType or files, in a
        // plain body rather than a multipart form.
        RequestBody requestBody = ShopinRequestParams.build().add("productSid", productSid)
                .add("supplySid", supplySid)
                .add("brandSid", brandSid)
                .add("productSku", productSku)
                .add("shopSid", shopSid)
                .add("guideId", guideId)
                .add("shopName", shopName)
                .add("productName", productName)
                .add("supplyName", supplyName)
                .add("brandName", brandName)
                .body();
        return mServiceManager.getGuideService().lowerFrame(requestBody);
    }

    @Override
    public Observable<GuideGetIndexMsgEntity> getIndexMsg() {
        // Takes no parameters, so no body is built for this call.
        return mServiceManager.getGuideService().getIndexMsg();
    }

    @Override
    public Observable<GuideGetSpecialCounterEntity> getSpecialCounter(String cabinetTableSid) {
        // The single cabinetTableSid value is the whole request body.
        RequestBody requestBody = ShopinRequestParams.build().add("cabinetTableSid", cabinetTableSid).body();
        return mServiceManager.getGuideService().getSpecialCounter(requestBody);
    }

    @Override
    public Observable<GuideProductListByParamEntity> getProductListByParam(String cabinetTableSid, String page, String pageSize) {
        // page and pageSize arrive as strings, unlike allProductList's int page, and are added as
        // given.
        RequestBody requestBody = ShopinRequestParams.build().add("cabinetTableSid", cabinetTableSid).add("page",page).add("pageSize",pageSize).body();
        return mServiceManager.getGuideService().getProductListByParam(requestBody);
    }

    @Override
    public Observable<GuideCouponInfoEntity> getCouponInfo(String prefix) {
        // Only the prefix string is sent to look up coupon information.
        RequestBody requestBody = ShopinRequestParams.build().add("prefix", prefix).body();
        return mServiceManager.getGuideService().getCouponInfo(requestBody);
    }


    @Override
    public Observable<GuideGetTicketNewEntity> getTicketNew(String memberSid,List<GuideCouponParamEntity> couponParam){
        // couponParam is added as a list of objects, so its encoding depends on how
        // ShopinRequestParams serializes non-string values.
        RequestBody requestBody = ShopinRequestParams.build().add("memberSid", memberSid).add("couponParam",couponParam).body();
        // This is the only call here that passes an Api constant to the service, as the first
        // argument ahead of the body.
        return mServiceManager.getGuideService().getTicketNew(Api.GETTICKETNEW, requestBody);
    }

    @Override
    public Observable<GuideSalesRecordEntity> getSalesRecord(String page,String pageSize,String startTime,String endTime,String supplySid,String brandSid,String guideId,String productSku) {
        // All eight filters, including the startTime and endTime range, are sent as strings
        // without checks, so their format is whatever the caller supplies.
        RequestBody requestBody = ShopinRequestParams.build()
                .add("page", page)
                .add("pageSize", pageSize)
                .add("startTime",startTime)
                .add("endTime",endTime)
                .add("supplySid",supplySid)
                .add("brandSid",brandSid)
                .add("guideId",guideId)
                .add("productSku",productSku)
                .body();
        return mServiceManager.getGuideService().getSalesRecord(requestBody);
    }

    @Override
    public Observable<GuideEntity> guideLogin(String guideid) {

        // The key is the lowercase guideid, unlike the guideId key used by pushGrounding,
        // lowerFrame and getSalesRecord, and it is sent exactly as written.
        RequestBody requestBody = ShopinRequestParams.build().add("guideid", guideid).body();

        return mServiceManager.getGuideService().guideLogin(requestBody);
    }
}
