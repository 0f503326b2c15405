/*
 * Shared data layer for the store, splash and advert screens. Each method either forwards straight
 * to the common service from ServiceManager or first packs its arguments into a request body with
 * ShopinRequestParams. Every call returns an RxJava Observable, so no request is sent until
 * someone subscribes. uploadImages is the one multi-step pipeline: it chains photo compression
 * into one upload per image.
 */
package com.beltatro.android_m.model;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.entity.TestMall;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.android_m.utils.PicUtils;
import com.beltatro.android_m.vp.main.store.StoreContract;
import com.beltatro.android_m.vp.splash.AdvertContract;
import com.beltatro.android_m.vp.splash.SplashContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Activity-scoped, so one instance is shared by everything injected within the same activity
 * component.
 */
@ActivityScope
public class CommonModel extends BaseModel<ServiceManager, CacheManager> implements StoreContract.Model, SplashContract.Model, AdvertContract.Model{

    public static final int RESULT_PER_PAGE = 10;

    @Inject
    public CommonModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }


    @Override
    public Observable<BaseEntity<List<Mall>>> getMallInfo() {
        return mServiceManager.getCommonService().getShopInfo();
    }

    @Override
    public Observable<BaseEntity<SupplySidEntity>> getSupplySid(String productSid, String price) {
        RequestBody body = ShopinRequestParams.build()
                .add("productSid", productSid)
                .add("price", price)
                .body();
        return mServiceManager.getCommonService().getSupplySid(body);
    }

    @Override
    public Observable<BarCodeEntity> getDetailById(String barcode) {
        RequestBody body = ShopinRequestParams.build()
                .add("barcode", barcode)
                .body();

        return mServiceManager.getCommonService().getDetailById(body);
    }

    @Override
    public Observable<TestMall> testMallInfo() {
        return mServiceManager.getCommonService().testShopInfo();
    }

    @Override
    public Observable<WrapAddressApiEntity> getAreaList() {
        // The area list is requested with an empty argument. The result type is the district
        // picker library's wrapper entity.
        return mServiceManager.getCommonService().getAddress("");
    }
    /**
     * 上传多张照片
     *
     * @param context 上下文
     * @param paths   图片路径集合
     */
    public Observable<BaseEntity<UploadImgEntity>> uploadImages(Activity context, @NonNull List<String> paths) {
        // Compression runs first and hands back the compressed files as one list. flatMap then
        // splits that list into single multipart parts.
        return PicUtils.compressPhotos(paths, context)//图片压缩
                .flatMap(new Func1<List<File>, Observable<MultipartBody.Part>>() {
                    @Override
                    public Observable<MultipartBody.Part> call(List<File> files) {
                        //多文件上传
                        MultipartBody.Builder builder = ShopinRequestParams.build().filesToMultipartBody(files);
                        // The multipart body is built only to turn each file into a Part. The body
                        // itself is never sent, only its parts.
                        return Observable.from(builder.build().parts());
                    }
                })
                .concatMap(new Func1<MultipartBody.Part, Observable<BaseEntity<UploadImgEntity>>>() {
                    @Override
                    public Observable<BaseEntity<UploadImgEntity>> call(MultipartBody.Part file) {
                        return mServiceManager.getCommonService().uploadImages(file);
                    }
                });
    }

    @Override
    public Observable<PromotionInfoEntity> getPromotionInfo(String memberSid) {
        RequestBody body = ShopinRequestParams.build()
                .add("memberSid",memberSid)
                .body();
        // The full address is built here and handed to the service together with the body holding
        // memberSid, unlike the other calls in this class.
        String url = StringUtils.concat("https://app.mall.example/community/","activity/indexCoupon");
        return mServiceManager.getCommonService().getPromotionInfo(url,body);
    }

    @Override
    public Observable<IconEntity> changeIcon() {
        // type is fixed to "2" for every icon request.
        RequestBody body = ShopinRequestParams.build().add("type","2").body();
        return mServiceManager.getCommonService().changeIcon(body);
    }

    @Override
    public Observable<AdvertEntity> getAdvert() {

        // systemType is always sent as "Android".
        RequestBody body = ShopinRequestParams.build().add("systemType","Android").body();

        return mServiceManager.getCommonService().getadvertService(body);
    }


}
